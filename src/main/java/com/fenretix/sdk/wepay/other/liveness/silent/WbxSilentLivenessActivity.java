package com.fenretix.sdk.wepay.other.liveness.silent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;

import app.liveness.silent.LivenessController;
import app.liveness.silent.SilentLivenessBase;
import app.liveness.silent.SilentLivenessDetector;
import app.liveness.silent.callback.LivenessCallback;
import app.liveness.silent.face.FaceOcclusionState;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.ui.activity.FaceActivity;
import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;

import java.util.List;

/**
 * 静默活体检测
 * Prepares the licence and model files, initialises the SDK with them and waits for its answer.
 * Any error or failed detection ends the page with the code under FaceActivity's
 * EXTRA_RESULT_CODE (the start page shows its text); a passed detection ends it with RESULT_OK.
 * Back ends it as canceled (code 0).
 */
public class WbxSilentLivenessActivity extends Activity {

    private LivenessController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webox_activity_silent_liveness);
        try {
            controller = new SilentLivenessDetector();
        } catch (ClassNotFoundException e) {
            // Without the SDK no detection can run.
            finishWithCode(15);
            return;
        }
        controller.prepareDirectory(this);
        // The IO thread runs its tasks in order, so the SDK reads the files once they are copied.
        SilentLivenessBase.handler.post(new Runnable() {
            @Override
            public void run() {
                controller.initialize(WbxSilentLivenessActivity.this, livenessCallback);
            }
        });
    }

    private final LivenessCallback livenessCallback = new LivenessCallback() {
        @Override
        public void onInitialized() {
            controller.start();
        }

        @Override
        public void onStatusUpdate(int status, FaceOcclusionState occlusionState, int distance) {
        }

        @Override
        public void onError(ResultCode resultCode) {
            finishWithCode(resultCode.getCode());
        }

        @Override
        public void onDetectOver(ResultCode resultCode, byte[] image, List faceList, Rect rect) {
            finishWithCode(resultCode.getCode());
        }

        @Override
        public void onFaceStatusChanged(int status, FaceOcclusionState occlusionState, int distance, int count) {
        }

        @Override
        public void onFailure(ResultCode resultCode, byte[] image, List faceList, List imageList, String signature, int left, int top) {
            finishWithCode(resultCode.getCode());
        }

        @Override
        public void onSuccess(byte[] image, List faceList, List imageList, String signature, int left, int top) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }

        @Override
        public void onOnlineCheckBegin() {
        }
    };

    private void finishWithCode(final int code) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                Intent data = new Intent();
                data.putExtra(FaceActivity.Companion.getEXTRA_RESULT_CODE(), code);
                setResult(RESULT_CANCELED, data);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finishWithCode(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (controller != null) {
            controller.releaseOrCancel();
        }
    }
}

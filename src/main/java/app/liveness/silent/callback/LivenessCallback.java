/*
 * Declares the eight events a silent liveness detection reports to its client: setup done,
 * per-frame face and occlusion status, errors, and the final pass or fail with the captured image
 * bytes, lists and a signature.
 */
package app.liveness.silent.callback;

import android.graphics.Rect;

import app.liveness.silent.face.FaceOcclusionState;

import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;

import java.util.List;

/**
 * Receives the SDK's listener calls, forwarded by OnLivenessListenerHandler.
 */
public interface LivenessCallback {

    /**
     * WbxSilentLivenessActivity calls controller.start() from here, so detection begins only after
     * setup has finished.
     */
    void onInitialized();

    void onStatusUpdate(int status, FaceOcclusionState occlusionState, int distance);

    void onError(ResultCode resultCode);

    void onDetectOver(ResultCode resultCode, byte[] image, List faceList, Rect rect);

    void onFaceStatusChanged(int status, FaceOcclusionState occlusionState, int distance, int count);

    void onFailure(ResultCode resultCode, byte[] image, List faceList, List imageList, String signature, int left, int top);

    void onSuccess(byte[] image, List faceList, List imageList, String signature, int left, int top);

    void onOnlineCheckBegin();
}

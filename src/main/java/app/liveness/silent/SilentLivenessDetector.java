package app.liveness.silent;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;

import app.liveness.silent.callback.LivenessCallback;

import com.sensetime.senseid.sdk.liveness.silent.SilentLivenessApi;
import com.sensetime.senseid.sdk.liveness.silent.common.type.PixelFormat;
import com.sensetime.senseid.sdk.liveness.silent.common.type.Size;
import com.sensetime.senseid.sdk.liveness.silent.common.util.FileUtil;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class SilentLivenessDetector extends SilentLivenessBase {

    public SilentLivenessDetector() throws ClassNotFoundException {
        super(false);
    }

    /**
     * @param context  Context
     * @param callback callback wrapped into an OnLivenessListener
     */
    @Override
    public void initialize(Context context, LivenessCallback callback) {
        super.init(context, null, null, getSaveDir() + "SenseID_Liveness_Silent.lic", getSaveDir() + "SenseID_Silent_Liveness.model", null, null, null, null, OnLivenessListenerHandler.createListener(callback));
    }

    @Override
    public void start() {
    }

    @Override
    public void releaseOrCancel() {
        super.releaseOrCancel();
    }

    @Override
    public void stop() {
    }

    /**
     * Passes a camera frame to the SDK.
     *
     * @param data   image data
     * @param format pixel format of the data
     * @param size   image size
     * @param rect   detection frame
     * @param mirror image flip state
     * @param degree image rotation
     */
    @Override
    public void inputData(final byte[] data, final PixelFormat format, final Size size, final Rect rect, final boolean mirror, final int degree) {
        SilentLivenessApi.inputData(data, format, size, rect, mirror, degree);
    }

    /**
     * Drops pending IO work, creates the save directory and copies the license and model from the assets into it.
     *
     * @param context Context
     * @return 1 if the files were copied, 0 if the Activity was already destroyed
     */
    @Override
    public FutureTask<Integer> prepareDirectory(final Context context) {
        handler.removeCallbacksAndMessages(null);
        super.prepareDirectory(context);

        FutureTask<Integer> future = new FutureTask<>(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Context internalContext;
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (activity.isDestroyed()) {
                        return 0;
                    }
                    internalContext = context;
                } else {
                    internalContext = context.getApplicationContext();
                }
                FileUtil.copyAssetsToFile(internalContext, "SenseID_Liveness_Silent.lic", getSaveDir() + "SenseID_Liveness_Silent.lic");
                FileUtil.copyAssetsToFile(internalContext, "SenseID_Silent_Liveness.model", getSaveDir() + "SenseID_Silent_Liveness.model");
                return 1;
            }
        });
        handler.post(future);
        return future;
    }
}

/*
 * Contract for a face-liveness session. Preparing the storage directory and saving an image run
 * asynchronously and report an Integer through a FutureTask, while initialize, inputData, start,
 * stop and releaseOrCancel drive the detection SDK directly.
 */
package app.liveness.silent;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import app.liveness.silent.callback.LivenessCallback;

import com.sensetime.senseid.sdk.liveness.silent.common.type.PixelFormat;
import com.sensetime.senseid.sdk.liveness.silent.common.type.Size;

import java.io.File;
import java.util.concurrent.FutureTask;

public interface LivenessController {

    FutureTask<Integer> prepareDirectory(Context context);

    void initialize(Context context, LivenessCallback callback);

    /**
     * Takes one camera frame with its pixel format, size, detection rectangle, mirror flag and
     * rotation in degrees.
     */
    void inputData(byte[] data, PixelFormat format, Size size, Rect rect, boolean mirror, int degree);

    void start();

    void releaseOrCancel();

    FutureTask<Integer> saveImage(Context context, Bitmap image);

    File getImageFile();

    void stop();
}

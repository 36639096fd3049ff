package app.liveness.silent;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import com.sensetime.senseid.sdk.liveness.silent.OnLivenessListener;
import com.sensetime.senseid.sdk.liveness.silent.SilentLivenessApi;
import com.sensetime.senseid.sdk.liveness.silent.common.type.PixelFormat;
import com.sensetime.senseid.sdk.liveness.silent.common.type.Size;
import com.sensetime.senseid.sdk.liveness.silent.common.util.ImageUtil;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public abstract class SilentLivenessBase implements LivenessController {

    public static volatile Handler handler;
    public final transient Class<?> apiClass;
    public final boolean silent;

    public SilentLivenessBase(boolean silent) throws ClassNotFoundException {
        this.silent = silent;
        this.apiClass = Class.forName("com.sensetime.senseid.sdk.liveness.silent.SilentLivenessApi");
        if (handler == null) {
            synchronized (SilentLivenessBase.class) {
                if (handler == null) {
                    HandlerThread handlerThread = new HandlerThread(":WBX_SENSETIME_IO_THREAD", Process.THREAD_PRIORITY_BACKGROUND);
                    handlerThread.start();
                    handler = new Handler(handlerThread.getLooper());
                }
            }
        }
    }

    /**
     * Creates the save directory on the IO thread.
     *
     * @param context Context
     * @return 1 if the directory was created, otherwise 0
     */
    @Override
    public FutureTask<Integer> prepareDirectory(final Context context) {
        FutureTask<Integer> future = new FutureTask<>(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                int ret = 0;
                File faceDir = new File(getSaveDir());
                if (!faceDir.exists()) {
                    ret = faceDir.mkdirs() ? 1 : 0;
                }
                return ret;
            }
        });
        handler.post(future);
        return future;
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
    public void inputData(byte[] data, PixelFormat format, Size size, Rect rect, boolean mirror, int degree) {
        SilentLivenessApi.inputData(data, format, size, rect, mirror, degree);
    }

    /**
     * Starts detection through the SDK; does nothing unless the extended API is used.
     */
    @Override
    public void start() {
        if (silent) {
            try {
                Method method = apiClass.getDeclaredMethod("start");
                method.setAccessible(true);
                method.invoke(null);
                method.setAccessible(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Calls the SDK's release() with the extended API, its cancel() otherwise.
     */
    @Override
    public void releaseOrCancel() {
        try {
            Method method = apiClass.getDeclaredMethod(this.silent ? "release" : "cancel");
            method.setAccessible(true);
            method.invoke(null);
            method.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops detection through the SDK; does nothing unless the extended API is used.
     */
    @Override
    public void stop() {
        if (silent) {
            try {
                Method method = apiClass.getDeclaredMethod("stop");
                method.setAccessible(true);
                method.invoke(null);
                method.setAccessible(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Saves the face image on the IO thread, replacing an earlier one.
     *
     * @param context Activity Context
     * @param image   facial image to save
     * @return 1 if the image was saved, 0 if the Activity was already destroyed
     */
    @Override
    public FutureTask<Integer> saveImage(final Context context, final Bitmap image) {
        final File file = new File(getSaveDir() + "silent_liveness/silent_liveness_image.jpg");
        if (file.exists()) {
            // noinspection ResultOfMethodCallIgnored
            file.delete();
        }
        FutureTask<Integer> future = new FutureTask<>(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                boolean result = true;
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (activity.isDestroyed()) {
                        result = false;
                    }
                }
                if (result) {
                    ImageUtil.saveBitmapToFile(image, file.getPath());
                }
                return result ? 1 : 0;
            }
        });
        handler.post(future);
        return future;
    }

    // Calls the SDK's init by reflection, with all arguments for the extended API or only the two file paths otherwise.
    public void init(Context context, String buildNum, String publishVersion, final String path, String model, String author, String uuid, String licenseUrl, String output, OnLivenessListener listener) {
        try {
            List<Object> params = new LinkedList<>();
            Method method;
            if (silent) {
                method = apiClass.getDeclaredMethod("init", Context.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, OnLivenessListener.class);
                params.addAll(Arrays.asList(context, buildNum, publishVersion, path, model, author, uuid, licenseUrl, output, listener));
            } else {
                method = apiClass.getDeclaredMethod("init", Context.class, String.class, String.class, OnLivenessListener.class);
                params.addAll(Arrays.asList(context, path, model, listener));
            }
            method.setAccessible(true);
            method.invoke(null, params.toArray(new Object[0]));
            method.setAccessible(false);
            SilentLivenessApi.setFaceDistanceRate(0.4f, 0.8f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public File getImageFile() {
        return new File(getSaveDir() + "silent_liveness/silent_liveness_image.jpg");
    }

    public String getSaveDir() {
        return Environment.getExternalStorageDirectory().getPath() + "/sensetime/";
    }
}

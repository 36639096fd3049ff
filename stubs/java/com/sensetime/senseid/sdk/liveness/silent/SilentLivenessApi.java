// Stand-in for SenseTime's SilentLivenessApi (com.sensetime.senseid), a camera face liveness SDK
// that no registry serves. Its licence check always refuses: no licence is made and none passes,
// so init reports ResultCode.LICENSE_INVALID and the detection never starts.
package com.sensetime.senseid.sdk.liveness.silent;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.sensetime.senseid.sdk.liveness.silent.common.type.PixelFormat;
import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.silent.common.type.Size;

public final class SilentLivenessApi {

    private SilentLivenessApi() {
    }

    /** Checks the licence file: always refused, reported to {@code listener} on the main thread. */
    public static void init(Context context, String licensePath, String modelPath, OnLivenessListener listener) {
        refuseLicence(listener);
    }

    /** The variant with the online check's arguments: the same refusal. */
    public static void init(Context context, String buildNum, String publishVersion, String licensePath,
                            String modelPath, String author, String uuid, String licenseUrl, String output,
                            OnLivenessListener listener) {
        refuseLicence(listener);
    }

    private static void refuseLicence(final OnLivenessListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ResultCode.LICENSE_INVALID);
            }
        });
    }

    /** A camera frame: dropped, since detection never starts without a licence. */
    public static void inputData(byte[] data, PixelFormat format, Size size, Rect rect, boolean mirror, int degree) {
    }

    public static void setFaceDistanceRate(float min, float max) {
    }

    public static void start() {
    }

    public static void stop() {
    }

    public static void cancel() {
    }

    public static void release() {
    }
}

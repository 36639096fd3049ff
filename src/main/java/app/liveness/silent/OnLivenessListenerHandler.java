/*
 * Adapts the SDK's OnLivenessListener interface to a LivenessCallback. createListener builds a
 * dynamic proxy for the interface, and every call on it reaches invoke, which picks the callback
 * by method name. Arguments are cast by position, and occlusion objects are read through
 * reflective getter calls into a FaceOcclusionState before being handed on.
 */
package app.liveness.silent;

import android.graphics.Rect;

import app.liveness.silent.callback.LivenessCallback;
import app.liveness.silent.face.FaceOcclusionState;

import com.sensetime.senseid.sdk.liveness.silent.OnLivenessListener;

import java.util.List;

public final class OnLivenessListenerHandler implements java.lang.reflect.InvocationHandler {
    /**
     * Receives every translated callback; set once in the constructor.
     */
    public final LivenessCallback detector;

    public OnLivenessListenerHandler(LivenessCallback detector) {
        this.detector = detector;
    }

    /**
     * Returns null when proxy creation fails, so callers must accept a null listener.
     */
    public static OnLivenessListener createListener(LivenessCallback detector) {
        try {
            Object object = java.lang.reflect.Proxy.newProxyInstance(OnLivenessListener.class.getClassLoader(), new Class<?>[]{OnLivenessListener.class}, new OnLivenessListenerHandler(detector));
            return object instanceof OnLivenessListener ? (OnLivenessListener) object : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Looks up a public method by name, including inherited ones, and calls it on the instance. A
     * null parameterTypes array counts as no parameters, so the calls below reach no-argument
     * getters.
     */
    public final Object invokeByName(Object instance, String method, Class<Object>[] parameterTypes, Object[] args) throws Exception {
        java.lang.reflect.Method func = instance.getClass().getMethod(method, parameterTypes);
        func.setAccessible(true);
        Object ret = func.invoke(instance, args);
        func.setAccessible(false);
        return ret;
    }

    @Override
    public Object invoke(Object o, java.lang.reflect.Method method, Object[] args) throws Throwable {
        if (method == null) {
            return null;
        }
        try {
            // This check stands apart from the else-if chain below; since the names differ, at
            // most one callback fires per call.
            if ("onInitialized".equals(method.getName())) {
                detector.onInitialized();
            }

            if ("onStatusUpdate".equals(method.getName())) {
                // Position 1 holds the occlusion object; when it is null the callback receives a
                // null FaceOcclusionState.
                Object occlusion = args[1];
                FaceOcclusionState occlusionState = null;
                if (occlusion != null) {
                    // Each getter result is unboxed to int, so a getter returning anything but an
                    // Integer throws and lands in the catch below.
                    int browState = (int) invokeByName(occlusion, "getBrowOcclusionState", null, null);
                    int eyeState = (int) invokeByName(occlusion, "getEyeOcclusionState", null, null);
                    int noseState = (int) invokeByName(occlusion, "getNoseOcclusionState", null, null);
                    int mouthState = (int) invokeByName(occlusion, "getMouthOcclusionState", null, null);

                    occlusionState = new FaceOcclusionState(browState, eyeState, noseState, mouthState);
                }
                detector.onStatusUpdate((int) args[0], occlusionState, (int) args[2]);
            } else if ("onError".equals(method.getName())) {
                detector.onError((com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode) args[0]);
            } else if ("onDetectOver".equals(method.getName())) {
                detector.onDetectOver((com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode) args[0], (byte[]) args[1], (List) args[2], (Rect) args[3]);
            } else if ("onFaceStatusChanged".equals(method.getName())) {
                Object occlusion = args[1];
                FaceOcclusionState occlusionState = null;
                if (occlusion != null) {
                    // Same mapping as above, but this occlusion object is read through getters
                    // ending in Status instead of State.
                    int browState = (int) invokeByName(occlusion, "getBrowOcclusionStatus", null, null);
                    int eyeState = (int) invokeByName(occlusion, "getEyeOcclusionStatus", null, null);
                    int noseState = (int) invokeByName(occlusion, "getNoseOcclusionStatus", null, null);
                    int mouthState = (int) invokeByName(occlusion, "getMouthOcclusionStatus", null, null);

                    occlusionState = new FaceOcclusionState(browState, eyeState, noseState, mouthState);
                }
                detector.onFaceStatusChanged((int) args[0], occlusionState, (int) args[2], (int) args[3]);
            } else if ("onFailure".equals(method.getName())) {
                // The seven arguments are cast in order; a count or type mismatch throws and is
                // swallowed below, so the callback is skipped.
                detector.onFailure((com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode) args[0], (byte[]) args[1], (List) args[2], (List) args[3], (String) args[4], (int) args[5], (int) args[6]);
            } else if ("onSuccess".equals(method.getName())) {
                detector.onSuccess((byte[]) args[0], (List) args[1], (List) args[2], (String) args[3], (int) args[4], (int) args[5]);
            } else if ("onOnlineCheckBegin".equals(method.getName())) {
                detector.onOnlineCheckBegin();
            }
        } catch (Exception e) {
            // Failures are only printed, so the SDK caller never sees an exception from a
            // callback.
            e.printStackTrace();
        }
        // Every call, including ones with unmatched names, returns null.
        return null;
    }
}

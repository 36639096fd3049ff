// Stand-in for SenseTime's PixelFormat (com.sensetime.senseid), a face liveness SDK that no
// registry serves: the format of a camera frame.
package com.sensetime.senseid.sdk.liveness.silent.common.type;

public enum PixelFormat {
    /** The camera preview's default format. */
    NV21
}

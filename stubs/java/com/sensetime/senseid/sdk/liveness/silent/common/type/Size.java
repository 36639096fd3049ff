// Stand-in for SenseTime's Size (com.sensetime.senseid), a face liveness SDK that no registry
// serves: the size of a camera frame.
package com.sensetime.senseid.sdk.liveness.silent.common.type;

public final class Size {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

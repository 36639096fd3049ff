// Stand-in for SenseTime's ResultCode (com.sensetime.senseid), a face liveness SDK that no
// registry serves: the one result the stand-in gives.
package com.sensetime.senseid.sdk.liveness.silent.common.type;

public enum ResultCode {
    /** The licence is refused: code 8, which the start page shows as txt_error_license. */
    LICENSE_INVALID(8);

    private final int code;

    ResultCode(int code) {
        this.code = code;
    }

    /** The number the wallet SDK's start page maps to its message (StartPageFragment). */
    public int getCode() {
        return code;
    }
}

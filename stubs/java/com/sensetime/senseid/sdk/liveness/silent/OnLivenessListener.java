// Stand-in for SenseTime's OnLivenessListener (com.sensetime.senseid), a face liveness SDK that no
// registry serves: the one call the stand-in makes, the licence refusal.
package com.sensetime.senseid.sdk.liveness.silent;

import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;

public interface OnLivenessListener {
    void onError(ResultCode resultCode);
}

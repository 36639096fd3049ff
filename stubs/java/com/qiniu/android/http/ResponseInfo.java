// Stand-in for Qiniu's ResponseInfo (com.qiniu.android), an upload SDK of which no registry serves
// a version with the calls the app makes: how an upload ended.
package com.qiniu.android.http;

public final class ResponseInfo {

    /** The HTTP status, -1 when no answer came (file unreadable, network down). */
    private final int statusCode;
    /** Why the upload failed; null when it succeeded. */
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }
}

// Stand-in for Qiniu's UploadOptions (com.qiniu.android), an upload SDK of which no registry
// serves a version with the calls the app makes: the type of put's last argument (the app passes null).
package com.qiniu.android.storage;

public final class UploadOptions {
    private UploadOptions() {
    }
}

// Stand-in for Qiniu's UpCompletionHandler (com.qiniu.android), an upload SDK of which no registry
// serves a version with the calls the app makes.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

/** Called on the main thread when an upload ends. */
public interface UpCompletionHandler {
    /** {@code key}: the file's key on the server; {@code response}: the server's JSON, null on failure. */
    void complete(String key, ResponseInfo info, JSONObject response);
}

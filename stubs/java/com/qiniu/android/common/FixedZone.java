// Stand-in for Qiniu's FixedZone (com.qiniu.android), an upload SDK of which no registry serves a
// version with the calls the app makes: the region whose host takes the uploads.
package com.qiniu.android.common;

public final class FixedZone {

    /**
     * The app's region. Its upload host is a setting: the system property socialapp.upload_host,
     * else the app's server (socialapp.base_api, as Common.HTTP.BASE_API reads it) + "upload".
     */
    public static final FixedZone zone2 = new FixedZone();

    private FixedZone() {
    }

    /** The upload URL, read at each upload. */
    public String upHost() {
        return System.getProperty("socialapp.upload_host",
                System.getProperty("socialapp.base_api", "http://203.0.113.10:10090/") + "upload");
    }
}

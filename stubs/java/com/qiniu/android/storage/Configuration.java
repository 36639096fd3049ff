// Stand-in for Qiniu's Configuration (com.qiniu.android), an upload SDK of which no registry
// serves a version with the calls the app makes (putThreshold): an UploadManager's settings.
package com.qiniu.android.storage;

import com.qiniu.android.common.FixedZone;

public final class Configuration {

    final int connectTimeout;
    final int responseTimeout;
    final FixedZone zone;

    private Configuration(Builder builder) {
        connectTimeout = builder.connectTimeout;
        responseTimeout = builder.responseTimeout;
        zone = builder.zone;
    }

    public static class Builder {
        private int connectTimeout = 10;
        private int responseTimeout = 60;
        private FixedZone zone = FixedZone.zone2;

        /** Chunked uploads are not made here: every file goes up in one form request. */
        public Builder chunkSize(int size) {
            return this;
        }

        /** Chunked uploads are not made here: every file goes up in one form request. */
        public Builder putThreshold(int size) {
            return this;
        }

        /** In seconds. */
        public Builder connectTimeout(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        /** In seconds. */
        public Builder responseTimeout(int timeout) {
            responseTimeout = timeout;
            return this;
        }

        public Builder zone(FixedZone zone) {
            this.zone = zone;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}

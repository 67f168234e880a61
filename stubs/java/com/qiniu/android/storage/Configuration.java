// Stand-in for the Qiniu upload SDK's Configuration (chunking, timeouts, zone).
package com.qiniu.android.storage;

import com.qiniu.android.common.Zone;

public final class Configuration {
    final int chunkSize;
    final int putThreshold;
    final int connectTimeout;
    final int responseTimeout;
    final Zone zone;

    private Configuration(Builder builder) {
        chunkSize = builder.chunkSize;
        putThreshold = builder.putThreshold;
        connectTimeout = builder.connectTimeout;
        responseTimeout = builder.responseTimeout;
        zone = builder.zone;
    }

    public static final class Builder {
        private int chunkSize = 256 * 1024;
        private int putThreshold = 512 * 1024;
        private int connectTimeout = 10;
        private int responseTimeout = 60;
        private Zone zone = Zone.httpsAutoZone;

        public Builder chunkSize(int size) {
            chunkSize = size;
            return this;
        }

        public Builder putThreshhold(int size) {
            putThreshold = size;
            return this;
        }

        public Builder connectTimeout(int seconds) {
            connectTimeout = seconds;
            return this;
        }

        public Builder responseTimeout(int seconds) {
            responseTimeout = seconds;
            return this;
        }

        public Builder zone(Zone zone) {
            this.zone = zone;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}

// Stand-in for the LINE SDK (com.linecorp.linesdk), a sign-in service that cannot be had here: the channel a sign-in is for.
package com.linecorp.linesdk.auth;

import android.content.Context;

public class LineAuthenticationConfig {
    private final String channelId;

    private LineAuthenticationConfig(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }

    public static final class Builder {
        private final String channelId;

        public Builder(String channelId, Context context) {
            this.channelId = channelId;
        }

        public LineAuthenticationConfig build() {
            return new LineAuthenticationConfig(channelId);
        }
    }
}

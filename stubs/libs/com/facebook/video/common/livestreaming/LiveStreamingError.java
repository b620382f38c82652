// Stand-in for the live streaming library's error (not served): the reason a stream failed and its description.
package com.facebook.video.common.livestreaming;

public final class LiveStreamingError {
    public final String reason;
    public final String descripton;

    public LiveStreamingError(String reason, String description) {
        this.reason = reason;
        this.descripton = description;
    }

    @Override
    public String toString() {
        return this.reason + ": " + this.descripton;
    }
}

// Plain stand-in for the libffmpeg wrapper (com.github.hiteshsondhi88.libffmpeg), which no registry serves:
// this machine ships no ffmpeg binary, so loading it always reports failure.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;

public final class FFmpeg {
    private static FFmpeg instance;

    private FFmpeg() {
    }

    public static synchronized FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    public void loadBinary(LoadBinaryResponseHandler handler) {
        handler.onFailure();
    }
}

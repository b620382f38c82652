package com.dalnera.util.creation;

// Stand-in for the native shader libraries the story renderers load: nothing native to load here, so loading succeeds at once and the caller goes on.
public final class ShaderBridge {
    public interface LoadCallback {
        void onLibrariesLoaded();
    }

    public static void loadLibraries(LoadCallback callback) {
        if (callback != null) {
            callback.onLibrariesLoaded();
        }
    }
}

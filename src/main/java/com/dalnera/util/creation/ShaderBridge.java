package com.dalnera.util.creation;

// Stand-in for the native shader libraries the story renderers load: nothing native to load here, so loading succeeds at once and the caller goes on.
public final class ShaderBridge {
    private static boolean loaded;

    public interface LoadCallback {
        void onLibrariesLoaded();
    }

    public static synchronized boolean isLoaded() {
        return loaded;
    }

    public static void loadLibraries(LoadCallback callback) {
        synchronized (ShaderBridge.class) {
            loaded = true;
        }
        if (callback != null) {
            callback.onLibrariesLoaded();
        }
    }
}

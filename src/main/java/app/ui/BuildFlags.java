package app.ui;

import android.content.pm.ApplicationInfo;

// What kind of build is running: a debuggable build is the debug build; no build here is an internal one.
public final class BuildFlags {
    private BuildFlags() {
    }

    public static boolean isDebugBuild() {
        return AppContext.context != null
                && (AppContext.context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isReleaseBuild() {
        return !isDebugBuild();
    }

    public static boolean isInternalBuild() {
        return false;
    }

    public static boolean isInternal() {
        return isInternalBuild();
    }

    public static boolean isPublicBuild() {
        return !isInternalBuild();
    }

    public static boolean isSketchEnabled() {
        return isInternalBuild();
    }
}

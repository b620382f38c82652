package app.ui;

// Hands out launchers for React Native screens.
public final class ReactNativeLauncherProvider {
    private static final ReactNativeLauncherProvider INSTANCE = new ReactNativeLauncherProvider();

    public static ReactNativeLauncherProvider getInstance() {
        return INSTANCE;
    }

    public ReactNativeLauncher newReactNativeLauncher(UserSession userSession) {
        return new ReactNativeLauncher(userSession, null);
    }

    public ReactNativeLauncher newReactNativeLauncher(UserSession userSession, String appKey) {
        return new ReactNativeLauncher(userSession, appKey);
    }
}

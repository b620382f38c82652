/*
 * Keeps one shared provider, created when the class loads. It makes a fresh launcher on every call
 * and always hands out the same single FragmentFactory.
 */
package app.ui;

import android.os.Bundle;

// Hands out launchers for React Native screens.
public final class ReactNativeLauncherProvider {
    private static final ReactNativeLauncherProvider INSTANCE = new ReactNativeLauncherProvider();
    private final FragmentFactory fragmentFactory = new FragmentFactory();

    public static ReactNativeLauncherProvider getInstance() {
        return INSTANCE;
    }

    /**
     * With no app key, build writes a null app key, so the fragment can show only the route.
     */
    public ReactNativeLauncher newReactNativeLauncher(UserSession userSession) {
        return new ReactNativeLauncher(userSession, null);
    }

    public ReactNativeLauncher newReactNativeLauncher(UserSession userSession, String appKey) {
        return new ReactNativeLauncher(userSession, appKey);
    }

    public FragmentFactory getFragmentFactory() {
        return this.fragmentFactory;
    }

    public static final class FragmentFactory {
        /**
         * Wraps the given arguments, such as the Bundle that ReactNativeLauncher.build returns, in
         * a new ReactNativeFragment; each call gives a new fragment.
         */
        public BaseFragment createFragment(Bundle arguments) {
            ReactNativeFragment fragment = new ReactNativeFragment();
            fragment.setArguments(arguments);
            return fragment;
        }
    }
}

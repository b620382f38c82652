/*
 * Collects screen settings through chained setters, several of which are aliases that forward to
 * one another. The settings then go two ways: build packs them into a fragment arguments Bundle,
 * and launch shows a short toast naming the screen. Only the app key, route, user id and props
 * reach the Bundle, and title is read only by launch. navigationEnabled starts true.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

// Stand-in for the React Native screen launcher: React Native does not run here, so launch only names the screen.
public final class ReactNativeLauncher {
    public final UserSession userSession;
    public String appKey;
    public String route;
    public String title;
    public String module;
    public Bundle props;
    public Context context;
    public boolean navigationEnabled = true;

    public ReactNativeLauncher(UserSession userSession, String appKey) {
        this.userSession = userSession;
        this.appKey = appKey;
    }

    public ReactNativeLauncher setRoute(String route) {
        this.route = route;
        return this;
    }

    public ReactNativeLauncher withRoute(String route) {
        return setRoute(route);
    }

    public ReactNativeLauncher setTitle(String title) {
        this.title = title;
        return this;
    }

    public ReactNativeLauncher setNavigationBarTitle(String title) {
        return setTitle(title);
    }

    public ReactNativeLauncher setNavigationEnabled(boolean enabled) {
        this.navigationEnabled = enabled;
        return this;
    }

    public ReactNativeLauncher withModule(String module) {
        this.module = module;
        return this;
    }

    public ReactNativeLauncher setInitialProps(Bundle props) {
        this.props = props;
        return this;
    }

    public ReactNativeLauncher setArguments(Bundle props) {
        return setInitialProps(props);
    }

    public Bundle build() {
        Bundle arguments = new Bundle();
        arguments.putString(ReactNativeFragment.ARGUMENT_APP_KEY, this.appKey);
        arguments.putString(ReactNativeFragment.ARGUMENT_ROUTE_NAME, this.route);
        // A null session writes a null user id instead of failing.
        arguments.putString(ReactNativeFragment.ARGUMENT_USER_ID, this.userSession != null ? this.userSession.userId : null);
        arguments.putBundle(ReactNativeFragment.ARGUMENT_INITIAL_PROPS, this.props);
        return arguments;
    }

    public ReactNativeLauncher setLaunchArgs(Bundle props) {
        return setInitialProps(props);
    }

    public ReactNativeLauncher withLaunchOptions(Bundle props) {
        return setInitialProps(props);
    }

    public ReactNativeLauncher setActivity(Context context) {
        this.context = context;
        return this;
    }

    public ReactNativeLauncher withActivity(Context context) {
        return setActivity(context);
    }

    /**
     * Sets the context before delegating, so it replaces any context given earlier to setActivity
     * or withActivity.
     */
    public void launch(Context context) {
        setActivity(context);
        launch();
    }

    public void launch() {
        // Without a context nothing is shown. The toast text falls back from title to route to app
        // key; for example, a null title with route "feed" shows "feed".
        if (this.context != null) {
            String name = this.title != null ? this.title : (this.route != null ? this.route : this.appKey);
            Toast.makeText(this.context, name, Toast.LENGTH_SHORT).show();
        }
    }
}

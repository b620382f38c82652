/*
 * Builds its whole view in code as one centered TextView that shows a name read from its
 * arguments. The argument keys it declares are the ones ReactNativeLauncher.build writes and
 * ReactDelegate.updateProps rewrites.
 */
package app.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

// Stand-in for a React Native screen: React Native does not run here, so the screen shows the name it was opened with.
public final class ReactNativeFragment extends BaseFragment {
    public static final String ARGUMENT_APP_KEY = "IgReactFragment.ARGUMENT_APP_KEY";
    public static final String ARGUMENT_ROUTE_NAME = "IgReactFragment.ARGUMENT_ROUTE_NAME";
    public static final String ARGUMENT_USER_ID = "IgSessionManager.USER_ID";
    public static final String ARGUMENT_INITIAL_PROPS = "IgReactFragment.ARGUMENT_INITIAL_PROPS";
    /**
     * Writes new props into this fragment's arguments under ARGUMENT_INITIAL_PROPS, and does
     * nothing until arguments have been set.
     */
    public final ReactDelegate reactDelegate = new ReactDelegate(this);

    @Override
    public String getModuleName() {
        return "react_native";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        String name = null;
        // The route name wins over the app key. With no arguments, or with neither key present,
        // name stays null and the TextView shows no text.
        if (arguments != null) {
            name = arguments.getString(ARGUMENT_ROUTE_NAME);
            if (name == null) {
                name = arguments.getString(ARGUMENT_APP_KEY);
            }
        }
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(name);
        return view;
    }
}

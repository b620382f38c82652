package app.ui;

import android.os.Bundle;

// The props side of a React Native screen: new props replace the ones it was opened with.
public final class ReactDelegate {
    private final BaseFragment fragment;

    public ReactDelegate(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public void updateProps(Bundle props) {
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            arguments.putBundle(ReactNativeFragment.ARGUMENT_INITIAL_PROPS, props);
        }
    }
}

package app.ui;

import android.os.Bundle;

// The edit profile feature's entry point: makes its screen for the place it is opened from.
public final class EditProfilePlugin {
    public static final EditProfilePlugin INSTANCE = new EditProfilePlugin();

    private final Factory factory = new Factory();

    public Factory getFactory() {
        return factory;
    }

    // Makes the edit profile screen.
    public static final class Factory {
        public BaseFragment create(String entryPoint) {
            EditProfileFragment fragment = new EditProfileFragment();
            Bundle arguments = new Bundle();
            arguments.putString("EditProfileFragment.ENTRY_POINT", entryPoint);
            fragment.setArguments(arguments);
            return fragment;
        }
    }
}

package app.ui;

import android.os.Bundle;

// The phone number feature's entry point: makes the screen where the viewer enters their phone number, the profile editor.
public final class PhoneEntryPlugin {
    private static final PhoneEntryPlugin INSTANCE = new PhoneEntryPlugin();

    private final Factory factory = new Factory();

    public static PhoneEntryPlugin getInstance() {
        return INSTANCE;
    }

    public Factory getFactory() {
        return factory;
    }

    // Makes the phone entry screen for an account.
    public static final class Factory {
        public BaseFragment createPhoneEntryFragment(UserSession session) {
            EditProfileFragment fragment = new EditProfileFragment();
            Bundle arguments = new Bundle();
            arguments.putString(SessionFactory.USER_ID_KEY, session.userId);
            fragment.setArguments(arguments);
            return fragment;
        }
    }
}

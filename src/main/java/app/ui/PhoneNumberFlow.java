package app.ui;

import android.os.Bundle;

// Which flow a phone number screen runs, carried in its arguments.
public final class PhoneNumberFlow {
    public static final String ARGUMENT_KEY = "PhoneNumberFlow.FLOW";
    public static final String ARGUMENT_ADD_PHONE_NUMBER_FLOW = "add_phone_number";
    public static final String ARGUMENT_EDIT_PROFILE_FLOW = "edit_profile";

    private PhoneNumberFlow() {
    }

    public static void putFlow(Bundle bundle, String flow) {
        bundle.putString(ARGUMENT_KEY, flow);
    }
}

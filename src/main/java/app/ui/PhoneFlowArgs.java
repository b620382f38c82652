package app.ui;

import android.os.Bundle;

/** Which flow the phone number screen runs in. */
public final class PhoneFlowArgs {
    public static final String ARGUMENT_EDIT_PROFILE_FLOW = "edit_profile";
    public static final String ARGUMENT_FLOW = "PhoneNumberEntry.ARGUMENT_FLOW";

    private PhoneFlowArgs() {
    }

    public static void putFlow(Bundle args, String flow) {
        args.putString(ARGUMENT_FLOW, flow);
    }
}

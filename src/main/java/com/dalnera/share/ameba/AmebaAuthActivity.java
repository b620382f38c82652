// Stand-in for the blog's sign-in (its web sign-in and token exchange aren't rebuilt): no account is linked. The
// screen says so and ends as a failed sign-in (RESULT_CANCELED); a token exchange's answer would be taken by
// AmebaAuthCallback.
package com.dalnera.share.ameba;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import app.ui.SessionFactory;
import app.ui.UserSession;

import info.greensoft.igplus.R;

public class AmebaAuthActivity extends FragmentActivity {
    public UserSession userSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.userSession = SessionFactory.fromArguments(getIntent().getExtras());
        TextView message = new TextView(this);
        message.setText(getString(R.string.x_problems, getString(R.string.ameba)));
        setContentView(message);
        handleAuthFailure(this);
    }

    /** The sign-in ended with no account linked. */
    public static void handleAuthFailure(AmebaAuthActivity activity) {
        activity.setResult(RESULT_CANCELED);
        activity.finish();
    }
}

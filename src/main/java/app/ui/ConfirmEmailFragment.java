/*
 * Reads the session from its arguments in onCreate and inflates its layout. In onViewCreated it
 * fills the email field and wires the send button to a listener that is handed this fragment, so
 * the listener can reach the field and the session.
 */
package app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import info.greensoft.igplus.R;

// The email screen: shows the account's email, lets it be changed, and its send button (SendConfirmEmailClickListener) asks the backend to send the address a confirmation.
public final class ConfirmEmailFragment extends BaseFragment {
    public UserSession userSession;
    public EditText emailField;
    /**
     * Public so that code holding this fragment can read and change it. Nothing in this class sets
     * it.
     */
    public boolean isSending;
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread whichever thread
     * posts it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public String getModuleName() {
        return "email_verification";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.userSession = SessionFactory.fromArguments(this.mArguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_email_verification, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.emailField = (EditText) view.findViewById(R.id.email_field);
        // The email from the arguments is set only on a fresh creation. On recreation the EditText
        // restores what the user had typed, and setting the argument again would overwrite it.
        if (savedInstanceState == null && this.mArguments != null) {
            this.emailField.setText(this.mArguments.getString("email"));
        }
        view.findViewById(R.id.send_confirmation_button).setOnClickListener(new SendConfirmEmailClickListener(this));
    }
}

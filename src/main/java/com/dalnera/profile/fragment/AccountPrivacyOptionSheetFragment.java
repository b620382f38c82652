/*
 * A sheet fragment that reads the session from its arguments and takes the account's current
 * privacy as the starting choice. It wires the public and private rows and their check buttons to
 * two listeners, each built with this fragment. A row and its check button share one listener
 * object, so tapping either one has the same effect. Once the views are found, the listener
 * matching the starting choice is run once by hand on the root view, so its work happens before
 * any tap.
 */
package com.dalnera.profile.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.ui.BaseFragment;
import app.ui.FollowUtil;
import app.ui.PrivateOptionClickListener;
import app.ui.PublicOptionClickListener;
import app.ui.SessionFactory;
import app.ui.UserSession;
import info.greensoft.igplus.R;

// The sheet where the signed-in user picks a public or a private account; privateSelected is the picked choice.
public class AccountPrivacyOptionSheetFragment extends BaseFragment {
    public UserSession userSession;
    public boolean privateSelected;
    public TextView mPrivacyStatusTextView;
    public CompoundButton mPublicCheckButton;
    public CompoundButton mPrivateCheckButton;
    public TextView mFooterButton;

    @Override
    public String getModuleName() {
        return "account_privacy_option_sheet";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onViewCreated, so privateSelected already holds the account's
        // current privacy when the views are wired.
        this.userSession = SessionFactory.fromArguments(this.mArguments);
        this.privateSelected = FollowUtil.isPrivate(this.userSession);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.account_privacy_option_sheet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.mPrivacyStatusTextView = (TextView) view.findViewById(R.id.privacy_status_text);
        this.mPublicCheckButton = (CompoundButton) view.findViewById(R.id.public_check_button);
        this.mPrivateCheckButton = (CompoundButton) view.findViewById(R.id.private_check_button);
        this.mFooterButton = (TextView) view.findViewById(R.id.privacy_footer_button);
        // All four view fields are set before the listeners are made and before one is run at the
        // end of this method.
        View.OnClickListener publicListener = new PublicOptionClickListener(this);
        View.OnClickListener privateListener = new PrivateOptionClickListener(this);
        view.findViewById(R.id.public_option_row).setOnClickListener(publicListener);
        this.mPublicCheckButton.setOnClickListener(publicListener);
        view.findViewById(R.id.private_option_row).setOnClickListener(privateListener);
        this.mPrivateCheckButton.setOnClickListener(privateListener);
        (this.privateSelected ? privateListener : publicListener).onClick(view);
    }
}

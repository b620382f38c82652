package app.ui;

import android.view.View;

import com.dalnera.share.facebook.widget.FindPeopleButton;

// The views of the find-people buttons row.
public final class FindPeopleButtonsHolder {
    public FindPeopleButton facebookButton;
    public FindPeopleButton contactsButton;
    public FindPeopleButton scanButton;
    public View divider;
}

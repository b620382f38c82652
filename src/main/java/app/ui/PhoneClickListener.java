/*
 * Shows a dialog with a phone-type field pre-filled with the current number. Done writes the
 * trimmed text into profileInfo, sets hasSavedChange and rebinds the phone row. Cancel closes the
 * dialog and changes nothing.
 */
package app.ui;

import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import info.greensoft.igplus.R;

// A tap on the edit screen's phone number asks for a new number, which the form then shows as an unsaved change.
public final class PhoneClickListener implements View.OnClickListener {
    public final EditProfileFragment fragment;

    public PhoneClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Nothing can be edited until the profile has loaded, so a tap before then does nothing.
        if (this.fragment.profileInfo == null) {
            return;
        }
        final EditText input = new EditText(this.fragment.getContext());
        input.setInputType(InputType.TYPE_CLASS_PHONE);
        input.setText(this.fragment.profileInfo.phoneNumber);
        new DialogBuilder(this.fragment.getContext()).setTitle(R.string.phone_number).setCustomView(input)
                .setPositiveButton(R.string.select_class_year_done, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Surrounding spaces are dropped, so " 555 123 " is stored as "555 123".
                        // An empty entry stores an empty string.
                        PhoneClickListener.this.fragment.profileInfo.phoneNumber = input.getText().toString().trim();
                        PhoneClickListener.this.fragment.hasSavedChange = true;
                        // Rebinding makes the screen show the new number straight away.
                        EditProfileFragment.bindPhone(PhoneClickListener.this.fragment);
                    }
                }).setNegativeButton(R.string.cancel, null).create().show();
    }
}

package com.dalnera.ui.widget.editphonenumber;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.EditPhoneFocusListener;

import info.greensoft.igplus.R;

// A phone number's input: its dialling code and number in one box (inputContainer), highlighted while the number
// has the focus.
public class EditPhoneNumberView extends LinearLayout {
    public View inputContainer;

    public EditPhoneNumberView(Context context) {
        this(context, null);
    }

    public EditPhoneNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inputContainer = this;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.phone_field).setOnFocusChangeListener(new EditPhoneFocusListener(this));
    }
}

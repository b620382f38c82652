package com.dalnera.zero.cms;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

// Text view for free-data copy: its text may name the carrier, filled in from the carrier name it holds.
public class ZeroCmsTextView extends TextView {
    public static final String CARRIER_PLACEHOLDER = "%s";

    public String cmsText;
    public String carrierName;

    public ZeroCmsTextView(Context context) {
        super(context);
    }

    public ZeroCmsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String text, String fallback) {
        this.cmsText = text;
        if (TextUtils.isEmpty(text)) {
            setText(fallback);
        } else if (!TextUtils.isEmpty(this.carrierName)) {
            setText(text.replace(CARRIER_PLACEHOLDER, this.carrierName));
        } else {
            setText(text.contains(CARRIER_PLACEHOLDER) ? fallback : text);
        }
    }
}

package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.greensoft.igplus.R;

import java.util.List;

// The "save autofill" dialog over a page: the values the page's form was sent with, one line per entry, with Save and Not
// Now, which its submit listener hears.
public class SaveAutofillDialog extends LinearLayout {
    public SaveAutofillSubmitListener submitListener;

    public SaveAutofillDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDetailItems(List items) {
        LinearLayout details = (LinearLayout) findViewById(R.id.autofill_save_details);
        details.removeAllViews();
        for (Object item : items) {
            TextView line = new TextView(getContext());
            line.setText(String.valueOf(item));
            details.addView(line);
        }
        findViewById(R.id.autofill_save_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                submitListener.onSubmit(true);
            }
        });
        findViewById(R.id.autofill_not_now_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                submitListener.onSubmit(false);
            }
        });
    }
}

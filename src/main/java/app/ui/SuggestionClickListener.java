/*
 * A tap keeps what the email field holds before its first @, or all of it when there is none. It
 * appends @ and the domain, minus any leading @ of the domain's own, and moves the cursor to the
 * end.
 */
package app.ui;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

// A tapped email domain completes the typed address with it ("shop" or "shop@gm" and "gmail.com": "shop@gmail.com").
public final class SuggestionClickListener implements View.OnClickListener {
    private final SuggestionRowHolder row;
    private final String domain;
    private final Button button;

    public SuggestionClickListener(SuggestionRowHolder row, String domain, Button button) {
        this.row = row;
        this.domain = domain;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        AutoCompleteTextView field = this.row.delegate.emailField;
        String typed = field.getText().toString();
        int at = typed.indexOf('@');
        String local = at < 0 ? typed : typed.substring(0, at);
        field.setText(local + "@" + (this.domain.startsWith("@") ? this.domain.substring(1) : this.domain));
        field.setSelection(field.getText().length());
    }
}

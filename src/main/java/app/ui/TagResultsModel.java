/*
 * Holds found users and a change callback that refresh runs when one is set. showLoading remembers
 * the last container it was given, and hideLoading hides only that one.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

// The users found for an invite or tag search, with the loading row shown while more come.
public class TagResultsModel {
    public final List items = new ArrayList();
    public boolean hasLoaded;
    public Runnable onChanged;
    private View loadingContainer;

    public final void refresh() {
        if (this.onChanged != null) {
            this.onChanged.run();
        }
    }

    public final void showLoading(CharSequence text, View container, boolean visible) {
        // Stored before the null check, so a call with a null container clears the remembered one
        // and makes a later hideLoading do nothing.
        this.loadingContainer = container;
        if (container == null) {
            return;
        }
        // Only a TextView receives the text. Any other view just changes visibility.
        if (container instanceof TextView) {
            ((TextView) container).setText(text);
        }
        container.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void hideLoading() {
        if (this.loadingContainer != null) {
            this.loadingContainer.setVisibility(View.GONE);
        }
    }
}

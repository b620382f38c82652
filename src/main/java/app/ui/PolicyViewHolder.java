/*
 * The three views of a consent screen's terms section that PolicyBinder fills: the title, the
 * container for the paragraphs and the terms link.
 */
package app.ui;

import android.view.ViewGroup;
import android.widget.TextView;

// The terms section of a consent screen.
public final class PolicyViewHolder {
    public final TextView titleView;
    public final ViewGroup paragraphsContainer;
    public final TextView termsLink;

    public PolicyViewHolder(TextView titleView, ViewGroup paragraphsContainer, TextView termsLink) {
        this.titleView = titleView;
        this.paragraphsContainer = paragraphsContainer;
        this.termsLink = termsLink;
    }
}

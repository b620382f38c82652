/*
 * Holds the title text and the action button of the redesigned follow-request header, so the
 * adapter looks them up once per inflated view.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class FollowRequestHeaderHolder {
    public final View rootView;
    public final TextView headerText, actionButton;

    public FollowRequestHeaderHolder(View rootView) {
        this.rootView = rootView;
        this.headerText = (TextView) rootView.findViewById(R.id.header_text);
        this.actionButton = (TextView) rootView.findViewById(R.id.header_action_button);
    }
}

/*
 * Switches the quick reply sheet between its two tabs. Index 0 is messages and shows the
 * fragment's text list; index 1 is posts and shows its post list. Taps on either tab call select.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

/** The sheet's two tabs, messages and posts: the one picked shows its list. */
public final class QuickReplyTabs {
    public final TextView[] tabViews;
    public final DirectQuickReplyFragment fragment;
    public int selectedIndex;

    public QuickReplyTabs(View rootView, DirectQuickReplyFragment fragment, int messagesTabId, int postsTabId) {
        this.fragment = fragment;
        this.tabViews = new TextView[] {(TextView) rootView.findViewById(messagesTabId), (TextView) rootView.findViewById(postsTabId)};
        for (int i = 0; i < this.tabViews.length; i++) {
            final int index = i;
            this.tabViews[i].setVisibility(View.VISIBLE);
            this.tabViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    select(index);
                }
            });
        }
        // The constructor only marks the first tab as selected. The lists' visibility is set the
        // first time select runs.
        this.tabViews[0].setSelected(true);
    }

    public void select(int index) {
        this.selectedIndex = index;
        for (int i = 0; i < this.tabViews.length; i++) {
            this.tabViews[i].setSelected(i == index);
        }
        // Either list may still be null, for example before the fragment creates it; a null list
        // is skipped.
        if (this.fragment.textList != null) {
            this.fragment.textList.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        }
        if (this.fragment.postList != null) {
            this.fragment.postList.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        }
    }
}

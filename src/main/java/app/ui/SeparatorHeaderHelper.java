/*
 * Builds and binds the thin row the feed uses for group headers, separators and separator headers.
 * create inflates the layout and tags it with a SeparatorViewHolder that holds the container, the
 * top divider, the text and the stub for the more button. bind reads that holder and styles it by
 * the row's type, then sets the divider from the context. The caboose observer in this package
 * calls create and then immediately calls bind on the new view's tag.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class SeparatorHeaderHelper {
    public static void bind(SeparatorViewHolder separatorViewHolder, FeedRow feedRow, EndOfFeedContext endOfFeedContext, OptionsCallbacks optionsCallbacks2) {
        int i;
        switch (feedRow.type) {
            case GROUP_HEADER:
                separatorViewHolder.container.setBackgroundColor(ColorResources.getColor(separatorViewHolder.container.getContext(), R.color.white));
                separatorViewHolder.textView.setVisibility(View.VISIBLE);
                separatorViewHolder.textView.setText(feedRow.text);
                // The more button is inflated from its stub only the first time a group header is
                // bound to this holder; later binds reuse the same view.
                if (separatorViewHolder.moreButton == null) {
                    separatorViewHolder.moreButton = separatorViewHolder.moreButtonStub.inflate();
                }
                separatorViewHolder.moreButton.setVisibility(View.VISIBLE);
                separatorViewHolder.moreButton.setOnClickListener(new MediaOptionsClickListener(feedRow, optionsCallbacks2));
                break;
            case SEPARATOR:
                separatorViewHolder.container.setBackgroundColor(ColorResources.getColor(separatorViewHolder.container.getContext(), R.color.grey_0));
                ViewUtils.hide(separatorViewHolder.textView);
                // moreButton is still null here if no group header has ever been bound to this
                // holder.
                ViewUtils.hide(separatorViewHolder.moreButton);
                break;
            case SEPARATOR_HEADER:
                separatorViewHolder.container.setBackgroundColor(ColorResources.getColor(separatorViewHolder.container.getContext(), R.color.white));
                separatorViewHolder.textView.setVisibility(View.VISIBLE);
                separatorViewHolder.textView.setText(feedRow.text);
                ViewUtils.hide(separatorViewHolder.moreButton);
                break;
        }
        // The divider is set after the switch for every row type, and it depends on hideDivider
        // alone.
        View topDivider = separatorViewHolder.topDivider;
        // GONE, so a hidden divider takes no space.
        if (endOfFeedContext.hideDivider) {
            i = View.GONE;
        } else {
            i = View.VISIBLE;
        }
        topDivider.setVisibility(i);
    }

    public static View create(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_separator_header, viewGroup, false);
        view.setTag(new SeparatorViewHolder((ViewGroup) view.findViewById(R.id.separator), view.findViewById(R.id.separator_top_divider), (TextView) view.findViewById(R.id.separator_text), (ViewStub) view.findViewById(R.id.separator_more_button_stub)));
        return view;
    }
}

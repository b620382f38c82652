/*
 * Adapter for one kind of row explaining that recent posts are hidden. getView inflates the layout
 * once per recycled view, optionally inflates a divider stub and stores a holder in the view's
 * tag. It then writes the item string into the message on every call. bindView assigns position 0,
 * the only view type, to every item.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class HiddenPostsExplanationAdapter extends BaseRowAdapter {
    public final Context context;

    public HiddenPostsExplanationAdapter(Context context, UserSession userSession) {
        this.context = context;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup, Object itemObj, Object unused) {
        // A recycled view skips inflation; its tag already holds the holder, so only the text is
        // updated below.
        if (view == null) {
            if (i == 0) {
                Context context = this.context;
                view = LayoutInflater.from(context).inflate(R.layout.most_recent_hidden_explanation_view, viewGroup, false);
                // The divider stub is inflated only when the experiment flag is off.
                if (!ExperimentConfig.isDividerEnabled()) {
                    ((ViewStub) view.findViewById(R.id.content_divider_view_stub)).inflate();
                }
                HiddenPostsViewHolder hiddenPostsViewHolder = new HiddenPostsViewHolder();
                hiddenPostsViewHolder.messageText = (TextView) view.findViewById(R.id.most_recent_posts_hidden_text);
                view.findViewById(R.id.most_recent_posts_hidden_learn_more).setOnClickListener(new HiddenPostsLearnMoreListener(context));
                view.setTag(hiddenPostsViewHolder);
            } else {
                // Only type 0 exists, matching getViewTypeCount of 1; any other type throws here
                // and again below.
                throw new UnsupportedOperationException("View type not handled");
            }
        }
        // The item must be a String or this cast throws ClassCastException; e.g. "cats" becomes
        // the single argument of most_recent_posts_hidden.
        String str = (String) itemObj;
        if (i == 0) {
            ((HiddenPostsViewHolder) view.getTag()).messageText.setText(this.context.getString(R.string.most_recent_posts_hidden, new Object[]{str}));
            return view;
        }
        throw new UnsupportedOperationException("View type not handled");
    }

    @Override
    public final void bindView(ItemBinder itemBinder, Object obj, Object unused) {
        // Every bound item is given view type 0, which is the only one getView handles.
        itemBinder.setPosition(0);
    }
}

package app.ui;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

/**
 * The rows of the promotions list and of a promotion's screen: a header or description line, a
 * promoted post (caption and status; a tap opens its promotion), the request-review row of a
 * rejected promotion, the reach and spend of the post, and the card that pays.
 */
public final class PromotionRowAdapter extends RowAdapter {
    public final Context context;
    public final BaseFragment host;

    public PromotionRowAdapter(Context context, BaseFragment host) {
        this.context = context;
        this.host = host;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final void bindRow(ItemBinder binder, Object item, Object state) {
        binder.setViewType(0);
    }

    @Override
    public final View getView(int viewType, View convertView, ViewGroup parent, Object item, Object state) {
        View view = LayoutInflater.from(this.context).inflate(android.R.layout.simple_list_item_2, parent, false);
        TextView first = (TextView) view.findViewById(android.R.id.text1);
        TextView second = (TextView) view.findViewById(android.R.id.text2);
        if (item instanceof PromotedItem) {
            final PromotedItem post = (PromotedItem) item;
            first.setText(PromotionUtils.getCaptionForWrapper(post));
            second.setText(PromotionUtils.getStatusLabel(post.getMedia(), this.context.getResources()));
            view.setOnClickListener(v -> PromotionFragment.open(this.host, post.getMedia().mediaId));
        } else if (item instanceof Boolean) {
            // True when an appeal was already filed: the row says so; otherwise it opens the request for review.
            if ((Boolean) item) {
                first.setText(R.string.appeal_in_progress);
            } else {
                first.setText(R.string.request_review);
                view.setOnClickListener(v -> PromotionFragment.openAppeal((PromotionFragment) this.host));
            }
        } else if (item instanceof StatsRow) {
            StatsRow stats = (StatsRow) item;
            first.setText(this.context.getString(R.string.reach) + ": " + stats.reach);
            second.setText(stats.spend);
        } else if (item instanceof CreditCard) {
            first.setText(PromotionUtils.getCardNameText(this.context, (CreditCard) item));
            second.setText(PromotionUtils.getCardExpiryText(this.context, (CreditCard) item));
        } else {
            first.setText((CharSequence) item);
            first.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return view;
    }
}

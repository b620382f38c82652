/*
 * Fills a notice row in a feed list: an optional message and an optional action button. The row is
 * inflated once, and its two text views are cached in a `NoticeViewHolder` on the tag. Each bind
 * shows or hides the message and the button separately, depending on whether the `HeaderModel`
 * supplies text for each. The adapter registers one view type.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class NoticeRowAdapter extends RowAdapter {
    private final Context context;

    public NoticeRowAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup, Object item, Object state) {
        Context context = this.context;
        // Only a fresh row is inflated. Recycled rows reuse the holder already stored in their
        // tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.row_feed_notice, viewGroup, false);
            NoticeViewHolder holder = new NoticeViewHolder();
            holder.messageView = (TextView) view.findViewById(R.id.notice_text_view);
            holder.buttonView = (TextView) view.findViewById(R.id.notice_button_view);
            view.setTag(holder);
        }
        HeaderModel privacyNoticeModel = (HeaderModel) item;
        NoticeViewHolder tag = (NoticeViewHolder) view.getTag();
        // A null text hides the message with `GONE`, so it takes no space and the button moves up.
        if (privacyNoticeModel.text != null) {
            tag.messageView.setText(privacyNoticeModel.text);
            tag.messageView.setVisibility(View.VISIBLE);
        } else {
            tag.messageView.setVisibility(View.GONE);
        }
        // The button appears only when it has label text. Its click listener comes from the model
        // together with the label.
        if (privacyNoticeModel.buttonText != null) {
            tag.buttonView.setVisibility(View.VISIBLE);
            tag.buttonView.setText(privacyNoticeModel.buttonText);
            tag.buttonView.setOnClickListener(privacyNoticeModel.buttonClick);
        } else {
            tag.buttonView.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public final void bindHeader(RowViewHolder rowViewHolder, final Object obj, final Object obj2) {
        final HeaderModel privacyNoticeModel = (HeaderModel) obj;
        final Void voidR = (Void) obj2;
        rowViewHolder.addViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}

/*
 * Renders the follow-request entry as one of two layouts, chosen by the
 * FOLLOW_REQUESTS_HEADER_REDESIGN flag: a header with a count badge, or an avatar row with a
 * count. getView inflates a layout only when there is no view to recycle and stores a holder in
 * the view's tag. It then rebinds the click listener, text and count from the FollowRequestSummary
 * passed as data. The inflate step and the bind step each read the flag, and the tag cast expects
 * the holder type of the current branch, so the flag must stay the same while these views live.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class FollowRequestAdapter extends BaseRowAdapter {
    private final Context context;
    private final FollowActionListener listener;

    public FollowRequestAdapter(Context context, FollowActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final int getViewTypeCount() {
        // A single view type, matching the type 0 registered in bindViewHolder.
        return 1;
    }

    @Override
    public final void bindViewHolder(RowViewHolder holder, Object item, Object data) {
        // Registers view type 0; item and data are not used.
        holder.addViewType(0);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, Object data, Object extra) {
        if (convertView == null) {
            if (ComposerExperiments.FOLLOW_REQUESTS_HEADER_REDESIGN.currentValue()) {
                convertView = LayoutInflater.from(context).inflate(R.layout.layout_header_with_action_text_redesign, null);
                convertView.setTag(new FollowRequestHeaderHolder(convertView));
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.row_group_follow_request, null);
                convertView.setTag(new FollowRequestRowHolder(convertView));
            }
        }
        if (ComposerExperiments.FOLLOW_REQUESTS_HEADER_REDESIGN.currentValue()) {
            FollowRequestHeaderHolder holder = (FollowRequestHeaderHolder) convertView.getTag();
            // data must be a FollowRequestSummary; position, parent and extra are not read.
            FollowRequestSummary summary = (FollowRequestSummary) data;
            FollowActionListener actionListener = listener;
            // A new listener on every bind, so a recycled view reports the summary it now shows.
            holder.rootView.setOnClickListener(new FollowRequestHeaderClickListener(actionListener, summary));
            holder.headerText.setText(R.string.follow_requests_title);
            // The badge shows only for a positive count; zero or less hides it with GONE so it
            // takes up no space.
            if (summary.count > 0) {
                holder.actionButton.setVisibility(View.VISIBLE);
                NotificationBadgeHelper.setBadgeText(holder.actionButton, Integer.toString(summary.count));
            } else {
                holder.actionButton.setVisibility(View.GONE);
            }
        } else {
            FollowRequestRowHolder holder = (FollowRequestRowHolder) convertView.getTag();
            FollowRequestSummary summary = (FollowRequestSummary) data;
            FollowActionListener actionListener = listener;
            holder.rootView.setOnClickListener(new FollowRequestRowClickListener(actionListener, summary));
            // With no avatar URL, the empty-state follow drawable is shown instead.
            if (summary.avatarUrl != null) {
                holder.avatarView.setUrl(summary.avatarUrl);
            } else {
                holder.avatarView.setImageDrawable(ColorResolver.getDrawable(holder.rootView.getContext(), R.drawable.empty_state_follow));
            }
            if (summary.count > 0) {
                holder.countText.setVisibility(View.VISIBLE);
                NotificationBadgeHelper.setBadgeText(holder.countText, Integer.toString(summary.count));
            } else {
                holder.countText.setVisibility(View.GONE);
            }
        }
        return convertView;
    }
}

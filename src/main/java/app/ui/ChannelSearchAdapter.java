/*
 * Renders channel search results for an IGTVSearchController as rows of a single view type.
 * getView inflates channel_search_result_layout only when no recycled view is passed, and keeps a
 * ChannelSearchResultHolder in the view's tag. Every call rebinds that holder to the row's
 * channel, so a reused view shows fresh data.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.igtv.viewer.tvguide.IGTVSearchController;

import info.greensoft.igplus.R;

public final class ChannelSearchAdapter extends RowAdapter {
    private final IGTVSearchController searchController;

    public ChannelSearchAdapter(IGTVSearchController iGTVSearchController) {
        this.searchController = iGTVSearchController;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup, Object item, Object state) {
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.channel_search_result_layout, viewGroup, false);
            view.setTag(new ChannelSearchResultHolder(view, this.searchController));
        }
        ChannelSearchResultHolder channelSearchResultHolder2 = (ChannelSearchResultHolder) view.getTag();
        ChannelModel channelModel = (ChannelModel) item;
        channelSearchResultHolder2.channel = channelModel;
        // The channel's user must be non-null, since its fields are read straight away.
        User user = channelModel.user;
        channelSearchResultHolder2.profilePic.setUrl(user.getProfilePicUrl());
        channelSearchResultHolder2.fullNameText.setText(user.getFullName());
        channelSearchResultHolder2.channelNameText.setText(user.getUsername());
        // The badge drawable is loaded once per holder and then reused across binds.
        if (user.isVerified() && (channelSearchResultHolder2.verifiedBadge == null)) {
            channelSearchResultHolder2.verifiedBadge = ColorResolver.getDrawable(channelSearchResultHolder2.fullNameText.getContext(), R.drawable.verified_profile);
        }
        // The badge is cleared for unverified users, because a recycled holder may still carry one
        // from a verified user.
        channelSearchResultHolder2.fullNameText.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, user.isVerified() ? channelSearchResultHolder2.verifiedBadge : null, (Drawable) null);
        return view;
    }

    @Override
    public final void bindViewHolder(RowViewHolder rowViewHolder, Object item, Object state) {
        ChannelModel channelModel = (ChannelModel) item;
        Void unused = (Void) state;
        // Every row registers view type 0, matching getViewTypeCount.
        rowViewHolder.addViewType(0);
    }
}

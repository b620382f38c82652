/*
 * Holds the views of one channel search result and acts on a long press, while a plain click does
 * nothing. A long press logs the search selection with the chosen channel's index and all result
 * ids, uploads an igtv_search_select_channel analytics event, resets the search controller and
 * opens the channel's user in the TV guide. channel is assigned by ChannelSearchAdapter on every
 * bind.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.igtv.viewer.IGTVViewerFragment;
import com.dalnera.igtv.viewer.tvguide.IGTVSearchController;

import info.greensoft.igplus.R;

import java.util.ArrayList;


public final class ChannelSearchResultHolder implements ClickListener {
    private final IGTVSearchController searchController;
    public final CircularImageView profilePic;
    public final TextView fullNameText;
    public final TextView channelNameText;
    public ChannelModel channel;
    public Drawable verifiedBadge;

    public ChannelSearchResultHolder(View view, IGTVSearchController iGTVSearchController) {
        this.profilePic = (CircularImageView) view.findViewById(R.id.channel_profile_pic);
        this.fullNameText = (TextView) view.findViewById(R.id.channel_user_full_name);
        this.channelNameText = (TextView) view.findViewById(R.id.channel_name);
        this.searchController = iGTVSearchController;
        AvatarViewBuilder avatarViewBuilder = new AvatarViewBuilder(view);
        // A soft press spring with tension 3 and friction 10, scaling the row to 0.965 while
        // pressed.
        avatarViewBuilder.springConfig = SpringConfig.fromOrigamiTensionAndFriction(3.0d, 10.0d);
        avatarViewBuilder.pressedScale = 0.965f;
        avatarViewBuilder.listener = this;
        avatarViewBuilder.attach();
    }

    @Override
    public final void onClick(View view) {
    }

    @Override
    public final boolean onLongClick(View view) {
        ChannelModel channelModel = this.channel;
        // A holder that has not been bound yet returns false, leaving the long press unconsumed.
        if (channelModel == null) {
            return false;
        }
        IGTVSearchController iGTVSearchController = this.searchController;
        ChannelSearchState channelSearchState = iGTVSearchController.channelSearchState;
        String channelId = channelModel.id;
        // Stays 0 when no result id matches; for ids [a, b, a] with a chosen, it ends at 2.
        int position = 0;
        ArrayList resultIds = new ArrayList();
        // Collects every result id; the selected position is the last one matching the chosen channel.
        for (int index = 0; index < channelSearchState.channels.size(); index++) {
            ChannelModel channelModel2 = (ChannelModel) channelSearchState.channels.get(index);
            String resultId = channelModel2.id;
            resultIds.add(channelModel2.id);
            if (resultId.equals(channelId)) {
                position = index;
            }
        }
        SearchEventLogger searchEventLogger = channelSearchState.searchLogger;
        String searchSessionId = channelSearchState.searchSessionId;
        String searchQuery = channelSearchState.searchQuery;
        // The same FELIX value is passed both as the enum and as its string.
        SearchSource searchSource = SearchSource.FELIX;
        searchEventLogger.logSelection(searchSessionId, searchQuery, searchSource, searchSource.toString(), channelId, position, resultIds).send();
        AnalyticsEventBuilder createEvent = SearchAnalytics.createEvent(iGTVSearchController.analyticsLogger, "igtv_search_select_channel");
        createEvent.targetId = channelId;
        AnalyticsUploader.uploadEvent(createEvent.build(), AnalyticsPriority.REGULAR);
        iGTVSearchController.searchController.reset();
        IGTVViewerFragment iGTVViewerFragment = iGTVSearchController.viewerFragment;
        iGTVViewerFragment.mTVGuideController.openChannel(channelModel.user, false, false);
        // Returning true consumes the long press.
        return true;
    }
}

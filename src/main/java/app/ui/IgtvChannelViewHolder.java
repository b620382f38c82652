/*
 * View holder for a channel row that opens the viewer when tapped. The constructor looks up the
 * row's views, gives the single-item title its typeface, and wires the button container through
 * AvatarViewBuilder with this holder as its click listener. analyticsModule and channelId are
 * public and not assigned here. A tap is ignored until both are set, and after that it launches
 * IgtvViewerLauncher from the tapped view's rectangle.
 */
package app.ui;

import android.app.Activity;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

import info.greensoft.igplus.R;

public final class IgtvChannelViewHolder extends BaseViewHolder implements ClickListener {
    public final CircularImageView channelThumbnail;
    public final TextView titleView;
    public final TextView singleItemTitleView;
    public final TextView singleItemSubtitleView;
    public final View separatorView;
    public final String trayItemTitle;

    /**
     * Despite its name, this field is used as the user session passed to the launcher.
     */
    public UserSession analyticsModule;
    public String channelId;

    public IgtvChannelViewHolder(View view) {
        super(view);
        this.channelThumbnail = (CircularImageView) view.findViewById(R.id.channel_thumbnail);
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.singleItemTitleView = (TextView) view.findViewById(R.id.single_item_title);
        this.singleItemTitleView.setTypeface(FontProvider.getTypeface());
        this.singleItemSubtitleView = (TextView) view.findViewById(R.id.single_item_subtitle);
        this.separatorView = view.findViewById(R.id.separator);
        this.trayItemTitle = view.getResources().getString(R.string.igtv_tray_item_title);
        AvatarViewBuilder builder = new AvatarViewBuilder(view.findViewById(R.id.button_container));
        builder.isRowFullWidth = true;
        builder.clickListener = this;
        builder.build();

    }

    @Override
    public final boolean onItemClick(View view) {
        // Returning false when either value is missing leaves the tap unhandled, so nothing
        // launches for an unbound row.
        if (this.analyticsModule == null || this.channelId == null) {
            return false;
        }
        // Requires the item view's context to be an Activity; any other context makes this cast
        // throw.
        Activity activity = (Activity) super.itemView.getContext();
        UserSession session = this.analyticsModule;
        String channelId = this.channelId;
        // The tapped view's rectangle goes to the launcher as originRect.
        RectF bounds = ViewUtils.getViewRect(view);
        MediaSourceType mediaSourceType = MediaSourceType.PROFILE;
        // The source is always PROFILE, and the timestamp is the moment of the tap.
        IgtvViewerLauncher event = new IgtvViewerLauncher(mediaSourceType, System.currentTimeMillis());
        event.channelId = channelId;
        event.originRect = bounds;
        event.launch(activity, session);
        return true;
    }

    @Override
    public final void onItemLongClick(View view) {
    }

}

package com.dalnera.igtv.feed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.ui.ChannelModel;
import app.ui.ChannelRepository;
import app.ui.ExperimentFlags;
import app.ui.IGTVFeedControllerFactory;
import app.ui.FeedItem;
import app.ui.GradientBannerHost;
import app.ui.ActionBarScrollListener;
import app.ui.BaseController;
import app.ui.Media;
import app.ui.MenuItemModel;
import app.ui.ResponseCallback;
import app.ui.UserSession;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

// The main feed's long-video entry point: the action bar button, its badge or banner, and what they show.
public class IGTVFeedController extends BaseController {
    public final Context context;
    public final UserSession userSession;
    public final Object host;
    public final int iconRes;
    public View mEntryPointButton;
    public ActionBarScrollListener actionBarScrollListener;
    public GradientBannerHost bannerHost;
    public final List newVideoItems = new ArrayList();
    public Object savedState;
    public boolean entryPointVisible;
    public boolean entryPointEnabled = true;
    public boolean loaded;
    /** The banner on the action bar now, and the bar that holds it. */
    private GradientBannerHost attachedBanner;
    private ViewGroup attachedTo;
    /** Whether the view is gone, so that late replies leave the action bar alone. */
    private boolean viewDestroyed;
    /** The channel of new long videos that the banner's hints come from. */
    public static final String NEW_VIDEOS_CHANNEL_ID = "new";

    public IGTVFeedController(Context context, UserSession session, Object host, int iconRes) {
        this.context = context;
        this.userSession = session;
        this.host = host;
        this.iconRes = iconRes;
    }

    /** Reloads the new long videos; the banner shows them once they arrive. */
    public final void loadNewVideos() {
        this.loaded = false;
        updateEntryPoint(this);
        // Only the tray experiment's badge or banner shows them.
        if (!IGTVFeedControllerFactory.INSTANCE.isIgtvEnabled(this.context) || !ExperimentFlags.IGTV_TRAY.get(this.userSession)) {
            return;
        }
        ChannelRepository.getInstance(this.userSession).load(this.context, null, NEW_VIDEOS_CHANNEL_ID, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                if (viewDestroyed) {
                    return;
                }
                newVideoItems.clear();
                for (Object media : ((ChannelModel) result).getItems()) {
                    FeedItem item = FeedItem.forMedia((Media) media);
                    item.title = ((Media) media).title;
                    newVideoItems.add(new MenuItemModel(item.title, item));
                }
                updateEntryPoint(IGTVFeedController.this);
            }
        });
    }

    @Override
    public void onViewCreated(View view) {
        viewDestroyed = false;
        loadNewVideos();
    }

    @Override
    public void onDestroyView() {
        viewDestroyed = true;
        attachBanner(this, null);
    }

    /** Puts the banner on the action bar, in place of the one there before. */
    private static void attachBanner(IGTVFeedController controller, GradientBannerHost banner) {
        ViewGroup bar = controller.actionBarScrollListener != null && controller.actionBarScrollListener.actionBar instanceof ViewGroup ? (ViewGroup) controller.actionBarScrollListener.actionBar : null;
        if (banner == controller.attachedBanner && bar == controller.attachedTo) {
            return;
        }
        if (controller.attachedBanner != null) {
            controller.attachedBanner.detachFrom(controller.attachedTo);
        }
        controller.attachedBanner = banner != null && bar != null ? banner : null;
        controller.attachedTo = bar;
        if (controller.attachedBanner != null) {
            int children = bar.getChildCount();
            banner.attachTo(bar);
            // A banner that adds a view hangs it under the bar's own row.
            if (bar.getChildCount() > children) {
                ((ViewGroup.MarginLayoutParams) bar.getChildAt(children).getLayoutParams()).topMargin = bar.findViewById(R.id.action_bar).getLayoutParams().height;
            }
        }
    }

    public static void updateEntryPoint(IGTVFeedController controller) {
        controller.entryPointVisible = controller.entryPointEnabled;
        if (controller.mEntryPointButton != null) {
            controller.mEntryPointButton.setVisibility(controller.entryPointVisible ? View.VISIBLE : View.GONE);
        }
        if (controller.bannerHost != null) {
            attachBanner(controller, controller.bannerHost);
            controller.bannerHost.bind(controller.newVideoItems);
            controller.bannerHost.setVisible(!controller.newVideoItems.isEmpty());
        }
        controller.loaded = true;
    }
}

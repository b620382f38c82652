package app.ui;

import android.content.Context;
import android.view.View;

// Shows the "watch more" button over a feed video that links on to more to watch; a tap goes to the screen.
public final class WatchAndMoreBinder {
    /** Whether the launch button's tip has shown in this process. */
    public static boolean tipShown;

    public static void bind(WatchAndMoreHolder holder, Media media, CarouselState state, MediaActionsDelegate listener, Context context) {
        bind(holder, FeedItem.forMedia(media), state, listener, context);
    }

    public static void bind(WatchAndMoreHolder holder, FeedItem item, CarouselState state, MediaActionsDelegate listener, Context context) {
        if (!item.isVideo() || item.getCtaText() == null) {
            if (holder.button != null) {
                holder.button.setVisibility(View.GONE);
            }
            return;
        }
        View button = holder.getButton();
        button.setVisibility(View.VISIBLE);
        button.setContentDescription(item.getCtaText());
        button.setOnClickListener(new WatchAndMoreClickListener(listener, item, state));
        // The feed shows the button's tip once (LaunchButtonNuxEventHandler); the event says whether it did.
        if (!tipShown) {
            WamLaunchEvent event = new WamLaunchEvent(item);
            EventBus.INSTANCE.post(event);
            tipShown = event.payload.shown;
        }
    }

    // The tap on the button.
    public static final class WatchAndMoreClickListener implements View.OnClickListener {
        public final MediaActionsDelegate listener;
        public final FeedItem item;
        public final CarouselState state;

        public WatchAndMoreClickListener(MediaActionsDelegate listener, FeedItem item, CarouselState state) {
            this.listener = listener;
            this.item = item;
            this.state = state;
        }

        @Override
        public void onClick(View view) {
            this.listener.onWatchAndMoreClicked(this.item, this.state);
        }
    }
}

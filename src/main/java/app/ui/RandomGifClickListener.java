/*
 * Handles a tap on the random GIF cell. It logs the tap, then either sends the chosen GIF at once
 * or, on first use, shows an explanation dialog whose Send and Cancel buttons carry the choice. A
 * preference flag records that the dialog has been shown.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import info.greensoft.igplus.R;

public final class RandomGifClickListener extends ClickAndLongClickListener {
    public final GifsDrawerHost host;
    public final GifItem gifItem;

    public RandomGifClickListener(RandomGifViewHolder randomGifViewHolder, GifsDrawerHost gifsDrawerHost, GifItem gifItem) {
        this.host = gifsDrawerHost;
        this.gifItem = gifItem;
    }

    @Override
    public final boolean onItemClick(View view) {
        GifsDrawerHost gifsDrawerHost = this.host;
        GifItem gifItem = this.gifItem;
        ComposerLogger.createEvent(gifsDrawerHost.drawer.moduleProvider, "direct_composer_tap_gif_random", gifsDrawerHost.drawer.gifsHandler.composer.listener.getSessionId()).send();
        ProfileSettings profileSettings = ProfileSettings.getInstance(gifsDrawerHost.drawer.userSession);
        // Once the flag is set, a tap closes the drawer, passes the item to the composer listener
        // and resets the composer translation to 0.
        if (profileSettings.preferences.getBoolean("direct_seen_random_gif_nux", false)) {
            GifsDrawer.setOpen(gifsDrawerHost.drawer, false);
            GifsDrawer gifsDrawer = gifsDrawerHost.drawer;
            GifsHandler gifsHandler = gifsDrawer.gifsHandler;
            gifsHandler.composer.listener.onGifSelected(gifItem);
            ThreadComposer.setComposerTranslationY(gifsHandler.composer, 0.0F);
        } else {
            // First use: explain the random GIF feature before sending
            Context context = gifsDrawerHost.drawer.fragment.getContext();
            new DialogBuilder3(context).setCancelable(true).setCanceledOnTouchOutside(true).setTitle(R.string.direct_send_random_gif_nux_title).setMessage(context.getResources().getString(R.string.direct_send_random_gif_nux_body, new Object[]{gifsDrawerHost.drawer.searchEditText.getSearchString()})).setImage(ColorResources.getDrawable(context, R.drawable.direct_send_random_nux_dice)).setPrimaryButton(R.string.send, new SendRandomGifListener(gifsDrawerHost, gifItem)).setNegativeButton(R.string.cancel, new CancelRandomGifListener(gifsDrawerHost)).create().show();
            // The flag is written as soon as the dialog is shown, so the next tap sends directly
            // even if this dialog is cancelled.
            profileSettings.preferences.edit().putBoolean("direct_seen_random_gif_nux", true).apply();
        }
        return true;
    }
}

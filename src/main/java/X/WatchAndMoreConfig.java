package X;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.ui.Media;
import com.dalnera.watchandmore.WatchAndLeadActivity;

/** The watch-and-more screen's settings, handed in its intent as one bundle: the video, its height and the lead form. */
public final class WatchAndMoreConfig {
    public static final String CONFIG_EXTRAS = "com.dalnera.watchandmore.CONFIG_EXTRAS";
    public static final String CONFIG_VIDEO_HEIGHT = "com.dalnera.watchandmore.CONFIG_VIDEO_HEIGHT";
    public static final String CONFIG_VIDEO_URL = "com.dalnera.watchandmore.CONFIG_VIDEO_URL";
    public static final String CONFIG_LEAD_URL = "com.dalnera.watchandmore.CONFIG_LEAD_URL";

    private WatchAndMoreConfig() {
    }

    /** The screen for a feed video whose call to action leads to a form: the video on top at its own aspect. */
    public static Intent createIntent(Context context, Media media) {
        Bundle config = new Bundle();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        config.putInt(CONFIG_VIDEO_HEIGHT, media.getAspectRatio() > 0 ? Math.round(width / media.getAspectRatio()) : width);
        config.putString(CONFIG_VIDEO_URL, media.videoUrl);
        config.putString(CONFIG_LEAD_URL, media.getCtaLink());
        return new Intent(context, WatchAndLeadActivity.class).putExtra(CONFIG_EXTRAS, config);
    }

    public static Bundle getConfigExtras(Bundle extras) {
        return extras.getBundle(CONFIG_EXTRAS);
    }

    /** The space above the video: the status bar's. */
    public static int getTopOffset(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id != 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}

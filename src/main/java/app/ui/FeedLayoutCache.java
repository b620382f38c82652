package app.ui;

import android.content.Context;
import android.text.TextPaint;

// The text paint the feed's captions are laid out with, one for the app.
public final class FeedLayoutCache {
    private static FeedLayoutCache instance;
    public final TextPaint textPaint;

    private FeedLayoutCache(Context context) {
        this.textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        this.textPaint.setTextSize(context.getResources().getDimension(info.greensoft.igplus.R.dimen.font_medium));
    }

    public static synchronized FeedLayoutCache getInstance(Context context) {
        if (instance == null) {
            instance = new FeedLayoutCache(context.getApplicationContext());
        }
        return instance;
    }
}

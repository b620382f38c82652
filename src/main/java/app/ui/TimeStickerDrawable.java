package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;

import info.greensoft.igplus.R;

// The time sticker: the given time, as the device's clock writes it, in large centred text.
public final class TimeStickerDrawable extends TextDrawable {
    public final long time;

    private TimeStickerDrawable(Context context, long time) {
        super(context, context.getResources().getDisplayMetrics().widthPixels);
        this.time = time;
        setText(DateFormat.getTimeFormat(context).format(new java.util.Date(time)));
        setTextSize(context.getResources().getDimensionPixelSize(R.dimen.time_sticker_text_size));
        setTextColor(0xFFFFFFFF);
        setCentered(true);
    }

    public static TimeStickerDrawable create(Context context, QuestionSticker sticker, long time) {
        return new TimeStickerDrawable(context, time);
    }

    // In the tray the time sticker shows as it will on the story.
    public Drawable asTrayDrawable() {
        return this;
    }
}

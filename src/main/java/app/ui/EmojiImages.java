package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.ByteArrayOutputStream;

import info.greensoft.igplus.R;

// Stand-in for the emoji image service (its pictures are the maker's and not fetched): an emoji address
// (EmojiUtil.buildUrl: "emoji://" and the code points, EmojiUrlResolver: a strip of them joined by '-') is drawn here
// in the device's emoji font, one square of the emoji icon size an emoji, side by side.
public final class EmojiImages {
    private static final String SCHEME = "emoji://";

    private EmojiImages() {
    }

    public static boolean handles(String url) {
        return url != null && url.startsWith(SCHEME);
    }

    public static byte[] png(String url) {
        String key = url.substring(SCHEME.length());
        key = key.endsWith(".png") ? key.substring(0, key.length() - 4) : key;
        String[] emoji = key.split("-");
        Context context = AppContext.get();
        int size = context != null ? context.getResources().getDimensionPixelSize(R.dimen.emoji_icon_size) : 96;
        Bitmap bitmap = Bitmap.createBitmap(size * emoji.length, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        // A little smaller than the square, so that each emoji keeps clear of its neighbours in a strip.
        paint.setTextSize(size * 0.55f);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = size / 2f - (metrics.ascent + metrics.descent) / 2f;
        for (int i = 0; i < emoji.length; i++) {
            StringBuilder text = new StringBuilder();
            for (String codePoint : emoji[i].split("_")) {
                text.appendCodePoint(Integer.parseInt(codePoint, 16));
            }
            canvas.drawText(text.toString(), size * i + size / 2f, baseline, paint);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}

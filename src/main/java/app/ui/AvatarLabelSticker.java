/*
 * Draws a user's avatar followed by their name as one Drawable. The constructor measures the name
 * TextItem to fix the size, and submits an image request with itself as listener. Until
 * onBitmapLoaded builds the AvatarDrawable, only the name is painted. Alpha and color filter are
 * kept in fields so they reach the avatar whenever it arrives, and redraw and scheduling calls
 * from both child drawables pass through this drawable's own callback.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import info.greensoft.igplus.R;

public final class AvatarLabelSticker extends Drawable implements Drawable.Callback, ObservableLoadable {

    public final User user;
    public final String key;

    private int alpha = 255;

    private final TextItem nameDrawable;

    private ColorFilter colorFilter;

    private final int avatarSize;

    private final int totalHeight;
    private final int totalWidth;

    private final int nameWidth;
    private final int nameHeight;

    private final int padding;

    /**
     * Null until the avatar bitmap loads; every use checks for null first.
     */
    private AvatarDrawable avatarDrawable;

    public AvatarLabelSticker(Context context, User user, String key) {
        super();
        Resources res = context.getResources();
        this.user = user;
        this.key = key;
        String avatarUrl = user.getAvatarUrl();
        String name = user.getName();
        this.avatarSize = res.getDimensionPixelSize(R.dimen.avatar_size_large);
        this.padding = res.getDimensionPixelSize(R.dimen.row_text_padding);
        ImageRequest request = new ImageRequest(avatarUrl);
        // The size never depends on the avatar: its slot is always avatarSize square, so loading
        // later does not change the layout.
        request.setListener(this).submit();
        nameDrawable = new TextItem(context, ViewUtils.getMaxTextWidth(context));
        nameDrawable.setCallback(this);
        nameDrawable.setText(name);
        int fontSize = res.getDimensionPixelSize(R.dimen.font_large);
        TextStyles.applyTitleStyle(context, nameDrawable, fontSize, padding, 0.0F);

        nameWidth = nameDrawable.getIntrinsicWidth();
        nameHeight = nameDrawable.getIntrinsicHeight();
        // With padding 8, avatarSize 48 and a 120px name: width 176, height 64. The name's own
        // height does not enter the height.
        totalWidth = padding + avatarSize + nameWidth;
        totalHeight = padding + avatarSize + padding;
    }

    @Override
    public int getIntrinsicWidth() {
        return totalWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return totalHeight;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int a) {
        this.alpha = a;
        if (avatarDrawable != null) {
            // mutate keeps the alpha change from spreading to other drawables that share the
            // avatar's constant state.
            Drawable mutatedAvatar = avatarDrawable.mutate();
            mutatedAvatar.setAlpha(alpha);
        }
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        this.colorFilter = cf;
        if (avatarDrawable != null) {
            Drawable mutatedAvatar = avatarDrawable.mutate();
            mutatedAvatar.setColorFilter(colorFilter);
        }
        invalidateSelf();
    }

    @Override
    public void onRequestStart(ImageRequest result) {
    }

    @Override
    public void onBitmapLoaded(ImageRequest result, Bitmap bitmap) {
        avatarDrawable = new AvatarDrawable(bitmap);
        avatarDrawable.setCallback(this);
        // Reapplies any alpha and filter that were set before the bitmap arrived.
        avatarDrawable.setAlpha(alpha);
        avatarDrawable.setColorFilter(colorFilter);
        avatarDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        invalidateSelf();
    }

    @Override
    public void onRequestError(ImageRequest result, int error) {
    }

    public void draw(Canvas canvas){
        Rect bounds = getBounds();
        canvas.save();
        canvas.translate(bounds.left + padding, bounds.top + padding);
        if (avatarDrawable != null) {
            canvas.save();
            // Scales by width only, so a 96px-wide bitmap with avatarSize 48 is drawn at 0.5 in
            // both axes.
            float scale = ((float) avatarSize) / avatarDrawable.getIntrinsicWidth();
            canvas.scale(scale, scale);
            avatarDrawable.draw(canvas);
            canvas.restore();
        }
        // Moves past the avatar slot and centres the name on it: avatarSize 48 and nameHeight 20
        // give a y offset of 14. This runs whether or not the avatar has loaded, so the name never
        // shifts.
        canvas.translate(avatarSize, (avatarSize - nameHeight) / 2f);
        nameDrawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}

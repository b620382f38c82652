/*
 * Draws a shopping product sticker: a rounded rect with an upward-pointing caret on top, holding a
 * shopping icon. The vibrant variant uses a white background with the icon in its own colors; the
 * subtle variant uses a light background and turns the icon white through an offscreen copy. bind
 * stores the product that getProduct and getTitle read, so it must be called before getTitle.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.dalnera.model.shopping.Product;

import info.greensoft.igplus.R;

import java.util.Locale;

public final class ProductStickerDrawable extends StickerDrawableBase {
    private Product product;
    /**
     * SRC_ATOP paints white only where the icon copy already has pixels, keeping the icon's shape
     * and alpha.
     */
    private final PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF bounds = new RectF();
    private final boolean isVibrant;
    private final Bitmap iconBitmap;
    /**
     * Offscreen copy of the icon, allocated once at the icon's size and erased each draw.
     */
    private final Bitmap iconBuffer;
    private final Canvas bufferCanvas;
    private final int backgroundColor;
    private final int caretHeight;
    private final int paddingTop;
    private final int paddingBottom;
    private final int paddingHorizontal;
    private final int cornerRadius;

    @Override // android.graphics.drawable.Drawable
    public final int getIntrinsicHeight() {
        return this.iconBitmap.getHeight() + this.paddingTop + this.paddingBottom + this.caretHeight;
    }

    @Override // android.graphics.drawable.Drawable
    public final int getIntrinsicWidth() {
        return this.iconBitmap.getWidth() + (this.paddingHorizontal * 2);
    }

    @Override
    public final int getTint() {
        return -1;
    }

    @Override
    public final Product getProduct() {
        return this.product;
    }

    @Override
    public final String getTitle() {
        // Product name in upper case for the default locale; product is null until bind runs.
        return this.product.name.toUpperCase(Locale.getDefault());
    }

    public ProductStickerDrawable(Context context, boolean vibrant) {
        Resources resources = context.getResources();
        this.isVibrant = vibrant;
        this.iconName = vibrant ? "product_item_icon_sticker_vibrant" : "product_item_icon_sticker_subtle";
        this.iconBitmap = BitmapFactory.decodeResource(resources, R.drawable.stories_shopping_icon_large, null);
        this.iconBuffer = Bitmap.createBitmap(this.iconBitmap.getWidth(), this.iconBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        this.bufferCanvas = new Canvas(this.iconBuffer);
        this.backgroundColor = resources.getColor(R.color.sticker_subtle_light_background);
        // Even-odd fill on the path shared by the rounded rect and the caret triangle, which sits
        // above the rect's top edge.
        this.path.setFillType(Path.FillType.EVEN_ODD);
        this.caretHeight = resources.getDimensionPixelSize(R.dimen.product_icon_sticker_caret_height);
        this.paddingTop = resources.getDimensionPixelSize(R.dimen.product_icon_sticker_padding_top);
        this.paddingBottom = resources.getDimensionPixelSize(R.dimen.product_icon_sticker_padding_bottom);
        this.paddingHorizontal = resources.getDimensionPixelSize(R.dimen.product_icon_sticker_padding_horizontal);
        this.cornerRadius = resources.getDimensionPixelSize(R.dimen.product_icon_sticker_radius);
    }

    @Override
    public final void bind(Product product2, String str, int i) {
        // Only the product is kept; the other arguments are ignored.
        this.product = product2;
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        // Bubble center sits half a caret below the bounds center, so bubble plus caret are
        // centered in the bounds.
        int centerY = getBounds().centerY() + (this.caretHeight / 2);
        int intrinsicHeight = getIntrinsicHeight() - this.caretHeight;
        this.paint.setColor(this.isVibrant ? Color.WHITE : this.backgroundColor);
        this.path.reset();
        RectF rectF = this.bounds;
        rectF.set((float) getBounds().centerX(), (float) centerY, (float) getBounds().centerX(), (float) centerY);
        // Grows a zero-size rect at the center by half the width and half the caret-less height,
        // using integer halves, so odd sizes lose a pixel.
        this.bounds.inset((float) (-(getIntrinsicWidth() / 2)), (float) (-(intrinsicHeight / 2)));
        this.path.addRoundRect(this.bounds, (float) this.cornerRadius, (float) this.cornerRadius, Path.Direction.CW);
        // Caret triangle is twice caretHeight wide at the bubble top, with its apex caretHeight
        // above.
        this.path.moveTo((float) (getBounds().centerX() - this.caretHeight), this.bounds.top);
        this.path.lineTo((float) getBounds().centerX(), this.bounds.top - ((float) this.caretHeight));
        this.path.lineTo((float) (getBounds().centerX() + this.caretHeight), this.bounds.top);
        canvas.drawPath(this.path, this.paint);
        this.iconBuffer.eraseColor(Color.TRANSPARENT);
        this.bufferCanvas.drawBitmap(this.iconBitmap, 0.0f, 0.0f, (Paint) null);
        // Subtle variant fills the copy with white through SRC_ATOP, giving a white silhouette of
        // the icon.
        if (!this.isVibrant) {
            this.paint.setColor(Color.WHITE);
            this.paint.setXfermode(this.xfermode);
            this.bufferCanvas.save();
            this.bufferCanvas.drawPaint(this.paint);
            this.bufferCanvas.restore();
            this.paint.setXfermode(null);
        }
        // Icon starts at the horizontal padding and is centered vertically on the bubble; the top
        // and bottom paddings only affect the intrinsic height.
        canvas.drawBitmap(this.iconBuffer, this.bounds.left + ((float) this.paddingHorizontal), (float) (centerY - (this.iconBitmap.getHeight() / 2)), this.paint);
    }
}

/*
 * Shows a popup strip of an emoji's variants above a grid cell and lets the user pick one by
 * sliding a finger over it. The constructor builds one image view per variant, tags each with its
 * EmojiUtil, and shows the popup at once with this object as its touch listener. onTouch maps each
 * event to window coordinates and hit-tests the strip assuming equal cell widths. It then updates
 * the pressed state, and on release over a loaded variant it reports that variant to the callback
 * and dismisses the popup.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalnera.common.ui.widget.imageview.ConstrainedImageView;

import info.greensoft.igplus.R;

public final class EmojiPickerPopup implements View.OnTouchListener {
    public final int cellWidth;
    public final EmojiPickCallback listener;
    public final Popup popup;
    /**
     * The variant currently under the finger, kept between events so its pressed state can be
     * cleared when the finger moves off.
     */
    private View selectedView;
    public LinearLayout strip;
    /**
     * Scratch buffer for getLocationInWindow, reused for the touched view and then for the strip's
     * first child.
     */
    private final int[] location = new int[2];

    public EmojiPickerPopup(ConstrainedImageView constrainedImageView, int cellWidth, EmojiUtil emojiUtil, EmojiPickCallback emojiPickCallback) {
        this.cellWidth = cellWidth;
        this.listener = emojiPickCallback;
        Context context = constrainedImageView.getContext();
        // Asks the cell's parent not to intercept the touch stream, so scrolling does not take
        // over the gesture that opened the popup.
        constrainedImageView.getParent().requestDisallowInterceptTouchEvent(true);
        View decorView = ((Activity) constrainedImageView.getContext()).getWindow().getDecorView();
        PopupBuilder popupBuilder = new PopupBuilder(decorView, "", PopupAnchor.INSET, PopupAnchor.CLIP, PopupAnchor.INSET, PopupAnchor.CLIP, Feature.SKIN_TONE);
        popupBuilder.backgroundColor = R.color.grey_1;
        popupBuilder.borderColor = R.color.grey_1;
        popupBuilder.mode = PopupMode.WITH_CUSTOM_VIEW;
        popupBuilder.touchListener = this;
        this.strip = new LinearLayout(context);
        this.strip.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.strip.setOrientation(LinearLayout.HORIZONTAL);
        EmojiUtil[] variants = EmojiCatalog.variantsOf(emojiUtil);
        for (int index = 0; index < variants.length; index++) {
            ConstrainedImageView variantView = new ConstrainedImageView(context);
            // Every variant cell is cellWidth wide, with right margins on all but the last;
            // onTouch relies on this equal spacing.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(cellWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (index < variants.length - 1) {
                MarginUtil.setRightMargin(layoutParams, context.getResources().getDimensionPixelSize(R.dimen.asset_picker_emoji_cell_margin));
            }
            variantView.setLayoutParams(layoutParams);
            variantView.setUrl(EmojiUtil.buildUrl(variants[index].assetId, variants[index].text));
            // The tag carries the variant so the touch handler can report which one was picked.
            variantView.setTag(variants[index]);
            LinearLayout linearLayout = this.strip;
            linearLayout.addView(variantView);
        }
        this.strip.requestFocusFromTouch();
        this.strip.requestFocus();
        popupBuilder.contentView = this.strip;
        this.popup = popupBuilder.build();
        // Passes minus half the anchor cell's height as the vertical offset.
        this.popup.show(constrainedImageView, false, 0, -constrainedImageView.getHeight() / 2);
    }

    public EmojiPickerPopup(ConstrainedImageView constrainedImageView, EmojiUtil emojiUtil, EmojiPickCallback emojiPickCallback) {
        // Uses the cell's current width as the variant width; a cell not yet laid out gives width
        // 0.
        this(constrainedImageView, constrainedImageView.getWidth(), emojiUtil, emojiPickCallback);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        // Event coordinates are relative to the touched view; adding its window position gives
        // window coordinates that can be compared with the strip's.
        view.getLocationInWindow(this.location);
        x += this.location[0];
        y += this.location[1];
        int childCount = this.strip.getChildCount();
        View previousView = this.selectedView;
        this.selectedView = null;
        View childAt = this.strip.getChildAt(0);
        ViewGroup.MarginLayoutParams marginLayoutParams = (LinearLayout.LayoutParams) childAt.getLayoutParams();
        childAt.getLocationInWindow(this.location);
        // The stride of one cell is its width plus its right margin. With 100 px cells and 10 px
        // margins the stride is 110, so a finger 230 px right of the first cell's left edge
        // selects child 2.
        int width = childAt.getWidth() + marginLayoutParams.rightMargin;
        boolean handled = false;
        // The x test spans childCount strides, trailing margin included, and the y test spans the
        // first child's height.
        if (x >= this.location[0] && x <= this.location[0] + (childCount * width) && y > this.location[1] && y < this.location[1] + childAt.getHeight()) {
            handled = true;
            childCount = (x - this.location[0]) / width;
            this.selectedView = this.strip.getChildAt(childCount);
        }
        // The old variant is unpressed only when the finger has moved to a different variant or
        // off the strip.
        if (!(previousView == null || previousView == this.selectedView)) {
            previousView.setPressed(false);
        }
        if (this.selectedView != null) {
            this.selectedView.setPressed(true);
        }
        // On ACTION_UP, releasing over a variant reports a copy of its bitmap and closes
        // the popup.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP && this.selectedView != null
                && ((ConstrainedImageView) this.selectedView).getDrawable() instanceof BitmapDrawable) {
            ConstrainedImageView imageView = (ConstrainedImageView) this.selectedView;
            EmojiUtil emojiUtil = (EmojiUtil) imageView.getTag();
            // Only reached once the image has loaded a BitmapDrawable.
            Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
            Resources resources = imageView.getResources();
            EmojiPickCallback emojiPickCallback = this.listener;
            BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, bitmap);
            emojiPickCallback.onEmojiPicked(emojiUtil, bitmapDrawable);
            this.popup.dismiss(true);
            handled = true;
        }
        // On ACTION_DOWN, a fresh press outside the strip dismisses the popup.
        if (!(handled || motionEvent.getAction() != MotionEvent.ACTION_DOWN)) {
            this.popup.dismiss(true);
            handled = true;
        }
        // Outside the strip only ACTION_DOWN is consumed; moves and releases there return false.
        return handled;
    }
}

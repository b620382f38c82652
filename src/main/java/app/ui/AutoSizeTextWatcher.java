/*
 * Keeps a poll option's EditText text within two lines and a fixed pixel box by changing its text
 * size in steps. The constructor builds an off-screen DynamicLayout over a private copy of the
 * text, measured with a copy of the edit's paint at the option's content width. afterTextChanged
 * copies each edit into that layout, measures it with LayoutMeasure, and shrinks or grows the size
 * in steps of 5% of the controller's option size, staying between the controller's hint size and
 * option size. When no allowed size fits, the last text that fit is written back, which runs the
 * watcher again.
 */
package app.ui;

import android.content.res.Resources;
import android.text.DynamicLayout;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.EditText;

import info.greensoft.igplus.R;

public final class AutoSizeTextWatcher extends BaseTextWatcher {
    /**
     * Option height minus the vertical padding on both sides; the measured layout height must stay
     * at or below this.
     */
    public final int availableHeight;
    public final DynamicLayout layout;
    public final PollingOverlayController controller;
    public final EditText editText;
    public final SpannableStringBuilder layoutText;
    /**
     * Last text that fit; null until a first edit fits, and restoring a null value leaves the edit
     * unchanged.
     */
    public Spannable lastText;
    public final TextPaint textPaint;

    public AutoSizeTextWatcher(PollingOverlayController controller, EditText editText) {
        this.controller = controller;
        this.editText = editText;
        // A copy, so changing the measuring size here does not change the edit's own paint.
        textPaint = new TextPaint(editText.getPaint());
        layoutText = new SpannableStringBuilder();

        Resources resources = editText.getResources();
        int availableWidth = resources.getDimensionPixelSize(R.dimen.polling_option_width) - resources.getDimensionPixelSize(R.dimen.polling_option_horizontal_padding)*2;
        availableHeight = resources.getDimensionPixelSize(R.dimen.polling_option_height) - resources.getDimensionPixelSize(R.dimen.polling_option_vertical_padding)*2;
        textPaint.density = resources.getDisplayMetrics().density;
        // The layout reflows whenever layoutText changes, so every measurement below first
        // rewrites layoutText.
        layout = new DynamicLayout(layoutText, textPaint, availableWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0f, true);
    }

    @Override
    public final void afterTextChanged(Editable s) {
        boolean textFits = true;
        SpannableStringBuilder text = new SpannableStringBuilder(s);
        layoutText.replace(0, layoutText.length(), text);
        // Overflow means either taller than availableHeight or more than two lines.
        boolean expands = LayoutMeasure.measureHeight(layout) > availableHeight || layout.getLineCount() > 2;
        // Example: an option size of 40px gives a 2px step; the hint size is then 20px, so
        // shrinking tries 38, 36 and so on down to 20.
        float step = controller.optionTextSize * 0.05F;
        float size;
        if (expands) {
            // Shrink until the text fits; if even the smallest size doesn't fit, the edit is reverted
            textFits = false;
            // Starts one step below the current measuring size; the edit itself changes size only
            // when a tried size fits.
            for (size = textPaint.getTextSize() - step; size >= controller.hintTextSize; size -= step) {
                applyTextSize(this, size, text);
                boolean fits = LayoutMeasure.measureHeight(layout) <= availableHeight && layout.getLineCount() <= 2;
                if (fits) {
                    editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                    textFits = true;
                    break;
                }
            }
        } else {
            // Grows one step at a time up to optionTextSize, applying each size to the edit until
            // the next step would overflow.
            for(size = textPaint.getTextSize() + step; size <= controller.optionTextSize; size += step) {
                applyTextSize(this, size, text);
                expands = LayoutMeasure.measureHeight(layout) > availableHeight || layout.getLineCount() > 2;
                if (expands) {
                    // As we are size limiting by text height, we have to record the previous
                    // textSize rather than the current textSize since it has already expanded out
                    textPaint.setTextSize(editText.getTextSize());
                    break;
                }
                editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
        }

        if (!textFits) {
            // Writing lastText back into the edit calls this method again with text that fit
            // before.
            PollingOverlayController.setTextIfNotNull(editText, lastText);
        }

        // Records the current text only when it fits; the restore above triggers this method
        // again with the restored text.
        if (textFits) {
            lastText = new SpannableStringBuilder(s);
        }
    }

    /**
     * The size is set before the text is replaced because the replace makes the DynamicLayout
     * reflow with the new paint size, so the next measurement sees it.
     */
    public static void applyTextSize(AutoSizeTextWatcher textWatcher, float textSize, CharSequence text) {
        textWatcher.textPaint.setTextSize(textSize);
        textWatcher.layoutText.replace(0, textWatcher.layoutText.length(), text);
    }
}

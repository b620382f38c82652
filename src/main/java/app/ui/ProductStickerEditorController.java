/*
 * Runs the product sticker editor: it lazily inflates a sticker view holding an all-caps EditText
 * and an icon, loads a product's name into it, and resizes or trims that text so it fits the
 * screen width. onEditorStateChanged opens and closes the editor. Entering PRODUCT_STICKER_COMPOSE
 * shows the views and attaches the focus and eyedropper listeners. Leaving that state passes the
 * text and colour to ComposeController as a sticker, then resets everything. Colour picks arrive
 * through the eyedropper callbacks and go to applyTextColor, while keyboard height changes
 * re-centre the sticker or close the editor. textPaint mirrors the EditText's text size, so
 * candidate sizes can be measured without touching the view.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;

import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.model.shopping.Product;
import com.dalnera.ui.widget.drawing.EyedropperColorPickerTool;
import com.dalnera.ui.widget.pageindicator.CirclePageIndicator;

import info.greensoft.igplus.R;

import java.util.Locale;

/**
 * Controller for the sticker and palette that represents the product sticker editor.
 */
public final class ProductStickerEditorController implements View.OnFocusChangeListener, EyedropperListener, EditorStateListener, KeyboardHeightListener {
    public final ComposeController composeController;
    public final EyedropperController stickerBitmapHolder;

    public final FocusCallbacks focusController;


    private final View rootView;
    public final float maxTextSize;
    private final float minTextSize;
    private final float textSizeStep;
    /**
     * Last keyboard height reported to onKeyboardHeightChanged, kept so a drop in height can be
     * detected.
     */
    private int keyboardHeight;
    /**
     * Set to true by fitTextToWidth only when the text had to be cut to fit.
     */
    public boolean textSizeChanged;
    /**
     * Default filter set, restored on each entry into compose mode; fitTextToWidth swaps in a
     * length-limited set after trimming.
     */
    public final InputFilter[] inputFilters = {new InputFilter.AllCaps()};

    /**
     * Scratch bounds shared by every measuring step, so each getTextBounds call overwrites the
     * previous result.
     */
    private final Rect textBounds = new Rect();
    /**
     * Created in ensureInflated as a copy of the EditText's paint, so it stays null until the
     * editor is inflated.
     */
    public Paint textPaint;

    public EditText editText;
    private ImageView iconView;
    public Product product;
    public final ColourPalettePicker paletteAdapter;
    private final EyedropperColorPickerTool colorPickerTool;
    public final ReboundViewPager colourPalettePager;
    private final CirclePageIndicator paletteIndicator;
    private final ViewStub stub;
    private final CameraStateMachine eventBus;
    private View stickerView;
    public boolean hintCentered;
    private final View textOverlayContainer;

    /**
     * Registers with the event bus at once, so this controller receives state events as soon as it
     * exists, even before any view is inflated.
     */
    public ProductStickerEditorController(final CameraStateMachine eventBus, final View rootView, final FocusCallbacks focusManager, final ComposeController composeController, final PaletteDelegate paletteDelegate, final EyedropperController eyedropperController, final EyedropperColorPickerTool tool) {
        this.eventBus = eventBus;
        eventBus.register(this);

        this.rootView = rootView;
        this.focusController = focusManager;
        this.composeController = composeController;
        textOverlayContainer = rootView.findViewById(R.id.text_overlay_edit_text_container);
        stub = (ViewStub) rootView.findViewById(R.id.product_sticker_editor_stub);

        maxTextSize = rootView.getResources().getDimensionPixelSize(R.dimen.text_overlay_size);
        colourPalettePager = (ReboundViewPager) rootView.findViewById(R.id.colour_palette_pager);
        paletteIndicator =
            (CirclePageIndicator) rootView.findViewById(R.id.colour_palette_pager_indicator);
        paletteAdapter = new ColourPalettePicker(rootView.getContext(), PaletteAdapterMode.PRODUCT_STICKER, R.layout.colour_palette, paletteDelegate);
        paletteAdapter.enabled = true;
        colorPickerTool = tool;
        stickerBitmapHolder = eyedropperController;

        // Size range is derived from maxTextSize; for example, 40px gives a minimum of 20px and a
        // step of 4px, so at most five downward steps.
        minTextSize = maxTextSize / 2;
        textSizeStep = maxTextSize / 10;
        textSizeChanged = false;
    }

    /**
     * Clearing focus first fires onFocusChange, which detaches the focus callbacks and hides the
     * keyboard before the views are hidden.
     */
    public void hideEditor() {
        if (editText.hasFocus()) {
            editText.clearFocus();
        }
        ViewAnimator.setViewsHidden(false, textOverlayContainer, stickerView, colourPalettePager, paletteIndicator, colorPickerTool);
    }

    /**
     * White is the "default" colour: it is rendered as a gradient span, not a flat colour.
     */
    public int textColor = Color.WHITE;
    public Spannable hintText;

    /**
     * For white, the text gets the default gradient span and the icon loses its tint. For any
     * other colour, gradient spans are stripped and both the text and the icon take that colour.
     * The hint gets a half-alpha version of the same treatment.
     */
    public void applyTextColor(final int color) {
        textColor = color;
        Spannable text = editText.getText();

        if (color == Color.WHITE) {
            editText.setTextColor(TextColors.DEFAULT_TEXT_COLOR);
            // INCLUSIVE_INCLUSIVE lets characters typed at either end of the text pick up the
            // gradient as well.
            text.setSpan(new ForegroundColorSpanHolder(TextColors.DEFAULT_GRADIENT_COLORS, null), 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            iconView.clearColorFilter();
            colorPickerTool.setColor(color);
        } else {
            SpanHelper.removeSpans(text, ForegroundColorSpanHolder.class);
            SpanHelper.removeSpans(text, GradientTextSpan.class);
            editText.setTextColor(color);
            iconView.setColorFilter(textColor);
        }

        if (hintText != null && color == Color.WHITE) {
            Spannable hintSpannable = hintText;
            hintSpannable.setSpan(
                    new GradientTextSpan(TextStyles.withAlpha(TextColors.DEFAULT_GRADIENT_COLORS, 0.5f), null,
                            hintSpannable),
                    0, hintSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            hintText = hintSpannable;
        } else if (hintText != null) {
            SpanHelper.removeSpans(hintText, ForegroundColorSpanHolder.class);
            SpanHelper.removeSpans(hintText, GradientTextSpan.class);
            editText.setHintTextColor(ColorAlphaHelper.withAlpha(color, 0.5f));
        }

        // The hint is re-applied only when one is already set, so a cleared hint is not brought
        // back.
        if (editText.getHint() != null) {
            editText.setHint(hintText);
        }
    }

    public void showEditor() {
        ViewAnimator.setViewsVisible(false, textOverlayContainer, stickerView, colourPalettePager, paletteIndicator, colorPickerTool);
        editText.requestFocus();
    }

    /**
     * Text fits when its measured width plus getTextAvailableWidth is no more than rootView's
     * width. If it is too wide, the size steps down from the current size until it fits or drops
     * below minTextSize. Otherwise, it steps up while it still fits, up to maxTextSize. Example:
     * max 40, step 4, current 40 and too wide; 36 is tried, and if it fits, the EditText gets 36.
     */
    public static void fitTextToWidth(final ProductStickerEditorController controller, final CharSequence textString, final boolean isHint) {
        String text = textString.toString();

        controller.textPaint.getTextBounds(text, 0, text.length(), controller.textBounds);
        int availableWidth = controller.getTextAvailableWidth();
        int screenWidth = controller.rootView.getWidth();

        boolean fitToWidth = true;

        if (controller.textBounds.width() + availableWidth > screenWidth) {
            fitToWidth = false;
            for (float size = controller.textPaint.getTextSize() - controller.textSizeStep; size >= controller.minTextSize; size -= controller.textSizeStep) {
                controller.textPaint.setTextSize(size);
                controller.textPaint.getTextBounds(text, 0, text.length(), controller.textBounds);

                if (controller.textBounds.width() + availableWidth <= screenWidth) {
                    controller.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                    fitToWidth = true;
                    break;
                }
            }
        } else {
            // Each size that still fits is applied to the EditText at once. On the first overflow,
            // textPaint is set back to the EditText's size, the last one that fitted, so the two
            // stay in step.
            for (float size = controller.textPaint.getTextSize() + controller.textSizeStep; size <= controller.maxTextSize; size += controller.textSizeStep) {
                controller.textPaint.setTextSize(size);
                controller.textPaint.getTextBounds(text, 0, text.length(), controller.textBounds);

                if (controller.textBounds.width() + availableWidth > screenWidth) {
                    controller.textPaint.setTextSize(controller.editText.getTextSize());
                    break;
                } else {
                    controller.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                }
            }
        }

        // If the entire text doesn't fit, even with the lowest font size, start cutting characters.
        if (!fitToWidth) {
            // Paint and view are both set to the minimum first, so findFittingText measures at the
            // size that will be displayed.
            controller.textPaint.setTextSize(controller.minTextSize);
            controller.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    controller.minTextSize);

            String finalText = findFittingText(controller, text, isHint);

            if (finalText != null) {
                setEditorText(controller, finalText);
                controller.textSizeChanged = true;
                // setFilters replaces the whole array, so AllCaps is repeated. The length filter
                // stops typing beyond the trimmed length.
                controller.editText.setFilters(new InputFilter[]{
                        new InputFilter.AllCaps(),
                        new InputFilter.LengthFilter(finalText.length())
                });
            } else {
                Logger.error("ProductStickerEditorController text size",
                        "failed finding text size for " + "text " + text);
            }
        }
    }

    /**
     * Drops the last character before measuring, because callers reach here only when the full
     * text is too wide. It then removes one character at a time, appending EllipsisText.SUFFIX for
     * hints, until the measurement at textPaint's current size fits. Example with a hint "ABCDE":
     * it tries "ABCD"+suffix, then "ABC"+suffix, and so on; it returns null once nothing is left.
     */
    public static String findFittingText(final ProductStickerEditorController controller, String textString, final boolean isHint) {
        // Math.max keeps empty input valid: it becomes an empty string, the loop is skipped and
        // null is returned.
        textString = textString.substring(0, Math.max(0, textString.length() - 1));

        while (textString.length() > 0) {
            String currentText;
            if (isHint) {
                currentText = textString + EllipsisText.SUFFIX;
            } else {
                currentText = textString;
            }
            controller.textPaint.getTextBounds(currentText, 0, currentText.length(), controller.textBounds);

            if (controller.textBounds.width() + controller.getTextAvailableWidth() <= controller.rootView.getWidth()) {
                return currentText;
            }
            textString = textString.substring(0, textString.length() - 1);
        }

        return null;
    }

    /**
     * The old state is handled before the new one, so leaving compose mode cleans up before any
     * new session starts. When entering compose mode, arg must be a StickerStateEvent.
     */
    @Override
    public void onEditorStateChanged(final Object oldState, final Object newState, final Object arg) {
        switch ((CameraEvent) oldState) {
            case PRODUCT_STICKER_COMPOSE:
                ComposeController previousController = composeController;
                Product stickerProduct = this.product;
                // The text is copied here because setEditorText later empties the live Editable.
                Spannable stickerText = new SpannableString(this.editText.getText());
                int stickerColor = this.textColor;
                previousController.setState(ComposeStateValue.AVAILABLE);
                ComposeController.onEditingEnded(previousController);
                // An empty editor adds no sticker.
                if (stickerText.length() > 0) {
                    previousController.addProductSticker(stickerProduct, stickerText, stickerColor, previousController.stickerTarget);
                }
                this.hideEditor();
                this.product = null;
                this.applyTextColor(Color.WHITE);
                setEditorText(this, "");
                focusController.detach(this);
                stickerBitmapHolder.listeners.remove(this);
                // The sampled bitmap is recycled and nulled so the next session cannot reuse a
                // stale sample.
                Bitmap bitmap = stickerBitmapHolder.sampleBitmap;
                if (bitmap != null) {
                    bitmap.recycle();
                    stickerBitmapHolder.sampleBitmap = null;
                }
                break;
        }

        switch ((CameraEvent) newState) {
            case PRODUCT_STICKER_COMPOSE: {
                // Inflation must come first, because every step below uses editText or textPaint.
                ensureInflated(this);
                // Restores the default filters, dropping any length limit left by an earlier trim.
                editText.setFilters(inputFilters);
                showEditor();
                final Product product = ((StickerStateEvent) arg).product;

                if (product != null) {
                    this.product = product;
                    CharSequence text = product.name.toUpperCase(Locale.getDefault());
                    setEditorText(this, text);

                    // The hint is measured at the largest size, and the old size is then restored
                    // so fitTextToWidth starts from the current size. Because findFittingText
                    // always removes at least one character, the hint is a shortened name with the
                    // suffix, or null if nothing fits.
                    float oldTextSize = textPaint.getTextSize();

                    textPaint.setTextSize(maxTextSize);
                    String prefix = findFittingText(this, text.toString(), true);
                    textPaint.setTextSize(oldTextSize);

                    // hintText must be set before applyTextColor below, which adds spans to it
                    // when it is not null.
                    hintText = prefix != null ? new SpannableString(prefix) : null;
                    setHintText(this, prefix, true);
                    // isHint is true here, so text trimmed at the minimum size also ends with the
                    // suffix.
                    fitTextToWidth(this, text, true);
                }
                // Runs even when no product was given, so each session starts with the default
                // gradient.
                this.applyTextColor(Color.WHITE);
                colourPalettePager.setAdapter(paletteAdapter);
                focusController.attach(this);
                stickerBitmapHolder.addListener(this);
                ComposeController controller = composeController;
                controller.setState(ComposeStateValue.EDITING_PRODUCT);
                ComposeController.onEditingStarted(controller);
                EyedropperColorPickerTool eyedropperTool = controller.eyedropperTool;
                if (eyedropperTool != null) {
                    eyedropperTool.setColor(Color.WHITE);
                }
                break;
            }
        }
    }

    /**
     * Idempotent: a non-null editText means the stub was already inflated, and calling inflate
     * twice is avoided.
     */
    public static void ensureInflated(final ProductStickerEditorController controller) {
        if (controller.editText != null) {
            return;
        }
        controller.stickerView = controller.stub.inflate();

        controller.editText = (EditText) controller.stickerView.findViewById(R.id.product_sticker_text);
        controller.iconView = (ImageView) controller.stickerView.findViewById(R.id.product_sticker_icon);

        ViewUtils.bindClick(controller.iconView, new StickerIconClickListener(controller));

        Resources res = controller.editText.getResources();
        int bottomPadding = res.getDimensionPixelSize(R.dimen.product_sticker_editor_text_bottom_padding);
        controller.editText.setPadding(0, 0, 0, bottomPadding);

        controller.editText.setOnFocusChangeListener(controller);
        controller.editText.addTextChangedListener(new EditorTextWatcher(controller));

        TextStyler.applyStyle(controller.editText);

        Editable text = new SpannableStringBuilder("");
        // Copied after TextStyler.applyStyle, so measurements use the styled typeface and size.
        controller.textPaint = new TextPaint(controller.editText.getPaint());
        controller.editText.setFilters(controller.inputFilters);
        controller.editText.setText(text);
    }

    /**
     * Replaces the whole content of the existing Editable instead of calling setText, then moves
     * the cursor to the end.
     */
    public static void setEditorText(final ProductStickerEditorController controller, final CharSequence text) {
        Editable editable = controller.editText.getText();
        editable.replace(0, editable.length(), text);
        controller.editText.setSelection(editable.length());
    }

    public static void setHintText(final ProductStickerEditorController controller, final CharSequence text, final boolean isCentered) {
        controller.editText.setHint(text);
        controller.hintCentered = isCentered;
        controller.editText.setGravity(isCentered ? Gravity.CENTER : Gravity.START);
    }

    /**
     * Horizontal space not available to the text: both side paddings plus the icon's width and
     * right padding. For example, padding 16, icon 48 and right padding 8 give 2*16+56 = 88. The
     * icon's width is 0 until it has been laid out.
     */
    private int getTextAvailableWidth() {
        Resources res = this.editText.getResources();
        int rightPadding = iconView.getWidth() + iconView.getPaddingRight();
        int sidePadding = res.getDimensionPixelSize(R.dimen.product_sticker_padding);
        return 2 * sidePadding + rightPadding;
    }

    @Override
    public void onSampleStart() {
    }

    @Override
    public void onPickerShown() {
        showEditor();
    }

    @Override
    public void onSampleChanged(int sampleColor) {

    }

    @Override
    public void onColourPicked(final int color) {
        applyTextColor(color);
        showEditor();
    }

    @Override
    public void onPickerHidden() {
        hideEditor();
    }

    /**
     * Ignored until the editor is inflated. A height lower than the last one counts as the
     * keyboard closing: focus is cleared and a CloseEditorEvent is posted. The sticker is then
     * centred in the space above the keyboard; for example, screen 1920, keyboard 800 and sticker
     * 200 give y = 460.
     */
    @Override
    public void onKeyboardHeightChanged(final int newHeight, final boolean relativeHeight) {
        if (editText != null) {
            if (keyboardHeight > newHeight) {
                editText.clearFocus();
                eventBus.post(new CloseEditorEvent());
            }
            keyboardHeight = newHeight;

            if (stickerView != null) {
                int topOffset = (ViewUtils.getScreenHeight(stickerView.getContext()) - this.keyboardHeight - this.stickerView.getHeight()) / 2;
                this.stickerView.setY(topOffset);
            }
        }
    }

    /**
     * Gaining focus attaches the focus callbacks and shows the keyboard; losing it reverses both.
     * On versions before M, the EditText also uses a software layer while focused and no layer
     * after.
     */
    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        if (hasFocus) {
            this.focusController.attach(this);
            ViewUtils.showKeyboard(editText);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                this.editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        } else {
            this.focusController.detach(this);
            ViewUtils.hideKeyboard(editText);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                this.editText.setLayerType(View.LAYER_TYPE_NONE, null);
            }
        }
    }
}

/*
 * Draws a two-option poll sticker: an optional title text centered above, an optional shadow
 * background, then a rounded bar split by a divider with one option text in each half. After
 * setResults supplies the two percentages, the spring drives a two-phase animation. From 0 to 1
 * the option texts scale and move up while the percentage texts scale in and a circular fill is
 * revealed. onSpringAtEnd then retargets the spring to 2, and from 1 to 2 the fills, divider and
 * texts slide to the result split before onAnimationEnd runs. getState derives the fill style from
 * highlighted, the result order and selectedIndex, and draw and clipOption read it each frame.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import info.greensoft.igplus.R;

public final class PollOptionDrawable extends BaseDrawable implements ChannelSelectionListener, Drawable.Callback, SheetAnimatorListener {
    /**
     * Origami tension 5 and friction 10; the constructor also sets overshootClamped on the spring,
     * and onSpringAtEnd compares the value with exactly 1.0 and 2.0.
     */
    private static final SpringConfig SPRING_CONFIG = SpringConfig.fromOrigamiTensionAndFriction(5.0d, 10.0d);
    /**
     * Added to rightDrawableScale when drawing; phase one moves it from 0 toward the scale that
     * fits the right text into the height left above its percentage.
     */
    private float rightScaleDelta;
    /**
     * Run when the spring comes to rest at 2, the end of phase two; may stay null.
     */
    public Runnable onAnimationEnd;
    private TextItem rightTextDrawable;
    private int rightTextWidth;
    /**
     * Horizontal shift that rightTranslateX reaches at the end of phase two; set by setResults.
     */
    private float rightTranslateTarget;
    private float rightTranslateX;
    public int leftTextHeight;
    public Shader leftGradient;
    public Shader rightGradient;
    public int rightTextHeight;
    /**
     * When not highlighted, 0 gives the first option the selected fill and any other value the
     * second; null gives the DEFAULT state.
     */
    public Integer selectedIndex;
    /**
     * Radius of the circular fill reveal, maxRevealRadius times phase-one progress; once it
     * reaches the max, clipOption fills the whole rect instead.
     */
    private float revealRadius;
    /**
     * Divider offset from its resting x of optionWidth, reached by dividerX at the end of phase
     * two.
     */
    private float dividerTarget;
    private float dividerX;
    private float leftScaleDelta;
    private TextItem leftTextDrawable;
    private int leftTextWidth;
    private float leftTranslateTarget;
    /**
     * Horizontal shift shared by the left title and left percentage text.
     */
    private float textTranslateX;
    private int leftDrawableWidth;
    /**
     * Offscreen bitmap for the non-default states, created on first use and then reused; it covers
     * only the bar, since draw has already translated past the title.
     */
    private Bitmap buffer;
    private Canvas bufferCanvas;
    /**
     * Scale of both percentage texts; starts at the float default 0, so they are invisible until
     * the spring moves.
     */
    private float textScale;
    private float textTranslateYRight;
    /**
     * The two percentages from setResults; null before that, so getState must not be reached with
     * highlighted set until results exist.
     */
    private int[] results;
    private float textTranslateYLeft;
    /**
     * SRC_IN: once the rounded background is in the buffer, later draws keep only pixels where it
     * exists and replace its color, so the divider and fills take on the rounded corners.
     */
    private final PorterDuffXfermode clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    public float leftDrawableScale = 1.0f;
    /**
     * Fraction of optionWidth the left fill covers at the end of phase two; 1 means the full
     * option.
     */
    private float leftFillScale = 1.0f;
    /**
     * Current left fill fraction, starting at 1 and moved toward leftFillScale in phase two.
     */
    private float leftFillCurrent = 1.0f;
    public float rightDrawableScale = 1.0f;
    /**
     * Target fraction of optionWidth for the right fill, measured from the right edge.
     */
    private float rightFillTarget = 1.0f;
    private float rightFillCurrent = 1.0f;
    public final Context context;
    public final SheetAnimator spring;
    public final String title;
    public final boolean highlighted;
    public final boolean showCheckmark;
    private final int backgroundColor;
    private final int selectedColor;
    private final int dividerColor;
    private final int optionWidth;
    public final int optionHeight;
    public final int verticalPadding;
    private final int horizontalPadding;
    private final int minHorizontalPadding;
    public final int resultBottomPadding;
    public final int dividerWidth;
    private final int cornerRadius;
    private final int shadowWidth;
    /**
     * Half the diagonal of an optionWidth square, e.g. 100 gives about 70.7, so a circle of this
     * radius centered in such a square covers it.
     */
    private final float maxRevealRadius;
    public final TextItem leftDrawable;
    public int leftDrawableHeight;
    private final float leftDescent;
    public final TextItem rightDrawable;
    private int rightDrawableWidth;
    public int rightDrawableHeight;
    private final float rightDescent;
    public final StickerStyle shadowStyle;
    private final TextItem shadowDrawable;
    private final Drawable shadowBackground;
    private final int totalWidth;
    private final int totalHeight;
    private final Paint paint;
    /**
     * Bar rectangle at the origin, excluding any title above; draw translates down before using
     * it.
     */
    private final RectF bounds;
    /**
     * Reused by clipOption to avoid allocating per frame.
     */
    private final RectF clipRect;

    @Override
    public final boolean isSelectable() {
        return !this.highlighted;
    }

    public PollOptionDrawable(PollOptionParams pollOptionParams) {
        Context context = pollOptionParams.context;
        this.context = context;
        SheetAnimator createAnimator = ViewerComponent.getInstance().createAnimator();
        // Set before the config and listener are attached; the animator is configured once here
        // and owned by this drawable.
        createAnimator.overshootClamped = true;
        this.spring = createAnimator.setConfig(SPRING_CONFIG).addListener(this);
        this.title = pollOptionParams.title;
        this.highlighted = pollOptionParams.highlighted;
        this.showCheckmark = pollOptionParams.showCheckmark;
        Resources resources = context.getResources();
        this.backgroundColor = ColorResources.getColor(context, R.color.polling_background_color);
        this.selectedColor = ColorResources.getColor(context, R.color.polling_background_selected_color);
        this.dividerColor = ColorResources.getColor(context, R.color.polling_options_divider_color);
        this.optionWidth = resources.getDimensionPixelSize(R.dimen.polling_option_width);
        this.optionHeight = resources.getDimensionPixelSize(R.dimen.polling_option_height);
        this.verticalPadding = resources.getDimensionPixelSize(R.dimen.polling_option_vertical_padding);
        this.horizontalPadding = resources.getDimensionPixelSize(R.dimen.polling_option_horizontal_padding);
        this.minHorizontalPadding = resources.getDimensionPixelSize(R.dimen.polling_option_minimum_horizontal_padding);
        this.resultBottomPadding = resources.getDimensionPixelSize(R.dimen.polling_option_result_bottom_padding);
        this.dividerWidth = resources.getDimensionPixelSize(R.dimen.polling_options_divider_width);
        this.cornerRadius = resources.getDimensionPixelSize(R.dimen.polling_background_corner_radius);
        this.shadowWidth = resources.getDimensionPixelSize(R.dimen.polling_shadow_width);
        // Reveal circle ends when it covers a square of side optionWidth centered on the clip
        // rect.
        this.maxRevealRadius = (((float) this.optionWidth) * ((float) Math.sqrt(2.0d))) / 2.0f;
        // Option texts are laid out in the option width minus horizontal padding on both sides.
        this.leftDrawable = new TextItem(this.context, getOptionTextWidth());
        TextStyles.applyBodyStyle(this.context, this.leftDrawable, pollOptionParams.titleSize, 0.0f, 0.0f);
        TextItem textItem = this.leftDrawable;
        // Only the non-highlighted variant gets gradient spans; the highlighted variant takes its
        // colors later from setTextColors.
        textItem.setText(this.highlighted ? pollOptionParams.titleText : createGradientText(pollOptionParams.titleText, GradientColors.highlightColors));
        // Registering as callback lets invalidateDrawable refresh the cached sizes when the text
        // changes, e.g. after applyCheckmark.
        this.leftDrawable.setCallback(this);
        this.leftDrawableWidth = this.leftDrawable.getIntrinsicWidth();
        this.leftDrawableHeight = this.leftDrawable.getIntrinsicHeight();
        // Descent is added when centering vertically in draw, shifting the text baseline down by
        // half of it.
        this.leftDescent = this.leftDrawable.paint.descent();
        this.rightDrawable = new TextItem(this.context, getOptionTextWidth());
        TextStyles.applyBodyStyle(this.context, this.rightDrawable, pollOptionParams.resultSize, 0.0f, 0.0f);
        TextItem textItem2 = this.rightDrawable;
        textItem2.setText(this.highlighted ? pollOptionParams.resultText : createGradientText(pollOptionParams.resultText, GradientColors.unhighlightColors));
        this.rightDrawable.setCallback(this);
        this.rightDrawableWidth = this.rightDrawable.getIntrinsicWidth();
        this.rightDrawableHeight = this.rightDrawable.getIntrinsicHeight();
        this.rightDescent = this.rightDrawable.paint.descent();
        this.shadowStyle = pollOptionParams.stickerStyle;
        if (this.shadowStyle != null) {
            this.shadowDrawable = new TextItem(this.context, this.shadowStyle.width);
            TextStyles.applyTitleStyle(this.context, this.shadowDrawable, this.shadowStyle.textSize, 0.0f, 0.0f);
            TextItem textItem3 = this.shadowDrawable;
            textItem3.setText(this.shadowStyle.text);
        } else {
            this.shadowDrawable = null;
        }
        // Height of the title area above the bar, 0 when there is no shadowStyle; used for
        // totalHeight and in draw and getOpaqueBounds.
        this.shadowBackground = pollOptionParams.hasShadow ? ColorResources.getDrawable(this.context, R.drawable.question_background_shadow) : null;
        int i = 0;
        if (this.shadowStyle != null) {
            i = this.shadowDrawable.getIntrinsicHeight() + this.shadowStyle.spacing;
        }
        // Two options plus the divider between them.
        this.totalWidth = (this.optionWidth * 2) + this.dividerWidth;
        this.totalHeight = i + this.optionHeight;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        this.paint.setStyle(Paint.Style.FILL);
        this.bounds = new RectF(0.0f, 0.0f, (float) this.totalWidth, (float) this.optionHeight);
        this.clipRect = new RectF();
    }

    /**
     * Appends a check icon sized to the text size over the base text size, then widens the text
     * box by the icon plus a margin each side so it does not wrap.
     */
    public static void applyCheckmark(PollOptionDrawable pollOptionDrawable, Context context, TextItem textItem) {
        SpannableStringBuilder builder = new SpannableStringBuilder(textItem.text);
        int length = builder.length();
        Drawable mutate = ColorResources.getDrawable(context, R.drawable.circle_check).mutate();
        mutate.setColorFilter(ColorFilterFactory.create(Color.WHITE));
        Resources resources = context.getResources();
        // Ratio of this text's size to the base option text size; e.g. text size 28 over base 14
        // gives 2, so a 24px icon becomes 48px.
        float width = textItem.paint.getTextSize() / ((float) resources.getDimensionPixelSize(R.dimen.polling_option_text_size));
        int round = Math.round(((float) mutate.getIntrinsicWidth()) * width);
        mutate.setBounds(0, 0, round, Math.round(((float) mutate.getIntrinsicHeight()) * width));
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.polling_option_checkbox_margin);
        DrawableSpan drawableSpan = new DrawableSpan(mutate);
        drawableSpan.alignment = VerticalAlignment.CENTER_BETWEEN_TOP_AND_BOTTOM;
        drawableSpan.margin = dimensionPixelSize;
        // A single space carries the icon span, so the icon sits after the existing text.
        builder.append((CharSequence) " ");
        // The span covers only the appended space.
        builder.setSpan(drawableSpan, length, length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Adds the icon width and its margin on both sides to the normal text width so the
        // appended icon does not wrap.
        textItem.width = pollOptionDrawable.getOptionTextWidth() + round + (dimensionPixelSize * 2);
        textItem.updateLayout();
        textItem.setSpannedText(builder);
    }

    public final void setResults(int[] results) {
        this.results = results;
        // results must hold at least two entries; index 0 is the left option and index 1 the
        // right.
        this.leftTextDrawable = createResultText(results[0]);
        this.leftTextDrawable.setCallback(this);
        this.leftTextWidth = this.leftTextDrawable.getIntrinsicWidth();
        this.leftTextHeight = this.leftTextDrawable.getIntrinsicHeight();
        this.rightTextDrawable = createResultText(this.results[1]);
        this.rightTextDrawable.setCallback(this);
        this.rightTextWidth = this.rightTextDrawable.getIntrinsicWidth();
        this.rightTextHeight = this.rightTextDrawable.getIntrinsicHeight();
        // With both percentages at 0 only the percentage texts are created; targets stay at their
        // defaults and nothing is invalidated.
        if (this.results[0] != 0 || this.results[1] != 0) {
            int i = this.optionWidth * 2;
            // Left share of both option widths, treating results[0] as out of 100; e.g.
            // optionWidth 100 and 30 gives round 60 of i 200, and the right keeps the rest
            // whatever results[1] is.
            int round = Math.round((((float) results[0]) / 100.0f) * ((float) i));
            // Widths widened so each option still fits its texts.
            int leftWidth = round;
            if (leftWidth > 0) {
                // A nonzero left area is widened to fit its wider text plus minimum padding; e.g.
                // text 50 and padding 10 turns 60 into 70.
                leftWidth = Math.max(round, Math.max(this.leftDrawableWidth, this.leftTextWidth) + (this.minHorizontalPadding * 2));
            }
            // rightShare is the unwidened right share; rightWidth is the right width after the left minimum width
            // is taken, then widened in turn for its own texts.
            int rightShare = i - round;
            // The right gets what the widened left leaves; continuing the example, 200 - 70 = 130,
            // which already exceeds 50 + 20.
            int rightWidth = i - leftWidth;
            if (rightWidth > 0) {
                rightWidth = Math.max(rightWidth, Math.max(this.rightDrawableWidth, this.rightTextWidth) + (this.minHorizontalPadding * 2));
            }
            // Left text area after the right area takes its own minimum, 200 - 130 = 70 in the
            // example.
            int leftAreaWidth = i - rightWidth;
            // Fill fractions use the unwidened shares: 60/100 = 0.6 left and 140/100 = 1.4 right,
            // so the fills follow the true split while only the text areas are widened.
            this.leftFillScale = ((float) round) / ((float) this.optionWidth);
            this.rightFillTarget = ((float) rightShare) / ((float) this.optionWidth);
            // Divider moves from x optionWidth to x round; e.g. 60 - 100 = -40.
            this.dividerTarget = (float) (round - this.optionWidth);
            // Shift that moves the left text center from the middle of the option to the middle of
            // the left area: 70/2 - 100/2 = -15 in the example.
            this.leftTranslateTarget = ((float) leftAreaWidth) / 2.0f;
            this.leftTranslateTarget -= ((float) this.optionWidth) / 2.0f;
            // Shift that moves the right text center from optionWidth/2 in from the right edge to
            // rightWidth/2 in: (totalWidth - 65) - (totalWidth - 50) = -15 in the example.
            this.rightTranslateTarget = ((float) this.totalWidth) - (((float) rightWidth) / 2.0f);
            this.rightTranslateTarget -= ((float) this.totalWidth) - (((float) this.optionWidth) / 2.0f);
            // A 0% left side pushes the divider and left texts past the left edge; the right fill
            // adds the divider width so its clip starts at x 0 and covers the whole bar.
            if (this.results[0] == 0) {
                float optionWidth = (float) this.optionWidth;
                this.dividerTarget = (-((float) this.dividerWidth)) - optionWidth;
                float leftOffset = -((float) Math.max(this.leftDrawableWidth, this.leftTextWidth));
                this.leftTranslateTarget = (leftOffset / 2.0f) - (optionWidth / 2.0f);
                this.rightFillTarget = ((float) (this.dividerWidth + rightShare)) / optionWidth;
            } else if (this.results[1] == 0) {
                float optionWidth = (float) this.optionWidth;
                this.dividerTarget = ((float) this.totalWidth) - optionWidth;
                this.rightTranslateTarget = (((float) this.totalWidth) + (((float) Math.max(this.rightDrawableWidth, this.rightTextWidth)) / 2.0f)) - (((float) this.totalWidth) - (optionWidth / 2.0f));
                this.leftFillScale = ((float) (this.dividerWidth + round)) / optionWidth;
            }
            // Highlighted polls build gradients spanning each share, the right one starting after
            // the divider, then color texts by which option won.
            if (this.highlighted) {
                int highlightedColor = ColorResources.getColor(this.context, R.color.polling_result_highlighted_option_text_color);
                int unhighlightedColor = ColorResources.getColor(this.context, R.color.polling_result_unhighlighted_option_text_color);
                this.leftGradient = new LinearGradient(0.0f, 0.0f, (float) round, (float) this.optionHeight, GradientColors.highlightColors, GradientColors.gradientStops, Shader.TileMode.CLAMP);
                this.rightGradient = new LinearGradient((float) (round + this.dividerWidth), 0.0f, (float) (round + this.dividerWidth + rightShare), (float) this.optionHeight, GradientColors.unhighlightColors, GradientColors.gradientStops, Shader.TileMode.CLAMP);
                OptionState state = getState(this);
                switch (state) {
                    case FIRST_OPTION_GRADIENT:
                        setTextColors(this, highlightedColor, unhighlightedColor);
                        if (this.showCheckmark) {
                            applyCheckmark(this, this.context, this.leftDrawable);
                        }
                        break;
                    case SECOND_OPTION_GRADIENT:
                        setTextColors(this, unhighlightedColor, highlightedColor);
                        if (this.showCheckmark) {
                            applyCheckmark(this, this.context, this.rightDrawable);
                        }
                        break;
                    case ALL_OPTIONS_GRADIENT:
                        setTextColors(this, highlightedColor, highlightedColor);
                        break;
                    default:
                        break;
                }
            }
            // Redraw so the new percentage texts and targets take effect.
            invalidateSelf();
        }
    }

    /**
     * Highlighted polls compare the two results (ties give ALL_OPTIONS_GRADIENT); otherwise
     * selectedIndex chooses a selected-color state, and with neither the state is DEFAULT.
     */
    public static OptionState getState(PollOptionDrawable pollOptionDrawable) {
        if (pollOptionDrawable.highlighted) {
            int[] iArr = pollOptionDrawable.results;
            if (iArr[0] > iArr[1]) {
                return OptionState.FIRST_OPTION_GRADIENT;
            }
            if (iArr[0] < iArr[1]) {
                return OptionState.SECOND_OPTION_GRADIENT;
            }
            return OptionState.ALL_OPTIONS_GRADIENT;
        }
        Integer num = pollOptionDrawable.selectedIndex;
        if (num != null) {
            return num.intValue() == 0 ? OptionState.FIRST_OPTION_SELECTED_COLOR : OptionState.SECOND_OPTION_SELECTED_COLOR;
        }
        return OptionState.DEFAULT;
    }

    /**
     * Colors the title and, once setResults has created it, the percentage text on each side.
     */
    public static void setTextColors(PollOptionDrawable pollOptionDrawable, int leftColor, int rightColor) {
        pollOptionDrawable.leftDrawable.setColor(leftColor);
        TextItem textItem = pollOptionDrawable.leftTextDrawable;
        if (textItem != null) {
            textItem.setColor(leftColor);
        }
        pollOptionDrawable.rightDrawable.setColor(rightColor);
        TextItem textItem2 = pollOptionDrawable.rightTextDrawable;
        if (textItem2 != null) {
            textItem2.setColor(rightColor);
        }
    }

    /**
     * The gradient span covers the whole string.
     */
    private static Spannable createGradientText(String text, int[] colors) {
        ForegroundColorSpanHolder foregroundColorSpanHolder = new ForegroundColorSpanHolder(colors, GradientColors.gradientStops);
        Spannable newSpannable = new SpannableString(text);
        newSpannable.setSpan(foregroundColorSpanHolder, 0, newSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return newSpannable;
    }

    /**
     * Percentage texts share the option text width and base style but use a fixed grey and the
     * size from polling_option_result_text_size; percent is formatted into polling_option_result.
     */
    private TextItem createResultText(int percent) {
        Resources resources = this.context.getResources();
        float dimension = (float) resources.getDimensionPixelSize(R.dimen.polling_option_result_text_size);
        TextItem textItem = new TextItem(this.context, getOptionTextWidth());
        TextStyles.applyBodyStyle(this.context, textItem, dimension, 0.0f, 0.0f);
        textItem.setColor(ColorResources.getColor(this.context, R.color.grey_9));
        textItem.setText(resources.getString(R.string.polling_option_result, Integer.valueOf(percent)));
        return textItem;
    }

    /**
     * Fills one option's share in the buffer with the current paint, clipped to that share, as a
     * growing circle during phase one and as a full rect afterward.
     */
    private void clipOption(Canvas canvas, int optionIndex) {
        float f;
        canvas.save();
        if (getState(this).hasDivider) {
            f = 0.0f;
        } else {
            // Without a divider the fill extends past the share edge by half the divider width
            // plus 1px; e.g. divider 4 gives 3, so the two fills meet over the gap.
            f = (((float) this.dividerWidth) / 2.0f) + 1.0f;
        }
        if (optionIndex == 0) {
            // Left share grows from x 0 to optionWidth times leftFillCurrent.
            this.clipRect.set(0.0f, 0.0f, (((float) this.optionWidth) * this.leftFillCurrent) + f, (float) this.optionHeight);
        } else {
            // Right share is measured from the right edge, so with rightFillCurrent 1.4 and
            // optionWidth 100 it starts 140px in from totalWidth.
            this.clipRect.set((((float) this.totalWidth) - (((float) this.optionWidth) * this.rightFillCurrent)) - f, 0.0f, (float) this.totalWidth, (float) this.optionHeight);
        }
        canvas.clipRect(this.clipRect);
        // The circle is centered on the clip rect, so it covers the whole clip only once the
        // radius is large enough; after that a rect is drawn.
        if (this.revealRadius < this.maxRevealRadius) {
            RectF rectF = this.clipRect;
            canvas.drawCircle(rectF.centerX(), rectF.centerY(), this.revealRadius, this.paint);
        } else {
            canvas.drawRect(this.clipRect, this.paint);
        }
        canvas.restore();
    }

    private int getOptionTextWidth() {
        return this.optionWidth - (this.horizontalPadding * 2);
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        // Draws relative to the bounds origin; the title and bar use local coordinates, and
        // restoreToCount undoes every save made below.
        Rect bounds2 = getBounds();
        int save = canvas.save();
        canvas.translate((float) bounds2.left, (float) bounds2.top);
        if (this.shadowStyle != null) {
            canvas.save();
            // Title is horizontally centered over the full width, then the canvas moves below it
            // and its spacing.
            canvas.translate((float) ((this.totalWidth - this.shadowDrawable.getIntrinsicWidth()) / 2), 0.0f);
            this.shadowDrawable.draw(canvas);
            canvas.restore();
            canvas.translate(0.0f, (float) (this.shadowDrawable.getIntrinsicHeight() + this.shadowStyle.spacing));
        }
        Drawable drawable = this.shadowBackground;
        if (drawable != null) {
            // Shadow is drawn outside the bar by shadowWidth on each side, so it must come before
            // clipping to the bar.
            drawable.setBounds(((int) this.bounds.left) - this.shadowWidth, ((int) this.bounds.top) - this.shadowWidth, ((int) this.bounds.right) + this.shadowWidth, ((int) this.bounds.bottom) + this.shadowWidth);
            this.shadowBackground.draw(canvas);
        }
        // Everything after this, including text moved off the ends in the 0% cases, is clipped to
        // the bar.
        canvas.clipRect(this.bounds);
        OptionState state = getState(this);
        // Non-default states render in the buffer so SRC_IN can confine the divider and fills to
        // the rounded background.
        if (state != OptionState.DEFAULT) {
            if (this.buffer == null) {
                this.buffer = Bitmap.createBitmap(this.totalWidth, this.optionHeight, Bitmap.Config.ARGB_8888);
                this.bufferCanvas = new Canvas(this.buffer);
            }
            // Cleared each frame because the buffer is reused.
            this.buffer.eraseColor(Color.TRANSPARENT);
            this.bufferCanvas.save();
            this.paint.setColor(this.backgroundColor);
            this.bufferCanvas.drawRoundRect(this.bounds, (float) this.cornerRadius, (float) this.cornerRadius, this.paint);
            // From here on, draws into the buffer only recolor existing background pixels.
            this.paint.setXfermode(this.clearXfermode);
            if (state.hasDivider) {
                this.paint.setColor(this.dividerColor);
                this.bufferCanvas.drawRect(((float) this.optionWidth) + this.dividerX, 0.0f, ((float) this.optionWidth) + this.dividerX + ((float) this.dividerWidth), (float) this.optionHeight, this.paint);
            }
            switch (state) {
                case FIRST_OPTION_GRADIENT:
                    this.paint.setShader(this.leftGradient);
                    clipOption(this.bufferCanvas, 0);
                    break;
                case SECOND_OPTION_GRADIENT:
                    this.paint.setShader(this.rightGradient);
                    clipOption(this.bufferCanvas, 1);
                    break;
                case ALL_OPTIONS_GRADIENT:
                    this.paint.setShader(this.leftGradient);
                    clipOption(this.bufferCanvas, 0);
                    this.paint.setShader(this.rightGradient);
                    clipOption(this.bufferCanvas, 1);
                    break;
                case FIRST_OPTION_SELECTED_COLOR:
                    this.paint.setColor(this.selectedColor);
                    clipOption(this.bufferCanvas, 0);
                    break;
                case SECOND_OPTION_SELECTED_COLOR:
                    this.paint.setColor(this.selectedColor);
                    clipOption(this.bufferCanvas, 1);
                    break;
                default:
                    break;
            }
            // Shader and xfermode are reset before the paint draws the buffer onto the real
            // canvas.
            this.paint.setShader(null);
            this.paint.setXfermode(null);
            this.bufferCanvas.restore();
            canvas.drawBitmap(this.buffer, 0.0f, 0.0f, this.paint);
        } else {
            // DEFAULT state draws directly with no buffer, and the divider stays at its animated
            // offset.
            this.paint.setColor(this.backgroundColor);
            canvas.drawRoundRect(this.bounds, (float) this.cornerRadius, (float) this.cornerRadius, this.paint);
            this.paint.setColor(this.dividerColor);
            canvas.drawRect(((float) this.optionWidth) + this.dividerX, 0.0f, ((float) this.optionWidth) + this.dividerX + ((float) this.dividerWidth), (float) this.optionHeight, this.paint);
        }
        if (this.leftTextDrawable != null) {
            canvas.save();
            // Centers the percentage text in the left option, then applies the animated shifts and
            // scales it about its own center.
            canvas.translate((((float) this.optionWidth) - ((float) this.leftTextWidth)) / 2.0f, (((float) this.optionHeight) - ((float) this.leftTextHeight)) / 2.0f);
            canvas.translate(this.textTranslateX, this.textTranslateYRight);
            float f = this.textScale;
            canvas.scale(f, f, ((float) this.leftTextWidth) / 2.0f, ((float) this.leftTextHeight) / 2.0f);
            this.leftTextDrawable.draw(canvas);
            canvas.restore();
        }
        canvas.save();
        // Centers the title in the left option, adding half the descent so the baseline sits
        // lower.
        canvas.translate((((float) this.optionWidth) - ((float) this.leftDrawableWidth)) / 2.0f, ((((float) this.optionHeight) - ((float) this.leftDrawableHeight)) + this.leftDescent) / 2.0f);
        canvas.translate(this.textTranslateX, this.textTranslateYLeft);
        float leftScale = this.leftDrawableScale;
        float leftScaleDelta = this.leftScaleDelta;
        // Effective scale is the base scale plus the animated delta, pivoting on the text center.
        canvas.scale(leftScale + leftScaleDelta, leftScale + leftScaleDelta, ((float) this.leftDrawableWidth) / 2.0f, ((float) this.leftDrawableHeight) / 2.0f);
        this.leftDrawable.draw(canvas);
        canvas.restore();
        if (this.rightTextDrawable != null) {
            canvas.save();
            // Right texts use the same centering after moving past the left option and the
            // divider.
            canvas.translate(((float) this.optionWidth) + ((float) this.dividerWidth), 0.0f);
            canvas.translate((((float) this.optionWidth) - ((float) this.rightTextWidth)) / 2.0f, (((float) this.optionHeight) - ((float) this.rightTextHeight)) / 2.0f);
            canvas.translate(this.rightTranslateX, this.textTranslateYRight);
            float textScale = this.textScale;
            canvas.scale(textScale, textScale, ((float) this.rightTextWidth) / 2.0f, ((float) this.rightTextHeight) / 2.0f);
            this.rightTextDrawable.draw(canvas);
            canvas.restore();
        }
        canvas.save();
        canvas.translate(((float) this.optionWidth) + ((float) this.dividerWidth), 0.0f);
        canvas.translate((((float) this.optionWidth) - ((float) this.rightDrawableWidth)) / 2.0f, ((((float) this.optionHeight) - ((float) this.rightDrawableHeight)) + this.rightDescent) / 2.0f);
        canvas.translate(this.rightTranslateX, this.textTranslateYLeft);
        float rightScale = this.rightDrawableScale;
        float rightScaleDelta = this.rightScaleDelta;
        canvas.scale(rightScale + rightScaleDelta, rightScale + rightScaleDelta, ((float) this.rightDrawableWidth) / 2.0f, ((float) this.rightDrawableHeight) / 2.0f);
        this.rightDrawable.draw(canvas);
        canvas.restore();
        canvas.restoreToCount(save);
    }

    @Override // android.graphics.drawable.Drawable
    public final int getIntrinsicHeight() {
        return this.totalHeight;
    }

    @Override // android.graphics.drawable.Drawable
    public final int getIntrinsicWidth() {
        return this.totalWidth;
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        // Translucent, since the bar has rounded corners and may be partly drawn.
        return -3;
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void invalidateDrawable(Drawable drawable) {
        TextItem textItem = this.leftDrawable;
        if (drawable == textItem) {
            this.leftDrawableWidth = textItem.getIntrinsicWidth();
            this.leftDrawableHeight = this.leftDrawable.getIntrinsicHeight();
            return;
        }
        TextItem textItem2 = this.rightDrawable;
        if (drawable == textItem2) {
            this.rightDrawableWidth = textItem2.getIntrinsicWidth();
            this.rightDrawableHeight = this.rightDrawable.getIntrinsicHeight();
            return;
        }
        TextItem textItem3 = this.leftTextDrawable;
        if (drawable == textItem3) {
            this.leftTextWidth = textItem3.getIntrinsicWidth();
            this.leftTextHeight = this.leftTextDrawable.getIntrinsicHeight();
            return;
        }
        TextItem textItem4 = this.rightTextDrawable;
        if (drawable == textItem4) {
            this.rightTextWidth = textItem4.getIntrinsicWidth();
            this.rightTextHeight = this.rightTextDrawable.getIntrinsicHeight();
        }
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long j) {
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int i) {
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final Rect getOpaqueBounds() {
        // Opaque area is the bounds minus the title above the bar, when there is one.
        Rect rect = new Rect(getBounds());
        if (this.shadowStyle != null) {
            rect.top += this.shadowDrawable.getIntrinsicHeight() + this.shadowStyle.spacing;
        }
        return rect;
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
    }

    @Override // X.SheetAnimatorListener
    public final void onSpringActivate(SheetAnimator sheetAnimator) {
    }

    @Override // X.SheetAnimatorListener
    public final void onSpringAtEnd(SheetAnimator sheetAnimator) {
        if (sheetAnimator.getCurrentValue() == 1.0d) {
            sheetAnimator.setEndValue(2.0d);
        } else if (sheetAnimator.getCurrentValue() == 2.0d && this.onAnimationEnd != null) {
            this.onAnimationEnd.run();
        }
    }

    @Override // X.SheetAnimatorListener
    public final void onSpringDeactivate(SheetAnimator sheetAnimator) {
    }

    @Override // X.SheetAnimatorListener
    public final void onSpringUpdate(SheetAnimator sheetAnimator) {
        float currentValue = (float) sheetAnimator.getCurrentValue();
        // Phase one uses the value clamped to 1, so its values stay at their end points during
        // phase two.
        float min = Math.min(currentValue, 1.0f);
        double d = (double) min;
        // Target scale is the height left for the title after the bottom padding, the percentage
        // text and both vertical paddings, over the title height; e.g. (100 - 10 - 20 - 20) / 25 =
        // 2.
        this.leftScaleDelta = ((float) AnimationMath.map(d, 0.0d, 1.0d, (double) this.leftDrawableScale, (double) (((float) (this.optionHeight - this.resultBottomPadding - this.leftTextHeight - (this.verticalPadding * 2))) / ((float) this.leftDrawableHeight)))) - this.leftDrawableScale;
        this.rightScaleDelta = ((float) AnimationMath.map(d, 0.0d, 1.0d, (double) this.rightDrawableScale, (double) (((float) (this.optionHeight - this.resultBottomPadding - this.rightTextHeight - (this.verticalPadding * 2))) / ((float) this.rightDrawableHeight)))) - this.rightDrawableScale;
        // Title moves to the center of the space above the percentage; e.g. (100 - 10 - 20)/2 - 50
        // = -15.
        this.textTranslateYLeft = (float) AnimationMath.map(d, 0.0d, 1.0d, 0.0d, (double) ((((float) (this.optionHeight - this.resultBottomPadding - this.leftTextHeight)) / 2.0f) - (((float) this.optionHeight) / 2.0f)));
        // Percentage text moves down so its center ends half a text height above the bottom
        // padding; e.g. (100 - 10) - 10 - 50 = 30.
        this.textTranslateYRight = (float) AnimationMath.map(d, 0.0d, 1.0d, 0.0d, (double) ((((float) (this.optionHeight - this.resultBottomPadding)) - (((float) this.leftTextHeight) / 2.0f)) - (((float) this.optionHeight) / 2.0f)));
        this.textScale = min;
        this.revealRadius = this.maxRevealRadius * min;
        // Phase two starts once the value passes 1, mapping the excess 0..1 onto fills, text
        // shifts and the divider.
        if (currentValue > 1.0f) {
            double secondPhase = currentValue - 1.0f;
            this.leftFillCurrent = (float) AnimationMath.map(secondPhase, 0.0d, 1.0d, 1.0d, (double) this.leftFillScale);
            this.rightFillCurrent = (float) AnimationMath.map(secondPhase, 0.0d, 1.0d, 1.0d, (double) this.rightFillTarget);
            this.textTranslateX = (float) AnimationMath.map(secondPhase, 0.0d, 1.0d, 0.0d, (double) this.leftTranslateTarget);
            this.rightTranslateX = (float) AnimationMath.map(secondPhase, 0.0d, 1.0d, 0.0d, (double) this.rightTranslateTarget);
            this.dividerX = (float) AnimationMath.map(secondPhase, 0.0d, 1.0d, 0.0d, (double) this.dividerTarget);
        }
        invalidateSelf();
    }
}

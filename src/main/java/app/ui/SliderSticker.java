/*
 * Composes a slider poll sticker from a background, an optional shadow, an optional question text
 * and a slider. Callers fill data and vote, then call bind, which copies colours, question, handle
 * appearance, average marker and value into the children. Height comes from fixedHeight or from
 * whether a question is present, and setBounds centres that height vertically. Touches go to the
 * slider through onTouch, and the background, shadow, question and slider all redraw the sticker
 * through the Drawable.Callback methods.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import info.greensoft.igplus.R;

public final class SliderSticker extends BaseDrawable implements Drawable.Callback, View.OnTouchListener {
    
    public final SliderDrawable slider;
    /**
     * When non-null, bind shows the voter's avatar on the handle, reveals the average marker and
     * uses vote.value as the slider value.
     */
    public VoteResult vote;
    /**
     * Source of colours, question, emoji and averages; null makes bind use a white background,
     * black text and no question.
     */
    public StickerData data;
    /**
     * The shadow is drawn only when this is true, though setBounds lays it out either way.
     */
    public boolean showShadow;
    /**
     * A positive value overrides the computed intrinsic height; 0 or less means the height is
     * computed.
     */
    public int fixedHeight;
    private final QuestionTextDrawable questionText;
    private final Drawable background;
    private final Drawable shadow;
    /**
     * Top and bottom paddings come in two sets, and hasQuestion picks between them.
     */
    private final int paddingTopWithQuestion;
    private final int paddingTopWithoutQuestion;
    private final int paddingBottomWithQuestion;
    private final int paddingBottomWithoutQuestion;
    public final int paddingHorizontal;
    private final int questionMargin;
    private final int shadowSize;
    private final int width;
    
    public SliderSticker(Context context) {
        final Resources res = context.getResources();
        
        paddingTopWithQuestion = res.getDimensionPixelSize(R.dimen.slider_sticker_padding_top_with_question);
        paddingTopWithoutQuestion = res.getDimensionPixelSize(R.dimen.slider_sticker_padding_top_without_question);
        paddingBottomWithQuestion = res.getDimensionPixelSize(R.dimen.slider_sticker_padding_bottom_with_question);
        paddingBottomWithoutQuestion = res.getDimensionPixelSize(R.dimen.slider_sticker_padding_bottom_without_question);
        paddingHorizontal = res.getDimensionPixelSize(R.dimen.slider_sticker_padding_horizontal);
        questionMargin = res.getDimensionPixelSize(R.dimen.slider_sticker_question_margin);
        shadowSize = res.getDimensionPixelSize(R.dimen.slider_sticker_shadow_size);
        width = res.getDimensionPixelSize(R.dimen.slider_sticker_width);
        
        background = ColorResolver.getDrawable(context, R.drawable.slider_sticker_background);
        background.setCallback(this);
        
        shadow = ColorResolver.getDrawable(context, R.drawable.question_background_shadow);
        shadow.setCallback(this);
        
        questionText = new QuestionTextDrawable(context);
        questionText.setCallback(this);
        questionText.text.setTextColor(ColorResolver.getColor(context, R.color.slider_sticker_question_text));
        questionText.invalidateSelf();
        
        slider = new SliderDrawable(context);
        slider.setCallback(this);
        slider.setHandleSize(res.getDimensionPixelSize(R.dimen.slider_sticker_slider_handle_size));
        slider.sliderHeight = res.getDimensionPixelSize(R.dimen.slider_sticker_slider_height);
        slider.invalidateSelf();
        slider.setTrackHeight(res.getDimensionPixelSize(R.dimen.slider_sticker_slider_track_height));
        final int avgEdgeSize = res.getDimensionPixelSize(R.dimen.slider_sticker_slider_vote_average_handle_size);
        // The radius is half the configured size, so 24 pixels gives 12.0.
        slider.averageHandle.radius = avgEdgeSize / 2f;
        slider.averageHandle.invalidateSelf();
    }
    
    /**
     * Has to be called again after data or vote changes. It refreshes the children and
     * invalidates, but it does not lay out the sticker itself, so setBounds must follow when the
     * question's presence changes the height.
     */
    public static void bind(SliderSticker drawable) {
        // Null data gives white, and a null colour string gives 0, which is fully transparent;
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse. Text
        // colour follows the same rules with black as the default. mutate() gives the background
        // its own state, so the filter does not spread to other drawables loaded from the same
        // resource.
        final int bgColor = drawable.data == null ? Color.WHITE : drawable.data.backgroundColor == null ? 0 : Color.parseColor(drawable.data.backgroundColor);
        final int textColor = drawable.data == null ? Color.BLACK : drawable.data.textColor == null ? 0 : Color.parseColor(drawable.data.textColor);
        
        // BackgroundDrawable
        drawable.background.mutate().setColorFilter(new PorterDuffColorFilter(bgColor, PorterDuff.Mode.SRC));
        
        // QuestionTextDrawable
        drawable.questionText.text.setText(drawable.data == null || drawable.data.question == null ? "" : drawable.data.question);
        drawable.questionText.invalidateSelf();
        drawable.questionText.text.setTextColor(textColor);
        drawable.questionText.invalidateSelf();
        
        // SliderDrawable
        drawable.slider.averageHandle.color = bgColor;
        drawable.slider.averageHandle.invalidateSelf();
        // A pure white background keeps the slider's default track colour; any other colour goes
        // through ColorAlphaHelper.applyAlpha, and trackPaint is updated to match.
        drawable.slider.trackColor = bgColor == Color.WHITE ? drawable.slider.defaultTrackColor : ColorAlphaHelper.applyAlpha(bgColor);
        drawable.slider.trackPaint.setColor(drawable.slider.trackColor);
        // Only an exact white text colour switches foreground and contrast to white; any other
        // text colour restores both defaults.
        drawable.slider.foregroundColor = textColor == Color.WHITE ? Color.WHITE : drawable.slider.defaultForegroundColor;
        drawable.slider.contrastColor = textColor != Color.WHITE ? drawable.slider.defaultContrastColor : textColor;
        // Makes the slider recompute its layout on its current bounds with the new settings.
        SliderDrawable.updateBounds(drawable.slider, drawable.slider.getBounds());
        drawable.slider.invalidateSelf();
        
        if (drawable.vote != null) {
            // HandleDrawable
            ImageLoader2.instance.load(drawable.vote.user.getAvatarUrl()).into(drawable.slider.handle.avatar).start();
            drawable.slider.handle.invalidateSelf();
            // Handle type
            final HandleType currentType = drawable.slider.handle.type;
            if (currentType == null) {
                drawable.slider.handle.initType(HandleType.USER);
            }
            else if (currentType != HandleType.USER) {
                drawable.slider.handle.previousType = currentType;
                drawable.slider.handle.type = HandleType.USER;
                drawable.slider.handle.transitionSpring.setCurrentValue(0.0).setEndValue(1.0);
                drawable.slider.handle.invalidateSelf();
            }
            // Average
            final float voteAverage = drawable.getVoteAverage();
            // animateAverage is true only on the bind that first reveals the marker; later binds
            // just move averageValue.
            drawable.slider.animateAverage = !drawable.slider.showAverage;
            drawable.slider.showAverage = true;
            drawable.slider.averageValue = voteAverage;
            if (drawable.slider.animateAverage) {
                drawable.slider.averageSpring.setEndValue(1.0);
            }
            drawable.slider.invalidateSelf();
        }
        else {
            // HandleDrawable
            drawable.slider.handle.emoji.setText(drawable.data != null && drawable.data.emoji != null ? drawable.data.emoji : "\ud83d\ude0d");
            // The emoji comes from data, or else from the fixed fallback string above.
            drawable.slider.handle.invalidateSelf();
            // Handle type
            drawable.slider.setHandleType(HandleType.EMOJI);
            // Average
            drawable.slider.animateAverage = false;
            drawable.slider.showAverage = false;
            drawable.slider.invalidateSelf();
        }
        
        if (drawable.vote != null) {
            drawable.slider.setValue(drawable.vote.value);
        }
        else {
            // Without a vote, the slider shows the viewer's earlier vote if there is one, else
            // 0.1.
            drawable.slider.setValue(drawable.data != null && drawable.data.hasViewerVoted() ? drawable.data.viewerVote : 0.1F);
        }
    
        drawable.invalidateSelf();
    }
    
    /**
     * Horizontally, the background spans the given bounds; vertically, the intrinsic height is
     * centred. The slider rests on the bottom padding, and the shadow extends shadowSize beyond
     * the background on every side.
     */
    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        
        final int centerX = (left + right) / 2;
        final int centerY = (top + bottom) / 2;
        
        final int height = getIntrinsicHeight();
        final int top1 = centerY - height / 2;
        final int bottom1 = centerY + height / 2;
        
        // Фон
        background.setBounds(left, top1, right, bottom1);
        
        // Тень
        shadow.setBounds(
                left - shadowSize,
                top1 - shadowSize,
                right + shadowSize,
                bottom1 + shadowSize);
        
        // Слайдер
        slider.setBounds(
                left + paddingHorizontal,
                bottom1 - slider.getIntrinsicHeight() - getBottomPadding(),
                right - paddingHorizontal,
                bottom1 - getBottomPadding()
        );
        
        // Вопрос
        if (hasQuestion()) {
            // The question takes whatever height remains, which differs from its intrinsic height
            // under fixedHeight: fixedHeight 400, top padding 30, margin 10, slider 60 and bottom
            // padding 20 leave 280.
            final int questionHeight = height - paddingTopWithQuestion - questionMargin -
                    slider.getIntrinsicHeight() - paddingBottomWithQuestion;
            questionText.setBounds(
                    centerX - questionText.getIntrinsicWidth() / 2,
                    top1 + paddingTopWithQuestion,
                    centerX + questionText.getIntrinsicWidth() / 2,
                    top1 + paddingTopWithQuestion + questionHeight
            );
        }
    }
    
    public int getBottomPadding() {
        return hasQuestion() ? paddingBottomWithQuestion : paddingBottomWithoutQuestion;
    }
    
    @Override
    public void setAlpha(int alpha) {
        background.setAlpha(alpha);
        slider.setAlpha(alpha);
        questionText.setAlpha(alpha);
    }
    
    @Override
    public void setColorFilter(ColorFilter cf) {
        background.setColorFilter(cf);
        slider.setColorFilter(cf);
        questionText.setColorFilter(cf);
    }
    
    @Override
    public boolean isInteractive() {
        return true;
    }
    
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
    
    /**
     * The shadow goes first so the background covers it, and the question is drawn only while
     * hasQuestion holds.
     */
    @Override
    public void draw(Canvas canvas) {
        if (showShadow) {
            shadow.draw(canvas);
        }
        background.draw(canvas);
        slider.draw(canvas);
        if (hasQuestion()) {
            questionText.draw(canvas);
        }
    }
    
    /**
     * Example without a question: paddings of 20 and 16 around a slider of 48 give 84.
     */
    @Override
    public int getIntrinsicHeight() {
        if (fixedHeight > 0) {
            return fixedHeight;
        }
        final int sliderHeight = slider.getIntrinsicHeight();
        if (hasQuestion()) {
            final int questionHeight = questionText.getIntrinsicHeight();
            return paddingTopWithQuestion + questionHeight + questionMargin + sliderHeight + paddingBottomWithQuestion;
        }
        else {
            return paddingTopWithoutQuestion + sliderHeight + paddingBottomWithoutQuestion;
        }
    }
    
    @Override
    public int getIntrinsicWidth() {
        return width;
    }
    
    /**
     * The slider receives touches only if this sticker is registered as a view's OnTouchListener,
     * and the slider's return value decides whether the event is consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return slider.onTouch(v, event);
    }
    
    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }
    
    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
    }
    
    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
    }
    
    /**
     * Called from bind only when vote is non-null, because the first and last branches read
     * vote.value.
     */
    private  float getVoteAverage() {
        float voteAverage;
        // No data, or a voteCount of -1, makes the average just this vote.
        if (data == null || data.voteCount == -1) {
            voteAverage = vote.value;
        }
        else if (data.hasViewerVoted()) {
            voteAverage = data.averageVote;
        }
        else {
            // Folds this vote into the stored average: average 0.5 over 3 votes plus a vote of 0.9
            // gives (1.5 + 0.9) / 4 = 0.6.
            voteAverage = (data.averageVote * data.voteCount + vote.value) / (data.voteCount + 1);
        }
        return voteAverage;
    }
    
    /**
     * A null or empty question counts as no question, which switches paddings, height and drawing.
     */
    private boolean hasQuestion() {
        return data != null && !TextUtils.isEmpty(data.question);
    }
}

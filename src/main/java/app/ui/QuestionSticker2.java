/*
 * Builds a question sticker drawable from a background, an avatar, question text, an answer plate
 * with hint text, and a fading label. getIntrinsicHeight stacks the parts vertically, and
 * setBounds centres that stack on the bounds' vertical centre. Layout reads the children's
 * intrinsic heights when setBounds runs, so bounds have to be set again after a text change alters
 * a height. The avatar, text and label drawables report invalidation through this object's
 * callback, which redraws the whole sticker.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Layout;

import info.greensoft.igplus.R;

/**
 * Стикер для вопроса.
 */
public final class QuestionSticker2 extends BaseDrawable implements Drawable.Callback {
    
    public final Drawable background;
    public final Drawable answerBackground;
    public final AvatarDrawable3 avatar;
    public final TextDrawable questionText;
    public final int questionTextColor;
    public final TextDrawable answerText;
    public final FadingLabelDrawable hintText;
    public final String defaultQuestionText;
    public final int questionTextSize;
    public final int answerTextSize;
    public QuestionModel stickerListener;
    /**
     * Pixel sizes read once in the constructor; width is the fixed intrinsic width and also the
     * answer text's wrap width.
     */
    private final int padding;
    private final int avatarOffset;
    private final int avatarSize;
    private final int questionMargin;
    private final int answerPadding;
    private final int width;
    
    /**
     * On each text drawable, the text, size and colour are set before TextStyler.applyStyle runs,
     * followed by alignment and the callback.
     */
    public QuestionSticker2(Context context) {
        final Resources res = context.getResources();
        
        padding = res.getDimensionPixelSize(R.dimen.question_sticker_padding);
        avatarOffset = res.getDimensionPixelOffset(R.dimen.question_sticker_avatar_offset);
        avatarSize = res.getDimensionPixelSize(R.dimen.question_sticker_avatar_size);
        questionTextSize = res.getDimensionPixelSize(R.dimen.question_sticker_question_text_size);
        questionMargin = res.getDimensionPixelSize(R.dimen.question_sticker_question_margin);
        answerTextSize = res.getDimensionPixelSize(R.dimen.question_sticker_answer_text_size);
        answerPadding = res.getDimensionPixelSize(R.dimen.question_sticker_answer_padding);
        width = res.getDimensionPixelSize(R.dimen.question_sticker_width);
        // The question wraps inside the sticker width minus outer and inner padding on both sides:
        // width 300, padding 20 and text padding 10 give 300 - 40 - 20 = 240.
        final int questionTextWidth = width - padding * 2 - res.getDimensionPixelSize(R.dimen.question_sticker_question_text_padding) * 2;
        
        defaultQuestionText = context.getString(R.string.question_sticker_question_default_text);
        questionText = new TextDrawable(context, questionTextWidth);
        questionTextColor = ColorResolver.getColor(context, R.color.question_sticker_question_text);
        background = ColorResolver.getDrawable(context, R.drawable.question_sticker_background);
        answerBackground = ColorResolver.getDrawable(context, R.drawable.question_sticker_answer_background);
        avatar = new AvatarDrawable3();
        // With this object as callback, the avatar's invalidateSelf reaches invalidateDrawable,
        // which redraws the whole sticker.
        avatar.setCallback(this);
        avatar.strokeWidth = res.getDimensionPixelSize(R.dimen.question_sticker_avatar_stroke_width);
        avatar.invalidateSelf();
        answerText = new TextDrawable(context, width);
        hintText = new FadingLabelDrawable(context, this);
        hintText.setCallback(this);
        hintText.setText(R.string.question_sticker_creation_hint_text);
        hintText.textDrawable.setTextSize(hintText.resources.getDimensionPixelSize(R.dimen.question_sticker_hint_text_size));
        hintText.invalidateSelf();
        
        questionText.setText(defaultQuestionText);
        questionText.setTextSize(questionTextSize);
        questionText.setTextColor(questionTextColor);
        TextStyler.applyStyle(questionText);
        questionText.setAlignment(Layout.Alignment.ALIGN_CENTER);
        questionText.setCallback(this);
        
        answerText.setText(context.getString(R.string.question_sticker_answer_hint_text));
        answerText.setTextSize(answerTextSize);
        answerText.setTextColor(ColorResolver.getColor(context, R.color.question_sticker_answer_text));
        TextStyler.applyStyle(answerText);
        answerText.setAlignment(Layout.Alignment.ALIGN_CENTER);
        answerText.setCallback(this);
    }
    
    /**
     * Horizontally, the background and answer plate span the full bounds, and the texts are
     * centred on cx at their intrinsic widths; vertically, the stack keeps its intrinsic height
     * whatever the bounds' height.
     */
    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        
        final int cx = (left + right) / 2;
        final int cy = (top + bottom) / 2;
        
        // Позиция
        final int halfHeight = getIntrinsicHeight() / 2;
        // Integer halving drops a pixel for odd heights: height 301 gives halfHeight 150, so the
        // stack spans 300 pixels.
        final int top1 = cy - halfHeight;
        final int bottom1 = cy + halfHeight;
        
        // Высота контейнеров
        final int questionHeight = padding + questionText.getIntrinsicHeight();
        // questionHeight includes the padding above the text. The background starts avatarOffset
        // below top1, so the avatar, 2 * avatarOffset wide and avatarSize tall, overhangs it. The
        // answer plate ends padding above bottom1 and is answerHeight + answerPadding tall, which
        // keeps the answer text answerPadding clear of both plate edges.
        final int answerHeight = answerPadding + answerText.getIntrinsicHeight();
        
        // Фон
        background.setBounds(left, top1 + avatarOffset, right, bottom1);
        // Аватар
        avatar.setBounds(cx - avatarOffset, top1, cx + avatarOffset, top1 + avatarSize);
        // Вопрос
        questionText.setBounds(
                cx - questionText.getIntrinsicWidth() / 2,
                top1 + avatarSize + padding,
                cx + questionText.getIntrinsicWidth() / 2,
                top1 + avatarSize + questionHeight);
        // Плашка с ответом
        answerBackground.setBounds(
                left + padding,
                bottom1 - padding - answerHeight - answerPadding,
                right - padding,
                bottom1 - padding);
        // Текст с ответом
        answerText.setBounds(
                cx - answerText.getIntrinsicWidth() / 2,
                bottom1 - padding - answerHeight,
                cx + answerText.getIntrinsicWidth() / 2,
                bottom1 - padding - answerPadding);
    }
    
    /**
     * Painted back to front, so the fading label lands on top of every other part.
     */
    @Override
    public void draw(Canvas canvas) {
        background.draw(canvas);
        avatar.draw(canvas);
        questionText.draw(canvas);
        answerBackground.draw(canvas);
        answerText.draw(canvas);
        hintText.draw(canvas);
    }
    
    /**
     * Example: padding 16, question 60, margin 12, answer padding 8, answer text 40 and avatar 64
     * give 16 + 60 + 12 + 16 + 40 + 64 + 16 = 224.
     */
    @Override
    public int getIntrinsicHeight() {
        return padding + questionText.getIntrinsicHeight() + questionMargin +
                answerPadding * 2 + answerText.getIntrinsicHeight() + avatarSize + padding;
    }
    
    @Override
    public int getIntrinsicWidth() {
        return width;
    }
    
    @Override
    public void setAlpha(int alpha) {
        background.setAlpha(alpha);
        avatar.setAlpha(alpha);
        questionText.setAlpha(alpha);
        answerBackground.setAlpha(alpha);
        answerText.setAlpha(alpha);
    }
    
    @Override
    public void setColorFilter(ColorFilter cf) {
        background.setColorFilter(cf);
        avatar.setColorFilter(cf);
        questionText.setColorFilter(cf);
        answerBackground.setColorFilter(cf);
        answerText.setColorFilter(cf);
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
     * Any registered child's invalidation redraws the whole sticker.
     */
    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }
    
    /**
     * Scheduling requests from children are discarded; only invalidation is forwarded.
     */
    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
    }
    
    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
    }
}

package com.dalnera.arlink.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A nametag card: the account's username (and full name) on a rounded card, filled with one of the gradient themes
 * or tinted with one colour.
 */
public class NametagCardView extends View {
    /** The card's gradients, each a start and an end colour; a nametag names one by its index. */
    public static final int[][] THEMES = {
            {0xFF833AB4, 0xFFFD1D1D},
            {0xFFFCAF45, 0xFFE1306C},
            {0xFF405DE6, 0xFF5BC8F5},
            {0xFF1D976C, 0xFF93F9B9},
            {0xFFFFFFFF, 0xFFE6E6E6},
    };

    private final Paint cardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint namePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fullNamePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF card = new RectF();
    private int[] gradient = THEMES[0];
    private Integer tint;
    private String username = "";
    private String fullName = "";

    public NametagCardView(Context context) {
        this(context, null);
    }

    public NametagCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        this.namePaint.setTextAlign(Paint.Align.CENTER);
        this.namePaint.setTextSize(24 * density);
        this.namePaint.setFakeBoldText(true);
        this.fullNamePaint.setTextAlign(Paint.Align.CENTER);
        this.fullNamePaint.setTextSize(14 * density);
    }

    public void setName(String username, String fullName) {
        this.username = username == null ? "" : username;
        this.fullName = fullName == null ? "" : fullName;
        invalidate();
    }

    /** Fills the card with the gradient theme of the given index. */
    public void setGradientTintColors(int themeIndex) {
        this.gradient = THEMES[Math.abs(themeIndex) % THEMES.length];
        this.tint = null;
        invalidate();
    }

    public void setTintColor(int color) {
        this.tint = color;
        invalidate();
    }

    /** Light text on a dark card, dark text on a light one. */
    public static boolean usesLightText(int background) {
        return (0.299 * Color.red(background) + 0.587 * Color.green(background) + 0.114 * Color.blue(background)) < 160;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = 12 * getResources().getDisplayMetrics().density;
        this.card.set(0, 0, getWidth(), getHeight());
        int start = this.tint != null ? this.tint : this.gradient[0];
        int end = this.tint != null ? this.tint : this.gradient[1];
        this.cardPaint.setShader(new LinearGradient(0, 0, getWidth(), getHeight(), start, end, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(this.card, radius, radius, this.cardPaint);
        int text = usesLightText(start) ? Color.WHITE : 0xFF262626;
        this.namePaint.setColor(text);
        this.fullNamePaint.setColor(text);
        canvas.drawText("@" + this.username, getWidth() / 2f, getHeight() / 2f, this.namePaint);
        canvas.drawText(this.fullName, getWidth() / 2f, getHeight() / 2f + this.fullNamePaint.getTextSize() * 1.5f, this.fullNamePaint);
    }
}

package com.dalnera.arlink.fragment;

import android.graphics.Color;

import app.ui.Nametag;
import app.ui.NametagStyle;
import com.dalnera.arlink.ui.GridPatternView;
import com.dalnera.arlink.ui.NametagCardView;

/** The look of the nametag screen, from the account's nametag: its style, gradient theme, colour and emoji. */
public final class NametagBackgroundController {
    public NametagStyle mode;
    public final int themeIndex;
    public final int defaultColor;
    public String pattern;
    public final SelfieCapture selfieCapture = new SelfieCapture();
    public GridPatternView mGridPatternView;
    /** The view a selfie fills. */
    public NametagCardView selfieSource;

    public NametagBackgroundController(Nametag nametag) {
        this.mode = nametag == null ? NametagStyle.COLOR : NametagStyle.fromCode(nametag.styleCode);
        this.themeIndex = nametag == null ? 0 : nametag.gradientColor;
        this.defaultColor = nametag == null ? Color.BLACK : nametag.getTintColor();
        this.pattern = nametag == null ? null : nametag.emoji;
    }

    /** The card and background show the account's style: a gradient, an emoji pattern on its colour, or a selfie. */
    public void bind(GridPatternView background, NametagCardView card) {
        this.mGridPatternView = background;
        this.selfieSource = card;
        background.setPattern(null, null);
        switch (this.mode) {
            case EMOJI:
                card.setTintColor(this.defaultColor);
                background.setPattern(this.defaultColor, this.pattern);
                break;
            case SELFIE:
                card.setTintColor(Color.BLACK);
                break;
            default:
                card.setGradientTintColors(this.themeIndex);
                break;
        }
    }
}

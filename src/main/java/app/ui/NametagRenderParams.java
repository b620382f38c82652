package app.ui;

import android.graphics.Bitmap;

import com.dalnera.arlink.ui.NametagCardView;

/** How a nametag is drawn for export: its style, gradient theme, background colour, emoji and selfie, and the text colour they call for. */
public final class NametagRenderParams {
    /** Whether text over the card's background is drawn light. */
    public static final class ColorScheme {
        public final boolean usesLightText;

        ColorScheme(boolean usesLightText) {
            this.usesLightText = usesLightText;
        }
    }

    public final NametagStyle mode;
    public final int[] theme;
    public final int color;
    public final String pattern;
    public final Bitmap selfie;
    public final ColorScheme colorScheme;

    public NametagRenderParams(NametagStyle mode, int[] theme, int color, String pattern, Bitmap selfie) {
        this.mode = mode;
        this.theme = theme;
        this.color = color;
        this.pattern = pattern;
        this.selfie = selfie;
        boolean light;
        switch (mode) {
            case EMOJI:
                light = NametagCardView.usesLightText(color);
                break;
            case SELFIE:
                // A photo is darkened under the text.
                light = true;
                break;
            default:
                light = NametagCardView.usesLightText(theme[0]);
                break;
        }
        this.colorScheme = new ColorScheme(light);
    }
}

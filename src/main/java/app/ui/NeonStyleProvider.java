/*
 * Derives a neon text style from one base colour: a bright glow colour for the text, plus a
 * saturated, darker shadow colour with neon-specific distance and radius dimensions. Both helpers
 * keep the hue and replace saturation and value, while pure black maps to fixed constants.
 */
package app.ui;

import android.graphics.Color;

import info.greensoft.igplus.R;

public final class NeonStyleProvider implements ShadowStyleProvider {
    
    /**
     * Scratch arrays shared by both helpers to avoid allocating per call; every call fully
     * rewrites hsvOutput before converting it.
     */
    private final float[] hsvBuffer = new float[3];
    private final float[] hsvOutput = new float[3];
    
    @Override
    public TextStyle getStyle(int color) {
        final int shadowColor = makeShadowColor(color);
        final int glowColor = makeGlowColor(color);
        return new TextStyle(
                glowColor,
                new TextShadowStyle(
                        shadowColor,
                        R.dimen.text_format_shadow_distance_neon,
                        R.dimen.text_format_shadow_radius_neon));
    }
    
    private int makeGlowColor(int color) {
        int result;
        if (color == Color.BLACK) {
            result = 0xFF000000;
        }
        else {
            HsvColorUtil.colorToHsv(color, hsvBuffer);
            hsvOutput[0] = hsvBuffer[0];
            // Saturation is raised by 10% and capped at 1: 0.5 becomes 0.55, and 0.95 becomes 1.0.
            hsvOutput[1] = Math.min(1f, hsvBuffer[1] * 1.1f);
            hsvOutput[2] = .95f;
            result = HsvColorUtil.hsvToColor(hsvOutput);
        }
        return result;
    }
    
    private int makeShadowColor(int color) {
        int result;
        if (color == Color.BLACK) {
            result = 0xFFB42DC7;
        }
        else {
            HsvColorUtil.colorToHsv(color, hsvBuffer);
            hsvOutput[0] = hsvBuffer[0];
            // Any non-zero saturation becomes full saturation, while greys stay grey.
            hsvOutput[1] = hsvBuffer[1] != 0 ? 1f : 0f;
            hsvOutput[2] = .8f;
            result = HsvColorUtil.hsvToColor(hsvOutput);
        }
        return result;
    }
}

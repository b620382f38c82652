/*
 * Defines the five camera text formats as constants. Each one holds its label, alignment, case,
 * sizing rules and an optional styleProvider. getAll lists them in a fixed order, and fromId finds
 * one by id. Every format shares the same three background gradient styles, and its colours are
 * the first style's colours.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import info.greensoft.igplus.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

// A camera text format: its label, alignment, case, size rules and background gradients.
public final class GradientSet {
    /**
     * One array of styles shared by every format; each format's styles field points to this same
     * array.
     */
    private static final GradientStyle[] STYLES = {
            new GradientStyle(GradientDrawable.Orientation.TL_BR, new int[]{0xFF8A3AB9, 0xFFE95950, 0xFFFCCC63}, 1.0f),
            new GradientStyle(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xFF4C68D7, 0xFF8A3AB9}, 1.0f),
            new GradientStyle(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.BLACK, Color.DKGRAY}, 0.6f)
    };

    /**
     * The arguments after the case are the size mode, alignable, emphasizable, the width fraction
     * and the style provider.
     */
    public static final GradientSet CLASSIC = new GradientSet("classic", "Classic", TextAlignment.CENTER, TextCase.NONE, SizeMode.FIXED, true, true, 0.8f, null);
    public static final GradientSet MODERN = new GradientSet("modern", "Modern", TextAlignment.CENTER, TextCase.ALL_CAPS, SizeMode.DYNAMIC, false, false, 0.7f, null);
    public static final GradientSet NEON = new GradientSet("neon", "Neon", TextAlignment.CENTER, TextCase.NONE, SizeMode.FIXED, true, true, 0.8f, new NeonStyleProvider());
    public static final GradientSet TYPEWRITER = new GradientSet("typewriter", "Typewriter", TextAlignment.LEFT, TextCase.NONE, SizeMode.FIXED, true, true, 0.8f, null);
    public static final GradientSet STRONG = new GradientSet("strong", "Strong", TextAlignment.CENTER, TextCase.ALL_CAPS, SizeMode.DYNAMIC, false, true, 0.75f, null);

    /**
     * This order is the order getAll returns and the order fromId searches in; the list cannot be
     * modified.
     */
    private static final List<GradientSet> ALL = Collections.unmodifiableList(Arrays.asList(CLASSIC, MODERN, NEON, TYPEWRITER, STRONG));

    public final String id;
    public final String name;
    public final String label;
    public final TextAlignment alignment;
    public final TextCase textCase;
    public final TextSizeSpec textSizeSpec;
    public final TextSizeSpec sizeSpec;
    public final boolean alignable;
    public final boolean emphasizable;
    public final Colours colours;
    public final GradientStyle[] styles = STYLES;
    // The style a format draws its text in, from the text's colour (neon's glow); null for plain text.
    public final ShadowStyleProvider styleProvider;

    private GradientSet(String id, String label, TextAlignment alignment, TextCase textCase, SizeMode sizeMode, boolean alignable, boolean emphasizable, float widthFraction,
            ShadowStyleProvider styleProvider) {
        this.id = id;
        // name is the same string as id.
        this.name = id;
        this.label = label;
        this.alignment = alignment;
        this.textCase = textCase;
        // The dimension resources and the 0.8 factor are the same for every format; only the size
        // mode and widthFraction vary, for example 0.7 for MODERN.
        this.textSizeSpec = new TextSizeSpec(sizeMode, R.dimen.text_format_size, R.dimen.text_format_min_width, R.dimen.text_format_margin, R.dimen.text_format_inset, 0.8f, widthFraction);
        // sizeSpec and textSizeSpec point to the same object.
        this.sizeSpec = this.textSizeSpec;
        this.alignable = alignable;
        this.emphasizable = emphasizable;
        // Every format's primary colours are the first style's three colours.
        this.colours = new Colours(STYLES[0].colors);
        this.styleProvider = styleProvider;
    }

    public static List<GradientSet> getAll() {
        return ALL;
    }

    /**
     * An id matching no format, or a null id, returns the fallback.
     */
    public static GradientSet fromId(String id, GradientSet fallback) {
        for (GradientSet set : ALL) {
            if (set.id.equals(id)) {
                return set;
            }
        }
        return fallback;
    }

    // The colours a format's text is drawn in.
    public static final class Colours {
        public final int[] primary;

        /**
         * The array is stored as given, so it is the same array as the first style's colours.
         */
        Colours(int[] primary) {
            this.primary = primary;
        }
    }
}

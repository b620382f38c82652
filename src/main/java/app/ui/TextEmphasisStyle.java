/*
 * Holds an emphasis type plus resource ids for its corner radius and horizontal and vertical
 * padding. DEFAULT pairs type 0 with the default dimensions.
 */
package app.ui;

import info.greensoft.igplus.R;

public final class TextEmphasisStyle {
    public static final TextEmphasisStyle DEFAULT = new TextEmphasisStyle(0, R.dimen.text_format_emphasis_corner_radius_default, R.dimen.text_format_emphasis_horizontal_padding_default, R.dimen.text_format_emphasis_vertical_padding_default);
    public final int cornerRadiusRes;
    public final int horizontalPaddingRes;
    public final int type;
    public final int verticalPaddingRes;

    /**
     * Stores resource ids, not pixel values; they must be resolved against a Context before use.
     */
    public TextEmphasisStyle(int type, int corner, int horizontal, int vertical) {
        this.type = type;
        this.cornerRadiusRes = corner;
        this.horizontalPaddingRes = horizontal;
        this.verticalPaddingRes = vertical;
    }
}

/*
 * Pairs each navigation button kind, back or close, with its icon drawable and its label string
 * resource.
 */
package app.ui;

import info.greensoft.igplus.R;

public enum NavButtonType {
    BACK(R.drawable.instagram_arrow_back_24, R.string.back),
    CLOSE(R.drawable.instagram_x_outline_24, R.string.cancel);

    public final int labelRes;
    public final int iconRes;

    private NavButtonType(int i, int i2) {
        this.iconRes = i;
        this.labelRes = i2;
    }
}

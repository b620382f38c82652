/*
 * Pairs each footer button kind, next or done, with its icon drawable and its label string
 * resource.
 */
package app.ui;

import info.greensoft.igplus.R;

public enum FooterButtonType {
    NEXT(R.drawable.nav_arrow_next, R.string.next),
    DONE(R.drawable.check, R.string.done);

    public final int labelRes;
    public final int iconRes;

    private FooterButtonType(int iconRes, int labelRes) {
        this.iconRes = iconRes;
        this.labelRes = labelRes;
    }
}

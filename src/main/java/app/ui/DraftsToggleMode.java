/*
 * Modes of the drafts toggle control, each naming its label string; HIDE alone is not visible and
 * gets no label, so getLabel returns 0 for it.
 */
package app.ui;

import info.greensoft.igplus.R;

public enum DraftsToggleMode {
    HIDE,
    MANAGE,
    SEE_ALL,
    SEE_FEWER;

    private int labelRes;

    public final boolean isVisible() {
        return this != HIDE;
    }

    public final int getLabel() {
        return this.labelRes;
    }

    static {
        MANAGE.labelRes = R.string.edit_drafts;
        SEE_ALL.labelRes = R.string.see_all_drafts;
        SEE_FEWER.labelRes = R.string.see_fewer_drafts;
    }
}

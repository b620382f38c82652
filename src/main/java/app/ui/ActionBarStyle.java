/*
 * Action bar styles, each tied to the theme attribute that supplies its pressed foreground color.
 * The attribute id is fixed per constant when the constant is built and is read through
 * pressedColorAttr.
 */
package app.ui;

public enum ActionBarStyle {
    DEFAULT(info.greensoft.igplus.R.attr.defaultActionBarForegroundPressedColor),
    LIGHT(info.greensoft.igplus.R.attr.lightActionBarForegroundPressedColor),
    MODAL(info.greensoft.igplus.R.attr.modalActionBarForegroundPressedColor),
    SEMI_TRANSPARENT(info.greensoft.igplus.R.attr.clearActionBarForegroundPressedColor),
    HIGHLIGHT(info.greensoft.igplus.R.attr.highlightActionBarForegroundPressedColor),
    BROWSER(info.greensoft.igplus.R.attr.browserActionBarForegroundPressedColor);
    
    public final int pressedColorAttr;

    private ActionBarStyle(int i) {
        this.pressedColorAttr = i;
    }
}

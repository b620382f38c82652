/*
 * Enumerates the business contact and shopping actions, such as call, text, email, directions,
 * book and shop. Each action is tied to a label string and to the view id of its button, and the
 * getters expose those two values.
 */
package app.ui;

import info.greensoft.igplus.R;

public enum BusinessActionType {
    CALL(R.drawable.action_call, R.string.call, R.id.business_action_button_call),
    TEXT(R.drawable.action_text, R.string.text, R.id.business_action_button_text),
    EMAIL(R.drawable.action_email, R.string.email, R.id.business_action_button_email),
    DIRECTION(R.drawable.action_directions, R.string.directions, R.id.business_action_button_directions),
    CALL_TO_ACTION(0, R.string.book, R.id.business_action_button_book),
    SHOP(0, R.string.shop, R.id.business_action_button_shop);
    
    private final int buttonIdRes;
    private final int labelRes;

    private BusinessActionType(int iconRes, int labelRes, int buttonIdRes) {
        this.labelRes = labelRes;
        this.buttonIdRes = buttonIdRes;
    }

    /**
     * This returns the view id resource of the action's button, so callers can find the matching
     * button in a layout.
     */
    public final int getButtonId() {
        return this.buttonIdRes;
    }

    public final int getLabelRes() {
        return this.labelRes;
    }
}

/*
 * Turns the string names a prompt log uses into enum values and back.
 */
package app.ui;

/** How a prompt ended, as its log names it. */
public enum DialogResult {
    CLICKED("clicked"),
    DISMISSED("dismissed"),
    TURN_ON_PUSH("turn_on_push"),
    TURN_ON_SMS("turn_on_sms"),
    CHANGE_PHONE("change_phone"),
    CONFIRM_PHONE("confirm_phone");

    public final String value;

    DialogResult(String value) {
        this.value = value;
    }

    /**
     * Anything not matched, including null, falls back to CLICKED: "foo" gives CLICKED.
     */
    public static DialogResult fromValue(String value) {
        for (DialogResult result : values()) {
            if (result.value.equals(value)) {
                return result;
            }
        }
        return CLICKED;
    }
}

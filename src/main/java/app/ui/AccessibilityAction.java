package app.ui;

import android.view.accessibility.AccessibilityNodeInfo;

// An accessibility action (its id, 16 a click) with the label a screen reader says for it.
public final class AccessibilityAction {
    public final AccessibilityNodeInfo.AccessibilityAction action;

    public AccessibilityAction(int id, CharSequence label) {
        this.action = new AccessibilityNodeInfo.AccessibilityAction(id, label);
    }
}

package app.ui;

import android.view.accessibility.AccessibilityNodeInfo;

// A view's accessibility node, and what can be added to one (IMPL).
public final class NodeInfo {
    public static final Impl IMPL = new Impl();
    public final AccessibilityNodeInfo info;

    public NodeInfo(AccessibilityNodeInfo info) {
        this.info = info;
    }

    public static final class Impl {
        /** An action the node offers, with the label a screen reader says for it. */
        public void addAction(AccessibilityNodeInfo info, AccessibilityNodeInfo.AccessibilityAction action) {
            info.addAction(action);
        }
    }
}

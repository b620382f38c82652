package app.ui;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

// A view's accessibility delegate whose subclasses describe the view's node through NodeInfo.
public class AccessibilityDelegateCompat extends View.AccessibilityDelegate {
    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        onInitializeAccessibilityNodeInfo(host, new NodeInfo(info));
    }

    public void onInitializeAccessibilityNodeInfo(View host, NodeInfo nodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, nodeInfo.info);
    }
}

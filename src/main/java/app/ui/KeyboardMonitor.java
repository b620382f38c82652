package app.ui;

import android.view.View;
import android.view.ViewGroup;

// The contact point step's tab switcher: the email tab (left) or the phone tab (right), one shown at a time; a tap on
// a tab shows it and tells the listener.
public final class KeyboardMonitor extends BaseController {
    private final TabViewHolder emailTab;
    private final TabViewHolder phoneTab;
    private final EmailStepController emailStep;
    private final PhoneStepController phoneStep;
    public final View leftTab;
    public final View rightTab;
    private final ContactPointSwitcherListener listener;
    public TriageTab selectedType;

    public KeyboardMonitor(ViewGroup container, TabViewHolder emailTab, TabViewHolder phoneTab, EmailStepController emailStep,
                           PhoneStepController phoneStep, View leftTab, View rightTab, TriageTab selectedType,
                           ContactPointSwitcherListener listener) {
        this.emailTab = emailTab;
        this.phoneTab = phoneTab;
        this.emailStep = emailStep;
        this.phoneStep = phoneStep;
        this.leftTab = leftTab;
        this.rightTab = rightTab;
        this.listener = listener;
        leftTab.setOnClickListener(view -> select(TriageTab.Email));
        rightTab.setOnClickListener(view -> select(TriageTab.Phone));
        show(selectedType);
    }

    private void show(TriageTab type) {
        this.selectedType = type;
        this.emailTab.setSelected(type == TriageTab.Email);
        this.phoneTab.setSelected(type == TriageTab.Phone);
    }

    public void select(TriageTab type) {
        if (type != this.selectedType) {
            show(type);
            this.listener.onTabSwitched(this);
        }
    }

    public boolean isPhoneSelected() {
        return this.selectedType == TriageTab.Phone;
    }

    public void enableTabs() {
        this.leftTab.setEnabled(true);
        this.rightTab.setEnabled(true);
    }

    /** Tabs switch at once, with no animation to wait for. */
    public boolean isAnimating() {
        return false;
    }
}

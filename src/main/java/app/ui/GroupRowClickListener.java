/*
 * Toggles a thread in the shared selection controller and mirrors the result in the row's check
 * box; taps on a disabled row do nothing.
 */
package app.ui;

import android.view.View;

// A tap on an enabled group row checks or unchecks the group.
public final class GroupRowClickListener implements View.OnClickListener {
    public final boolean enabled;
    public final ThreadSelectionController selector;
    public final DirectItem thread;
    public final GroupRowHolder holder;

    public GroupRowClickListener(boolean enabled, ThreadSelectionController selector, DirectItem thread, GroupRowHolder holder) {
        this.enabled = enabled;
        this.selector = selector;
        this.thread = thread;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (this.enabled) {
            this.selector.toggle(this.thread);
            // The box is set from the controller's answer rather than flipped, so it always
            // matches the selection state.
            this.holder.toggle.setChecked(this.selector.isSelected(this.thread));
        }
    }
}

/*
 * Flips the row item's tick, mirrors it in the row's check box, then reports the item to the
 * selection.
 */
package app.ui;

import android.view.View;
import android.widget.CheckBox;

// Tapping a selectable recipient row ticks or unticks it and tells the selection.
public final class RecipientRowClickListener implements View.OnClickListener {
    public final UserRowTag tag;
    public final RecipientsSelection selection;
    public final RecipientRowItem item;

    public RecipientRowClickListener(UserRowTag tag, RecipientsSelection selection, RecipientRowItem item) {
        this.tag = tag;
        this.selection = selection;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        this.item.selected = !this.item.selected;
        ((CheckBox) this.tag.checkBoxStub.getView()).setChecked(this.item.selected);
        // Called last, so the selection reads the item's new selected value.
        this.selection.onRecipientToggled(this.item);
    }
}

/*
 * Groups one tab's views so the contact point step can switch a tab on or off with a single
 * setSelected call. The field and the Next controller are held for other code, and setSelected
 * leaves them alone.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.dalnera.ui.widget.progressbutton.ProgressButton;

// One tab of the contact point step: its content, selection line, Next button, field, label, tab and Next controller.
public final class TabViewHolder {
    public final View contentView;
    public final View selectionView;
    public final ProgressButton nextButton;
    public final TextView field;
    public final TextView tabText;
    public final View tab;
    public final NextButtonController controller;

    public TabViewHolder(View contentView, View selectionView, ProgressButton nextButton, TextView field, TextView tabText, View tab,
                         NextButtonController controller) {
        this.contentView = contentView;
        this.selectionView = selectionView;
        this.nextButton = nextButton;
        this.field = field;
        this.tabText = tabText;
        this.tab = tab;
        this.controller = controller;
    }

    /**
     * Package-private, so only code in this package can switch tabs.
     */
    void setSelected(boolean selected) {
        // Deselected content and Next button become GONE and free their layout space.
        this.contentView.setVisibility(selected ? View.VISIBLE : View.GONE);
        this.nextButton.setVisibility(selected ? View.VISIBLE : View.GONE);
        // The selection line becomes INVISIBLE instead of GONE, so its space stays reserved under
        // the tab when it is not selected.
        this.selectionView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        // Sets the label's selected state, which state-based colours or drawables on the label can
        // respond to.
        this.tabText.setSelected(selected);
    }
}

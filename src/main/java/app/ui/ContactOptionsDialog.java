/*
 * Builds an item list from business actions, one resource-resolved label each, and shows it as an
 * AlertDialog anchored to a view's context. ContactOptionClickListener receives the dialog so it
 * can act on the chosen entry along with the stored actions handler and target user.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;

import java.util.List;

// The contact options of a business profile (call, text, email, directions, book), listed by label; ContactOptionClickListener performs the chosen one.
public final class ContactOptionsDialog {
    public final UserDetailDelegate contactActions;
    public final User contactTarget;
    public final View anchorView;
    private final CharSequence[] options;

    public ContactOptionsDialog(UserDetailDelegate contactActions, User contactTarget, View anchorView, List<BusinessActionType> actions) {
        this.contactActions = contactActions;
        this.contactTarget = contactTarget;
        this.anchorView = anchorView;
        // The array follows the order of actions, and setItems reports the clicked index into this
        // array, so index i is the label of actions.get(i).
        this.options = new CharSequence[actions.size()];
        for (int i = 0; i < this.options.length; i++) {
            this.options[i] = getOptionText(this, actions.get(i).getLabelRes());
        }
    }

    public static CharSequence[] getOptions(ContactOptionsDialog dialog) {
        return dialog.options;
    }

    /**
     * This runs from inside the constructor loop, so anchorView must already be assigned above it,
     * as it is, or the context lookup would fail.
     */
    public static CharSequence getOptionText(ContactOptionsDialog dialog, int labelRes) {
        return dialog.anchorView.getContext().getString(labelRes);
    }

    public void show() {
        new AlertDialog.Builder(this.anchorView.getContext()).setItems(this.options, new ContactOptionClickListener(this)).show();
    }
}

package app.ui;

import android.view.View;

// The item menu's trash button: hands the choice to the menu's action and closes the menu.
public final class TrashClickListener implements ClickListener {
    public final ItemMenuPopup menu;

    public TrashClickListener(ItemMenuPopup menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        PopupSelectAction action = this.menu.actionListener;
        this.menu.dismissIfShowing();
        if (action != null) {
            action.onActionSelected();
        }
    }
}

package app.ui;

// What an item menu popup does with its item when the menu's action is chosen.
public interface PopupSelectAction {
    void onActionSelected();
}

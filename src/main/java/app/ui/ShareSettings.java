package app.ui;

// Who a share goes to: the user picked in the share sheet, if any.
public final class ShareSettings {
    public String selectedUserId;

    public boolean hasSelectedUser() {
        return this.selectedUserId != null;
    }
}

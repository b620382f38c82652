package app.ui;

// Hears the block or unblock request that the block dialog sends for a profile's user.
public abstract class BlockDialogListener extends BlockCallback {
    protected BlockDialogListener() {
        super(null, null, false, null);
    }
}

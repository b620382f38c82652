package app.ui;

// The Smart Lock login experiment's group: whether credentials are offered to the credential service, and whether this is the default (unassigned) group.
public final class SmartLockState {
    public static final SmartLockState DEFAULT = new SmartLockState(false, true);
    public final boolean enabled;
    private final boolean isDefault;

    public SmartLockState(boolean enabled, boolean isDefault) {
        this.enabled = enabled;
        this.isDefault = isDefault;
    }

    public boolean isDefault() {
        return this.isDefault;
    }
}

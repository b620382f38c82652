package app.ui;

// Gives a story preview the share settings of its post: one settings object a preview, so a repeated share to the same target is seen.
public final class TargetResolver {
    public String selectedUserId;
    private final ShareSettings settings = new ShareSettings();

    public final ShareSettings resolve(EffectPipeline pipeline) {
        this.settings.selectedUserId = this.selectedUserId;
        return this.settings;
    }
}

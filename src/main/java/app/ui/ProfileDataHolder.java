package app.ui;

// Holds what the home feed's profile rows read, from its provider.
public final class ProfileDataHolder {
    public final ProfileDataProvider provider;

    public ProfileDataHolder(ProfileDataProvider provider) {
        this.provider = provider;
    }
}

package app.ui;

// Makes the holder of what the home feed's profile rows read.
public final class ProfileDataHolderFactory {
    private ProfileDataHolderFactory() {
    }

    public static ProfileDataHolder create(ProfileDataProvider provider) {
        return new ProfileDataHolder(provider);
    }
}

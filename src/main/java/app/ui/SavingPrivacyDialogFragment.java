package app.ui;

import info.greensoft.igplus.R;

/**
 * Progress dialog shown while the privacy setting is saved.
 */
public final class SavingPrivacyDialogFragment extends BaseScreen {
    /**
     * Message shown while the privacy setting is saving.
     */
    @Override
    public final String getProgressMessage() {
        return this.getString(R.string.saving_privacy);
    }
}

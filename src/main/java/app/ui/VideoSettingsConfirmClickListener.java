package app.ui;

import android.support.v4.app.DialogFragment;
import android.view.View;

// The video settings drawer's confirm button keeps the chosen autoplay option and closes the drawer.
public final class VideoSettingsConfirmClickListener implements View.OnClickListener {
    public final VideoSettingsDrawerFragment fragment;

    public VideoSettingsConfirmClickListener(VideoSettingsDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The drawer's flag is set by the "disabled" option and cleared by the "enabled" one.
        ProfileSettings.getInstance(this.fragment.request).prefs.edit().putBoolean("autoplay_off", this.fragment.autoPlayEnabled).apply();
        // The drawer is the sheet of a bottom sheet dialog: the dialog closes with it.
        if (this.fragment.getParentFragment() instanceof DialogFragment) {
            ((DialogFragment) this.fragment.getParentFragment()).dismiss();
        } else if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().onBackPressed();
        }
    }
}

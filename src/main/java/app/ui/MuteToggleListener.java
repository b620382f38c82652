/*
 * Flips the video editor's mute state on a tap. The button's selected flag holds the mute state,
 * which is stored in the editor settings, reported in a toast and passed to the preview
 * controller. A toast still showing from an earlier tap is cancelled first, so only one is on
 * screen.
 */
package app.ui;

import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import info.greensoft.igplus.R;

public final class MuteToggleListener implements View.OnClickListener {
    public final VideoEditFragment host;
    public final ImageView muteButton;

    public MuteToggleListener(VideoEditFragment host, ImageView muteButton) {
        this.host = host;
        this.muteButton = muteButton;
    }

    @Override
    public final void onClick(View view) {
        int logSessionId = PerfTracer.startClickMarker(this, 2114865258);
        // The new state is the opposite of the button's current selection, so each tap toggles it.
        boolean isMuted = !this.muteButton.isSelected();
        VideoEditFragment.getSettings(this.host.getContext()).muted = isMuted;
        this.muteButton.setSelected(isMuted);
        if (this.host.toast != null) {
            this.host.toast.cancel();
        }
        Context context = this.host.getContext();
        Display display = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
        int statusBarHeight = ScreenMetrics.getStatusBarHeight(this.host.getContext());
        // Places the toast just below the square video preview
        int toastYOffset = ((display.getHeight() - display.getWidth()) + context.getResources().getDimensionPixelSize(R.dimen.audio_mute_toast_padding_dp)) - statusBarHeight;
        int stringId = isMuted ? R.string.video_audio_mute : R.string.video_audio_unmute;
        String string = this.host.getString(stringId);
        this.host.toast = ToastHelper.makeToast(AppContext.context, string, Toast.LENGTH_SHORT, toastYOffset);
        // Muting silences the preview and unmuting gives its sound back; the video plays on.
        this.host.previewController.setMuted(isMuted);
        PerfTracer.endClickMarker(this, 120704895, logSessionId);
    }
}

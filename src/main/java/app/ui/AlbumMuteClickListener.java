/*
 * Handles a tap on the album mute button by flipping its selected state and copying that state
 * onto every video of the creation session. It then shows a toast naming the new state, placed
 * below the filter switcher, and starts or pauses the active preview's player. Finally it marks
 * the creation analytics as changed. The whole handler runs inside one performance trace, opened
 * first and closed last with the same cookie.
 */
package app.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.dalnera.creation.base.VideoSession;
import com.dalnera.creation.fragment.AlbumEditFragment;

import info.greensoft.igplus.R;

import java.util.List;

public final class AlbumMuteClickListener
        implements View.OnClickListener {
    public final AlbumEditFragment fragment;

    public AlbumMuteClickListener(AlbumEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The cookie returned here is passed back to endTrace at the end, pairing the two trace
        // calls.
        int tracerCookie = PerfTracer.beginTrace(this, 595220590);

        // The button's selected state is the source of truth: the new muted value is the inverse
        // of its current selection.
        boolean muted = !this.fragment.muteButton.isSelected();
        this.fragment.muteButton.setSelected(muted);

        List<VideoSession> videoSessions = (List<VideoSession>) this.fragment.creationSession.getVideoSessions();
        for (VideoSession videoSession : videoSessions) {
            // Each video's pending media entry is looked up by its pendingMediaKey and given the
            // same muted flag, so all videos in the album share one audio state.
            this.fragment.pendingMediaStore.get(videoSession.pendingMediaKey).muted = muted;
        }

        int toastRes = muted ? R.string.album_videos_audio_mute : R.string.album_videos_audio_unmute;
        Context context = fragment.getContext();
        int switcherHeight = fragment.getActivity().findViewById(R.id.album_edit_filter_view_switcher).getHeight();
        // Worked example of the offset below: a switcher height of 150, a render view height of
        // 1400 and a screen width of 1080 give 1080 × 0.8 = 864, then (1400 − 864) / 2 = 268, for
        // 150 + 268 = 418 plus the padding dimension.
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(metrics);
        // Y offset: below the filter switcher, centred in the render view's height left over by a
        // preview 0.8 of the screen width tall, plus padding
        ToastHelper.show(context, fragment.getString(toastRes),
                Toast.LENGTH_SHORT, switcherHeight
                        + (fragment.getActivity().findViewById(R.id.render_scroll_view).getHeight()
                        - (int) (metrics.widthPixels * 0.8F)) / 2
                        + context.getResources().getDimensionPixelSize(R.dimen.album_audio_mute_toast_padding_dp));

        // Only the currently active preview is touched; with no active preview or no player, the
        // playback step is skipped.
        FilterPreviewController videoPreviewController = fragment.mRenderViewController.activeVideoPreview;
        if (videoPreviewController != null) {
            VideoPlayer videoPlayer = videoPreviewController.videoPlayer;
            if (videoPlayer != null) {
                if (muted) {
                    videoPlayer.play();
                }
                else {
                    videoPlayer.pause();
                }
            }
        }

        CreationAnalytics analytics = CreationAnalytics.getInstance();
        // Setting changed records that the user altered the creation, for later analytics
        // reporting.
        analytics.changed = true;

        PerfTracer.endTrace(this, -1198386538, tracerCookie);
    }
}

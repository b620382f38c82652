/*
 * Lays out the editor as one column: the video preview with its mute button, a panel for the trim
 * tool, the filter strip with its strength panel, and the Trim tab. The video edited is the
 * creation session's last media session. The preview applies the shared mute setting once its
 * player is prepared. The filter strip works through a separate VideoPlayer and writes the chosen
 * filter and strength back to the media item. Opening Trim pauses and hides the preview and puts a
 * VideoTrimFragment into the panel.
 */
package app.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.dalnera.creation.base.MediaSession;
import com.dalnera.filterkit.filter.VideoFilter;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

// The video editor, the creation flow's VIDEO_EDIT step: the picked video playing, with its sound switch
// (MuteToggleListener), its filter strip and its Trim tab (VideoTrimFragment); Next goes on to sharing.
public class VideoEditFragment extends BaseFragment implements ActionBarConfigurator {
    /**
     * One Settings object serves the whole process, and getSettings returns it whatever context is
     * passed. The mute button's starting state and the prepared preview therefore read the same
     * flag.
     */
    private static final Settings SETTINGS = new Settings();
    public Toast toast;
    public PreviewController previewController;
    public TextView trimTab;
    public RadioGroup filterRow;
    public final FilterStrengthAdjuster filterStrength = new FilterStrengthAdjuster();

    // The video settings the editor keeps for the app: whether the post's sound is off.
    public static final class Settings {
        public boolean muted;
    }

    public static Settings getSettings(Context context) {
        return SETTINGS;
    }

    // Plays the video in the editor's preview, its sound on or off as the sound switch has it.
    public static final class PreviewController {
        public final VideoView videoView;
        // The preview's player once the video is prepared: its volume is the preview's sound.
        public MediaPlayer player;

        PreviewController(VideoView videoView) {
            this.videoView = videoView;
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    // The player exists only once prepared; before that setMuted has nothing to
                    // act on, so the current setting is applied here.
                    PreviewController.this.player = player;
                    setMuted(SETTINGS.muted);
                }
            });
        }

        public void setMuted(boolean muted) {
            if (this.player != null) {
                // Volume 0 on both channels silences the preview; 1 gives full volume.
                this.player.setVolume(muted ? 0f : 1f, muted ? 0f : 1f);
            }
        }

        public void startPreview() {
            this.videoView.start();
        }

        public void stopPreview() {
            this.videoView.pause();
        }
    }

    @Override
    public String getModuleName() {
        return "video_edit";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CreationActivity host = (CreationActivity) getActivity();
        // The last media session is the one edited; with no sessions the index is -1 and get
        // throws.
        MediaSession item = (MediaSession) host.creationSession.getMediaSessions().get(host.creationSession.getMediaSessions().size() - 1);
        LinearLayout column = new LinearLayout(inflater.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        // The video's container, which the editor's tools (trim) draw the video in too.
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.layout_video_preview, column, false);
        root.findViewById(R.id.play_button).setVisibility(View.GONE);
        column.addView(root, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        VideoView videoView = new VideoView(inflater.getContext());
        videoView.setVideoURI(Uri.fromFile(new java.io.File(host.pathOf(item))));
        // Index 0 puts the video beneath every other child, so the mute button added later draws
        // on top of it.
        root.addView(videoView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.previewController = new PreviewController(videoView);
        ImageView muteButton = new ImageView(inflater.getContext());
        muteButton.setId(R.id.button_mode_mute);
        muteButton.setImageResource(R.drawable.album_mute_button);
        muteButton.setContentDescription(getString(R.string.video_audio_mute));
        muteButton.setSelected(getSettings(getContext()).muted);
        muteButton.setOnClickListener(new MuteToggleListener(this, muteButton));
        // 40dp in pixels: at density 2 that is 80px, and the Trim tab's vertical padding, a
        // quarter of it, is 20px.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        root.addView(muteButton, new FrameLayout.LayoutParams(size, size, android.view.Gravity.TOP | android.view.Gravity.END));
        // The Trim tab opens the trim tool in the panel under the video, which then plays it.
        this.trimTab = new TextView(inflater.getContext());
        this.trimTab.setText(R.string.video_edit_trim);
        this.trimTab.setGravity(android.view.Gravity.CENTER);
        this.trimTab.setTextColor(0xFFFFFFFF);
        this.trimTab.setBackgroundColor(0xFF262626);
        this.trimTab.setPadding(0, size / 4, 0, size / 4);
        // The trim fragment is placed into this panel by its id.
        final FrameLayout panel = new FrameLayout(inflater.getContext());
        panel.setId(R.id.video_edit_panel);
        this.trimTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                previewController.stopPreview();
                previewController.videoView.setVisibility(View.GONE);
                trimTab.setSelected(true);
                VideoTrimFragment trim = new VideoTrimFragment();
                trim.setArguments(getArguments());
                // The trim tool gets this editor's own arguments, and commitNow adds it at once
                // rather than on a later pass.
                getChildFragmentManager().beginTransaction().replace(R.id.video_edit_panel, trim).commitNow();
            }
        });
        // The order of addView calls sets the column from top to bottom: preview, trim panel,
        // filter strip, strength panel, then the Trim tab.
        column.addView(panel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addFilterStrip(column, host.mediaLoader.getMedia(item.getMediaId()));
        column.addView(this.trimTab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.previewController.startPreview();
        return column;
    }

    // The filter strip under the video: a tapped filter becomes the video's (the post's filter and strength, held by
    // a player of the video); where the filter renderer is live, the picked filter tapped again opens its strength
    // slider (FilterStrengthAdjuster) with Cancel and Done.
    private void addFilterStrip(LinearLayout column, final MediaItem media) {
        // The filter is held by this separate player, not by the preview's VideoView; it starts on
        // the item's saved filter and strength.
        final VideoPlayer player = new VideoPlayer(getContext(), null, true, false, ((CreationActivity) getActivity()).session);
        player.setMedia(media);
        player.setFilter(media.filterId, media.filterStrength);
        final LinearLayout strengthPanel = new LinearLayout(getContext());
        strengthPanel.setOrientation(LinearLayout.VERTICAL);
        this.filterRow = new RadioGroup(getContext());
        this.filterRow.setOrientation(LinearLayout.HORIZONTAL);
        int tileSize = (int) (100 * getResources().getDisplayMetrics().density);
        List<ThumbnailLoadRequest> thumbnails = new ArrayList<>();
        // One tile per filter visible for this session; each tile's thumbnail request is
        // collected, and all are loaded in one batch after the loop.
        for (final int filterId : FilterDragController.forSession(((CreationActivity) getActivity()).session).getVisibleFilterIds()) {
            final EffectTileView tile = new EffectTileView(getContext());
            tile.setId(View.generateViewId());
            tile.bind(new PhotoFilterItem(new FilterConfig(FilterFactory.get().getFilter(filterId)), EffectSource.FILTER_STRIP, player), false);
            thumbnails.add(new ThumbnailLoadRequest(filterId, tile));
            final VideoFilter filter = new VideoFilter(filterId);
            tile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // bind's result alone decides whether this tap opens the strength slider; the
                    // filter is applied either way.
                    boolean adjust = filterStrength.bind(tile, strengthPanel, filter, player);
                    player.setFilter(filter);
                    media.filterId = filterId;
                    media.filterStrength = filter.strength;
                    if (adjust) {
                        // The panel is cleared first, so repeated taps do not stack sliders.
                        strengthPanel.removeAllViews();
                        strengthPanel.addView(filterStrength.createView(getContext()));
                        LinearLayout buttons = new LinearLayout(getContext());
                        // One loop builds both buttons: Cancel calls release(true) and Done calls
                        // release(false).
                        for (final boolean cancel : new boolean[] {true, false}) {
                            Button button = new Button(getContext());
                            button.setText(cancel ? R.string.cancel : R.string.done);
                            button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    filterStrength.release(cancel);
                                    // Whichever button was pressed, the item takes its strength
                                    // back from the player's filter.
                                    media.filterStrength = player.getFilter().strength;
                                    strengthPanel.removeAllViews();
                                }
                            });
                            buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                        }
                        strengthPanel.addView(buttons);
                    }
                }
            });
            // Tiles are 100dp wide (200px at density 2), and the scroller lets the row run wider
            // than the screen.
            this.filterRow.addView(tile, new RadioGroup.LayoutParams(tileSize, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        FilterThumbnailLoader.forSession(((CreationActivity) getActivity()).session).loadAll(thumbnails);
        HorizontalScrollView scroller = new HorizontalScrollView(getContext());
        scroller.addView(this.filterRow, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        column.addView(scroller, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tileSize));
        column.addView(strengthPanel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void configureActionBar(ActionBarHelper actionBar) {
        ((CreationActivity) getActivity()).showNextToShare(actionBar);
    }
}

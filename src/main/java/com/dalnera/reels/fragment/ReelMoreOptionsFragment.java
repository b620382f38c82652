/*
 * Reads the session and the linked IGTV media id from the arguments in onCreate, then builds a
 * scrolling vertical list with a title row for every ReelOptionType value, placing the channel
 * tray's view right after the IGTV row. onCreate must run before onCreateView, because the tray
 * helper it creates supplies the view that refreshOptions inserts. onViewCreated then hands that
 * view back to the tray. refreshOptions rebuilds every row and the optionTitles map, while
 * updateOption and onIgtvSelectionChanged only retitle a row already in that map, so they do
 * nothing before the view exists.
 */
package com.dalnera.reels.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.ui.BaseFragment;
import app.ui.ChannelTrayFragmentHelper;
import app.ui.InteractionCallbacks;
import app.ui.ReelOptionType;
import app.ui.SessionFactory;
import app.ui.UserSession;

import info.greensoft.igplus.R;

import java.util.EnumMap;
import java.util.Map;

/** A story's more-options screen: an option row per type, the IGTV option expanding into the channel tray that picks a video to link. */
public class ReelMoreOptionsFragment extends BaseFragment {
    /**
     * Key under which the caller passes the id of the IGTV video already linked; missing arguments
     * or a missing key leave no video selected.
     */
    public static final String ARGUMENT_IGTV_MEDIA_ID = "ReelMoreOptionsFragment.ARGUMENT_IGTV_MEDIA_ID";

    public ReelOptionType currentOptionType = ReelOptionType.EXPANDED_IGTV_OPTION;
    /**
     * Null until known; only Boolean.FALSE switches the IGTV title to the no-videos text, so both
     * null and TRUE fall through to the linked or link texts.
     */
    public Boolean hasIgtvItems;
    public String initialIgtvMediaId;
    /**
     * Starts equal to initialIgtvMediaId; any non-null value titles the IGTV row as linked.
     */
    public String selectedIgtvMediaId;
    public boolean hasChanges;
    private UserSession userSession;
    private ChannelTrayFragmentHelper channelTray;
    private LinearLayout optionsContainer;
    /**
     * Row titles keyed by option type, filled by refreshOptions; updateOption finds its row here.
     */
    private final Map<ReelOptionType, TextView> optionTitles = new EnumMap<>(ReelOptionType.class);
    private View trayView;

    @Override
    public String getModuleName() {
        return "reel_more_options";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.userSession = SessionFactory.fromArguments(getArguments());
        // getArguments() is checked because a fragment created without arguments returns null.
        this.initialIgtvMediaId = getArguments() == null ? null : getArguments().getString(ARGUMENT_IGTV_MEDIA_ID);
        this.selectedIgtvMediaId = this.initialIgtvMediaId;
        // Built here, before any view, because onCreateView asks it for the tray view; the
        // fragment itself is passed in as its host.
        this.channelTray = new ChannelTrayFragmentHelper(getContext(), getLoaderManager(), this.userSession, new InteractionCallbacks(), this.initialIgtvMediaId, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(inflater.getContext());
        this.optionsContainer = new LinearLayout(inflater.getContext());
        this.optionsContainer.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(this.optionsContainer);
        // The tray view is created before refreshOptions, so the IGTV row can insert it directly
        // below its title.
        this.trayView = this.channelTray.createView(inflater.getContext(), this.optionsContainer);
        refreshOptions(this, false);
        return scrollView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tray gets its view with a null result, since nothing has loaded yet.
        this.channelTray.onLoadResult(this.trayView, null);
    }

    public static void refreshOptions(ReelMoreOptionsFragment fragment, boolean animate) {
        // Before onCreateView there is no container, so there is nothing to rebuild.
        if (fragment.optionsContainer == null) {
            return;
        }
        // Clearing the container and the map together keeps them in step. Without removeAllViews,
        // a second call would double the rows, and re-adding trayView while it still has a parent
        // would throw.
        fragment.optionsContainer.removeAllViews();
        fragment.optionTitles.clear();
        for (ReelOptionType type : ReelOptionType.values()) {
            TextView title = new TextView(fragment.optionsContainer.getContext());
            // 16dp converted to pixels; for example, density 2.0 gives 32 px of padding on each
            // side.
            int padding = Math.round(16 * title.getResources().getDisplayMetrics().density);
            title.setPadding(padding, padding, padding, padding);
            fragment.optionsContainer.addView(title);
            fragment.optionTitles.put(type, title);
            // The tray sits between the IGTV title and the next option's title.
            if (type == ReelOptionType.EXPANDED_IGTV_OPTION && fragment.trayView != null) {
                fragment.optionsContainer.addView(fragment.trayView);
            }
            updateOption(fragment, type);
        }
    }

    public static void updateOption(ReelMoreOptionsFragment fragment, ReelOptionType type) {
        TextView title = fragment.optionTitles.get(type);
        if (title == null) {
            return;
        }
        if (type == ReelOptionType.EXPANDED_IGTV_OPTION) {
            // No-videos text when hasIgtvItems is FALSE; otherwise linked when a video is
            // selected, else the prompt to link one. Rows of other types keep an empty title.
            title.setText(Boolean.FALSE.equals(fragment.hasIgtvItems) ? R.string.no_videos_found
                    : fragment.selectedIgtvMediaId != null ? R.string.igtv_video_linked : R.string.igtv_link_video);
        }
    }

    /**
     * Reads selectedIgtvMediaId as it stands, so it must run after that field is updated.
     */
    public static void onIgtvSelectionChanged(ReelMoreOptionsFragment fragment) {
        updateOption(fragment, ReelOptionType.EXPANDED_IGTV_OPTION);
    }
}

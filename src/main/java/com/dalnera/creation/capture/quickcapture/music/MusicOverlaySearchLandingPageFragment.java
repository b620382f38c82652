package com.dalnera.creation.capture.quickcapture.music;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.BaseFragment;
import app.ui.MoodResultsFragment;
import app.ui.MusicOverlayGenresFragment;
import app.ui.MusicOverlayTab;

// The music search's browse page in the sticker tray: its tabs (trending, moods, genres) over the picked tab's list,
// the moods or genres results fragment with the page's own arguments.
public final class MusicOverlaySearchLandingPageFragment extends BaseFragment {
    private static final int CONTENT_ID = 0x7f7e0001;
    public MusicOverlayTab selectedTab;

    @Override
    public String getModuleName() {
        return "music_overlay_landing_page";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(inflater.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        LinearLayout tabs = new LinearLayout(inflater.getContext());
        for (final MusicOverlayTab tab : MusicOverlayTab.values()) {
            TextView label = new TextView(inflater.getContext());
            label.setText(tab.labelResId);
            label.setTextColor(0xFFFFFFFF);
            label.setPadding(24, 16, 24, 16);
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showTab(tab);
                }
            });
            tabs.addView(label);
        }
        page.addView(tabs);
        FrameLayout content = new FrameLayout(inflater.getContext());
        content.setId(CONTENT_ID);
        page.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        return page;
    }

    // Moods and genres show their results list; trending has no list of its own and leaves the page as it is.
    public void showTab(MusicOverlayTab tab) {
        BaseFragment list = tab == MusicOverlayTab.MOODS ? new MoodResultsFragment()
                : tab == MusicOverlayTab.GENRES ? new MusicOverlayGenresFragment() : null;
        this.selectedTab = tab;
        if (list != null) {
            list.setArguments(new Bundle(getArguments()));
            getChildFragmentManager().beginTransaction().replace(CONTENT_ID, list).commitAllowingStateLoss();
        }
    }
}

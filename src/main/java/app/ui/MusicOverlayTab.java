/*
 * Tabs of the music overlay. Each tab keeps only its label string resource; the string key is not
 * stored.
 */
package app.ui;

import info.greensoft.igplus.R;

public enum MusicOverlayTab {
    TRENDING("trending", R.string.music_overlay_tab_trending),
    MOODS("moods", R.string.music_overlay_tab_moods),
    GENRES("genres", R.string.music_overlay_tab_genres);

    public final int labelResId;

    MusicOverlayTab(String str, int i) {
        labelResId = i;
    }
}

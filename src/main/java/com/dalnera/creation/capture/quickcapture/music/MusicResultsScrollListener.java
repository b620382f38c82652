/*
 * Reacts to scroll-state changes of the results list it is added to, acting on the switch into a
 * drag and on nothing else.
 */
package com.dalnera.creation.capture.quickcapture.music;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.InputMethodManager;

// Hides the keyboard once the user starts dragging the music search results.
public final class MusicResultsScrollListener extends RecyclerView.OnScrollListener {
    public final MusicOverlayResultsListController controller;

    public MusicResultsScrollListener(MusicOverlayResultsListController controller) {
        this.controller = controller;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Settling after a fling and going idle fall through here, so only a finger drag closes
        // the keyboard.
        if (newState != RecyclerView.SCROLL_STATE_DRAGGING) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) recyclerView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(recyclerView.getWindowToken(), 0);
        }
    }
}

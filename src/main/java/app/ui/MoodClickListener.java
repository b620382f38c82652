/*
 * A tap on a mood row opens a results fragment for that mood in place of the moods screen, in the
 * same container; back returns to the list.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.dalnera.reels.music.model.MusicSearchMood;

/** A tap on a mood opens its tracks over the moods list; back returns to the list. */
public final class MoodClickListener implements View.OnClickListener {
    public final MoodRowViewHolder holder;
    public final MusicSearchMood mood;

    public MoodClickListener(MoodRowViewHolder holder, MusicSearchMood mood) {
        this.holder = holder;
        this.mood = mood;
    }

    @Override
    public void onClick(View view) {
        BaseFragment host = this.holder.controller.hostFragment;
        // Copying the host's arguments keeps what the host was opened with, and the detail screen
        // reads the mood under MOOD_ARG_KEY.
        Bundle arguments = new Bundle(host.getArguments());
        arguments.putParcelable(MoodDetailResultsFragment.MOOD_ARG_KEY, this.mood);
        MoodDetailResultsFragment detail = new MoodDetailResultsFragment();
        detail.setArguments(arguments);
        // The replacement targets the container that holds the host's view, and the back stack
        // entry lets back restore the moods screen.
        host.getFragmentManager().beginTransaction()
                .replace(((View) host.getView().getParent()).getId(), detail)
                .addToBackStack("music_mood_detail")
                .commit();
    }
}

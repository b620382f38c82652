package app.ui;

import android.view.View;

import com.dalnera.reels.music.model.MusicSearchGenre;

/** A tap on a genre makes it the list's query and loads the list again for it. */
public final class GenreClickListener implements View.OnClickListener {
    public final MusicSearchGenreViewHolder holder;
    public final MusicSearchGenre genre;

    public GenreClickListener(MusicSearchGenreViewHolder holder, MusicSearchGenre genre) {
        this.holder = holder;
        this.genre = genre;
    }

    @Override
    public void onClick(View view) {
        MusicSearchState state = this.holder.controller.searchState;
        state.query = this.genre.name;
        state.refresh();
    }
}

package app.ui;

import com.dalnera.model.hashtag.Hashtag;

// Told which hashtag row of a hashtag list was tapped.
public interface UserListener {
    void onHashtagClicked(Hashtag hashtag);
}

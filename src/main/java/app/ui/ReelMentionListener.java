package app.ui;

import android.view.View;

// Told when a mention on a story item is tapped, with the item's video and image views and where the tap was.
public interface ReelMentionListener {
    void onMentionTapped(View view, View view1, User user, TapPoint tapPoint);
}

package app.ui;

import android.view.View;

// A row part that shows a profile picture.
public interface AvatarHolder {
    View getAvatarView();
}

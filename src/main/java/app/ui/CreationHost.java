package app.ui;

import android.view.View;

// What the album strip asks of the creation activity: the renderer kept for a photo's media key and its action bar.
public interface CreationHost {
    FilterRenderer getFilterGroup(String mediaKey);

    View getActionBarView();
}

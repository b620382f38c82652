package app.ui;

import android.content.Intent;

// An activity that starts a screen and hands its result back to the one that asked.
public interface ActivityResultHost {
    void startActivityForResult(Intent intent, int requestCode);
}

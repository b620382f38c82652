package app.ui;

import android.content.res.Resources;

// Gives a composer's helpers the resources of the screen that holds it.
public interface ResourceProvider {
    Resources getResources();
}

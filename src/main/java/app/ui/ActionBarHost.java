package app.ui;

import android.view.View;

// An activity that shows the app's action bar.
public interface ActionBarHost {
    ActionBarHelper getActionBarHelper();

    View getActionBarView();
}

package app.ui;

import android.os.Bundle;

// A screen of the app that takes its arguments as a Bundle.
public interface IgFragment {
    void setArguments(Bundle args);
}

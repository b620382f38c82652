package app.ui;

import android.view.View;

// What a reel cell does when it is tapped; each kind of cell opens its reel in its own way.
public abstract class ReelClickHandler implements View.OnClickListener {
}

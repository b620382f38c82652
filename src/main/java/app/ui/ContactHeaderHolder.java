package app.ui;

import android.widget.TextView;

// The lines of the invite contacts list's header.
public final class ContactHeaderHolder {
    public TextView textOne;
    public TextView textTwo;
    public TextView textThree;
}

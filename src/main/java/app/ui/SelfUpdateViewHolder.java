/*
 * Holds the megaphone row's views. Every field starts null until something assigns it.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.dalnera.ui.widget.textview.ImageWithTitleTextView;

// The self-update megaphone's views.
public final class SelfUpdateViewHolder {
    public TextView title;
    public TextView subtitle;
    public TextView releaseNotes;
    public ImageWithTitleTextView updateButton;
    public View dismissButton;
}

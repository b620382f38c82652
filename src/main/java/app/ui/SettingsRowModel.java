/*
 * Holds the mutable state a settings switch row is bound from. Only the title resource and the two
 * listeners are fixed by the constructors; everything else is set on the public fields afterwards.
 * The three-argument constructor delegates to the four-argument one with a null click listener, so
 * such rows carry no click listener.
 */
package app.ui;

import android.view.View;
import android.widget.CompoundButton;

// A settings row with a switch: its title, its state, and the listener that is asked whether a flip stands.
public final class SettingsRowModel {
    public final int titleRes;
    public CharSequence title;
    public boolean checked;
    public int descriptionRes;
    public int detailRes;
    public CharSequence detail;
    public boolean disabled;
    public final View.OnClickListener clickListener;
    public final FavoritesToggleListener toggleListener;
    public CompoundButton.OnCheckedChangeListener switchTag;
    public boolean checkboxVisible;
    public boolean checkboxChecked;
    public CompoundButton.OnCheckedChangeListener checkboxListener;
    public View.OnLongClickListener longClickListener;

    public SettingsRowModel(int titleRes, boolean checked, FavoritesToggleListener toggleListener) {
        this(titleRes, checked, null, toggleListener);
    }

    public SettingsRowModel(int titleRes, boolean checked, View.OnClickListener clickListener, FavoritesToggleListener toggleListener) {
        this.titleRes = titleRes;
        this.checked = checked;
        this.clickListener = clickListener;
        this.toggleListener = toggleListener;
    }
}

/*
 * On a tap, asks the fragment's root activity to switch to the profile tab, identified by the tab
 * type's string form.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import com.dalnera.mainactivity.MainActivity;

// Opens the profile tab from the home feed's action bar.
public final class ProfileClickHandler implements View.OnClickListener {
    public final BaseFragment fragment;

    public ProfileClickHandler(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Activity root = fragment.getRootActivity();
        // With a null root activity, or one that is not MainActivity, the tap does nothing.
        if (root instanceof MainActivity) {
            ((MainActivity) root).switchToTab(TabType.PROFILE.toString());
        }
    }
}

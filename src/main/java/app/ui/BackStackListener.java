package app.ui;

import android.support.v4.app.FragmentManager;

// Told when a fragment back stack changes.
public interface BackStackListener extends FragmentManager.OnBackStackChangedListener {
}

package app.ui;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import java.util.ArrayList;

/** Opens the settings list the way a user does: the profile tab, then its options button. */
public abstract class SettingsTestSupport extends BackendTestSupport {
    MainActivity main;

    UserOptionsFragment openSettings() {
        return (UserOptionsFragment) openSettings("app.ui.UserOptionsFragment");
    }

    android.support.v4.app.Fragment openSettings(String screen) {
        return openSettings(startApp(), screen);
    }

    android.support.v4.app.Fragment openSettings(MainActivity main, String screen) {
        this.main = main;
        ((ViewGroup) this.main.findViewById(R.id.main_tab_bar)).getChildAt(TabType.PROFILE.ordinal()).performClick();
        // The profile (and the account it shows) has loaded before its options are tapped.
        com.dalnera.mainactivity.TestMainApplication.awaitRequests();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> found = new ArrayList<>();
        this.main.getActionBarHelper().actionBar.findViewsWithText(found, this.main.getString(R.string.action_bar_button_options), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        ProfileSlideOutMenuTest.menuRow(this.main.getString(R.string.settings)).performClick();
        ModalActivity modal = openedModal(this.main);
        // The screen's own loads (and any of the profile's still coming) have answered before a row is tapped.
        com.dalnera.mainactivity.TestMainApplication.awaitRequests();
        shadowOf(Looper.getMainLooper()).idle();
        return modal.getSupportFragmentManager().findFragmentByTag(screen);
    }

    /** The row of the list whose text is this, laid out. */
    static View row(ListView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (HashtagFollowButtonTest.withText(row, text) != null) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    static TextView text(View row, String text) {
        View view = HashtagFollowButtonTest.withText(row, text);
        assertNotNull(view);
        return (TextView) view;
    }
}

package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The search screen's places tab without location access shows the location empty state: a tap asks for it, and after "don't ask again" offers the settings; once granted the state goes. */
@RunWith(RobolectricTestRunner.class)
public class LocationPermissionTest extends BackendTestSupport {
    @Test
    public void placesTabAsksForLocationAndOffersTheSettingsAfterDontAskAgain() throws Exception {
        SearchHostFragment search = openSearch();
        ViewGroup tabs = search.getView().findViewById(R.id.search_host_tabs);
        tabs.getChildAt(2).performClick();
        PlaceResultsFragment places = (PlaceResultsFragment) search.getChildFragmentManager().findFragmentByTag("PLACES");
        ListView list = places.listView;
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = list.getAdapter().getView(0, null, list).findViewById(R.id.location_title);
        assertEquals(search.getString(R.string.location_permission_title), title.getText().toString());

        // A tap asks for the location; the system answers that it won't ask again.
        Activity activity = search.getActivity();
        list.getAdapter().getView(0, null, list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String[] asked = null;
        for (ShadowActivity.IntentForResult started; (started = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            asked = "android.content.pm.action.REQUEST_PERMISSIONS".equals(started.intent.getAction()) ? started.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES") : asked;
        }
        assertEquals("android.permission.ACCESS_FINE_LOCATION", asked[0]);
        PermissionFragment prompt = (PermissionFragment) activity.getFragmentManager().findFragmentByTag("PermissionCallback");
        prompt.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        String expected = activity.getString(R.string.system_settings_permission_dialog_text, activity.getString(R.string.location_permission_name));
        assertNotNull(HashtagFollowButtonTest.withText(shownDialog(expected).getWindow().getDecorView(), expected));

        // Granted in the settings: back on the tab, the empty state is gone.
        shadowOf(activity.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        places.onResume();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            assertNull(list.getAdapter().getView(i, null, list).findViewById(R.id.location_title));
        }
    }
}

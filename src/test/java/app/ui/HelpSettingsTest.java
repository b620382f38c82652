package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalnera.modal.ModalActivity;
import com.dalnera.simplewebview.SimpleWebViewActivity;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings' privacy help row opens the help topics, grouped under dividers; a topic opens its help page in the in-app browser. */
@RunWith(RobolectricTestRunner.class)
public class HelpSettingsTest extends SettingsTestSupport {
    @Test
    public void privacyHelpOpensItsTopicsAndATopicItsPage() throws Exception {
        UserOptionsFragment settings = openSettings();
        row(settings.getListView(), settings.getString(R.string.privacy_and_security_help)).performClick();
        ModalActivity opened = openedModal(settings.getActivity());
        PrivacyHelpFragment help = (PrivacyHelpFragment) opened.getSupportFragmentManager().findFragmentByTag("app.ui.PrivacyHelpFragment");
        // Each topic group ends in a divider, not in a row that names the item.
        for (int i = 0; i < help.getListAdapter().getCount(); i++) {
            android.view.View row = help.getListAdapter().getView(i, null, help.getListView());
            assertFalse(row instanceof android.widget.TextView && ((android.widget.TextView) row).getText().toString().startsWith("app.ui."));
        }
        row(help.getListView(), help.getString(R.string.blocking_accounts)).performClick();
        Intent page = shadowOf(opened).getNextStartedActivity();
        assertEquals(SimpleWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(true, page.getBundleExtra(SimpleWebViewActivity.EXTRA_REQUEST).getString("WebViewRequest.url").contains("blocking_accounts"));
    }
}

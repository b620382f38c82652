/*
 * Reuses the product page test's opener to get a loaded product page inside a modal activity, then
 * works only through that activity's action bar. The test checks the merchant's username view,
 * finds the options button by its content description, and picks the report entry through the post
 * options menu helper. It then inspects the web view intent that Robolectric recorded instead of
 * launching.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalnera.modal.ModalActivity;
import com.dalnera.simplewebview.SimpleWebViewActivity;
import info.greensoft.igplus.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Another's product page names its merchant in the action bar, whose options offer to report the product on its report page. */
@RunWith(RobolectricTestRunner.class)
public class ProductHeaderTest extends BackendTestSupport {
    @Test
    public void optionsOfAnothersProductReportIt() throws Exception {
        ProductDetailsFragment page = ProductPageTest.openShirtPage();
        ModalActivity opened = (ModalActivity) page.getActivity();
        View bar = opened.getActionBarHelper().actionBar;
        assertEquals("ben", ((TextView) bar.findViewById(R.id.username)).getText().toString());
        ArrayList<View> options = new ArrayList<>();
        // The options button is matched on its content description, not on visible text, so this
        // flag is needed to find it.
        bar.findViewsWithText(options, page.getString(R.string.action_bar_button_options), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        options.get(0).performClick();
        PostOptionsMenuTest.pick(page.getString(R.string.report_product_text));
        // Robolectric records started activities instead of starting them; this returns the next
        // one recorded.
        Intent report = shadowOf(opened).getNextStartedActivity();
        assertEquals(SimpleWebViewActivity.class.getName(), report.getComponent().getClassName());
        // The URL sits in a nested bundle; its path carries the post id and product id 77 that the
        // page loaded.
        assertTrue(report.getBundleExtra(SimpleWebViewActivity.EXTRA_REQUEST).getString("WebViewRequest.url").contains("/media/202_102/product/77/flag/"));
    }
}

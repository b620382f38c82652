package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalnera.modal.ModalActivity;
import com.dalnera.model.shopping.Product;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The product's add or remove posts choice opens the product's posts editor in the chosen mode, for the post it came from. */
@RunWith(RobolectricTestRunner.class)
public class ProductPostsChoiceTest {
    @Test
    public void removePostsOpensTheEditorInRemoveMode() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserSession session = SessionFactory.create(host, new User("32", "shop.owner"), null, false);
        Bundle arguments = new Bundle();
        arguments.putString("product_description", "Linen shirt");
        new ModalLauncher(ModalActivity.class, "app.ui.ProductDescriptionFragment", arguments, host, session.getUserId()).launch(host);
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        BaseFragment page = (BaseFragment) modal.getSupportFragmentManager().getFragments().get(0);
        Product product = new Product();
        product.id = "77";

        new ProductActionDialog(page, 5, session, product, "700").dialog.show();
        PostOptionsMenuTest.pick(modal.getString(R.string.shopping_viewer_remove_posts));

        Intent editor = shadowOf(modal).getNextStartedActivity();
        assertEquals("shopping_editable_feed", editor.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
        Bundle passed = editor.getBundleExtra(ModalActivity.EXTRA_FRAGMENT_ARGUMENTS);
        assertEquals(UgcEditMode.REMOVE_POSTS, passed.getSerializable("ugc_edit_mode"));
        assertEquals("700", passed.getString("media_id"));
    }
}

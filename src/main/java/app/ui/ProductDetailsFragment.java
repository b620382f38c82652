/*
 * Shows one product's page. onCreate builds the sections adapter and sends a GET for the product's
 * details. When the answer arrives, DetailsCallback fills the adapter's related-posts and
 * customer-posts sections, stores the product and merchant on the fragment, sets up variant
 * pickers when there are options, and attaches a scroll tracker for section impressions. The inner
 * Actions class turns taps in the adapter's rows into navigation, logging and variant selection,
 * reading the product from the adapter at tap time, so most of its handlers depend on the details
 * having loaded. The arguments bundle supplies product_id, merchant_id and media_id throughout.
 */
package app.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.dalnera.model.shopping.Product;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// The product page that a product tag opens: the product as the backend has it (commerce/products/<id>/details/),
// laid out by ProductSectionsAdapter, with each section's impression logged as it scrolls into view.
public final class ProductDetailsFragment extends ProductHost implements ActionBarConfigurator {
    public ProductSectionsAdapter adapter;
    public ProductVariantModel variantModel;
    public ShoppingLogger logger;

    @Override
    public String getModuleName() {
        return "shopping_product_details";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session is read from the arguments first because the logger, the adapter and the
        // request builder below all take it.
        this.userSession = SessionFactory.parse(this.mArguments);
        this.logger = new ShoppingLogger(this.userSession);
        ProductActions actions = new Actions();
        // The call-to-action listener travels on the actions object that is handed to the adapter
        // below.
        actions.ctaTouchListener = new CtaTouchListener();
        // The seller's own product shows the edit action on its posts by customers.
        boolean ownProduct = TextUtils.equals(this.mArguments.getString("merchant_id"), this.userSession.username);
        // ownProduct is true only when the merchant_id argument equals the session's username;
        // TextUtils.equals counts two nulls as equal, so a missing merchant_id with a null
        // username also gives true.
        this.adapter = new ProductSectionsAdapter(getContext(), this.userSession, actions, ownProduct, false, false);
        setListAdapter(this.adapter);
        ApiRequestBuilder builder = new ApiRequestBuilder(this.userSession);
        builder.method = HttpMethod.GET;
        // The product id fills the %s of the path, merchant_id and the media the page was opened
        // from go as query parameters, and the body is parsed into ProductDetailsResponse.
        ApiRequest request = builder.path("commerce/products/%s/details/", this.mArguments.getString("product_id"))
                .addParam("merchant_id", this.mArguments.getString("merchant_id"))
                .addParam("source_media_id", this.mArguments.getString("media_id"))
                .responseType(ProductDetailsResponse.class).build();
        request.callback = new DetailsCallback();
        // The method returns while the request is in flight; until DetailsCallback runs, product
        // stays null, so configureActionBar shows only a back button.
        RequestExecutor.execute(request);
    }

    @Override
    public void configureActionBar(ActionBarHelper actionBarHelper) {
        // Once loaded, the merchant's name, with the report menu when the product is another's.
        if (this.product != null) {
            new ProductHeaderActionBar(this).configureActionBar(actionBarHelper);
            return;
        }
        // Before the details arrive, the bar has no title.
        actionBarHelper.setTitle(null);
        actionBarHelper.setBackButtonVisible(true);
    }

    // Shows the product, with its related posts and its posts by customers when there are any.
    private final class DetailsCallback extends RequestCallback<ProductDetailsResponse> {
        @Override
        public void onSuccess(ProductDetailsResponse response) {
            // Both sections are attached to the adapter before setProduct, so they are already in
            // place when the product is set.
            SectionModel related = new SectionModel();
            related.type = "related_posts";
            related.content = response.relatedPosts;
            ProductSectionsAdapter adapter = ProductDetailsFragment.this.adapter;
            adapter.relatedSection = related;
            SectionModel customerPosts = new SectionModel();
            customerPosts.type = "user_generated_content";
            customerPosts.content = response.customerPosts;
            adapter.similarSection = customerPosts;
            adapter.setProduct(response.product, true);
            // The product and merchant are stored on the fragment before the configurator is set
            // below, so configureActionBar finds product non-null and takes the header branch;
            // username and displayName both take the merchant name.
            ProductDetailsFragment.this.product = response.product;
            ProductDetailsFragment.this.username = response.product.merchantName;
            ProductDetailsFragment.this.displayName = response.product.merchantName;
            // getActivity() returns null once the fragment is detached, so the action bar is only
            // touched while the fragment is attached.
            if (getActivity() != null) {
                ActionBarHelper.from(getActivity()).setConfigurator(ProductDetailsFragment.this);
            }
            // A product with variants shows a picker for each option, and the variant picked stands for the product.
            if (!response.selector.options.isEmpty()) {
                adapter.selector = response.selector;
                adapter.hasVariants = true;
                // variantModel exists only from this point on, and only for a product with at
                // least one option; onOptionSelected and onVariantSelected use it.
                ProductDetailsFragment.this.variantModel = new ProductVariantModel(getContext(), adapter, response.product, response.selector);
                adapter.selectors = ProductDetailsFragment.this.variantModel.buildVariants(0);
                ProductSectionsAdapter.refresh(adapter);
            }
            // The list view may not exist when the response lands, and section impressions are
            // tracked only when it does.
            if (getListViewSafe() != null) {
                getListViewSafe().setOnScrollListener(new ViewpointTracker(new SectionImpressionTracker(ProductDetailsFragment.this,
                        ProductDetailsFragment.this, ProductDetailsFragment.this.adapter, response.product, ProductDetailsFragment.this.logger)));
            }
        }
    }

    // The call to action opens the product on the seller's website.
    private final class CtaTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            Product product = ProductDetailsFragment.this.adapter.product;
            // Only the finger lifting acts, and only when the product is loaded and has a
            // non-empty external url; the down and move events of the same tap do nothing but
            // reach the return below.
            if (event.getAction() == MotionEvent.ACTION_UP && product != null && !TextUtils.isEmpty(product.externalUrl)) {
                ShoppingLogger.logEvent(ProductDetailsFragment.this.logger, "product_cta_tap", ProductDetailsFragment.this, product);
                IntentUtils.openUri(Uri.parse(product.externalUrl), ProductDetailsFragment.this);
            }
            // Returning true consumes every touch event, including the ones that did nothing, so
            // the view gets no click handling of its own.
            return true;
        }
    }

    // A contextual feed of a section's posts, from the first one.
    private void openPosts(SectionModel section) {
        // A missing section, or one with no items, opens nothing. Otherwise the media ids keep the
        // section's order and the feed starts at the first: items [a, b, c] open at a, with all
        // three to page through.
        if (section == null || ((SectionContent) section.content).items.isEmpty()) {
            return;
        }
        ArrayList<String> mediaIds = new ArrayList<>();
        for (Object media : ((SectionContent) section.content).items) {
            mediaIds.add(((Media) media).getId());
        }
        FragmentNavigator navigator = new FragmentNavigator(getActivity());
        // The product's name titles the feed, so this needs the adapter's product to be loaded.
        navigator.fragment = FeedManager.getInstance().createContextualFragment(mediaIds.get(0), mediaIds, this.adapter.product.name, true, "shopping_related_posts", new HashMap<String, String>());
        navigator.replace();
    }

    // Opens the screen that adds posts to, or removes them from, the product's posts by customers.
    private void openPostsEditor(UgcEditMode mode) {
        ProductTagHelper.openProductEditor(mode, this.adapter.product, this.mArguments.getString("media_id"), 0, this, this.userSession.userId);
    }

    /**
     * Handlers for the adapter's taps; each reads the current product or section from the adapter
     * when the tap happens rather than keeping its own copy.
     */
    private final class Actions extends ProductActions {
        @Override
        public void onSeeAllClicked() {
            openPosts(ProductDetailsFragment.this.adapter.relatedSection);
        }

        @Override
        public void onDescriptionClicked() {
            Bundle arguments = new Bundle();
            // The description screen receives only the text, passed in its arguments under
            // product_description.
            arguments.putString("product_description", ProductDetailsFragment.this.adapter.product.description);
            BaseFragment description = (BaseFragment) com.dalnera.modal.ModalActivity.createFragment("app.ui.ProductDescriptionFragment");
            description.setArguments(arguments);
            FragmentNavigator navigator = new FragmentNavigator(getActivity());
            navigator.fragment = description;
            navigator.replace();
        }

        @Override
        public void onImageSelected(int position) {
            // A swipe only logs an event; the position is not used.
            ShoppingLogger.logEvent(ProductDetailsFragment.this.logger, "product_image_swipe", ProductDetailsFragment.this, ProductDetailsFragment.this.adapter.product);
        }

        @Override
        public void onOptionSelected(int optionIndex, int position) {
            ProductDetailsFragment.this.variantModel.selectValue(optionIndex, position);
        }

        @Override
        public void onVariantSelected(int position) {
            // A tap on the variant picker selects within option index 0, the same call that
            // onOptionSelected makes with an explicit index.
            ProductDetailsFragment.this.variantModel.selectValue(0, position);
        }

        @Override
        public void onUgcSeeAllClicked() {
            openPosts(ProductDetailsFragment.this.adapter.similarSection);
        }

        @Override
        public void onUgcEditClicked() {
            // Opens the dialog for managing customer posts, tied to the product and to the media
            // the page was opened from.
            new ProductActionDialog(ProductDetailsFragment.this, 0, ProductDetailsFragment.this.userSession, ProductDetailsFragment.this.adapter.product, ProductDetailsFragment.this.mArguments.getString("media_id")).dialog.show();
        }

        @Override
        public void onUgcAddClicked() {
            openPostsEditor(UgcEditMode.ADD_POSTS);
        }
    }
}

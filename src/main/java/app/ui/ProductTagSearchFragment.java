/*
 * Runs the product tag search screen. onCreate connects one TagSearchModel to this fragment's tap
 * and retry handlers, to the search controller and to the list adapter, and onCreateView binds the
 * list and the search field. Every text change, the first empty search and each retry go through
 * search, which starts the adapter and the controller on the same text. A tap ends the activity
 * with the tapped product as its result.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.dalnera.model.shopping.Product;

import info.greensoft.igplus.R;

/**
 * The product tag search ("shopping_product_tag_search", which ProductTagHandler.openProductSearch opens for a
 * result): the typed text searches the catalog's products (ProductSearchController, TagSearchAdapter); a tapped
 * product goes back to the screen that asked, as the extra "product".
 */
public final class ProductTagSearchFragment extends BaseFragment implements ProductTapListener, FooterListener {
    public static final String RESULT_PRODUCT = "product";

    public TagSearchModel model;
    public ProductSearchController controller;
    public EditText searchField;
    public ListView listView;

    @Override
    public String getModuleName() {
        return "shopping_product_tag_search";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserSession session = SessionFactory.getSession(getArguments());
        this.model = new TagSearchModel();
        // The model carries this fragment as both listeners, so calls made through the model's
        // productListener and retryListener land in onProductTapped and onRetry.
        this.model.productListener = this;
        this.model.retryListener = this;
        this.controller = new ProductSearchController(getContext(), getLoaderManager(), session, this.model);
        this.model.adapter = new TagSearchAdapter(getContext(), session, this.model, this.controller);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.product_tag_search_fragment, container, false);
        this.searchField = (EditText) view.findViewById(R.id.product_tag_search_field);
        this.listView = (ListView) view.findViewById(R.id.product_tag_search_list);
        this.listView.setAdapter(this.model.adapter);
        this.listView.setOnScrollListener(this.controller);
        this.searchField.addTextChangedListener(new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable text) {
                search(text.toString());
            }
        });
        // An empty search runs once before any typing, so results are requested as soon as the
        // view exists.
        search("");
        return view;
    }

    private void search(String text) {
        // The text is stored first so that onRetry can repeat the last search; the adapter is
        // started before the controller fetches.
        this.model.searchText = text;
        this.model.adapter.startSearch(text, 0, true);
        this.controller.search(text, true);
    }

    @Override
    public void onRetry() {
        search(this.model.searchText);
    }

    @Override
    public void onProductTapped(Product product) {
        Activity activity = getActivity();
        // The caller receives RESULT_OK with the product under RESULT_PRODUCT, and finish then
        // closes the screen.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra(RESULT_PRODUCT, product));
        activity.finish();
    }
}

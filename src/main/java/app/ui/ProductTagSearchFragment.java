package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalnera.model.shopping.Product;
import com.dalnera.ui.widget.typeahead.TypeaheadHeader;

import info.greensoft.igplus.R;

/**
 * The product tag search that ProductTagHandler.openProductSearch opens over its host ("shopping_product_tag_search"):
 * the catalog's products that match the typed text, page by page; the product tapped goes back to the host as the
 * result's "product".
 */
public final class ProductTagSearchFragment extends BaseFragment implements TypeaheadDelegate, ProductTapListener {
    public ProductSearchController searchController;
    public final TagSearchModel model = new TagSearchModel();
    private UserSession session;

    @Override
    public String getModuleName() {
        return "product_tag_search";
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.session = SessionFactory.fromArguments(this.mArguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.simple_search_and_results_view, container, false);
        view.setBackgroundColor(-1);
        TypeaheadHeader header = (TypeaheadHeader) view.findViewById(R.id.search_bar);
        header.setSearchHint(getString(R.string.search));
        header.delegate = this;
        this.model.productListener = this;
        this.model.retryListener = this;
        this.searchController = new ProductSearchController(getContext(), getLoaderManager(), this.session, this.model);
        this.model.adapter = new TagSearchAdapter(getContext(), this.session, this.model, this.searchController);
        ListView list = (ListView) view.findViewById(R.id.search_results_list);
        list.setAdapter(this.model.adapter);
        list.setOnScrollListener(this.searchController);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The search starts with no text: the catalog's first products.
        searchTextChanged("");
    }

    @Override
    public void searchTextChanged(String text) {
        this.model.searchText = text;
        this.model.adapter.startSearch(text, 0, false);
        this.searchController.search(text, true);
    }

    @Override
    public void loadNextPage() {
        this.searchController.loadNextPageIfReady();
    }

    @Override
    public void retryFailedSearch() {
        searchTextChanged(this.model.searchText);
    }

    @Override
    public void onProductTapped(Product product) {
        Activity activity = getActivity();
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("product", product));
        activity.finish();
    }
}

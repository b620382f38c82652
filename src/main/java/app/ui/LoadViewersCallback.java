/*
 * On a successful viewers request, builds the presenter's viewers sheet the first time one is
 * needed, then fills it with the response's items and shows it. The sheet's views, its search
 * listener and its ViewersModel adapter are stored on the presenter, so later calls reuse them.
 * The spring's end value is set to 1.0 once the sheet is visible, and the listener, if set, hears
 * the item count last.
 */
package app.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnera.ui.widget.searchedittext.SearchEditText;

import info.greensoft.igplus.R;

// Opens the viewers sheet with the broadcast's viewers as they load.
public final class LoadViewersCallback extends RequestCallback<ProductListResponse> {
    public final LiveViewersPresenter presenter;
    public final String broadcastId;

    public LoadViewersCallback(LiveViewersPresenter presenter, String broadcastId) {
        this.presenter = presenter;
        this.broadcastId = broadcastId;
    }

    @Override
    public void onSuccess(ProductListResponse response) {
        LiveViewersPresenter presenter = this.presenter;
        // A ViewStub inflates only once; a null container marks the first success, so every later
        // success goes straight to filling the existing views.
        if (presenter.mViewersSheetContainer == null) {
            presenter.mViewersSheetContainer = presenter.mStub.inflate();
            presenter.mViewersSheet = presenter.mViewersSheetContainer.findViewById(R.id.iglive_viewers_sheet);
            presenter.mTitle = (TextView) presenter.mViewersSheetContainer.findViewById(R.id.iglive_viewers_title);
            presenter.mSubTitle = (TextView) presenter.mViewersSheetContainer.findViewById(R.id.iglive_viewers_subtitle);
            presenter.mSearchEditText = (SearchEditText) presenter.mViewersSheetContainer.findViewById(R.id.iglive_viewers_search);
            presenter.mSearchEditText.searchTextListener = presenter;
            presenter.mViewersModel = new ViewersModel(presenter.mFragment.getContext(), presenter);
            ((ListView) presenter.mViewersSheetContainer.findViewById(R.id.iglive_viewers_list)).setAdapter(presenter.mViewersModel);
        }
        // The size is passed twice: once to choose the plural form and once as the format
        // argument, so 3 items pick the plural text showing 3.
        presenter.mTitle.setText(presenter.mFragment.getContext().getResources().getQuantityString(R.plurals.live_broadcast_viewers,
                response.getItems().size(), response.getItems().size()));
        presenter.mViewersModel.setItems(response.getItems());
        presenter.mViewersSheetContainer.setVisibility(View.VISIBLE);
        presenter.mViewersSheet.setVisibility(View.VISIBLE);
        presenter.mSwipeSpring.setEndValue(1.0);
        if (presenter.mLoadViewersListener != null) {
            presenter.mLoadViewersListener.onViewersLoaded(response.getItems().size());
        }
    }
}

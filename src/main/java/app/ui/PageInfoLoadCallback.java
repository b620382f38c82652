/*
 * Handles one page of a location feed request for a loader. On success it converts and sorts the
 * items and stores them in the loader's section model. It then records the page header as the next
 * page and hands the model to the feed fragment's adapter when the model's id matches the
 * fragment's sort mode. onStart and onFinish turn the list's loading indicator on and off.
 * onFailure rebuilds the adapter's items and shows a toast. The loader, its section model and the
 * fragment are shared state reached through owner.
 */
package app.ui;

import android.widget.Toast;

import com.dalnera.ui.widget.refresh.RefreshableListView;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class PageInfoLoadCallback implements FeedCallback {
	public final LocationPageInfoLoader owner;
	public final boolean append;
  public PageInfoLoadCallback(LocationPageInfoLoader owner, boolean append) {
  	this.owner = owner;
  	this.append = append;
  }
  @Override public final void onSuccess(ApiResponse response) {
    LocationFeedResponse locationFeedResponse = (LocationFeedResponse) response;
    LocationHeader header = new LocationHeader(locationFeedResponse.headerInfo, locationFeedResponse.title, locationFeedResponse.subtitle);
    List items;
		// A response with no items gives an empty page rather than null, so the later addAll calls
		// still work.
		if (locationFeedResponse.items == null) {
			items = new ArrayList();
		} else {
			items = ItemConverter.convert(locationFeedResponse.items);
			ListSorter.sort(items);
		}
    LocationFeedPage page = new LocationFeedPage(header, items);
    // The section model is created lazily on the first successful page and reused for later pages.
    if (owner.sectionModel == null) {
      owner.sectionModel = new ItemSectionModel(owner.sectionInfo);
    }
		ItemSectionModel sectionModel = owner.sectionModel;
    boolean append = this.append;
    // The section model's items and rows are changed below, so this must run on the main thread;
    // checkState fails otherwise.
    Preconditions.checkState(MainThreadHelper.now());
    // When append is true, this page's rows replace the model's items and the model's rows are
    // rebuilt from them. When it is false, the page's items and rows are added after the existing
    // ones.
    if (append) {
			sectionModel.rows = ItemSectionModel.toRows(sectionModel.items = page.rows);
    }
    else {
      sectionModel.items.addAll(page.rows);
			sectionModel.rows.addAll(ItemSectionModel.toRows(page.rows));
    }
    owner.nextPage = page.header;
    FeedRef feedRef = owner.feedHolderRef.holder.feedRef;
    ItemSectionModel itemSectionModel = owner.sectionModel;
    // Only a model whose id equals the fragment's sort mode is pushed into the adapter; a page for
    // another sort mode is stored but not shown.
    if (itemSectionModel.id == feedRef.fragment.sortMode) {
      LocationFeedAdapter feedAdapter = feedRef.fragment.adapter;
			ItemSectionModel sectionModel2 = itemSectionModel;
      Preconditions.checkState(MainThreadHelper.now());
			feedAdapter.sectionModel = sectionModel2;
			LocationFeedAdapter.rebuildItems(feedAdapter);
    } 
		// Runs after every successful page, whether or not the adapter was updated.
		LocationFeedFragment.loadMore(feedRef.fragment, false);
  }

  @Override public final void onBackgroundFailure(BackgroundFailure failure) {
  }
  
  @Override public final void onProgress(ApiResponse result) {
    LocationFeedResponse locationFeedResponse = (LocationFeedResponse) result;

  }

  @Override public final void onStart() {
		FeedRef feedRef = owner.feedHolderRef.holder.feedRef;
    // The list view may be null, and then the loading indicator is left alone.
    RefreshableListView refreshableListView = LocationFeedFragment.getRefreshableListView(feedRef.fragment);
		if (refreshableListView != null) {
			refreshableListView.setIsLoading(true);
		}
  }

  @Override public final void onFailure(ApiError e) {
		FeedRef feedRef = owner.feedHolderRef.holder.feedRef;
    LocationFeedAdapter feedAdapter = feedRef.fragment.adapter;
    LocationFeedAdapter.rebuildItems(feedAdapter);
    Toast.makeText(feedRef.fragment.getContext(), feedRef.fragment.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
  }

  @Override public final void onFinish() {
		FeedRef feedRef = owner.feedHolderRef.holder.feedRef;
    RefreshableListView refreshableListView = LocationFeedFragment.getRefreshableListView(feedRef.fragment);
    if (refreshableListView != null) {
      refreshableListView.setIsLoading(false);
    }
  }
}

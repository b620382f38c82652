package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.dalnera.discovery.related.model.RelatedItem;
import com.dalnera.modal.ModalActivity;
import com.dalnera.model.hashtag.Hashtag;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import info.greensoft.igplus.R;

/**
 * The hashtag page, opened by the name "app.ui.HashtagFeedFragment" with the hashtag in its arguments: the hashtag's
 * posts from feed/tag/<name>/, a page at a time, under the header that its HashtagFeedFragment binds into the bar
 * from tags/<name>/info/ (post count, follow button, story ring, description, related hashtags); its options share
 * or report the hashtag. The posts show in a grid (FeedController), with the note that the hashtag's recent posts are
 * hidden when the backend says so; a tapped post opens them one by one.
 */
public final class FeedHost2 extends BaseFragment implements ComposerSettings, ActionBarConfigurator, ListOffsetController, RelatedModule, FeedCallback, AbsListView.OnScrollListener {
    public final AtomicReference<HashtagHeaderData> headerProvider = new AtomicReference<>();
    // The page has no post-by-post mode opened from a grid, so the bar names no sort order.
    public final DisplayState titleToggle = new DisplayState(false);
    public final String sessionId = UUID.randomUUID().toString();
    public UserSession userSession;
    public Hashtag hashtag;
    public String title;
    public FeedDataSource feedController;
    public RelatedItemsController relatedItems;
    public HashtagFeedFragment header;
    public FeedController adapter;

    @Override
    public String getModuleName() {
        return "feed_hashtag";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.userSession = ArgumentsParser.parse(this.mArguments);
        this.hashtag = this.mArguments.getParcelable("hashtag");
        this.title = "#" + this.hashtag.name;
        this.feedController = new FeedDataSource(getContext(), getLoaderManager(), this.userSession, this.hashtag.name);
        this.relatedItems = new RelatedItemsController(getContext(), this, null, null);
        Map<TooltipAnchor, TooltipConfig> tooltips = new EnumMap<>(TooltipAnchor.class);
        tooltips.put(TooltipAnchor.HASHTAG_FOLLOW_BUTTON, new HashtagTooltipConfig());
        FollowStore followStore = new FollowStore(getActivity(), this.userSession, tooltips);
        this.header = new HashtagFeedFragment(this, this, new ListSpacingDecorator(getContext()), this.userSession, this.relatedItems, new FeedTitleResolver(this), this.feedController, followStore, true, true);
        registerLifecycleListener(this.header);
        this.adapter = new FeedController(getContext(), null, this.feedController, null, this.feedController, this, null, false, this.title, null, this, this.userSession, null, null, null, null, new ActionHandler(this, true, getContext()), null, ViewModelSource.DEFAULT, this, null, null);
        setListAdapter(this.adapter);
        this.feedController.callbacks.add(this);
        this.feedController.callbacks.add(this.header.feedCallback);
        HashtagFeedFragment.startHashtagLoad(this.header, null, this.hashtag);
        this.feedController.load(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_feed, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getListView().setAdapter(this.adapter);
        getListView().setOnScrollListener(this);
    }

    @Override
    public void configureActionBar(ActionBarHelper actionBar) {
        actionBar.setBackButtonVisible(true);
        // The hashtag's options: share it, or report it or its posts.
        actionBar.createFromSpec(ActionBarButtonType.OVERFLOW, new HashtagMenuClickListener(new HashtagDialogState(getContext(), this.hashtag, this.sessionId, this, this.userSession)));
        this.header.applyTo(actionBar);
    }

    /** The posts so far as the top posts, and whether the recent ones are hidden; the footer spins while a page is on its way. */
    public void rebuildRows() {
        this.adapter.topModel.setItems(this.feedController.items);
        this.adapter.hasSection = this.feedController.loaded;
        this.adapter.hasError = this.feedController.recentHidden;
        FeedController.refresh(this.adapter);
    }

    @Override
    public boolean isOrganicEligible() {
        return true;
    }

    @Override
    public boolean isSponsoredEligible() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        rebuildRows();
    }

    @Override
    public void onSuccess(ApiResponse apiResponse) {
        rebuildRows();
    }

    @Override
    public void onFinish() {
        rebuildRows();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The next page is asked for when the last rows come into view.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 2) {
            this.feedController.load(true);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onRelatedItemClicked(RelatedItem item) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("hashtag", new Hashtag(item.text, item.id));
        new ModalLauncher(ModalActivity.class, "app.ui.HashtagFeedFragment", arguments, getActivity(), this.userSession.userId).setModule(this).launch(getActivity());
    }
}

/*
 * Runs the hashtags screen. onCreate reads the session from the arguments, builds the list
 * adapter, shares it through the state, and starts the following request. onViewCreated adds the
 * followed-hashtags header and attaches the adapter. The fragment also serves as the adapter's
 * HashtagListener and the menu builder's follow callback: row taps open a modal
 * HashtagFeedFragment, and follow buttons send follow and unfollow requests logged under
 * "suggested_hashtags".
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.modal.ModalActivity;
import com.dalnera.model.hashtag.Hashtag;

import info.greensoft.igplus.R;

/**
 * The hashtags the viewer follows, with the backend's suggested hashtags below them, each with its follow
 * button; a row opens the hashtag's page. The home feed's suggested hashtags unit opens it from See All.
 */
public final class SuggestedHashtagsFragment extends BaseFragment implements HashtagListener, HashtagFollowCallback, AnalyticsModule, ActionBarConfigurator {
    /**
     * adapter, menuBuilder and userSession are set in onCreate and emptyHeader in onViewCreated;
     * each stays null until its method has run.
     */
    public HashtagSearchAdapter adapter;
    public HashtagMenuBuilder menuBuilder;
    public UserSession userSession;
    public final SuggestedHashtagsState state = new SuggestedHashtagsState();
    public View emptyHeader;

    @Override
    public void configureActionBar(ActionBarHelper actionBarHelper) {
        actionBarHelper.setTitle(getContext().getString(R.string.hashtags));
        actionBarHelper.setBackButtonVisible(true);
    }

    @Override
    public String getModuleName() {
        return "suggested_hashtags";
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.userSession = ArgumentsParser.getUserSession(this.mArguments);
        this.adapter = new HashtagSearchAdapter(getContext(), this, this.userSession.username, true);
        // Callbacks that hold the state, such as SuggestedHashtagsPageCallback, reach the list
        // through this field, so it is set before any request goes out.
        this.state.adapter = this.adapter;
        this.menuBuilder = new HashtagMenuBuilder(getContext(), getLoaderManager(), this);
        // Rebuilds the adapter's rows once from its still empty data, before any response can
        // arrive.
        HashtagSearchAdapter.rebuild(this.adapter);
        // The hashtags followed come with the viewer's following list; the callback then asks for the suggestions.
        ApiRequestBuilder builder = new ApiRequestBuilder(this.userSession);
        builder.method = HttpMethod.GET;
        builder.url = StringFormatter.format("friendships/%s/following/", this.userSession.userId);
        ApiRequest request = builder.parser(HashtagCollectionResponse.class).build();
        request.callback = new SuggestedHashtagsCallback(this.menuBuilder, new SuggestedHashtagsOwner(this));
        // The load uses the same context and loader manager the menu builder was made with just
        // above, so it is bound to this fragment's loaders.
        CommentLoaderManager.load(this.menuBuilder.context, this.menuBuilder.loaderManager, request);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.layout_listview_with_progress, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The followed hashtags' title; none followed, the list's empty state says so in its place.
        this.emptyHeader = LayoutInflater.from(getContext()).inflate(R.layout.layout_separator_header, getListView(), false);
        ((TextView) this.emptyHeader.findViewById(R.id.separator_text)).setText(R.string.follow_hashtags_title_current_user);
        this.emptyHeader.findViewById(R.id.separator_top_divider).setVisibility(View.GONE);
        // The header is added unless results have loaded and come back empty: while loading, or
        // with results, it shows. addHeaderView runs before setListAdapter so the header is in
        // place when the list is first bound.
        if (!this.adapter.loaded || !this.adapter.results.isEmpty()) {
            getListView().addHeaderView(this.emptyHeader, null, false);
        }
        setListAdapter(this.adapter);
    }

    @Override
    public boolean canSelectHashtag(Hashtag hashtag) {
        // Returns false for every hashtag, so no row is selectable on this screen.
        return false;
    }

    @Override
    public void onHashtagClicked(Hashtag hashtag, int position) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("hashtag", hashtag);
        // The hashtag is passed under "hashtag", and the feed opens in a modal activity for this
        // user with this screen as module.
        new ModalLauncher(ModalActivity.class, "app.ui.HashtagFeedFragment", arguments, getActivity(), this.userSession.userId).setModule(this).launch(getActivity());
    }

    @Override
    public void onFollow(Hashtag hashtag) {
        // Follow and unfollow both go through the menu builder with null as the second argument
        // and this screen's module name.
        this.menuBuilder.followHashtag(this.userSession, null, hashtag, getModuleName());
    }

    @Override
    public void onUnfollow(Hashtag hashtag) {
        this.menuBuilder.unfollowHashtag(this.userSession, null, hashtag, getModuleName());
    }
}

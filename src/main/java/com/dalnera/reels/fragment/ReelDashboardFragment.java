/*
 * onCreate resolves a session, and onCreateView builds a vertical layout with a horizontal
 * scroller above a weighted pager. onViewCreated then looks the reel up by id in the session's
 * broadcast cache, wraps it in a ReelGroup that both adapters share, and fills the strip with one
 * view per dashboard position. The static helpers build API requests for an item's viewers and a
 * question's answers and schedule them on the fragment, or open the delete and Facebook share
 * dialogs, and openStoryCamera launches the camera by deep link.
 */
package com.dalnera.reels.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.AccountHelper;
import app.ui.ActivityLauncher;
import app.ui.AnalyticsModule;
import app.ui.ApiRequest;
import app.ui.ApiRequestBuilder;
import app.ui.BroadcastCache;
import app.ui.ContentFragment;
import app.ui.FacebookShareCallback;
import app.ui.FacebookShareHelper;
import app.ui.FragmentManagerCompat;
import app.ui.InsightsState;
import app.ui.IntentFactory;
import app.ui.ReelDashboardAdapter;
import app.ui.ReelGroup;
import app.ui.ReelItem;
import app.ui.ReelModel;
import app.ui.ReelOptionsDialog;
import app.ui.QuestionResponse;
import app.ui.QuestionResponseDelegate;
import app.ui.QuestionResponsesResponse;
import app.ui.StoryQuestionHelper;
import app.ui.ReelViewerAdapter;
import app.ui.RequestCallback;
import app.ui.SessionFactory;
import app.ui.StickerData;
import app.ui.UserSearchResponse;
import app.ui.UserSession;

import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;

import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Set;

// The dashboard of one's own story, opened from the story viewer: a strip of the items' thumbnails with their view
// counts and an add tile (ReelDashboardAdapter), over a page per item (ReelViewerAdapter), each with the people who saw
// it, from the item it opens on.
public class ReelDashboardFragment extends ContentFragment implements FacebookShareCallback, QuestionResponseDelegate {
    public UserSession userSession;
    /**
     * Both this field and shareController refer to this fragment, which serves as the module and
     * as the share callback handed to dialogs.
     */
    public final AnalyticsModule analyticsModule = this;
    public final FacebookShareCallback shareController = this;
    public final HashMap uploadListeners = new HashMap<>();
    public ReelViewerAdapter viewerAdapter;
    public ReelDashboardAdapter dashboardAdapter;
    public ReboundViewPager pager;
    public LinearLayout strip;

    @Override
    public String getModuleName() {
        return "reel_dashboard";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.userSession = SessionFactory.fromArguments(this.mArguments);
        // With no session in the arguments, the first open session is used; with none open,
        // userSession stays null and onViewCreated skips the reel lookup.
        if (this.userSession == null && !SessionFactory.getSessions().isEmpty()) {
            this.userSession = SessionFactory.getSessions().get(0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        HorizontalScrollView scroller = new HorizontalScrollView(inflater.getContext());
        this.strip = new LinearLayout(inflater.getContext());
        scroller.addView(this.strip);
        root.addView(scroller);
        this.pager = new ReboundViewPager(inflater.getContext());
        // A height of 0 with weight 1 gives the pager all the height left under the strip.
        root.addView(this.pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewerAdapter = new ReelViewerAdapter(this.userSession, this, this, AccountHelper.getFbAccessToken(this.userSession), new InsightsState(), true, true);
        // The reel comes only from the cache; with no session, no arguments, or an id not in the
        // cache, reel is null and no ReelGroup is set.
        ReelModel reel = this.userSession == null || this.mArguments == null ? null
                : BroadcastCache.getInstance(this.userSession).getReel(this.mArguments.getString("ReelDashboardFragment.ARGUMENTS_KEY_EXTRA_REEL_ID"));
        if (reel != null) {
            // The items filter is optional; getSerializable returns null when it is absent, and
            // that null goes to ReelGroup as it is.
            Set filter = (Set) this.mArguments.getSerializable("ReelDashboardFragment.ARGUMENTS_KEY_EXTRA_REEL_ITEMS_FILTER");
            this.viewerAdapter.reels = new ReelGroup(reel, 0, false, filter);
        }
        // The starting page falls back to 0 when the arguments or the key are missing.
        this.pager.setAdapter(this.viewerAdapter, this.mArguments == null ? 0 : this.mArguments.getInt("ReelDashboardFragment.ARGUMENTS_KEY_EXTRA_STARTING_INDEX"));
        // The strip's tiles take a sixth of the screen's width, at the screen's own proportions.
        android.util.DisplayMetrics metrics = getResources().getDisplayMetrics();
        // A 1080 by 2160 screen gives tiles 180 px wide and a ratio of 0.5.
        this.dashboardAdapter = new ReelDashboardAdapter(metrics.widthPixels / 6, ((float) metrics.widthPixels) / metrics.heightPixels, true, this);
        // Both adapters share one ReelGroup, so strip positions match pager pages, which showPage
        // depends on.
        this.dashboardAdapter.reels = this.viewerAdapter.reels;
        // The strip is filled once here, and each position's view is built fresh with no view to
        // reuse.
        for (int i = 0; i < this.dashboardAdapter.getCount(); i++) {
            this.strip.addView(this.dashboardAdapter.getView(i, null, this.strip));
        }
    }

    /** Shows the page of the item at this position of the strip. */
    public void showPage(int position) {
        this.pager.setCurrentPage(position);
    }

    @Override
    public void onShareToFacebook(ReelItem item) {
        FacebookShareHelper.shareToFacebook(item, this.userSession, this, getActivity(), this.viewerAdapter);
    }

    @Override
    public void onRemoveFromFacebook(ReelItem item) {
        FacebookShareHelper.unshareFromFacebook(item, this.userSession, this, getActivity(), this.viewerAdapter);
    }

    public void openStoryCamera() {
        openStoryCamera(Uri.parse("instagram://story-camera"));
    }

    private void openStoryCamera(Uri link) {
        Intent intent = IntentFactory.instance.createIntent(getActivity(), 268533760);
        intent.setData(link);
        ActivityLauncher.launch(intent, getActivity());
    }

    public static void showItemOptions(ReelDashboardFragment fragment, ReelItem item) {
        ReelOptionsDialog.showDeleteConfirm(null, item, fragment.getContext(), new FragmentManagerCompat(fragment.getFragmentManager()), null, fragment, null, fragment.userSession, null);
    }

    public static void loadViewers(ReelDashboardFragment fragment, String mediaId, String maxId, RequestCallback callback) {
        // The %s takes the media id, so "123" gives media/123/list_reel_media_viewer/.
        ApiRequestBuilder builder = new ApiRequestBuilder(fragment.userSession).path("media/%s/list_reel_media_viewer/", mediaId);
        // Without maxId the list starts from the beginning; with one, max_id is added to page on
        // from it.
        if (maxId != null) {
            builder.addParam("max_id", maxId);
        }
        ApiRequest request = builder.responseType(UserSearchResponse.class).build();
        // The callback is attached before the request is scheduled, so it is in place before the
        // response can arrive.
        request.callback = callback;
        fragment.schedule(request);
    }

    public static void loadQuestionResponses(ReelDashboardFragment fragment, ReelItem item, RequestCallback callback) {
        // The path takes the item's id and then its question sticker's id, so item 55 with
        // question 9 gives media/55/9/story_question_responses/.
        ApiRequest request = new ApiRequestBuilder(fragment.userSession).path("media/%s/%s/story_question_responses/", item.getId(), StoryQuestionHelper.getQuestion(item).id)
                .responseType(QuestionResponsesResponse.class).build();
        request.callback = callback;
        fragment.schedule(request);
    }

    // An answer card's Reply makes a story of one's own in answer: the camera shows the question and the answer on its card's colour.
    @Override
    public void onResponseTapped(QuestionResponse response) {
        openStoryCamera(Uri.parse("instagram://story-camera").buildUpon().appendQueryParameter("question", ((StickerData) response.question).question)
                .appendQueryParameter("response", response.answer.text).appendQueryParameter("background_color", String.valueOf(response.getCardColor())).build());
    }

    public static void promptShareToFacebook(ReelDashboardFragment fragment, ReelItem item) {
        // Passes shareController, which is this fragment, as the dialog's share callback.
        ReelOptionsDialog.showShareToFacebookDialog(item, fragment.getActivity(), null, fragment.shareController);
    }
}

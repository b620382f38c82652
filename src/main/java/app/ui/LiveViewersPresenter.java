/*
 * Presents the viewers sheet of a live broadcast, sliding it with a spring between hidden (0) and
 * shown (1). This presenter is the spring's own listener: onSpringUpdate moves the sheet on each
 * frame, and onSpringAtRest at 0 hides the views, empties the model and clears the search text.
 * Typing in the search box stores a normalized query and filters the model. loadViewers schedules
 * a viewers API request through the fragment. The sheet container, sheet, search box and model are
 * assigned outside this class, and they must be set before the spring callbacks or
 * updateSheetMargins run, since those use them without null checks.
 */
package app.ui;

import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalnera.ui.widget.searchedittext.SearchEditText;

public final class LiveViewersPresenter implements SpringListener, SearchListener {
    public TextView mTitle;
    public LoadViewersListener mLoadViewersListener;
    public boolean mIsSearching;
    public TextView mLoadMoreButton;
    public UserOptionsDialog mUserOptionsDialog;
    public View mBanMenuContainer;
    public SearchEditText mSearchEditText;
    public String mSearchQuery;
    public TextView mSubTitle;
    public ViewersModel mViewersModel;
    public View mViewersSheetContainer;
    public View mViewersSheet;
    public final Handler mHandler = new Handler();
    public final UserSession mSession;
    public final BaseFragmentScheduler mFragment;
    public final ViewStub mStub;
    public View mRootView;
    public Spring mSwipeSpring;
    public final ViewersSheetDelegate mDelegate;

    public LiveViewersPresenter(UserSession session, BaseFragmentScheduler fragment, View view, ViewersSheetDelegate delegate) {
        this.mSession = session;
        this.mFragment = fragment;
        // The view is both searched for the list stub and kept as the root view, whose height sets
        // the sheet's slide range.
        this.mStub = (ViewStub) view.findViewById(info.greensoft.igplus.R.id.iglive_viewers_list_stub);
        this.mRootView = view;
        this.mSwipeSpring = SpringSystem.getInstance().createSpring().addListener(this).setConfig(SpringConfig.create(1.0, 10.0));
        this.mDelegate = delegate;
    }

    public final void hide() {
        // Starts the slide out. Cleanup of the sheet and model happens later, in onSpringAtRest,
        // once the spring settles at 0.
        this.mSwipeSpring.setEndValue(0.0);
        ViewUtils.hideKeyboard(this.mRootView);
    }

    // Top margin is half the screen height, shrunk by the bottom margin when one is given
    public static void updateSheetMargins(LiveViewersPresenter presenter, int bottomMargin) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) presenter.mViewersSheetContainer.getLayoutParams();
        // For example, a 2000px screen gives a half height of 1000. A bottom margin of 300 gives
        // top 700, a bottom margin of 1200 is clamped to top 0, and a bottom margin of 0 leaves
        // top 1000.
        int halfScreenHeight = (int) (ViewUtils.getScreenHeight(presenter.mRootView.getContext()) * 0.5F);
        int topMargin = bottomMargin > 0 ? Math.max(0, halfScreenHeight - bottomMargin) : halfScreenHeight;
        layoutParams.setMargins(layoutParams.leftMargin, topMargin, layoutParams.rightMargin, bottomMargin);
        presenter.mViewersSheetContainer.setLayoutParams(layoutParams);
    }

    public final boolean hideIfVisible() {
        if (isVisible(this)) {
            hide();
            return true;
        }
        return false;
    }

    @Override
    public final void onSearchTextChanged(SearchEditText searchEditText, CharSequence text, int start, int before, int count) {
        // The normalized query is kept in mSearchQuery before the model is filtered with it.
        String query = this.mSearchQuery = StringFormatter.normalizeQuery(this.mSearchEditText.getSearchString());
        this.mViewersModel.filter(query);
    }

    public final void showUserOptions(User user) {
        // Built on first use, then reused for every later user.
        if (this.mUserOptionsDialog == null) {
            this.mUserOptionsDialog = new UserOptionsDialog(this.mFragment.getContext(), this.mSession);
        }
        this.mUserOptionsDialog.show(user, new UserOptionsListener(this), "InstaVideoViewers", false, true);
    }

    public static void loadViewers(LiveViewersPresenter presenter, String broadcastId) {
        ApiRequest apiRequest = ViewersApi.createViewersRequest(presenter.mSession, broadcastId);
        // The callback gets the broadcast id along with the presenter, so it can relate the
        // response to that broadcast.
        apiRequest.callback = new LoadViewersCallback(presenter, broadcastId);
        presenter.mFragment.schedule(apiRequest);
    }

    public static boolean isVisible(LiveViewersPresenter presenter) {
        View view = presenter.mViewersSheetContainer;
        // Before the sheet container is set this returns false.
        return view != null && view.getVisibility() == 0;
    }

    public static void showVisible(LiveViewersPresenter presenter, boolean showTitles) {
        ViewAnimator.setViewsVisible(showTitles, presenter.mSubTitle, presenter.mTitle);
        ViewAnimator.setViewsHidden(showTitles, presenter.mSearchEditText);
        // showVisible toggles titles and search together: when showTitles is true the titles show and the
        // search box hides.
        presenter.mSearchEditText.searchTextListener = null;
    }

    @Override
    public final void onSpringAtRest(Spring spring) {
        // Matches only a spring at rest exactly at 0, fully hidden. Coming to rest at 1 leaves
        // everything in place.
        if (spring.getCurrentValue() == 0.0) {
            this.mViewersSheetContainer.setVisibility(View.GONE);
            this.mViewersSheet.setVisibility(View.GONE);
            ViewersModel viewersModel = this.mViewersModel;
            // Both the full list and the filtered list are emptied before refresh, so a reopened
            // sheet does not show the old viewers.
            viewersModel.mItems.clear();
            viewersModel.mFilteredItems.clear();
            ViewersModel.refresh(viewersModel);
            this.mSearchEditText.setText("");
        }
    }

    @Override
    public final void onSpringUpdate(Spring spring) {
        double height = this.mViewersSheetContainer.getHeight();
        double value = spring.getCurrentValue();
        View view = this.mViewersSheetContainer;
        double rootHeight = this.mRootView.getHeight();
        // Slides the sheet up from the bottom of the root view as the spring goes to 1
        view.setY((float) (rootHeight - height * value));
    }

    /**
     * Left empty, together with the two spring callbacks below, because the listener interfaces
     * require them and nothing here needs them.
     */
    @Override
    public final void onSearchStringSet(SearchEditText searchEditText, String text) {
    }

    @Override
    public final void onSpringAtEnd(Spring spring) {
    }

    @Override
    public final void onSpringActivated(Spring spring) {
    }
}

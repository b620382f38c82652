/*
 * Hosts the direct inbox inside a horizontally swiped pager and keeps it in step with how far that
 * pager page is open. A DirectInboxController, built in onCreate with the session read from the
 * fragment arguments, owns the thread list. The fragment forwards lifecycle calls to it and saves
 * and restores its state through the same bundle. Scroll events from pagerState drive start and
 * stop: a fully open page starts the inbox and may show a camera tooltip by the footer, and a
 * fully hidden page clears replay state and stops it. The scroll listener is added in onResume and
 * removed in onPause, so only a resumed fragment reacts to paging.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.common.ui.widget.touchinterceptorlayout.TouchInterceptorFrameLayout;
import com.dalnera.modal.ModalActivity;

import info.greensoft.igplus.R;

public final class DirectInboxFragment extends BaseFragment implements BackPressable, BackPressListener, TabReselectListener, PageScrollListener, ActionBarConfigurator, InboxRefreshListener, ModuleSourceProvider, ThreadEventListener {
    private AccountSwitcherController actionBarDelegate;
    public ColorFilterAlphaImageView cameraButton;
    private ExpiringMediaNux cameraTransitionHelper;
    private View footerView;
    public DirectInboxController inboxController;
    /**
     * May stay null; every read here checks it first. A null pager makes isFullyOpen true and
     * isInboxHidden false.
     */
    public ComposerSession pagerState;
    public UserSession userSession;

    private boolean isInboxHidden() {
        boolean hidden = false;
        if (this.pagerState != null) {
            // The progress is compared exactly to 0, so a page at 0.01 is not hidden.
            if (this.pagerState.getScrollCurve().getProgress(this.pagerState.getScrollEvent().offset) == 0.0f) {
                hidden = true;
            }
        }
        return hidden;
    }

    private void updateCameraVisibility() {
        boolean showNux = false;
        // The tooltip is only considered when no load is pending, the experiment value does not
        // disable it and the helper exists. startInbox runs afterwards in every case, with false
        // whenever the tooltip was not shown.
        if (!this.inboxController.hasPendingLoad && !ExperimentFlags.DIRECT_CAMERA_NUX_DISABLED.get(this.userSession).booleanValue() && this.cameraTransitionHelper != null) {
            Context context = getContext();
            UserSession userSession = this.userSession;
            View view = this.mView;
            View footer = this.footerView;
            // False when there is no pager, and also false when the scroll entry equals the
            // recipient-picker return value.
            boolean notFromRecipientPicker = this.pagerState != null && !this.pagerState.getScrollEvent().entry.equals("return_from_recipient_pickers_to_inbox");
            showNux = this.cameraTransitionHelper.maybeShow(context, userSession, view, footer, notFromRecipientPicker);
        }
        this.inboxController.startInbox(showNux);
    }

    private void stopCameraTransition() {
        ExpiringMediaNux expiringMediaNux;
        // The tooltip is dismissed whenever it is showing; it is then dropped so it is not
        // dismissed twice.
        if ((expiringMediaNux = this.cameraTransitionHelper) != null && expiringMediaNux.tooltip != null) {
            Popup popup = expiringMediaNux.tooltip;
            popup.dismiss(true);
            expiringMediaNux.tooltip = null;
        }
        // Runs even when no tooltip was showing, so pausing or hiding the page always stops the
        // inbox.
        this.inboxController.stopInbox();
    }

    @Override
    public final void onPageScrolled(PageScrollEvent pageScrollEvent) {
        // Only the two ends act: at progress 1 the inbox starts, and at exactly 0 it is cleared
        // and stopped. Any value between, say 0.5, leaves the current state as it is.
        if (isFullyOpen()) {
            updateCameraVisibility();
        } else if (isInboxHidden()) {
            this.inboxController.clearReplayState();
            stopCameraTransition();
        }
    }

    @Override
    public final void onTabReselected() {
        DirectInboxController directInboxController = this.inboxController;
        if (directInboxController != null) {
            directInboxController.attachListView();
        }
    }

    @Override
    public final void configureActionBar(ActionBarHelper actionBarBuilder) {
        // Created lazily on the first call and reused after that, so one switcher controller
        // serves the fragment's whole life.
        if (this.actionBarDelegate == null) {
            this.actionBarDelegate = new AccountSwitcherController(this, this.userSession, this);
        }
        // When the account spinner is not set up, a plain title with a click listener and a shadow
        // is used instead; the back and add buttons appear either way.
        if (!this.actionBarDelegate.setUpAccountSpinner(actionBarBuilder)) {
            actionBarBuilder.setTitleRes(R.string.direct);
            actionBarBuilder.setTitleClickListener(this);
            actionBarBuilder.setShadowVisible(true);
        }
        actionBarBuilder.setBackButtonVisible(true);
        actionBarBuilder.createFromSpec(ActionBarButtonType.ADD, new InboxComposeClickListener(this));
    }

    @Override
    public final String getModuleName() {
        return "direct_inbox";
    }

    @Override
    public final HostLifecycle getModuleSource() {
        return this;
    }

    // Without a pager the inbox counts as fully open
    public final boolean isFullyOpen() {
        boolean open = true;
        // Compared exactly to 1, so a progress of 0.999 still counts as not fully open.
        if (this.pagerState != null && this.pagerState.getScrollCurve().getProgress(this.pagerState.getScrollEvent().offset) != 1.0f) {
            open = false;
        }
        return open;
    }

    @Override
    public final TouchInterceptorFrameLayout getContainerLayout() {
        return (TouchInterceptorFrameLayout) this.mView.findViewById(R.id.container);
    }

    @Override
    public final boolean onBackPressed() {
        // While the page is only partly open the press is never claimed; when fully open it is
        // claimed only if the controller reports an active filter.
        if (isFullyOpen()) {
            return this.inboxController.hasActiveFilter();
        }
        return false;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        int token = PerfTracer.start(this, 49288132);
        super.onCreate(bundle);
        // The controller built below needs this session, so it must be read first.
        this.userSession = SessionFactory.fromArguments(this.mArguments);
        this.inboxController = new DirectInboxController(this, true, true, this.userSession.getUser().getInboxSetting(), ScreenMetrics.getTopOffset(getContext()), FeedHeaderType.DIRECT_INBOX, true, ExperimentFlags.DIRECT_INBOX_PREFETCH.get(this.userSession).booleanValue(), this, this);
        // Restores what saveState stored in onSaveInstanceState; the bundle is null on first
        // creation.
        this.inboxController.initialize(bundle);
        // Created here, so updateCameraVisibility finds it non-null from this point on.
        this.cameraTransitionHelper = new ExpiringMediaNux();
        PerfTracer.stop(this, 553327365, token);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int token = PerfTracer.start(this, 1910061663);
        View inflate = layoutInflater.inflate(R.layout.fragment_direct_inbox, viewGroup, false);
        ViewStub viewStub = (ViewStub) inflate.findViewById(R.id.thread_list_stub);
        // The list view is set up from the stub inside the freshly inflated layout before the view
        // is returned.
        this.inboxController.setupListView(inflate, viewStub);
        ViewGroup viewGroup2 = (ViewGroup) inflate.findViewById(R.id.action_bar_container);
        new ActionBarHelper(viewGroup2, new InboxActionBarListener(this)).bindTo(this);
        PerfTracer.stop(this, 1631703997, token);
        return inflate;
    }

    @Override
    public final void onDestroy() {
        int token = PerfTracer.start(this, -1766320282);
        super.onDestroy();
        this.inboxController.detachListeners();
        PerfTracer.stop(this, 555971162, token);
    }

    @Override
    public final void onDestroyView() {
        int token = PerfTracer.start(this, 2061270565);
        super.onDestroyView();
        // Only the view-bound part is released here; the controller's listeners are detached later
        // in onDestroy.
        this.inboxController.unbindInbox();
        PerfTracer.stop(this, -1653323460, token);
    }

    @Override
    public final void onPause() {
        int token = PerfTracer.start(this, 11242270);
        super.onPause();
        this.inboxController.pauseSubscriptions();
        // Paired with the addListener in onResume, so no scroll event reaches this fragment while
        // it is paused.
        if (this.pagerState != null) {
            this.pagerState.getScrollEvent().removeListener(this);
        }
        stopCameraTransition();
        PerfTracer.stop(this, 925246100, token);
    }

    @Override
    public final void onResume() {
        int token = PerfTracer.start(this, 1235484993);
        super.onResume();
        this.inboxController.resumeSubscriptions();
        // When the page is already fully open, the inbox starts here without waiting for a scroll
        // event; a partly open page waits for onPageScrolled.
        if (isFullyOpen()) {
            updateCameraVisibility();
        }
        if (this.pagerState != null) {
            this.pagerState.getScrollEvent().addListener(this);
        }
        PerfTracer.stop(this, -919536616, token);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        this.inboxController.saveState(bundle);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        view.findViewById(R.id.direct_inbox_footer_shadow).setVisibility(View.VISIBLE);
        // Must be set here, before onResume, because updateCameraVisibility passes it to the
        // tooltip helper.
        this.footerView = view.findViewById(R.id.direct_inbox_footer);
        this.cameraButton = (ColorFilterAlphaImageView) this.footerView.findViewById(R.id.direct_inbox_footer_icon);
        this.footerView.setVisibility(View.VISIBLE);
        this.cameraButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.cameraButton.setImageResource(R.drawable.button_icon_camera_gradient);
        this.cameraButton.setNormalColorFilter(0);
        ((TextView) this.footerView.findViewById(R.id.direct_inbox_footer_label)).setText(R.string.camera);
        this.footerView.setOnClickListener(new InboxFooterClickListener(this));
    }

    @Override
    public final void openSearch() {
        // The search modal gets arguments built with an offset of 0, unlike the tab version, which
        // passes the tab bar height.
        ModalLauncher launcher = new ModalLauncher(ModalActivity.class, "direct_search_inbox_fragment", this.inboxController.buildFragmentArgs(0), getActivity(), this.userSession.userId);
        launcher.launchOptions = ModalActivity.DEFAULT_LAUNCH_OPTIONS;
        launcher.launch(getContext());
    }

    @Override
    public final void onInboxRefreshed() {
    }

    @Override
    public final void onThreadEvent(ListenerRegistry registry) {
    }

    @Override
    public final boolean shouldHandleBackPress() {
        return true;
    }
}

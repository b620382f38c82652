/*
 * Shows the direct inbox as a standalone tab, driving a DirectInboxController through the fragment
 * lifecycle much like DirectInboxFragment but without a pager. The controller is built in onCreate
 * with a zero top offset. It is started on every resume and stopped on every pause, and never asks
 * for the camera tooltip. The action bar adds a camera button beside the compose button, and
 * search opens as a pushed fragment rather than a modal.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.dalnera.common.ui.widget.touchinterceptorlayout.TouchInterceptorFrameLayout;
import com.dalnera.direct.fragment.inbox.DirectSearchInboxFragment;

import info.greensoft.igplus.R;

public final class DirectInboxTabFragment extends BaseFragment implements BackPressable, BackPressListener, TabReselectListener, ActionBarConfigurator, InboxRefreshListener, ModuleSourceProvider {
    public DirectInboxController inboxController;
    private AccountSwitcherController actionBarDelegate;
    private UserSession userSession;

    @Override
    public final void onTabReselected() {
        DirectInboxController directInboxController = this.inboxController;
        if (directInboxController != null) {
            directInboxController.attachListView();
        }
    }

    @Override
    public final void configureActionBar(ActionBarHelper actionBarBuilder) {
        if (this.actionBarDelegate == null) {
            this.actionBarDelegate = new AccountSwitcherController(this, this.userSession, this);
        }
        // If the account spinner is not set up, a title with a click listener and a shadow is
        // shown instead; the camera and add buttons appear either way.
        if (!this.actionBarDelegate.setUpAccountSpinner(actionBarBuilder)) {
            actionBarBuilder.setTitleRes(R.string.direct);
            actionBarBuilder.setTitleClickListener(this);
            actionBarBuilder.setShadowVisible(true);
        }
        // The camera icon depends on whether HighlightPrefetcher reports itself enabled for this
        // context.
        actionBarBuilder.createImageButton(HighlightPrefetcher.instance.isEnabled(getContext()) ? R.drawable.instagram_camera_outline_24 : R.drawable.bar_button_stories, R.string.camera, new InboxTabCameraClickListener(this));
        actionBarBuilder.createFromSpec(ActionBarButtonType.ADD, new InboxTabComposeClickListener(this));
    }

    @Override
    public final String getModuleName() {
        return "direct_inbox";
    }

    @Override
    public final HostLifecycle getModuleSource() {
        return this;
    }

    @Override
    public final TouchInterceptorFrameLayout getContainerLayout() {
        return (TouchInterceptorFrameLayout) this.mView.findViewById(R.id.container);
    }

    @Override
    public final boolean onBackPressed() {
        // Unlike the pager version there is no open check, so the press is claimed whenever the
        // controller reports an active filter.
        return this.inboxController.hasActiveFilter();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        int token = PerfTracer.start(this, 239573737);
        super.onCreate(bundle);
        this.userSession = SessionFactory.fromArguments(this.mArguments);
        // A top offset of 0 and fixed boolean arguments take the place of the screen offset and
        // the prefetch experiment value that the pager version reads.
        this.inboxController = new DirectInboxController(this, true, true, this.userSession.getUser().getInboxSetting(), 0, FeedHeaderType.DIRECT_INBOX, false, true, this, this);
        this.inboxController.initialize(bundle);
        PerfTracer.stop(this, 502817858, token);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int token = PerfTracer.start(this, 2036067075);
        View inflate = layoutInflater.inflate(R.layout.fragment_direct_inbox_tab, viewGroup, false);
        ViewStub viewStub = (ViewStub) inflate.findViewById(R.id.thread_list_stub);
        this.inboxController.setupListView(inflate, viewStub);
        PerfTracer.stop(this, 1201389619, token);
        return inflate;
    }

    @Override
    public final void onDestroy() {
        int token = PerfTracer.start(this, -1592706103);
        super.onDestroy();
        this.inboxController.detachListeners();
        PerfTracer.stop(this, -1758068352, token);
    }

    @Override
    public final void onDestroyView() {
        int token = PerfTracer.start(this, 542329170);
        super.onDestroyView();
        // Only the view-bound part is released here; listeners are detached later in onDestroy.
        this.inboxController.unbindInbox();
        PerfTracer.stop(this, -1839750602, token);
    }

    @Override
    public final void onPause() {
        int token = PerfTracer.start(this, 544521042);
        super.onPause();
        this.inboxController.pauseSubscriptions();
        // Subscriptions pause before the inbox stops; onResume resumes them before starting it
        // again.
        this.inboxController.stopInbox();
        PerfTracer.stop(this, -1129302482, token);
    }

    @Override
    public final void onResume() {
        int token = PerfTracer.start(this, 1565461202);
        super.onResume();
        this.inboxController.resumeSubscriptions();
        // Passes false, so this tab never requests the camera tooltip.
        this.inboxController.startInbox(false);
        PerfTracer.stop(this, 754664891, token);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        this.inboxController.saveState(bundle);
    }

    @Override
    public final void openSearch() {
        // Prepared before the search fragment is created and committed.
        FacepileFactory.instance.prepare();
        BaseFragment searchFragment = new DirectSearchInboxFragment();
        // The arguments carry the whiteout tab bar height as the offset, where the pager version
        // passes 0.
        searchFragment.setArguments(this.inboxController.buildFragmentArgs(getResources().getDimensionPixelSize(R.dimen.tab_bar_height_whiteout)));
        FragmentNavigator builder = new FragmentNavigator(getActivity());
        builder.fragment = searchFragment;
        builder.commit();
    }

    @Override
    public final void onInboxRefreshed() {
    }

    @Override
    public final void onThreadEvent(ListenerRegistry registry) {
    }
}

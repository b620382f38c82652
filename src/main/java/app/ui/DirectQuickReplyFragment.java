/*
 * Shows a half-height bottom sheet with a list of saved text quick replies, a list of posts, or
 * both, chosen by two experiment flags read once in onCreateView. Tab views are built only when
 * both flags are on; otherwise whichever list exists is the only content. onCreateView must run
 * first, because it sets args and session, which openEditor and logDismiss read, and the list
 * fields that isScrolledToTop checks. The text list's controller subscribes to quick reply events,
 * and onDestroy unregisters that subscriber. An impression event carries the stored reply count,
 * and a dismiss event is sent when the sheet is dismissed.
 */
package app.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.modal.ModalActivity;

import info.greensoft.igplus.R;

public final class DirectQuickReplyFragment extends BaseFragment
    implements BottomSheetDelegate, BackPressable
{

    public DirectQuickReplyFragment()
    {
    }

    /**
     * Copies the fragment's args into a new Bundle and launches the quick reply editor module in
     * ModalActivity for the session's user, so it needs args and session from onCreateView.
     */
    public static void openEditor(DirectQuickReplyFragment directquickreplyfragment)
    {
        Bundle bundle = new Bundle();
        directquickreplyfragment.args.writeTo(bundle);
        new ModalLauncher(ModalActivity.class, "direct_edit_quick_reply", bundle, directquickreplyfragment.getActivity(), directquickreplyfragment.session.userId).launch(directquickreplyfragment.getActivity());
    }

    @Override
    public final int getPreferredHeight()
    {
        return -1;
    }

    @Override
    public final String getModuleName()
    {
        return "direct_quick_reply_fragment";
    }

    @Override
    public final boolean isScrolledToTop()
    {
        // Which list to test comes from the selected tab when tabs exist; without tabs it is the
        // text list if one was inflated, otherwise the post list.
        QuickReplyTabs quickReplyTabs = tabs;
        if ((quickReplyTabs != null ? quickReplyTabs.tabViews[quickReplyTabs.selectedIndex].getId()
                : textList != null ? R.id.quick_reply_tab_messages : R.id.quick_reply_tab_posts)
                == R.id.quick_reply_tab_messages)
        {
            // The controller is non-null whenever this branch is reached, because a messages tab
            // or a textList exists only when the text flag built the controller too.
            return Preconditions.checkNotNull(textListController).isAtTop();
        }
        // An empty post list counts as being at the top; otherwise the vertical scroll offset must
        // be exactly zero.
        return postList.getChildCount() == 0 || postList.computeVerticalScrollOffset() == 0;
    }

    @Override
    public final boolean isSheetDraggable()
    {
        return true;
    }

    @Override
    public final float getHeightRatio()
    {
        return 0.5F;
    }

    @Override
    public final View getContentView()
    {
        return mView;
    }

    @Override
    public final boolean onBackPressed()
    {
        return false;
    }

    @Override
    public final void logDismiss()
    {
        DirectMessageAnalytics.createEvent(this, "list_dismiss", args.origin, args.threadId, args.userId).send();
    }

    @Override
    public final void onSheetExpanded()
    {
    }

    @Override
    public final void onSheetSlide(int top, int offset)
    {
        QuickReplyTabs quickReplyTabs = tabs;
        if (quickReplyTabs != null)
        {
            // Each tab is shifted by -(top + offset); for example top 100 and offset 20 move every
            // tab by -120 pixels.
            int translation = -top - offset;
            TextView atextview[] = quickReplyTabs.tabViews;
            for (TextView textview : atextview)
            {
                textview.setTranslationY(translation);
            }
        }
    }

    @Override
    public final void onSheetStateChanged(int i)
    {
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        int i = PerfTracer.start(this, 208710910);
        // args and session are read from the fragment arguments before anything else, since the
        // controller, analytics and openEditor all depend on them.
        args = QuickReplyArgs.fromBundle(mArguments);
        session = SessionFactory.getSession(mArguments);
        rootView = layoutinflater.inflate(R.layout.fragment_direct_quick_reply, viewgroup, false);
        boolean flag1 = ExperimentFlags.textExperiment.get();
        boolean flag = ExperimentFlags.postExperiment.get();
        // Tabs need both lists, so they are created only when both experiments are on.
        if (flag1 && flag)
        {
            tabs = new QuickReplyTabs(rootView, this, R.id.quick_reply_tab_messages, R.id.quick_reply_tab_posts);
        }
        // The add button, the text list stub and its controller exist only under the text
        // experiment; textListController stays null otherwise, which onDestroy checks.
        if (flag1)
        {
            (addButton = (ImageView) rootView.findViewById(R.id.add_quick_reply_button)).setVisibility(View.VISIBLE);
            addButton.setOnClickListener(new AddQuickReplyClickListener(this));
            (textList = (RecyclerView) ((ViewStub) rootView.findViewById(R.id.stub_quick_reply_text_list)).inflate()).setVisibility(View.VISIBLE);
            textListController = new QuickReplyListController(textList, new LazyViewStub((ViewStub) rootView.findViewById(R.id.empty_view)), rootView.findViewById(R.id.loading_spinner),
                    new QuickReplyCallbacks(this), QuickReplyRepository.forSession(session));
        }
        if (flag)
        {
            postList = (RecyclerView) ((ViewStub) rootView.findViewById(R.id.stub_quick_reply_post_list)).inflate();
            // The post list is made visible here only when there is no text list.
            if (!flag1)
            {
                postList.setVisibility(View.VISIBLE);
            }
        }
        // The impression count comes from the repository's stored items, whatever the flags.
        int j = QuickReplyRepository.forSession(session).getItems().size();
        AnalyticsEventBuilder analyticseventbuilder = DirectMessageAnalytics.createEvent(this, "list_impression", args.origin, args.threadId, args.userId);
        analyticseventbuilder.put("count", j);
        analyticseventbuilder.send();
        View view = rootView;
        PerfTracer.end(this, -986581946, i);
        return view;
    }

    @Override
    public final void onDestroy()
    {
        int i = PerfTracer.start(this, -509018829);
        super.onDestroy();
        QuickReplyListController quickreplylistcontroller = textListController;
        if (quickreplylistcontroller != null)
        {
            // Unregisters the controller's event subscriber so the bus holds no reference once the
            // fragment is gone.
            EventBus.instructionBus.unregister(QuickReplyEvent.class, quickreplylistcontroller.subscriber);
        }
        PerfTracer.end(this, 1595632512, i);
    }

    public ImageView addButton;
    public QuickReplyArgs args;
    public QuickReplyPostsController postsController;
    public RecyclerView postList;
    public RecyclerView textList;
    public UserSession session;
    private View rootView;
    private QuickReplyTabs tabs;
    private QuickReplyListController textListController;

}

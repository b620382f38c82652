/*
 * Hosts the private story recipient picker in a draggable bottom sheet whose height ratio comes
 * from a per-session experiment. Almost all work is delegated to
 * DirectPrivateStoryRecipientController. onCreate builds it with this fragment as host, and each
 * lifecycle callback, plus activity results and action bar setup, is forwarded to it. A lifecycle
 * listener registered in onCreate gets the session and the audience read from the arguments. The
 * controller field is set in onCreate and cleared in onDestroy, so forwarding is only valid
 * between those two calls.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.dalnera.direct.fragment.recipientpicker.controller.DirectPrivateStoryRecipientController;

import info.greensoft.igplus.R;

public final class DirectStoryAudiencePicker extends ListViewFragment
    implements BottomSheetDelegate, ActionBarProvider
{

    public DirectStoryAudiencePicker()
    {
    }

    @Override
    public final boolean allowsSwipeDismiss()
    {
        return true;
    }

    @Override
    public final void configureActionBar(ActionBarHelper actionbarhelper)
    {
        // The action bar content is entirely chosen by the controller.
        controller.configureActionBar(actionbarhelper);
    }

    @Override
    public final float getHeightRatio()
    {
        // The height ratio is read from the experiment for this session on each call, so the
        // session must already be set by onCreate.
        return ExperimentFlags.heightExperiment.get(session).floatValue();
    }

    @Override
    public final String getModuleName()
    {
        return "direct_story_audience_picker_half_sheet";
    }

    @Override
    public final int getPreferredHeight()
    {
        return -1;
    }

    @Override
    public final boolean isScrolledToTop()
    {
        DirectPrivateStoryRecipientController recipientController = controller;
        ListView listView = recipientController.mListView;
        // The list counts as at the top when the controller has no list yet, when the list has no
        // children, or when it cannot scroll further up; canScrollVertically(-1) tests the upward
        // direction.
        return listView == null || listView.getChildCount() == 0 || !recipientController.mListView.canScrollVertically(-1);
    }

    @Override
    public final boolean isSheetDraggable()
    {
        return true;
    }

    @Override
    public final View getContentView()
    {
        return mView;
    }

    @Override
    public final void logDismiss()
    {
    }

    @Override
    public final void onSheetExpanded()
    {
    }

    @Override
    public final void onSheetSlide(int top, int offset)
    {
    }

    @Override
    public final void onSheetStateChanged(int i)
    {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        // The superclass sees the result first, then the controller gets the same codes and
        // intent.
        controller.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        int i = PerfTracer.start(this, 337001161);
        super.onCreate(bundle);
        (controller = new DirectPrivateStoryRecipientController(this, true, false)).hostFragment = this;
        session = SessionFactory.getSession(mArguments);
        // The audience comes from the argument stored under the controller's target key; this
        // fragment is passed as three of the listener's collaborators.
        registerLifecycleListener(new StoryRecipientLifecycle(session,
                (MediaAudience) mArguments.getSerializable("DirectPrivateStoryRecipientController.USER_STORY_TARGET"), this,
                this, this));
        controller.onCreate();
        PerfTracer.end(this, -1340951294, i);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        int i = PerfTracer.start(this, -2017408113);
        View view = layoutinflater.inflate(R.layout.direct_private_story_bottom_sheet_recipient_fragment_layout, viewgroup, false);
        PerfTracer.end(this, -163062495, i);
        return view;
    }

    @Override
    public final void onDestroy()
    {
        int i = PerfTracer.start(this, -668357875);
        super.onDestroy();
        // Dropped here after onDestroyView has already called onDestroyView(); any later callback would throw.
        controller = null;
        PerfTracer.end(this, 541161820, i);
    }

    @Override
    public final void onDestroyView()
    {
        int i = PerfTracer.start(this, 507176798);
        super.onDestroyView();
        // Runs before onDestroy in the fragment lifecycle, so the controller is still set here.
        controller.onDestroyView();
        PerfTracer.end(this, -1041271609, i);
    }

    @Override
    public final void onPause()
    {
        int i = PerfTracer.start(this, -1379603576);
        super.onPause();
        controller.onPause();
        PerfTracer.end(this, -565519574, i);
    }

    @Override
    public final void onStart()
    {
        int i = PerfTracer.start(this, 140856686);
        super.onStart();
        controller.onStart();
        PerfTracer.end(this, 42033011, i);
    }

    @Override
    public final void onStop()
    {
        int i = PerfTracer.start(this, 1011239062);
        super.onStop();
        // Stop goes to the controller's listening member, not to the controller itself.
        controller.listening.onStop();
        PerfTracer.end(this, 1281175677, i);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // The controller gets the inflated root and the FrameLayout with the recipients_list id
        // from it.
        controller.onViewCreated(view, (FrameLayout) view.findViewById(R.id.recipients_list));
    }

    private UserSession session;
    public DirectPrivateStoryRecipientController controller;
}

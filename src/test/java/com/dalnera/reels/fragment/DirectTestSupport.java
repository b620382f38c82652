package com.dalnera.reels.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import app.ui.DirectReplyModalFragment;
import app.ui.DirectThreadFragment;
import com.dalnera.modal.ModalActivity;
import com.dalnera.reels.feedback.FeedbackTrayView;
import info.greensoft.igplus.R;

import org.robolectric.Robolectric;

/** Reaches direct messages the way a user does from a friend's story: a reaction opens the reply sheet, its title the thread. */
public final class DirectTestSupport {
    private DirectTestSupport() {
    }

    /** From the home feed's stories tray, amy's story on its second item (which takes reactions), its reaction tray opened and the first reaction picked. */
    static DirectReplyModalFragment openReplySheet() throws InterruptedException {
        ViewGroup tray = openReactionTray();
        app.ui.BackendTestSupport.fingerTap(tray.getChildAt(0));
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : ((android.support.v4.app.FragmentActivity) tray.getContext()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DirectReplyModalFragment) {
                return (DirectReplyModalFragment) fragment;
            }
        }
        throw new AssertionError("no reply sheet");
    }

    /** From the home feed's stories tray, amy's story on its second item (which takes reactions) playing, its emoji button tapped: the reaction tray. */
    static FeedbackTrayView openReactionTray() throws InterruptedException {
        ReelViewerFragment viewer = ViewerTestSupport.openFromTray("101");
        app.ui.ReelViewerHolder page = ViewerTestSupport.tapForward(viewer);
        ViewerTestSupport.makeVideoPlayable(page);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        page.toolbarHolder.shareView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return ViewerTestSupport.find(viewer.getView(), FeedbackTrayView.class);
    }

    /** A tap on the reply sheet's title opens the thread with the story's author. */
    static DirectThreadFragment openThread() throws InterruptedException {
        DirectReplyModalFragment sheet = openReplySheet();
        sheet.getView().findViewById(R.id.reply_modal_title).performClick();
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, shadowOf(sheet.getActivity()).getNextStartedActivity()).setup().get();
        return (DirectThreadFragment) modal.getSupportFragmentManager().getFragments().get(0);
    }

    /** The item that reads so, picked in the options list last shown (a later dialog without a list, such as a failed load's, is passed over). */
    public static void pick(String label) {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        android.widget.ListView list = null;
        for (int d = shown.size() - 1; d >= 0 && list == null; d--) {
            list = shown.get(d).isShowing() ? ViewerTestSupport.find(shown.get(d).getWindow().getDecorView(), android.widget.ListView.class) : null;
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(list.getAdapter().getItem(i).toString())) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no option " + label);
    }
}

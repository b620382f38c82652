/*
 * Holds the views and state of the broadcast end screen: its two stubs, the viewer grid and count,
 * the replay switch, the share text, and the recording and saved files the save task uses. Its
 * methods show the end-confirm dialog, inflate the rights end-screen message, and set up the
 * replay option and share label. The constructor only finds the stubs, so fields such as
 * endScreenView, actionText and gridAdapter must be assigned before the helpers read them.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnera.ui.widget.switchbutton.IgSwitch;

import info.greensoft.igplus.R;

import java.io.File;

public final class LiveEndScreenViews {
    public final BaseFragment fragment;
    public TextView viewCountText;
    public LinearLayout infoLayout;
    public ListView viewerList;
    public View endScreenView;
    public IgSwitch replaySwitch;
    public TextView actionText;
    public View endMessage;
    public View emptyView;
    public AvatarRowAdapter gridAdapter;
    public View replayDescription;
    public final ViewStub endStub;
    private final ViewStub rightsEndStub;
    /**
     * recordingFile is moved to a new name on save; savedFile stays null until that move succeeds
     * and is reused after it.
     */
    public File recordingFile;
    public File savedFile;
    public final UserSession session;
    /**
     * When false, the save task reads the saved video's duration and reports the save as partial.
     */
    public boolean fullRecording;
    public BroadcastController presenter;

    public LiveEndScreenViews(BaseFragment baseFragment3, UserSession userSession, View view) {
        this.fragment = baseFragment3;
        this.session = userSession;
        this.endStub = (ViewStub) view.findViewById(R.id.iglive_capture_end_stub);
        this.rightsEndStub = (ViewStub) view.findViewById(R.id.iglive_capture_rights_manager_end_screen_stub);
    }

    public final void showEndDialog(CommentToggleHost commentToggleHost) {
        Context context = this.fragment.getContext();
        String string = context.getString(R.string.live_broadcast_end_dialog_confirm);
        CharSequence[] charSequenceArr = new CharSequence[]{string, context.getString(R.string.cancel)};
        // The listener gets both labels, the confirm label and the comment host.
        new DialogBuilder(context).setItems(charSequenceArr, new EndDialogClickListener(this, charSequenceArr, string, commentToggleHost)).setCancelable(true).setCanceledOnTouchOutside(true).create().show();
    }

    public static void showEndScreenMessage(LiveEndScreenViews liveEndScreenViews, int i) {
        Context context = liveEndScreenViews.fragment.getContext();
        CharSequence string = context.getString(i);
        // ViewStub.inflate replaces the stub in its parent, so a second call on the same stub
        // throws.
        View endScreen = liveEndScreenViews.rightsEndStub.inflate();
        ((TextView) endScreen.findViewById(R.id.body)).setText(string);
        View finishButton = endScreen.findViewById(R.id.finish_button);
        // The finish button is half the screen width, e.g. 540 pixels on a 1080-pixel-wide screen.
        finishButton.getLayoutParams().width = ViewUtils.getScreenWidth(context) / 2;
        // findViewById on a view whose own id matches returns that view, so the listener is set on
        // the finish button itself.
        finishButton.findViewById(R.id.finish_button).setOnClickListener(new FinishClickListener(liveEndScreenViews));
    }

    public static void setShareButtonLabel(LiveEndScreenViews liveEndScreenViews, boolean z) {
        // true shows the share label, false the discard label.
        liveEndScreenViews.actionText.setText(liveEndScreenViews.fragment.getString(z ? R.string.share : R.string.iglive_discard));
    }

    public static void showReplayOption(LiveEndScreenViews liveEndScreenViews, boolean z) {
        // The replay controls are wired only when the flag is false; true leaves the end screen
        // unchanged. The switch starts checked, matching the share label set just before it.
        if (!z) {
            liveEndScreenViews.replayDescription = liveEndScreenViews.endScreenView.findViewById(R.id.iglive_replay_description);
            liveEndScreenViews.replaySwitch = (IgSwitch) liveEndScreenViews.endScreenView.findViewById(R.id.iglive_replay_switch);
            setShareButtonLabel(liveEndScreenViews, true);
            liveEndScreenViews.replaySwitch.setChecked(true);
            liveEndScreenViews.replaySwitch.toggleListener = new ReplaySwitchListener(liveEndScreenViews);
            liveEndScreenViews.endScreenView.findViewById(R.id.iglive_broadcast_end_message).setVisibility(View.GONE);
            liveEndScreenViews.actionText.setVisibility(View.VISIBLE);
            liveEndScreenViews.replayDescription.setVisibility(View.VISIBLE);
            liveEndScreenViews.replaySwitch.setVisibility(View.VISIBLE);
        }
    }
}

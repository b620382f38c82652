/*
 * Dismisses the batch invite intro by removing its header from the list and storing the same flag
 * a first batch send sets, so a later batch send skips its own header removal.
 */
package app.ui;

import android.view.View;
import android.widget.ListView;

import info.greensoft.igplus.R;

public final class NuxHideListener implements View.OnClickListener {
    public final InviteListFragment inviteState;

    public NuxHideListener(InviteListFragment InviteState) {
        this.inviteState = InviteState;
    }

    @Override
    public final void onClick(View view) {
        int trace = PerfTracer.startClickTrace(this, 1684713614);
        ListView listView = this.inviteState.getListView();
        listView.removeHeaderView(listView.findViewById(R.id.batch_invite_nux));
        this.inviteState.prefs.setBatchInviteSent(true);
        PerfTracer.endClickTrace(this, 1228863401, trace);
    }
}

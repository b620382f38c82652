/*
 * Handles taps on the system share invite row. It logs the tap and builds an invite message with a
 * download link that carries the user's id. The message is offered through the system chooser to
 * any app that accepts a plain-text share.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import info.greensoft.igplus.R;

public final class SystemShareInviteClickListener implements View.OnClickListener {
    public final FollowAndInviteOptionsBuilder inviteOptions;

    public SystemShareInviteClickListener(FollowAndInviteOptionsBuilder inviteOptions) {
        this.inviteOptions = inviteOptions;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int traceId = PerfTracer.beginClickTrace(this, -1275109);
        SettingsEventLogger.log("invite_friends_entered");
        // The event is tied to the builder's analytics module and records the system share sheet
        // as the invite flow.
        AnalyticsEvent.create("options_invite_tapped", this.inviteOptions.analytics).addParam("invite_flow", InviteChannel.SYSTEM_SHARE_SHEET.getName()).send();
        Context context = this.inviteOptions.activity;
        User user = this.inviteOptions.userSession.getUser();
        // The type is fixed to GENERIC, so the switch adds only the r query parameter with the
        // user id, and no target package is set.
        InviteType inviteType = InviteType.GENERIC;
        String subject = context.getString(R.string.invite_friends_subject);
        Uri.Builder builder = Uri.parse("https://dalnera.com/download/").buildUpon();
        switch (inviteType) {
            case GENERIC:
                builder.appendQueryParameter("r", user.getId());
                break;
            case WHATSAPP:
                builder.appendQueryParameter("source", "whatsapp_invite").appendQueryParameter("campaign", "invites").appendQueryParameter("medium", user.getId());
                break;
            default:
                break;
        }
        Uri uri = builder.build();
        // The message is filled in from the username and the finished link, which is the download
        // page with ?r= and the user id appended.
        String message = context.getString(R.string.invite_friends_message, user.getUsername(), uri.toString());
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        // A SEND action with subject and text extras and the text/plain type is what share targets
        // match on.
        intent.putExtra("android.intent.extra.SUBJECT", subject).putExtra("android.intent.extra.TEXT", message);
        intent.setType("text/plain");
        if (inviteType == InviteType.WHATSAPP) {
            intent.setPackage("com.whatsapp");
        }
        // createChooser with a null title makes the user pick the target app each time.
        IntentUtils.startActivity(Intent.createChooser(intent, null), context);
        PerfTracer.endClickTrace(this, -1901894290, traceId);
    }
}

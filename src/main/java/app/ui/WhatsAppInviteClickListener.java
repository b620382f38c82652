/*
 * Handles taps on the WhatsApp invite row. It logs the tap, builds an invite link tagged for
 * WhatsApp, and sends it as plain text limited to the WhatsApp package. It follows the same steps
 * as the system share listener and differs only in its invite type and the events it logs.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import info.greensoft.igplus.R;

public final class WhatsAppInviteClickListener implements View.OnClickListener {
    public final FollowAndInviteOptionsBuilder inviteOptions;

    public WhatsAppInviteClickListener(FollowAndInviteOptionsBuilder inviteOptions) {
        this.inviteOptions = inviteOptions;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int traceId = PerfTracer.beginClickTrace(this, 393667260);
        SettingsEventLogger.log("invite_whatsapp_contacts_entered");
        // Logs a WhatsApp-specific tap event on the builder's analytics module, with no
        // invite_flow parameter.
        AnalyticsEvent.create("options_whatsapp_invite_tapped", this.inviteOptions.analytics).send();
        Context context = this.inviteOptions.activity;
        User user = this.inviteOptions.userSession.getUser();
        // With the type fixed to WHATSAPP, the link gets source, campaign and medium parameters,
        // with the user id as medium, and no r parameter.
        InviteType inviteType = InviteType.WHATSAPP;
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
        String message = context.getString(R.string.invite_friends_message, user.getUsername(), uri.toString());
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.SUBJECT", subject).putExtra("android.intent.extra.TEXT", message);
        intent.setType("text/plain");
        // Setting the package limits the targets to the WhatsApp app;
        // FollowAndInviteOptionsBuilder adds this row only when that package is installed.
        if (inviteType == InviteType.WHATSAPP) {
            intent.setPackage("com.whatsapp");
        }
        IntentUtils.startActivity(Intent.createChooser(intent, null), context);
        PerfTracer.endClickTrace(this, 1523122236, traceId);
    }
}

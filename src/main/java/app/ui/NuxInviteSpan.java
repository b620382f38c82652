/*
 * Link span inside the batch invite intro row, drawn bold and without underline. When tapped, it
 * reveals an invite preview filled with the signed-in user's username and avatar. It also shows a
 * hide control wired to NuxHideListener and switches the second intro line to its clicked text.
 * Every view it touches is looked up inside the row view given at construction.
 */
package app.ui;

import android.content.res.Resources;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;

import info.greensoft.igplus.R;

public final class NuxInviteSpan extends ClickableSpan {
    public final InviteListFragment inviteState;
    public final View rowView;

    public NuxInviteSpan(InviteListFragment cleared, View read) {
        this.inviteState = cleared;
        this.rowView = read;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
        textPaint.setFakeBoldText(true);
    }

    @Override
    public final void onClick(View view) {
        InviteListFragment inviteListFragment = this.inviteState;
        View view2 = this.rowView;
        View findViewById = view2.findViewById(R.id.nux_hide);
        findViewById.setVisibility(View.VISIBLE);
        findViewById.setOnClickListener(new NuxHideListener(inviteListFragment));
        view2.findViewById(R.id.nux_preview).setVisibility(View.VISIBLE);
        User user = inviteListFragment.session.getUser();
        Resources resources = inviteListFragment.getResources();
        // The username is the only format argument of the preview string.
        String[] args = {user.username};
        Spanned format = SpanFormatter.format(new ResourceString(resources, R.string.nux_invite_preview), args);
        ((TextView) view2.findViewById(R.id.nux_preview_text)).setText(format);
        ((IgImageView) view2.findViewById(R.id.nux_preview_avatar)).setUrl(user.getProfilePicUrl());
        ((TextView) view2.findViewById(R.id.nux_line_2)).setText(R.string.batch_invite_nux_2_clicked);
    }
}

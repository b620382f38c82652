/*
 * Binds the live invite list's single footer row. It inflates the footer layout only when no view
 * is passed for reuse, enables the invite button only while a guest is picked and no send is under
 * way, and shows the spinner during a send. Taps go to the invite fragment's invitePicked.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.video.live.ui.streaming.IgLiveWithInviteFragment;

import info.greensoft.igplus.R;

// The live invite list's last row: the invite button for the picked guest, with a spinner while the invite is sent.
public final class InviteFooterBinder extends BaseRowAdapter<InviteFooterItem, EmptyStateItem> {
    private final Context context;
    private final IgLiveWithInviteFragment fragment;

    public InviteFooterBinder(Context context, IgLiveWithInviteFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public final View getView(int viewType, View view, ViewGroup parent, InviteFooterItem item, EmptyStateItem sending) {
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.iglive_invite_footer, parent, false);
        }
        View button = view.findViewById(R.id.iglive_invite_button);
        // Both conditions must hold: with item.enabled true but sending.visible true, the button
        // stays disabled, so a tap during a send does nothing.
        button.setEnabled(item.enabled && !sending.visible);
        // Alpha follows the enabled state just set: 1 when usable, 0.3 when not.
        button.setAlpha(button.isEnabled() ? 1f : 0.3f);
        // A new listener is set on every bind and replaces the previous one, so a recycled view
        // calls this binder's fragment.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InviteFooterBinder.this.fragment.invitePicked(v);
            }
        });
        view.findViewById(R.id.iglive_invite_spinner).setVisibility(sending.visible ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public final void buildRowTypes(ItemBinder binder, InviteFooterItem item, EmptyStateItem sending) {
        // One row of view type 0, which matches the single type counted by getViewTypeCount.
        binder.add(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}

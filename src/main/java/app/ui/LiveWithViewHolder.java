/*
 * Drives the co-broadcast host controls around a root view: a waiting-on-invitee panel and a
 * kickout button, each behind a lazy view stub, plus a progress spinner holder.
 * showWaitingOnInvitee inflates the waiting panel on first use and caches its views. Until then,
 * hideWaiting does nothing. Toasts are posted as events on the instruction bus rather than shown
 * directly, and their colours come from red and grey values resolved once in the constructor.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;

import info.greensoft.igplus.R;

public final class LiveWithViewHolder {
    public ColorFilterAlphaImageView cancelButton;
    public final Context context;
    public LazyViewStub kickoutStub;
    public ColorFilterAlphaImageView kickoutButton;
    public final int greyColor;
    public CoBroadcastSpinnerHolder progressHolder;
    public final int redColor;
    public LazyViewStub waitingStub;
    public TextView waitingMessage;
    public View waitingView;
    public final View rootView;

    public LiveWithViewHolder(View rootView, Context context) {
        this.rootView = rootView;
        this.waitingStub = LazyViewStub.of(rootView, R.id.iglive_livewith_waiting_on_invitee_stub);
        this.kickoutStub = LazyViewStub.of(rootView, R.id.iglive_livewith_kickout_stub);
        this.context = context;
        redColor = ColorResolver.getColor(context, R.color.red_5);
        greyColor = ColorResolver.getColor(context, R.color.grey_5);
        this.kickoutStub = LazyViewStub.of(rootView, R.id.iglive_livewith_kickout_stub);
        this.progressHolder = new CoBroadcastSpinnerHolder(
                LazyViewStub.of(rootView, R.id.iglive_cobroadcast_progress_stub));
    }

    /**
     * The presenter must be non-null even when disabling. Disabling also drops the click listener,
     * so a disabled button holds no reference to the presenter.
     */
    public final void setKickoutEnabled(boolean enabled, GuestInvitePresenter invitePresenter) {
        NullChecks.checkNotNull(invitePresenter);
        if (enabled) {
            this.kickoutButton.setEnabled(true);
            this.kickoutButton.setOnClickListener(
                    new KickoutClickListener(this, invitePresenter));
            return;
        }
        this.kickoutButton.setEnabled(false);
        this.kickoutButton.setOnClickListener(null);
    }

    public final void hideWaiting() {
        if (this.waitingView != null) {
            ViewAnimator.setViewsHidden(false, this.waitingView);
        }
    }

    /**
     * Static and independent of any view: builds a snackbar item with the given colour and message
     * and posts it wrapped in a ToastEvent.
     */
    public static void showToast(String text, int color) {
        ToastBuilder builder = new ToastBuilder();
        builder.color = color;
        builder.message = text;
        SnackbarItem toast = builder.build();
        EventBus.instructionBus.post(new ToastEvent(toast));
    }

    public final void hideKickout() {
        // Before the kickout stub is inflated there is nothing to hide.
        if (this.kickoutStub.isInflated()) {
            ViewAnimator.setViewsHidden(false, this.kickoutButton);
        }
    }

    public final void showWaitingOnInvitee(User invitee, GuestInvitePresenter invitePresenter) {
        NullChecks.checkNotNull(invitePresenter);
        // waitingView doubles as the inflated marker. The stub is read once and then nulled, so
        // later calls reuse the cached message and cancel views.
        if (this.waitingView == null) {
            this.waitingView = this.waitingStub.getView();
            this.waitingStub = null;
            this.waitingMessage =
                    (TextView) this.waitingView.findViewById(R.id.iglive_waiting_on_invitee_message);
            this.cancelButton = (ColorFilterAlphaImageView) this.waitingView.findViewById(
                    R.id.iglive_livewith_waiting_on_invitee_cancel);
        }
        this.waitingMessage.setText(this.context.getString(
                R.string.live_broadcast_waiting_for_cobroadcaster_to_respond, invitee.getUsername()));
        // The cancel listener is rebuilt on every call, so it always points at the latest
        // presenter.
        this.cancelButton.setOnClickListener(
                new CancelInvitesClickListener(this, invitePresenter));
        ViewAnimator.setViewsVisible(true, this.waitingView);
    }

    public final void showInviteeUnable(String inviteeName) {
        showToast(this.context.getString(R.string.live_cobroadcast_invitee_unable_to_join,
                inviteeName), this.greyColor);
    }
}

package app.ui;

// The presenter of a video call's calling screen (CallingViews.presenter): no code calls a member of it.
public final class CallingPresenter {
}

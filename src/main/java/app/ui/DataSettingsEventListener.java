package app.ui;

// Review and agree: an instruction posted while the screen shows (a changed data setting) is told to the user.
public final class DataSettingsEventListener implements EventListener {
    public final ReviewAgreeFragment fragment;

    public DataSettingsEventListener(ReviewAgreeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Event event) {
        if (this.fragment.isResumed() && ((InstructionEvent) event).text != null) {
            ToastHelper.show(this.fragment.getContext(), ((InstructionEvent) event).text);
        }
    }
}

package app.ui;

// What a confetti trigger bursts for: its host's anchor view.
public final class ConfettiTarget {
    public final ConfettiHost host;

    public ConfettiTarget(ConfettiHost host) {
        this.host = host;
    }
}

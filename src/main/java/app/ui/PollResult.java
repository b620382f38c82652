package app.ui;

/** One option of a finished poll: its label and how many voted for it. */
public final class PollResult {
    public final String label;
    public final int votes;

    public PollResult(String label, int votes) {
        this.label = label;
        this.votes = votes;
    }
}

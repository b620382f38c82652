package app.ui;

/** PollViewHolder. */
public class PollViewHolder {
}

package app.ui;

import android.content.Context;

/** Takes the votes cast on polls in the feed for the signed-in user. */
public class PollListener {
    public final Context context;
    public final UserSession session;
    public final Object host;
    public final Object delegate;

    public PollListener(Context context, UserSession session, Object host, Object delegate) {
        this.context = context;
        this.session = session;
        this.host = host;
        this.delegate = delegate;
    }

    public void onVote(PollInfo poll, int optionIndex) {
        if (poll == null || !poll.votable || optionIndex < 0 || optionIndex >= poll.options.size()) {
            return;
        }
        poll.options.get(optionIndex).count++;
        poll.totalVotes++;
        poll.myVote = optionIndex;
        poll.votable = false;
    }
}

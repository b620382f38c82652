package app.ui;

import java.util.ArrayList;
import java.util.List;

/** A story poll: its question, its options with their votes, the viewer's vote and whether it still takes votes. */
public class PollInfo {
    public String id;
    public String question;
    public List<PollOption> options = new ArrayList<>();
    public int totalVotes;
    public boolean votable = true;
    public boolean enabled = true;
    public Integer myVote;
    public boolean hasWinner;
    public int winner;
}

/*
 * getPoll takes the first polling mention of a story item, or null. getVoteCounts copies the
 * option counts into an array of at least two. computeResults turns those counts into whole
 * percentages, and the last option gets what remains of 100.
 */
package app.ui;

import java.util.List;

/** Finds a story item's poll and works out its vote counts and shares. */
public final class PollHelper {
    private PollHelper() {
    }

    public static PollInfo getPoll(ReelItem reelItem) {
        List<ReelMention> polls = reelItem == null ? null : reelItem.getItems(ReelContextType.POLLING);
        return polls == null || polls.isEmpty() ? null : polls.get(0).getPoll();
    }

    public static int[] getVoteCounts(UserSession session, PollInfo poll) {
        if (poll == null) {
            return new int[2];
        }
        // A one-option poll still gives two counts, the second being 0; with no poll at all, both
        // counts are 0.
        int[] counts = new int[Math.max(2, poll.options.size())];
        for (int i = 0; i < poll.options.size(); i++) {
            counts[i] = poll.options.get(i).count;
        }
        return counts;
    }

    public static int[] computeResults(UserSession session, PollInfo poll) {
        int[] counts = getVoteCounts(session, poll);
        int total = 0;
        for (int count : counts) {
            total += count;
        }
        int[] percents = new int[counts.length];
        // With no votes every share stays 0, which also avoids dividing by zero.
        if (total == 0) {
            return percents;
        }
        int assigned = 0;
        for (int i = 0; i < counts.length - 1; i++) {
            percents[i] = Math.round(counts[i] * 100.0f / total);
            assigned += percents[i];
        }
        // Example: counts 1 and 2 give round(33.3) = 33 for the first and 100 − 33 = 67 for the
        // last. If earlier shares round up past 100, the last becomes 0.
        percents[counts.length - 1] = Math.max(0, 100 - assigned);
        return percents;
    }
}

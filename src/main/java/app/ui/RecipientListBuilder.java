/*
 * Static helpers only: one merges the picker's source lists into a single list without repeats,
 * the other keeps the entries of that list that appear in either picked set.
 */
package app.ui;

import com.dalnera.model.direct.DirectShareTarget;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

// Builds the anchored recipient picker's list: its sources in order, each target once, and the picked ones among them.
public final class RecipientListBuilder {
    private RecipientListBuilder() {
    }

    public static List<DirectShareTarget> buildRecipients(List<DirectShareTarget> recentThreads, List<DirectShareTarget> rankedUsers,
            List<DirectShareTarget> groups, List<DirectShareTarget> suggestions, List<DirectShareTarget> searchResults) {
        // A LinkedHashSet keeps the first place a target takes and drops later equal ones, so a
        // target in both recentThreads and searchResults stays at its recent-threads position.
        Set<DirectShareTarget> recipients = new LinkedHashSet<>();
        recipients.addAll(recentThreads);
        recipients.addAll(rankedUsers);
        recipients.addAll(groups);
        recipients.addAll(suggestions);
        recipients.addAll(searchResults);
        return new ArrayList<>(recipients);
    }

    public static ArrayList<DirectShareTarget> buildSelected(List<DirectShareTarget> recipients, Collection<DirectShareTarget> selectedThreads,
            Collection<DirectShareTarget> selectedUsers) {
        ArrayList<DirectShareTarget> selected = new ArrayList<>();
        // Walks the recipients rather than the picked sets, so the result follows list order and
        // leaves out picked targets that are not in the list.
        for (DirectShareTarget target : recipients) {
            if (selectedThreads.contains(target) || selectedUsers.contains(target)) {
                selected.add(target);
            }
        }
        return selected;
    }
}

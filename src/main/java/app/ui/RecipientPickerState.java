package app.ui;

import com.dalnera.model.direct.DirectShareTarget;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

// The recipient picker's state that its search results read: which targets are already picked; the anchored picker
// also keeps its lists (recent threads, ranked users, groups, suggestions, search results), its picks and the list
// they fill.
public final class RecipientPickerState {
    public final RecipientSelectionHolder selectionHolder = new RecipientSelectionHolder();
    public final List<DirectShareTarget> recentThreads = new ArrayList<>();
    public final List<DirectShareTarget> rankedUsers = new ArrayList<>();
    public final List<DirectShareTarget> groups = new ArrayList<>();
    public final List<DirectShareTarget> suggestions = new ArrayList<>();
    public final List<DirectShareTarget> searchResults = new ArrayList<>();
    public final Set<DirectShareTarget> selectedThreads = new LinkedHashSet<>();
    public final Set<DirectShareTarget> selectedUsers = new LinkedHashSet<>();
    public DirectShareRecipientsAdapter recipientPicker;
}

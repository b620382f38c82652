package app.ui;

import java.util.ArrayList;
import java.util.List;

/** Ranks the people a user messages most, for the inbox's suggestions: the threads' recipients in list order. */
public final class RecipientSearchFragment {
    public final UserSession session;
    public final String rankingName;
    private SearchListener listener;
    public final List<User> results = new ArrayList<>();

    public RecipientSearchFragment(UserSession session, String rankingName) {
        this.session = session;
        this.rankingName = rankingName;
    }

    /** The ranking's first results reach the listener as soon as it is set. */
    public void setListener(SearchListener listener) {
        this.listener = listener;
        search("");
    }

    public void search(String query) {
        this.results.clear();
        for (DirectItem thread : ThreadStore.getInstance(this.session).getThreads(false, ThreadCategory.ALL)) {
            for (Object user : thread.getUsers()) {
                User recipient = (User) user;
                if (!this.results.contains(recipient) && (query.isEmpty() || (recipient.username != null && recipient.username.startsWith(query)))) {
                    this.results.add(recipient);
                }
            }
        }
        if (this.listener != null) {
            this.listener.onQueryChanged(query);
        }
    }
}

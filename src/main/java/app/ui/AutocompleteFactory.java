/*
 * Builds a UserAutocomplete from the session, scheduler, excluded ids and server-search flag, and
 * attaches the callback before returning it.
 */
package app.ui;

import java.util.List;

// Makes the user search behind a text sticker's mention suggestions.
public final class AutocompleteFactory {
    private AutocompleteFactory() {
    }

    public static RecipientSearchResult create(UserSession session, ActionScheduler scheduler, BaseFragment fragment, String moduleName,
                                               SectionedAdapterHost callback, List<String> excludedUserIds, Object extra, boolean serverSearch) {
        UserAutocomplete autocomplete = new UserAutocomplete(session, scheduler, excludedUserIds, serverSearch);
        // The callback is registered before the search is handed back, so it is in place for any
        // results.
        autocomplete.addListener(callback);
        return autocomplete;
    }
}

/*
 * Builds a fixed list of three tab configurations titled similar accounts, Facebook and contacts,
 * always added in that order.
 */
package app.ui;

import info.greensoft.igplus.R;

import java.util.ArrayList;

public final class ContactsHeaderList extends ArrayList {
    public ContactsHeaderList(UserSuggestionFragment userSuggestionFragment) {
        add(TabConfig.forTitle(R.string.similar_accounts_header));
        add(TabConfig.forTitle(R.string.facebook_header));
        add(TabConfig.forTitle(R.string.contacts_header));
    }
}

package app.ui;

import java.util.ArrayList;
import java.util.List;

// An explore unit of account recommendations, shown as a carousel of cards.
public final class AccountRecsModel {
    public final List<AccountRecItem> items = new ArrayList<>();
}

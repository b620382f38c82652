package app.ui;

import java.util.List;
import java.util.Map;

/** Told of the account switcher's accounts: the list, their unread counts, a pick and a finished refresh. */
public interface AccountListener {
    void onAccountSelected(OneTapEntry entry);

    void onCountsUpdated(Map unreadCounts);

    void onItemsUpdated(List visibleItems);

    void onRefreshed();

    void onDetached();
}

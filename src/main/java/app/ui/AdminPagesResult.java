package app.ui;

import java.util.List;

// The sign-up's answer about pages: the pages found for the account (payload), or the pages it administers.
public final class AdminPagesResult {
    public AdminPagesPayload payload;
    public List<BusinessSummary> adminPages;
}

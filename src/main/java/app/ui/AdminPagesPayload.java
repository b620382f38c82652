package app.ui;

import java.util.List;

// The pages of a sign-up's page answer.
public final class AdminPagesPayload {
    public List<BusinessSummary> pages;
}

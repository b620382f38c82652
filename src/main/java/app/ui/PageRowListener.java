package app.ui;

// Hears a tap on a page row (PageRowAdapter): the page picked.
public interface PageRowListener {
    void onPageChosen(BusinessSummary page);
}

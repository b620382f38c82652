package app.ui;

// A screen listing the pages an account can import: it hears a pick, a restored pick, the admin pages' answer, the
// create-page and retry taps, the step's completion (its nav bar's secondary button, Skip) and a page's details.
public interface PageListCallbacks extends ActionBarConfigurator, BusinessNavBarListener, PageRowListener {
    @Override
    default void onSecondaryButtonClicked() {
        onStepComplete();
    }

    void onPageRestored(BusinessSummary page);

    void onAdminPagesLoaded(AdminPagesResult result, String entryPoint);

    void onCreateNewPage();

    void onCreatePageClicked();

    void onRetryClicked();

    void onStepComplete();

    void openPageDetails(String pageId, String username);

    void showToast(String text, String title);
}

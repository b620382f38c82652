package app.ui;

/** The answer of one import page request: its page. */
public final class ImportPageResponse extends ApiResponse {
    public final ImportPageData data = new ImportPageData();
}

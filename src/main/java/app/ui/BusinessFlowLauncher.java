/*
 * Asks BusinessProfileUtils for the pages the account can administer. It uses the host fragment's
 * context, the session from its arguments and its loader manager. The result goes to the
 * PageListCallbacks, either as the loaded pages with the entry point or as a toast.
 */
package app.ui;

// The business sign-up's page pick: asks for the pages the account administers and hands them to the page list, or
// its error as a toast.
public final class BusinessFlowLauncher {
    private BusinessFlowLauncher() {
    }

    public static void launch(final BaseFragment host, AnalyticsModule module, final String entryPoint, String pageName, String contactPoint,
                              String pageId, final PageListCallbacks callbacks, String step, String fbUserId) {
        BusinessProfileUtils.requestPageAdminAccess(host.getContext(), SessionFactory.fromArguments(host.getArguments()), host.getLoaderManager(),
                new RequestCallback<PageListResponse>() {
                    @Override
                    public void onSuccess(PageListResponse response) {
                        AdminPagesResult result = new AdminPagesResult();
                        // A null response, payload or page list becomes an empty list, so
                        // onAdminPagesLoaded never receives null pages.
                        result.adminPages = response == null || response.payload == null || response.payload.pages == null
                                ? new java.util.ArrayList<>() : response.payload.pages;
                        callbacks.onAdminPagesLoaded(result, entryPoint);
                    }

                    @Override
                    public void onFail(ApiError error) {
                        // The error goes to ErrorMessageHelper with the error_msg string as the
                        // fallback text.
                        callbacks.showToast(ErrorMessageHelper.getErrorMessage(error, host.getString(info.greensoft.igplus.R.string.error_msg)), null);
                    }
                });
    }
}

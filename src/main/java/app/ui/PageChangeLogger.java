package app.ui;

import java.util.List;

// Logs a step of picking the page to link: the pages offered and the one picked.
public final class PageChangeLogger {
    private PageChangeLogger() {
    }

    public static void logStep(String entryPoint, String step, List pageIds, String selectedPage, String fbUserId) {
        PageEvent.EDIT_PROFILE_START_STEP.create().addString("entry_point", entryPoint).addString("step", step)
                .addParam("page_ids", pageIds).addString("selected_page", selectedPage).addString("fb_user_id", fbUserId).log();
    }
}

package app.ui;

// Follows the paging of a screen whose action bar changes with the page; each step does nothing unless needed.
public interface ActionBarConfigurable {
    default void onPageChanged(int position, int total) {
    }

    default void onPageSettled(int currentPage, int totalPages) {
    }

    default void onPageSelected(int position, int total) {
    }

    /** Sets up the action bar over the screen (the business registration intro's back button). */
    default void configureActionBar(ActionBarHelper helper) {
    }
}

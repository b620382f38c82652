package app.ui;

/** PullRefreshHelper. */
public class PullRefreshHelper {
}

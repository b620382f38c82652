package app.ui;

/** Told when a thread row is long pressed; the inbox's paging state is read through it too. */
public interface ThreadLongPressListener extends FeedHost {
    boolean onThreadLongPressed(DirectItem thread);
}

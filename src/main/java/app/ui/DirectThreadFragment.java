package app.ui;

import android.content.Context;

public class DirectThreadFragment {

    public String thread;
    public String threadId;
    public Object session;
    public boolean awaitingThread;
    public Object threadStore;
    public Object mView;
    public boolean deferEvents;
    public Object pendingEvents;
    public Object loader;
    public String threadKey;
    public Object threadSession;
    public DirectMessageSender messageSender;
    public Object userSession;
    public Object pendingSheet;
    public Object mArguments;
    public Object module;
    public boolean refreshing;
    public Object messageList;
    public boolean hasMore;
    public boolean loadingMore;
    public boolean loadingNext;
    public Object actionBarBuilder;

    public static void setThread(DirectThreadFragment p0, DirectThread p1) {
    }

    public boolean isResumed() {
        return false;
    }

    public String getThreadKey() {
        return this.threadKey;
    }

    public Context getContext() {
        return null;
    }

    public Object getActivity() {
        return null;
    }

    public Object getString(int p0) {
        return null;
    }

    public static void loadMore(DirectThreadFragment p0) {
    }

    public static Object getActionBarBuilder(DirectThreadFragment p0) {
        return null;
    }

    public Object composer;
    public Object mUserSession;
    public Object mViewer;
    public Object threadState;

    public static void refreshHeader(DirectThreadFragment p0, Object p1) {
    }

    public static void openReplyPill(DirectThreadFragment p0, DirectMessage p1, String p2, RectF p3) {
    }
}

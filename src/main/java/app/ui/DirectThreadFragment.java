package app.ui;

import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.dalnera.model.direct.DirectThreadKey;

/** The direct thread screen: its thread, session, loaders and the state its rows and listeners read. */
public class DirectThreadFragment extends BaseFragment {
    public static final String ARGUMENT_SHOW_PERMISSIONS = "DirectThreadFragment.ARGUMENT_SHOW_PERMISSIONS";

    public DirectThread thread;
    public String threadId;
    public DirectThreadKey threadKey;
    public UserSession session;
    public UserSession userSession;
    public UserSession mUserSession;
    public User mViewer;
    public DirectThreadState threadState;
    public Object messageSender;
    public Object composer;
    public Object threadStore;
    public Object loader;
    public Object threadSession;
    public Object pendingSheet;
    public Object module;
    public DirectMessageList messageList;
    public Object actionBarBuilder;
    public final List pendingEvents = new ArrayList();
    public boolean awaitingThread;
    public boolean deferEvents;
    public boolean refreshing;
    public boolean hasMore;
    public boolean loadingMore;
    public boolean loadingNext;
    public DirectMessage replyPillMessage;
    public String openedProfile;

    @Override
    public String getModuleName() {
        return "direct_thread";
    }

    public DirectThreadKey getThreadKey() {
        return this.thread != null ? this.thread.getThreadKey() : this.threadKey;
    }

    public static void setThread(DirectThreadFragment fragment, DirectThread thread) {
        fragment.thread = thread;
        fragment.awaitingThread = false;
        if (thread != null) {
            fragment.threadId = thread.getThreadId();
            fragment.threadKey = thread.getThreadKey();
        }
    }

    public static void loadThreadMeta(DirectThreadFragment fragment, String threadId) {
        fragment.threadId = threadId;
        fragment.awaitingThread = true;
    }

    public static void loadMore(DirectThreadFragment fragment) {
        if (fragment.hasMore && !fragment.loadingMore) {
            fragment.loadingMore = true;
        }
    }

    public static Object getActionBarBuilder(DirectThreadFragment fragment) {
        return fragment.actionBarBuilder;
    }

    public static void refreshHeader(DirectThreadFragment fragment, View view) {
        if (view != null) {
            view.invalidate();
        }
    }

    public static void openUrl(DirectThreadFragment fragment, String url, String source, String itemId) {
        if (url != null && fragment.getContext() != null) {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    public static void openReplyPill(DirectThreadFragment fragment, DirectMessage message, String source, RectF bounds) {
        fragment.replyPillMessage = message;
    }

    public void showMessageMenu(RectF bounds, DirectMessage message, String source, Object replyMode) {
        openReplyPill(this, message, source, bounds);
    }
}

package app.ui;

import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

import com.dalnera.model.direct.DirectThreadKey;

/**
 * The direct thread screen: the conversation with its members, loaded from the backend, and the composer that sends
 * to it. Opened by name "direct" with the thread's id, or with the recipients of a thread not yet known.
 */
public class DirectThreadFragment extends BaseFragment implements ComposerListener, EventListener, BackPressable {
    // The smoke overlay's stub, which SmokeOverlayItemAnimator puffs over a row (its experiment, smokeOverlayFlag, is off).
    public LazyViewStub smokeStub;
    public static final String ARGUMENT_SHOW_PERMISSIONS = "DirectThreadFragment.ARGUMENT_SHOW_PERMISSIONS";

    public DirectThread thread;
    public String threadId;
    public DirectThreadKey threadKey;
    public UserSession session;
    public UserSession userSession;
    public UserSession mUserSession;
    public User mViewer;
    public DirectThreadState threadState;
    public DirectMessageSender messageSender;
    public Object composer;
    // Whether the thread's emoji bar shows under its messages, as the composer says.
    public boolean emojiBarVisible;
    public ThreadStore threadStore;
    public DirectThreadLoader loader = new DirectThreadLoader(this);
    // Loads the thread again when the server's copy changes.
    public final EventListener threadEventListener = new DirectThreadEventListener(this);
    public AnalyticsSession threadSession = new SessionIdProvider();
    public PendingRequestSheet pendingSheet;
    public Object module;
    public DirectMessageList messageList;
    public ActionBarHelper actionBarBuilder;
    public final List pendingEvents = new ArrayList();
    public boolean awaitingThread;
    public boolean deferEvents;
    public boolean refreshing;
    public boolean hasMore;
    public boolean loadingMore;
    public boolean loadingNext;
    public DirectMessage replyPillMessage;
    public String openedProfile;

    public DirectThreadAdapter adapter;
    public MediaViewerController mediaViewer;
    public DirectThreadHost host;
    public TextView titleView;
    public View emptyView;

    @Override
    public String getModuleName() {
        return "direct_thread";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        this.session = SessionFactory.fromArguments(args);
        this.userSession = this.session;
        this.mUserSession = this.session;
        this.mViewer = this.session.getUser();
        this.messageSender = DirectMessageSender.getInstance(this.session);
        this.threadId = args.getString("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_THREAD_ID");
        this.threadKey = new com.dalnera.model.direct.DirectThreadKey(this.threadId, args.getStringArrayList("DirectThreadFragment.RECIPIENT_IDS"));
        this.host = new DirectThreadHost(this);
        this.threadStore = ThreadStore.getInstance(this.session);
        this.threadState = DirectThreadState.forUser(this.session);
        // A message's photo or video opens full screen over the thread.
        this.mediaViewer = new MediaViewerController(getActivity(), this.session, new CreationFragmentHost(), this);
        registerLifecycleListener(this.mediaViewer);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_direct_thread, container, false);
        this.titleView = (TextView) view.findViewById(R.id.direct_thread_title);
        // A tap on the title opens the conversation's details.
        this.titleView.setOnClickListener(v -> {
            Bundle arguments = new Bundle();
            arguments.putString("IgSessionManager.USER_ID", this.session.userId);
            arguments.putString("DirectThreadDetailsFragment.THREAD_ID", this.threadId);
            new ModalLauncher(com.dalnera.modal.ModalActivity.class, DirectThreadDetailsFragment.class.getName(), arguments, getActivity(), this.session.userId).launch(getActivity());
        });
        this.emptyView = view.findViewById(R.id.direct_thread_empty);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.direct_thread_message_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setStackFromEnd(true);
        list.setLayoutManager(layoutManager);
        this.adapter = new DirectThreadAdapter(this, this.host, BubbleThemeFactory.defaultTheme(getContext()));
        list.setAdapter(this.adapter);
        this.messageList = new DirectMessageList(list);
        // A sideways swipe over the messages shows their times.
        new ReplySwipeTouchHelper(list);
        this.composer = new ThreadComposer(this, this.session, (ViewGroup) view, this, new FocusCallbacks());
        // The message list moves up with the composer while its gallery is open.
        ((ThreadComposer) this.composer).galleryHost = new GalleryHost(this);
        ((ThreadComposer) this.composer).show();
        // A message request's thread offers to accept or delete it.
        this.pendingSheet = new PendingRequestSheet(this, (ViewGroup) view);
        // The composer's callback follows this screen's resume and destroy.
        for (Object callback : ((ThreadComposer) this.composer).lifecycleRegistry.listeners) {
            if (callback instanceof LifecycleListener) {
                registerLifecycleListener((LifecycleListener) callback);
            }
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.instance.register(ThreadUpdatedEvent.class, this);
        EventBus.instance.register(ThreadEvent.class, this.threadEventListener);
        // While resumed, the window's insets tell the composer of the keyboard.
        ((ThreadComposer) this.composer).lifecycleRegistry.resume(getActivity());
        showMessages();
        loadThread();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.instance.unregister(ThreadUpdatedEvent.class, this);
        EventBus.instance.unregister(ThreadEvent.class, this.threadEventListener);
        ((ThreadComposer) this.composer).lifecycleRegistry.pause();
    }

    // The thread from the backend: by its id, or by its members when it has none yet.
    public void loadThread() {
        ApiRequestBuilder builder = new ApiRequestBuilder(this.session).setResponseParser(DirectThreadResponse.class).disableCache();
        if (this.threadId != null) {
            builder.path("direct_v2/threads/%s/", this.threadId);
        } else {
            builder.path("direct_v2/threads/get_by_participants/").addParam("recipient_users", new org.json.JSONArray(this.threadKey.recipientIds).toString());
        }
        this.refreshing = true;
        ApiRequest request = builder.build();
        request.listener = new RequestCallback<DirectThreadResponse>() {
            @Override
            public void onSuccess(DirectThreadResponse response) {
                if (response.thread != null && response.thread.threadId != null) {
                    // Messages sent before the thread had an id move to it.
                    ThreadObject earlier = ShareContext.getInstance(session).findThread(threadKey);
                    ThreadObject stored = ShareContext.getInstance(session).putThread(response.thread);
                    if (earlier != null && earlier != stored) {
                        for (Object message : earlier.getMessages()) {
                            if (!stored.getMessages().contains(message)) {
                                stored.getMessages().add(message);
                            }
                        }
                    }
                    setThread(DirectThreadFragment.this, response.thread);
                    if (pendingSheet != null) {
                        pendingSheet.bind(response.thread);
                    }
                }
                refreshing = false;
                showMessages();
            }

            @Override
            public void onFinish() {
                refreshing = false;
            }
        };
        request.execute();
    }

    public void showMessages() {
        if (this.adapter == null) {
            return;
        }
        ThreadObject stored = ShareContext.getInstance(this.session).findThread(getThreadKey());
        java.util.List<Object> messages = stored == null ? new ArrayList<Object>() : new ArrayList<Object>(stored.getMessages());
        this.adapter.setMessages(messages);
        this.emptyView.setVisibility(messages.isEmpty() && !this.refreshing ? View.VISIBLE : View.GONE);
        if (this.thread != null) {
            showSocialContext();
            this.titleView.setText(this.thread.title != null ? this.thread.title : this.thread.getUsername());
            // The composer's quick replies go to this thread.
            QuickReplyArgs quickReplies = ((ThreadComposer) this.composer).quickReplyController;
            if (quickReplies != null) {
                quickReplies.threadId = this.threadId;
                quickReplies.userId = this.session.userId;
            }
        }
        if (!messages.isEmpty()) {
            this.messageList.recyclerView.scrollToPosition(this.adapter.getItemCount() - 1);
        }
    }

    /**
     * A one-on-one conversation with someone who doesn't follow the viewer shows who they are, with the options to
     * move the conversation to Other, block or report; it is set up once, so a dismissed banner stays hidden.
     */
    private void showSocialContext() {
        android.widget.FrameLayout banner = getView() == null ? null : (android.widget.FrameLayout) getView().findViewById(R.id.social_context_banner);
        if (banner == null || banner.getTag() != null || !DirectThreadUtil.isOneOnOne(this.thread)
                || Boolean.TRUE.equals(((User) this.thread.getUsers().get(0)).followedBy)) {
            return;
        }
        User other = (User) this.thread.getUsers().get(0);
        banner.setTag(other);
        ((TextView) banner.findViewById(R.id.social_context_text)).setText(getString(R.string.direct_social_context_not_following, other.getUsername()));
        com.dalnera.common.ui.widget.imageview.IgImageView avatar = banner.findViewById(R.id.social_context_avatar);
        avatar.setUrl(other.getProfilePicUrl());
        avatar.setOnClickListener(new ViewProfileClickListener(this));
        banner.findViewById(R.id.social_context_action).setOnClickListener(new SocialContextActionClickListener(this));
        banner.findViewById(R.id.social_context_dismiss).setOnClickListener(new DismissSocialContextClickListener(this, banner));
        banner.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEvent(Event event) {
        if (!isResumed()) {
            return;
        }
        com.dalnera.model.direct.DirectThreadKey changed = ((ThreadUpdatedEvent) event).threadKey;
        if (changed != null && getThreadKey() != null && changed.getKey().equals(getThreadKey().getKey())) {
            showMessages();
        }
    }

    @Override
    public boolean onSendText(String text) {
        if (text == null || text.trim().isEmpty()) {
            return false;
        }
        this.messageSender.sendText(getThreadKey(), text);
        showMessages();
        return true;
    }

    // The composer's camera opens the reply camera with this thread as its reply target, as an inbox row's camera does.
    @Override
    public void onCameraClicked() {
        if (this.thread == null) {
            return;
        }
        Bundle args = DirectIntentFactory.INSTANCE.getFragmentFactory().createQuickReplyCameraArgs(
                ReplyComposer.create(getContext(), this.thread, this.thread.getThreadId(), this.session), null, null, null, -1, ReplyMode.NORMAL);
        new ModalLauncher(com.dalnera.modal.TransparentModalActivity.class, "direct_quick_reply_camera_fragment", args, getActivity(), this.session.userId)
                .launch(getContext());
    }

    // The composer's emoji bar shows, while the keyboard is down, as the thread's last row.
    @Override
    public void setEmojiBarVisible(boolean visible) {
        if (this.emojiBarVisible != visible) {
            this.emojiBarVisible = visible;
            showMessages();
        }
    }

    // The composer's heart likes this thread.
    @Override
    public void onSendLike() {
        this.messageSender.likeThread(getThreadKey());
        showMessages();
    }

    // A GIF tapped in the composer's drawer goes to this thread.
    @Override
    public void onGifSelected(GifItem gifItem) {
        this.messageSender.sendGif(getThreadKey(), gifItem);
        showMessages();
    }

    // A photo picked in the composer's gallery goes to this thread.
    @Override
    public void onSendPhoto(android.graphics.Bitmap photo) {
        java.io.File file = BitmapSaver.save(getContext(), photo);
        if (file != null) {
            this.messageSender.sendPhoto(getThreadKey(), file.getPath(), ((float) photo.getWidth()) / photo.getHeight());
            showMessages();
        }
    }

    // Back closes the composer's open gallery or GIF drawer first; with both closed, it leaves the thread.
    @Override
    public boolean onBackPressed() {
        return this.composer != null && ((ThreadComposer) this.composer).onBackPressed();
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
            fragment.hasMore = thread.pagingState.hasMore();
        }
    }

    public static void loadThreadMeta(DirectThreadFragment fragment, String threadId) {
        fragment.threadId = threadId;
        fragment.awaitingThread = true;
    }

    // The page of messages sent before the oldest one shown, put at the conversation's top.
    public static void loadMore(final DirectThreadFragment fragment) {
        final ThreadObject stored = ShareContext.getInstance(fragment.session).findThread(fragment.getThreadKey());
        if (fragment.hasMore && !fragment.loadingMore && stored != null && !stored.getMessages().isEmpty() && fragment.threadId != null) {
            fragment.loadingMore = true;
            ApiRequest request = new ApiRequestBuilder(fragment.session).setResponseParser(DirectThreadResponse.class).disableCache()
                    .path("direct_v2/threads/%s/", fragment.threadId).addParam("cursor", ((DirectMessage) stored.getMessages().get(0)).itemId).build();
            request.listener = new RequestCallback<DirectThreadResponse>() {
                @Override
                public void onSuccess(DirectThreadResponse response) {
                    fragment.loadingMore = false;
                    if (response.thread != null) {
                        stored.getMessages().addAll(0, response.thread.messages);
                        fragment.hasMore = response.thread.pagingState.hasMore();
                    }
                    fragment.showMessages();
                }

                @Override
                public void onFail(ApiError error) {
                    fragment.loadingMore = false;
                }
            };
            request.execute();
        }
    }

    public static ActionBarHelper getActionBarBuilder(DirectThreadFragment fragment) {
        return fragment.actionBarBuilder;
    }

    public static void refreshHeader(DirectThreadFragment fragment, View view) {
        if (view != null) {
            view.invalidate();
        }
    }

    public static void openUrl(DirectThreadFragment fragment, String url, String source, String itemId) {
        if (url != null && fragment.getContext() != null) {
            try {
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (android.content.ActivityNotFoundException e) {
                // No installed app opens this link; the tap does nothing.
            }
        }
    }

    // The reply camera, answering this message in the thread, as the composer's camera opens it.
    public static void openReplyPill(DirectThreadFragment fragment, DirectMessage message, String source, RectF bounds) {
        fragment.replyPillMessage = message;
        if (message == null || fragment.thread == null) {
            return;
        }
        Bundle args = DirectIntentFactory.INSTANCE.getFragmentFactory().createQuickReplyCameraArgs(
                ReplyComposer.create(fragment.getContext(), fragment.thread, fragment.thread.getThreadId(), fragment.session), bounds, null, message.getItemId(), -1, ReplyMode.NORMAL);
        new ModalLauncher(com.dalnera.modal.TransparentModalActivity.class, "direct_quick_reply_camera_fragment", args, fragment.getActivity(), fragment.session.userId)
                .launch(fragment.getContext());
    }

    public void showMessageMenu(RectF bounds, DirectMessage message, String source, Object replyMode) {
        openReplyPill(this, message, source, bounds);
    }
}

package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** From the home feed's direct button, the inbox's thread opens: it loads the conversation and sends what is typed in it. */
// A tall screen, so every message of the conversation stays laid out while it is tapped.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class DirectThreadTest extends BackendTestSupport {
    @Test
    public void threadLoadsItsMessagesAndSendsTheTypedOne() throws Exception {
        DirectThreadFragment thread = openThread();
        assertEquals("ava.lind", ((TextView) thread.getView().findViewById(R.id.direct_thread_title)).getText().toString());
        RecyclerView list = laidOut(thread);
        ArrayList<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.direct_text_message_text_view);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        assertArrayEquals(new String[] {"dinner tonight?", "See you at six?"}, texts.toArray());

        ThreadComposer composer = (ThreadComposer) thread.composer;
        composer.editText.setText("on my way");
        composer.sendButton.performClick();
        waitFor(() -> "on my way".equals(thread.adapter.items.get(thread.adapter.items.size() - 1).message.text));
        waitFor(() -> new ArrayList<>(this.backend.standIn.sent).stream().anyMatch(s -> s.startsWith("POST direct_v2/threads/broadcast/text ")
                && s.contains("thread_ids=%5B%22340282366841710300949128114477310087%22%5D") && s.contains("text=on+my+way")));
    }

    /** Under the messages, the emoji bar sends the emoji tapped to the conversation: at a phone's size, by fingers through the window. */
    @Test
    @Config(qualifiers = "w411dp-h800dp")
    public void emojiBarSendsTheTappedEmoji() throws Exception {
        DirectThreadFragment thread = openThreadByFinger("ava.lind");
        // The thread opens on its newest rows: the emoji bar, its last, shows whole above the composer.
        RecyclerView list = thread.messageList.recyclerView;
        View last = list.getLayoutManager().findViewByPosition(thread.adapter.getItemCount() - 1);
        assertTrue(last != null && last.getBottom() <= list.getHeight());
        ViewGroup bar = ((EmojiReactionBarViewHolder) list.getChildViewHolder(last)).emojiBar;
        assertEquals("\u2764\ufe0f", bar.getChildAt(0).getContentDescription());
        // The message field sits right under the emoji bar; the gallery opened by a finger shows its bar, and closed, the field is back under the emoji bar.
        ThreadComposer composer = (ThreadComposer) thread.composer;
        View field = composer.composerView.findViewById(R.id.row_thread_composer_textarea_container);
        assertEquals(windowBottom(last), windowBottom(field) - field.getHeight());
        fingerTap(thread.getActivity(), () -> composer.galleryButton);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(composer.galleryActionBar.isShown() && composer.galleryActionBar.getAlpha() == 1f);
        // The open gallery fills the window's foot; the composer ends, with the gallery's bar (Cancel), where the gallery and its title begin.
        View gallery = composer.inlineGallery, title = HashtagFollowButtonTest.withText(gallery, "Share photos and videos");
        int galleryTop = windowBottom(gallery) - gallery.getHeight();
        assertEquals(thread.getActivity().getWindow().getDecorView().getHeight(), windowBottom(gallery));
        assertEquals(galleryTop, windowBottom(composer.composerView));
        assertEquals(galleryTop, windowBottom(composer.galleryActionBar));
        assertTrue(windowBottom(title) - title.getHeight() > galleryTop && title.isShown());
        fingerTap(thread.getActivity(), () -> composer.galleryDismissButton);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        last = list.getLayoutManager().findViewByPosition(thread.adapter.getItemCount() - 1);
        assertEquals(windowBottom(last), windowBottom(field) - field.getHeight());
        fingerTap(bar.getChildAt(0));
        waitFor(() -> "\u2764\ufe0f".equals(thread.adapter.items.get(thread.adapter.items.size() - 1).message.text));
        waitFor(() -> new ArrayList<>(this.backend.standIn.sent).stream().anyMatch(s -> s.startsWith("POST direct_v2/threads/broadcast/text ")
                && s.contains("text=%E2%9D%A4%EF%B8%8F")));
    }

    /**
     * In "Weekend hike", with the keyboard up, the gallery button hides the keyboard and the gallery opens once it has gone; back closes
     * the open gallery, then the open GIF drawer, and keeps the thread; with both closed, it leaves the thread.
     */
    @Test
    @Config(qualifiers = "w411dp-h800dp")
    public void backClosesTheGalleryAndTheGifDrawerBeforeTheThread() throws Exception {
        DirectThreadFragment thread = openThreadByFinger("Weekend hike");
        ThreadComposer composer = (ThreadComposer) thread.composer;
        View window = thread.getActivity().getWindow().getDecorView();
        fingerTap(composer.editText);
        org.robolectric.shadows.ShadowInputMethodManager keyboard = shadowOf(thread.getActivity().getSystemService(android.view.inputmethod.InputMethodManager.class));
        assertTrue(keyboard.isSoftInputVisible());
        window.dispatchApplyWindowInsets(QuestionStickerEditorTest.keyboard(800));
        assertTrue(!thread.emojiBarVisible);
        fingerTap(thread.getActivity(), () -> composer.galleryButton);
        assertTrue(!keyboard.isSoftInputVisible() && !composer.isCollapsed);
        window.dispatchApplyWindowInsets(QuestionStickerEditorTest.keyboard(0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(composer.isCollapsed && composer.inlineGallery.isShown() && composer.galleryActionBar.isShown());
        pressBack(thread);
        assertTrue(!composer.isCollapsed && thread.isResumed() && !thread.getActivity().isFinishing());
        fingerTap(thread.getActivity(), () -> composer.gifsButton);
        assertTrue(composer.gifsDrawer.open);
        pressBack(thread);
        assertTrue(!composer.gifsDrawer.open && thread.isResumed() && !thread.getActivity().isFinishing());
        pressBack(thread);
        assertTrue(thread.getActivity().isFinishing());
    }

    /** In "Weekend hike", the gallery opened by a finger lifts the messages with the composer, so the newest shows above it; a finger on the field then closes it for the keyboard, the messages back in place; resumed with storage granted, the gallery drops its banner and loads. */
    @Test
    @Config(qualifiers = "w411dp-h800dp")
    public void openGalleryLiftsTheMessagesAndTheFieldClosesItForTheKeyboard() throws Exception {
        DirectThreadFragment thread = openThreadByFinger("Weekend hike");
        ThreadComposer composer = (ThreadComposer) thread.composer;
        RecyclerView list = thread.messageList.recyclerView;
        int closedBottom = windowBottom(list.getLayoutManager().findViewByPosition(thread.adapter.getItemCount() - 1));
        fingerTap(thread.getActivity(), () -> composer.galleryButton);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(composer.isCollapsed && composer.composerView.getTranslationY() < 0 && composer.inlineGallery.isShown() && composer.inlineGallery.permissionBanner != null);
        View newest = list.getLayoutManager().findViewByPosition(thread.adapter.getItemCount() - 1);
        assertTrue(windowBottom(newest) <= windowBottom(composer.composerView) - composer.composerView.getHeight());
        fingerTap(composer.editText);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(!composer.isCollapsed && !composer.inlineGallery.isShown() && composer.composerView.getTranslationY() == 0);
        assertTrue(shadowOf(thread.getActivity().getSystemService(android.view.inputmethod.InputMethodManager.class)).isSoftInputVisible());
        assertEquals(closedBottom, windowBottom(list.getLayoutManager().findViewByPosition(thread.adapter.getItemCount() - 1)));
        // The keyboard closed by the system keeps the field's focus; the gallery opened then closes when a finger brings the keyboard back.
        View window = thread.getActivity().getWindow().getDecorView();
        window.dispatchApplyWindowInsets(QuestionStickerEditorTest.keyboard(800));
        window.dispatchApplyWindowInsets(QuestionStickerEditorTest.keyboard(0));
        fingerTap(thread.getActivity(), () -> composer.galleryButton);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(composer.isCollapsed && composer.editText.hasFocus());
        fingerTap(composer.editText);
        window.dispatchApplyWindowInsets(QuestionStickerEditorTest.keyboard(800));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(!composer.isCollapsed && !composer.inlineGallery.isShown());
        shadowOf(thread.getActivity().getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        new android.app.Instrumentation().callActivityOnPause(thread.getActivity());
        new android.app.Instrumentation().callActivityOnResume(thread.getActivity());
        waitFor(() -> composer.inlineGallery.permissionBanner == null && composer.inlineGallery.mediaLoader.isLoaded);
    }

    // From the start, a finger on the inbox's row with this title, the conversation loaded.
    private static DirectThreadFragment openThreadByFinger(String title) throws Exception {
        DirectInboxFragment inbox = DirectInboxTest.openInbox(startApp());
        fingerTap(HashtagFollowButtonTest.withText(inbox.mView, title));
        DirectThreadFragment thread = (DirectThreadFragment) openedModal(inbox.getActivity()).getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> thread.thread != null && !thread.refreshing);
        return thread;
    }

    private static void pressBack(DirectThreadFragment thread) {
        thread.getActivity().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        thread.getActivity().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /**
     * Each kind of message shows in its own row: a like as a heart, a link with its page's card, a shared hashtag with
     * its posts and, as it ends her run, her face, the viewer's own shared place on the viewer's side, a shared profile; a tap on the
     * hashtag opens its page, one on a shared long video the video's viewer.
     */
    @Test
    public void threadShowsEachKindOfMessageInItsRow() throws Exception {
        DirectThreadFragment thread = openThread();
        RecyclerView list = laidOut(thread);
        java.util.Map<Class<?>, View> rows = new java.util.HashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.put(list.getChildViewHolder(list.getChildAt(i)).getClass(), list.getChildAt(i));
        }
        assertTrue(rows.get(DirectLikeViewHolder.class).findViewById(R.id.message_content) instanceof android.widget.ImageView);
        View hashtag = rows.get(DirectHashtagViewHolder.class);
        assertEquals(View.VISIBLE, hashtag.findViewById(R.id.sender_avatar).getVisibility());
        assertEquals("#sunset", ((TextView) hashtag.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, hashtag.findViewById(R.id.image3).getVisibility());
        assertEquals("Corner Cafe", ((TextView) rows.get(MyMessageLocationHolder.class).findViewById(R.id.title)).getText().toString());
        assertEquals("noor.h", ((TextView) rows.get(ProfileShareViewHolder.class).findViewById(R.id.title)).getText().toString());
        View link = rows.get(MyMessageLinkHolder.class);
        assertEquals("the place: http://example.com/cafe", ((TextView) link.findViewById(R.id.message_text)).getText().toString());
        assertEquals("Corner Cafe", ((TextView) link.findViewById(R.id.link_preview_title)).getText().toString());

        tap(hashtag.findViewById(R.id.message_content), 10, 10);
        android.content.Intent opened = shadowOf(thread.getActivity()).getNextStartedActivity();
        assertEquals("app.ui.HashtagFeedFragment", opened.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
        assertEquals("sunset", ((com.dalnera.model.hashtag.Hashtag) opened.getBundleExtra(ModalActivity.EXTRA_FRAGMENT_ARGUMENTS).getParcelable("hashtag")).name);

        View video = rows.get(DirectIgtvShareViewHolder.class);
        assertEquals("Harbor at dawn", ((TextView) video.findViewById(R.id.title)).getText().toString());
        tap(video.findViewById(R.id.message_content), 10, 10);
        opened = shadowOf(thread.getActivity()).getNextStartedActivity();
        assertEquals("igtv_viewer", opened.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
    }

    /** A tap on a photo message opens it full screen over the thread; dragged away, the viewer closes. */
    @Test
    public void photoMessageOpensFullScreenAndDragsAway() throws Exception {
        DirectThreadFragment thread = openThread();
        RecyclerView list = laidOut(thread);
        View photo = list.getChildAt(list.getChildCount() - 2);
        assertTrue(list.getChildViewHolder(photo) instanceof MediaMessageViewHolder);
        tap(photo.findViewById(R.id.message_content), 10, 10);
        MediaViewerViews viewer = thread.mediaViewer.viewHolder;
        assertEquals(View.VISIBLE, viewer.container.getVisibility());
        assertEquals(this.backend.standIn.baseUrl() + "media/ava_beach.jpg", viewer.mediaImage.imageView.getUrl());
        assertEquals(View.INVISIBLE, photo.findViewById(R.id.image).getVisibility());

        long time = android.os.SystemClock.uptimeMillis();
        viewer.scalableContainer.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, 100, 100, 0));
        viewer.scalableContainer.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_MOVE, 100, 1000, 0));
        viewer.scalableContainer.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 100, android.view.MotionEvent.ACTION_UP, 100, 1000, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.GONE, viewer.container.getVisibility());
        assertEquals(View.VISIBLE, photo.findViewById(R.id.image).getVisibility());
    }

    /** A long press on a photo message offers to save it: the photo is fetched to the device, which says so. */
    @Test
    public void photoMessageSavesToTheDevice() throws Exception {
        DirectThreadFragment thread = openThread();
        RecyclerView list = laidOut(thread);
        View photo = list.getChildAt(list.getChildCount() - 2);
        long time = android.os.SystemClock.uptimeMillis();
        photo.findViewById(R.id.message_content).dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        android.widget.ListView menu = DirectInboxTest.dialogList(shownDialog("Save photo").getWindow().getDecorView());
        for (int i = 0; i < menu.getCount(); i++) {
            if ("Save photo".equals(String.valueOf(menu.getItemAtPosition(i)))) {
                menu.performItemClick(null, i, i);
            }
        }
        waitFor(() -> "Photo saved".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(this.backend.standIn.requests.contains("GET /api/v1/media/ava_beach.jpg"));
    }

    /** A long press on a friend's photo message offers the heart: chosen, the viewer likes the message. */
    @Test
    public void photoMessageMenuHeartLikesIt() throws Exception {
        DirectThreadFragment thread = openThread();
        RecyclerView list = laidOut(thread);
        View photo = list.getChildAt(list.getChildCount() - 2);
        DirectMessage message = ((MediaMessageViewHolder) list.getChildViewHolder(photo)).currentItem.message;
        long time = android.os.SystemClock.uptimeMillis();
        photo.findViewById(R.id.message_content).dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        android.widget.ListView menu = DirectInboxTest.dialogList(shownDialog(MessageClickHandler.HEART).getWindow().getDecorView());
        for (int i = 0; i < menu.getCount(); i++) {
            if (MessageClickHandler.HEART.equals(String.valueOf(menu.getItemAtPosition(i)))) {
                menu.performItemClick(null, i, i);
            }
        }
        assertTrue(message.likers.contains(thread.mViewer));
    }

    /** A sideways swipe over the conversation moves its messages as far as their times' width; let go, they spring back. */
    @Test
    public void sidewaysSwipeMovesTheMessagesAndTheyComeBack() throws Exception {
        DirectThreadFragment thread = openThread();
        RecyclerView list = laidOut(thread);
        View bubble = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildViewHolder(list.getChildAt(i)) instanceof DirectTextMessageViewHolder) {
                bubble = ((DirectTextMessageViewHolder) list.getChildViewHolder(list.getChildAt(i))).getAnchorView();
            }
        }
        float width = thread.getResources().getDimensionPixelSize(R.dimen.direct_row_message_timestamp_width);
        long time = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, 900, 200, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 30, android.view.MotionEvent.ACTION_MOVE, 700, 205, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 60, android.view.MotionEvent.ACTION_MOVE, 500, 210, 0));
        assertEquals(-width, bubble.getTranslationX(), 0.5f);
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 90, android.view.MotionEvent.ACTION_UP, 500, 210, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(0, bubble.getTranslationX(), 0.5f);
    }

    /** Older messages head the conversation with a row that loads them; once in, they show above the newer ones. */
    @Test
    public void olderMessagesLoadAboveTheNewerOnes() throws Exception {
        DirectThreadFragment thread = openLeasThread();
        waitFor(() -> thread.adapter.items.size() == 5);
        assertEquals("are you at the lake?", thread.adapter.items.get(0).message.text);
        assertTrue(thread.adapter.rows.get(0) instanceof MessageItem);
    }

    /** A post shared in the conversation shows its author, picture and caption, a reply to its author the reply too; a tap shows the picture full screen. */
    @Test
    public void sharedPostShowsAndOpensFullScreen() throws Exception {
        DirectThreadFragment thread = openLeasThread();
        RecyclerView list = laidOut(thread);
        View post = null;
        View reply = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            Object row = list.getChildViewHolder(list.getChildAt(i));
            post = row.getClass() == BaseMediaShareMessageHolder.class ? list.getChildAt(i) : post;
            reply = row instanceof MyMessageReplyToAuthorMediaShareHolder ? list.getChildAt(i) : reply;
        }
        // The viewer's own reply to a post's author shows the post with the reply under it.
        assertEquals("love this place!", ((TextView) reply.findViewById(R.id.message)).getText().toString());
        assertEquals("noor.h", ((TextView) reply.findViewById(R.id.username)).getText().toString());
        assertEquals("noor.h", ((TextView) post.findViewById(R.id.username)).getText().toString());
        assertEquals("cabin weekend", ((TextView) post.findViewById(R.id.caption)).getText().toString());
        tap(post.findViewById(R.id.message_content), 10, 10);
        assertEquals(View.VISIBLE, thread.mediaViewer.viewHolder.container.getVisibility());
        assertEquals("http://127.0.0.1:9/noor_cabin.jpg", thread.mediaViewer.viewHolder.mediaImage.imageView.getUrl());
    }

    /** Under a disappearing photo just received, a pill opens the reply camera to answer it in the conversation. */
    @Test
    public void replyPillUnderADisappearingPhotoOpensTheReplyCamera() throws Exception {
        DirectThreadFragment thread = openLeasThread();
        RecyclerView list = laidOut(thread);
        View pill = list.getChildAt(list.getChildCount() - 2);
        assertTrue(list.getChildViewHolder(pill) instanceof EphemeralReplyPillViewHolder);
        pill.findViewById(R.id.dashed_edge_container).performClick();
        android.content.Intent opened = shadowOf(thread.getActivity()).getNextStartedActivity();
        assertEquals("direct_quick_reply_camera_fragment", opened.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
        assertEquals("29003", opened.getBundleExtra(ModalActivity.EXTRA_FRAGMENT_ARGUMENTS).getString("DirectQuickReply.REPLAY_ID"));
    }

    // lea.moss's unseen photo opens from the inbox in its viewer first; once seen, her row opens the conversation.
    private static DirectThreadFragment openLeasThread() throws Exception {
        DirectInboxFragment inbox = DirectInboxTest.openInbox();
        DirectInboxTest.rowNamed(inbox, "lea.moss").performClick();
        waitFor(() -> shadowOf(inbox.getActivity()).peekNextStartedActivity() != null);
        Robolectric.buildActivity(com.dalnera.modal.TransparentModalActivity.class, shadowOf(inbox.getActivity()).getNextStartedActivity()).setup();
        DirectInboxTest.rowNamed(inbox, "lea.moss").performClick();
        DirectThreadFragment thread = (DirectThreadFragment) openedModal(inbox.getActivity()).getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> thread.thread != null && !thread.refreshing);
        return thread;
    }

    private static int windowBottom(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1] + view.getHeight();
    }

    static void tap(View view, float x, float y) {
        long time = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 20, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    public static DirectThreadFragment openThread() throws Exception {
        return openThread("ava.lind");
    }

    // From the home feed's direct button, the inbox's row with this title.
    static DirectThreadFragment openThread(String title) throws Exception {
        return openThread(startApp(), title);
    }

    static DirectThreadFragment openThread(MainActivity main, String title) throws Exception {
        ViewGroup bar = ActionBarHelper.from(main).actionBar;
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (main.getString(R.string.message).contentEquals(String.valueOf(bar.getChildAt(i).getContentDescription()))) {
                bar.getChildAt(i).performClick();
            }
        }
        DirectInboxFragment inbox = (DirectInboxFragment) openedModal(main).getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> inbox.inboxController.inboxAdapter.hasThreads());
        ListView threads = ((ThreadListViewList) inbox.inboxController.threadListView).listView;
        for (int i = 0; i < threads.getAdapter().getCount(); i++) {
            View row = threads.getAdapter().getView(i, null, threads);
            TextView name = row.findViewById(R.id.row_inbox_username);
            if (name != null && title.contentEquals(name.getText())) {
                row.performClick();
                break;
            }
        }
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, shadowOf(inbox.getActivity()).getNextStartedActivity()).setup().get();
        DirectThreadFragment thread = (DirectThreadFragment) modal.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> thread.thread != null && !thread.refreshing);
        return thread;
    }

    private static RecyclerView laidOut(DirectThreadFragment thread) {
        RecyclerView list = thread.messageList.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}

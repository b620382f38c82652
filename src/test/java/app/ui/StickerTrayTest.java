package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalnera.creation.capture.quickcapture.music.MusicOverlaySearchLandingPageFragment;
import com.dalnera.ui.widget.searchedittext.SearchEditText;

import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The post-capture editor's sticker button opens the story sticker tray: its sticker and emoji pages, and GIF stickers searched from the GIF service. */
@RunWith(RobolectricTestRunner.class)
public class StickerTrayTest extends BackendTestSupport {
    /**
     * Cells per row on the sticker page; tapSticker splits a sticker's index into a row and a cell
     * with it.
     */
    private static final int CELLS_A_ROW = 6;

    static StickerTrayController openTray(CameraController camera) {
        // A photo must already be captured; idling the main looper lets the tray show before the
        // compose context's tray is returned.
        camera.captureView.findViewById(R.id.asset_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return camera.captureSession.cameraModeController.composeContext.stickerTray;
    }

    // Taps the tray's sticker page cell that shows the given sticker.
    static void tapSticker(StickerTrayController tray, QuestionSticker sticker) {
        ListView page = (ListView) tray.pagerAdapter.getView(0, null, tray.viewPager);
        int index = ((EmojiCategory) tray.pagerAdapter.getItem(0)).stickers.indexOf(sticker);
        // Index 7 gives row 7 / 6 = 1 and cell 7 % 6 = 1; rows are built from the page adapter,
        // not taken from the on-screen list.
        ViewGroup row = (ViewGroup) page.getAdapter().getView(index / CELLS_A_ROW, null, page);
        row.getChildAt(index % CELLS_A_ROW).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theMusicStickerOpensTheMusicSearchWhoseTypingSwitchesFromBrowseToResults() throws Exception {
        CameraController camera = PostCaptureEditorTest.capturePhoto();
        StickerTrayController tray = openTray(camera);
        tapSticker(tray, QuestionSticker.MUSIC);
        // The music sticker keeps the tray open and switches its tab controller to the music
        // overlay page.
        assertEquals(tray.musicOverlayController, tray.tabController.currentPage);
        FragmentManager pages = tray.dataSource.getChildFragmentManager();
        // Child fragment transactions commit asynchronously; executing them now makes the landing
        // page findable by its container id.
        pages.executePendingTransactions();
        assertTrue(pages.findFragmentById(R.id.music_overlay_landing_page_container) instanceof MusicOverlaySearchLandingPageFragment);

        ((SearchEditText) tray.musicOverlayController.searchBarContainer.findViewById(R.id.search_bar)).setText("lo-fi");
        // After typing, pending transactions add the results fragment and the idle runs posted
        // work, so the query has reached it before the checks.
        pages.executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        SearchFragment results = (SearchFragment) pages.findFragmentById(R.id.music_overlay_search_results_container);
        assertEquals("lo-fi", results.query);
        assertEquals(View.VISIBLE, tray.pickerLayout.findViewById(R.id.music_overlay_search_results_container).getVisibility());
        // Results and landing page swap visibility once a query is typed.
        assertEquals(View.GONE, tray.pickerLayout.findViewById(R.id.music_overlay_landing_page_container).getVisibility());
    }

    @Test
    public void theQuestionStickerLeavesTheTrayForTheQuestionEditor() throws Exception {
        CameraController camera = PostCaptureEditorTest.capturePhoto();
        StickerTrayController tray = openTray(camera);
        tapSticker(tray, QuestionSticker.QUESTION);
        // The question sticker hides the tray and hands over to the question editor state.
        assertFalse(tray.isShowing());
        assertEquals(CameraEvent.QUESTION_STICKER_COMPOSE, camera.editorState.state);
        // Closing the editor goes back to media edit without reopening the tray.
        camera.editorState.post(new CloseEditorEvent());
        assertEquals(CameraEvent.MEDIA_EDIT, camera.editorState.state);
        assertFalse(tray.isShowing());
    }

    @Test
    public void theFriendsStickerOpensTheFriendsListsAndAPickedListBecomesASticker() throws Exception {
        CameraController camera = PostCaptureEditorTest.capturePhoto();
        StickerTrayController tray = openTray(camera);
        tapSticker(tray, QuestionSticker.FRIENDS);
        assertEquals(tray.friendsStickerController, tray.tabController.currentPage);
        RecyclerView list = (RecyclerView) tray.pickerLayout.findViewById(R.id.friends_sticker_list);
        // Two friends lists load; the list is not laid out, so a view holder is created and bound
        // by hand for position 1, the second list.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, 1);
        holder.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // One sticker becomes visible, the tray closes, and its tab controller returns to the
        // default page.
        assertEquals(1, camera.captureSession.cameraModeController.composeContext.stickers.visible.size());
        assertFalse(tray.isShowing());
        assertEquals(tray.tabController.defaultPage, tray.tabController.currentPage);
    }

    @Test
    public void aGifStickerPickedFromTheSearchLandsOnTheStory() throws Exception {
        CameraController camera = PostCaptureEditorTest.capturePhoto();
        StickerTrayController tray = openTray(camera);
        // Focus alone loads the trending GIF stickers, three items; searching "party" then narrows
        // them to two.
        tray.searchBar.searchBar.requestFocus();
        waitFor(() -> tray.searchPanel.searchAdapter.items.size() == 3);
        tray.searchBar.searchBar.setText("party");
        waitFor(() -> tray.searchPanel.searchAdapter.items.size() == 2);
        ViewGroup row = (ViewGroup) tray.searchPanel.searchAdapter.getView(0, null, tray.searchResultsList);
        View gif = null;
        // The loop runs backwards and overwrites gif at each ImageView, so it ends on the row's
        // first ImageView child.
        for (int i = row.getChildCount() - 1; i >= 0; i--) {
            gif = row.getChildAt(i) instanceof android.widget.ImageView ? row.getChildAt(i) : gif;
        }
        gif.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ComposeController compose = camera.captureSession.cameraModeController.composeContext;
        // The first visible sticker's type is a QuestionSticker whose own type field holds GIF.
        assertEquals(StickerType.GIF, ((QuestionSticker) compose.stickers.visible.valueAt(0).type).type);
        CyclingDrawable sticker = (CyclingDrawable) compose.getStickers().keySet().iterator().next();
        assertEquals("http://127.0.0.1:1/stickers/party_hat.gif", ((StaticFrameDrawable) sticker.currentFrame()).frame.path);
        assertEquals(200, sticker.getIntrinsicWidth());
    }

    @Test
    public void theStickerButtonOpensTheTrayWhoseSearchShowsGifStickersAndBackClosesIt() throws Exception {
        CameraController camera = PostCaptureEditorTest.capturePhoto();
        StickerTrayController tray = openTray(camera);
        assertTrue(tray.isShowing());
        assertEquals(CameraEvent.ASSET_PICKER, camera.editorState.state);
        // The sticker page, with the question and friends stickers, then the emoji page.
        assertEquals(2, tray.pagerAdapter.getCount());
        // The first page is the sticker page, recognised by holding the question sticker.
        assertTrue(((EmojiCategory) tray.pagerAdapter.getItem(0)).stickers.contains(QuestionSticker.QUESTION));

        // Focusing the search shows the trending GIF stickers, typing searches them.
        tray.searchBar.searchBar.requestFocus();
        waitFor(() -> tray.searchPanel.searchAdapter.items.size() == 3);
        tray.searchBar.searchBar.setText("party");
        waitFor(() -> tray.searchPanel.searchAdapter.items.size() == 2);
        assertTrue(backend.standIn.requests.contains("GET /api/v1/v1/stickers/search"));

        // The first back press clears the query and reports it was handled; two more presses close
        // the tray, and the wait lets the close finish on later looper turns.
        assertTrue(tray.handleBackPress());
        assertEquals("", tray.searchBar.getQuery());
        tray.handleBackPress();
        tray.handleBackPress();
        waitFor(() -> !tray.isShowing());
        // Leaving the tray moves the editor out of the asset picker state.
        assertFalse(camera.editorState.state == CameraEvent.ASSET_PICKER);
    }
}

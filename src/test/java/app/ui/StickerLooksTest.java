/*
 * Robolectric tests that open the sticker tray over a captured photo and check what its cells draw
 * and what tapping them places. Cells are built straight from the tray's pager and row adapters by
 * the cell helper. They are not read from the screen. Compose state on the capture session shows
 * the outcome: the stickers map, the hashtag editor, and the cycling drawable's hint and look
 * index. The location test follows the started-for-result place search, builds it as an activity,
 * picks a row and hands the result back to the host by hand.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.dalnera.modal.TransparentModalActivity;

import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The story sticker tray's cells draw each sticker's own look (StickerDrawableFactory): the question sticker's stacked
 * cards, moving; the music, friends and hashtag stickers' labels on a gradient pill; the music card, which a tap places; the location pill, which
 * takes the place picked in the place search it opens. The hashtag sticker picked there
 * opens its editor, and the sticker it places turns its looks at each tap.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerLooksTest extends BackendTestSupport {
    @Test
    public void theTrayCellsDrawEachStickersLook() throws Exception {
        CameraController camera = PostCaptureEditorTest.capturePhoto();
        StickerTrayController tray = StickerTrayTest.openTray(camera);

        ImageView question = cell(tray, QuestionSticker.QUESTION);
        // The question cell's stacked-cards drawable is animating while it sits in the tray.
        assertTrue(((QuestionStickerTrayDrawable) question.getDrawable()).animating);
        assertEquals("Questions sticker", question.getContentDescription());

        ImageView music = cell(tray, QuestionSticker.MUSIC);
        TextDrawable musicLabel = (TextDrawable) music.getDrawable();
        assertEquals("MUSIC", musicLabel.text.toString().trim());
        // Spans on the label text carry its styling, so a bare string would fail this check.
        assertTrue(musicLabel.text.getSpans(0, musicLabel.text.length(), Object.class).length > 0);

        ImageView friends = cell(tray, QuestionSticker.FRIENDS);
        assertEquals("FRIENDS", ((TextDrawable) friends.getDrawable()).text.toString().trim());
        assertEquals("Friends sticker", friends.getContentDescription());

        // The music card, its lines shrunk to the screen's width, goes on the story as it is.
        ImageView card = cell(tray, QuestionSticker.MUSIC_CARD);
        assertEquals("Music card sticker", card.getContentDescription());
        // The card's intrinsic width must fit within the display width in pixels.
        assertTrue(card.getDrawable().getIntrinsicWidth() <= camera.captureView.getResources().getDisplayMetrics().widthPixels);
        card.performClick();
        // Idling the main looper runs the work the click posted, which adds the sticker to the
        // compose context.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the stickers map's first key is checked, since the card is the only sticker placed.
        assertTrue(camera.captureSession.cameraModeController.composeContext.getStickers().keySet().iterator().next() instanceof MusicSticker);
    }

    @Test
    public void theHashtagStickerPickedInTheTrayLandsWithItsLooksThatTapsTurn() throws Exception {
        CameraController camera = PostCaptureEditorTest.capturePhoto();
        StickerTrayController tray = StickerTrayTest.openTray(camera);
        ImageView hashtag = cell(tray, QuestionSticker.HASHTAG);
        assertEquals("#HASHTAG", ((TextDrawable) hashtag.getDrawable()).text.toString().trim());
        hashtag.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picking the hashtag cell moves the editor state into hashtag sticker compose.
        assertEquals(CameraEvent.HASHTAG_STICKER_COMPOSE, camera.editorState.state);

        ComposeController compose = camera.captureSession.cameraModeController.composeContext;
        HashtagStickerController editor = compose.hashtagEditor;
        // Two letters start the suggestion lookup, and the wait ends once two suggestions have
        // arrived.
        editor.editText.setText("su");
        waitFor(() -> editor.suggestionsAdapter.getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        View list = camera.captureView.findViewById(R.id.hashtag_suggestions_recycler_view);
        // The suggestions RecyclerView gets no layout pass of its own here, so it is measured and
        // laid out at 1080 by 100 px; without this getChildAt(0) finds no row to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100);
        ((ViewGroup) list).getChildAt(0).performClick();
        // Clearing focus ends the editing and leaves the sticker on the story.
        editor.editText.clearFocus();

        // As it is placed it shows "Tap for more", once (sticker hints).
        CyclingDrawable sticker = (CyclingDrawable) compose.getStickers().keySet().iterator().next();
        assertTrue(sticker.hint instanceof TapHintState);
        assertEquals("Tap for more", sticker.label.textDrawable.text.toString());
        // A start time within 2000 ms of now shows the hint label began during this test, and
        // shouldShow turning false means it will not be shown again.
        assertTrue(System.currentTimeMillis() - sticker.label.startTime < 2000);
        assertFalse(sticker.hint.shouldShow());
        DrawableTransform placedAt = compose.getStickers().get(sticker).get(0);
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the sticker's placed centre make a tap on the container,
        // which turns the look index from 0 to 1 and resets the hint label's start time to 0.
        compose.container.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, placedAt.centerX, placedAt.centerY, 0));
        compose.container.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, placedAt.centerX, placedAt.centerY, 0));
        assertEquals(1, sticker.currentIndex);
        assertEquals(0L, sticker.label.startTime);
    }

    @Test
    public void theLocationPillTakesThePlacePickedInThePlaceSearchItOpens() throws Exception {
        CameraController camera = PostCaptureEditorTest.capturePhoto();
        ImageView location = cell(StickerTrayTest.openTray(camera), QuestionSticker.LOCATION);
        assertTrue(location.getDrawable() instanceof LocationSticker);
        location.performClick();

        Activity host = camera.config.fragment.getActivity();
        // The location cell starts the place search for a result from the capture fragment's
        // activity, so the intent is read from that activity's shadow.
        Intent search = shadowOf(host).getNextStartedActivityForResult().intent;
        Activity searchScreen = Robolectric.buildActivity(TransparentModalActivity.class, search).setup().get();
        PlaceSearchFragment sheet = (PlaceSearchFragment) ((FragmentActivity) searchScreen).getSupportFragmentManager().getFragments().get(0);
        ListView places = sheet.getView().findViewById(R.id.search_results_list);
        // The looper is idled inside the wait so results posted to the main thread reach the
        // adapter between checks.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return places.getAdapter().getCount() >= 2;
        });
        // A measure spec of 0 is UNSPECIFIED with size 0, letting the list size itself before it
        // is laid out at 1080 by 1920.
        places.measure(0, 0);
        places.layout(0, 0, 1080, 1920);
        places.getChildAt(0).findViewById(R.id.row_places_container).performClick();
        // Robolectric does not deliver activity results itself, so the search screen's result code
        // and intent are fed back to the host, which hands the picked place to the pill.
        shadowOf(host).receiveResult(search, shadowOf(searchScreen).getResultCode(), shadowOf(searchScreen).getResultIntent());

        LocationSticker pill = (LocationSticker) camera.captureSession.cameraModeController.composeContext.getStickers().keySet().iterator().next();
        assertEquals("3001", pill.venue.getId());
    }

    /**
     * Rows and cells are built fresh from the adapters with six cells a row, so index 8 lands in
     * row 1, cell 2; a sticker missing from the first page gives index -1, and since -1 / 6 is 0
     * and -1 % 6 is -1, getChildAt returns null.
     */
    private static ImageView cell(StickerTrayController tray, QuestionSticker sticker) {
        ListView page = (ListView) tray.pagerAdapter.getView(0, null, tray.viewPager);
        int index = ((EmojiCategory) tray.pagerAdapter.getItem(0)).stickers.indexOf(sticker);
        ViewGroup row = (ViewGroup) page.getAdapter().getView(index / 6, null, page);
        return (ImageView) row.getChildAt(index % 6);
    }
}

package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The story sticker tray's cells draw each sticker's own look (StickerDrawableFactory): the question sticker's stacked
 * cards, moving; the music and friends stickers' labels on a gradient pill.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerLooksTest extends BackendTestSupport {
    @Test
    public void theTrayCellsDrawEachStickersLook() throws Exception {
        StickerTrayController tray = StickerTrayTest.openTray(PostCaptureEditorTest.capturePhoto());

        ImageView question = cell(tray, QuestionSticker.QUESTION);
        assertTrue(((QuestionStickerTrayDrawable) question.getDrawable()).animating);
        assertEquals("Questions sticker", question.getContentDescription());

        ImageView music = cell(tray, QuestionSticker.MUSIC);
        TextDrawable musicLabel = (TextDrawable) music.getDrawable();
        assertEquals("MUSIC", musicLabel.text.toString().trim());
        assertTrue(musicLabel.text.getSpans(0, musicLabel.text.length(), Object.class).length > 0);

        ImageView friends = cell(tray, QuestionSticker.FRIENDS);
        assertEquals("FRIENDS", ((TextDrawable) friends.getDrawable()).text.toString().trim());
        assertEquals("Friends sticker", friends.getContentDescription());
    }

    private static ImageView cell(StickerTrayController tray, QuestionSticker sticker) {
        ListView page = (ListView) tray.pagerAdapter.getView(0, null, tray.viewPager);
        int index = ((EmojiCategory) tray.pagerAdapter.getItem(0)).stickers.indexOf(sticker);
        ViewGroup row = (ViewGroup) page.getAdapter().getView(index / 6, null, page);
        return (ImageView) row.getChildAt(index % 6);
    }
}

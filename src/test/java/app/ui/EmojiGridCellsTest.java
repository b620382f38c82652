package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The sticker tray's emoji page is the asset grid (AssetGridAdapter): a long press on an emoji places it on the story as
 * text; a tap on an emoji with skin tones opens its variants.
 */
@RunWith(RobolectricTestRunner.class)
public class EmojiGridCellsTest extends BackendTestSupport {
    @Test
    public void aLongPressPlacesTheEmojiAndATapOpensItsSkinTones() throws Exception {
        CameraController camera = PostCaptureEditorTest.capturePhoto();
        StickerTrayController tray = StickerTrayTest.openTray(camera);
        ListView page = emojiPage(tray);
        // Each cell shows its emoji's picture.
        android.widget.ImageView heart = (android.widget.ImageView) cell(page, 0);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return heart.getDrawable() != null;
        });
        heart.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ComposeController compose = camera.captureSession.cameraModeController.composeContext;
        TextEmojiDrawable placed = (TextEmojiDrawable) compose.getStickers().keySet().iterator().next();
        assertEquals(EmojiUtil.all().get(0).text, placed.text.toString());

        // The thumbs up (the first of the second row) has skin tones: a tap shows them.
        page = emojiPage(StickerTrayTest.openTray(camera));
        cell(page, 6).performClick();
        PopupWindow tones = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tones.isShowing());
        assertEquals(6, ((ViewGroup) tones.getContentView()).getChildCount());
        assertEquals(1, compose.getStickers().size());
    }

    // The tray's emoji page, after its sticker page (and the recents page, once there are recents).
    private static ListView emojiPage(StickerTrayController tray) {
        int index = 0;
        while (((EmojiCategory) tray.pagerAdapter.getItem(index)).type != EmojiSetType.EMOJIS) {
            index++;
        }
        // The pager's own page, laid out on the screen (the variants' popup needs its cell in the window).
        ListView page = (ListView) tray.viewPager.getChildAt(index);
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        return page;
    }

    private static View cell(ListView page, int index) {
        ViewGroup row = (ViewGroup) page.getChildAt(index / 6);
        return row.getChildAt(index % 6).findViewById(R.id.asset_item);
    }
}

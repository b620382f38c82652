package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import app.stub.BackendStandIn;
import com.dalnera.arlink.fragment.NametagFragment;
import com.dalnera.arlink.ui.GridPatternView;
import com.dalnera.modal.ModalActivity;
import com.dalnera.modal.TransparentModalActivity;
import info.greensoft.igplus.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The nametag screen's mode button turns its background to the emoji style; a tap on the background then raises the emoji picker sheet to its peek; back lowers it away. */
@RunWith(RobolectricTestRunner.class)
public class NametagEmojiPickerTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();
    private User user;
    private Nametag nametag;
    private int styleCode;
    private String emoji;

    /** The signed-in session outlives the test: its user gets its nametag, and that nametag its style, back. */
    @After
    public void restoreTheNametag() {
        if (this.user != null) {
            this.user.nametag = this.nametag;
        }
        if (this.nametag != null) {
            this.nametag.styleCode = this.styleCode;
            this.nametag.emoji = this.emoji;
        }
    }

    @Test
    public void theEmojiBackgroundOpensThePickerSheet() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true);
        Intent opened = NametagShareTest.tapExploreNametagButton();
        ModalActivity modal = Robolectric.buildActivity(TransparentModalActivity.class, opened).setup().get();
        NametagFragment fragment = (NametagFragment) modal.getSupportFragmentManager().getFragments().get(0);
        this.user = SessionFactory.fromArguments(fragment.getArguments()).getUser();
        this.nametag = this.user.nametag;
        this.styleCode = this.nametag == null ? 0 : this.nametag.styleCode;
        this.emoji = this.nametag == null ? null : this.nametag.emoji;
        // The mode button turns the colour background into the emoji one, whose tap raises the sheet.
        fragment.controller.mRootView.findViewById(R.id.background_mode_button).performClick();
        assertEquals(NametagStyle.EMOJI.code, this.user.nametag.styleCode);
        fragment.controller.mRootView.findViewById(R.id.grid_pattern_view).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AssetPickerSheet picker = fragment.controller.emojiPicker;
        assertTrue(picker.isPickerVisible());
        assertEquals(AssetPickerSheet.getPeekHeight(picker), picker.pickerView.getTranslationY(), 1.0f);
        modal.onBackPressed();
        assertFalse(modal.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, picker.pickerLayout.getVisibility());
    }

    @Test
    public void aPickedEmojiStaysWhenTheStylesComeBackToEmoji() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true);
        ModalActivity modal = Robolectric.buildActivity(TransparentModalActivity.class, NametagShareTest.tapExploreNametagButton()).setup().get();
        NametagFragment fragment = (NametagFragment) modal.getSupportFragmentManager().getFragments().get(0);
        this.user = SessionFactory.fromArguments(fragment.getArguments()).getUser();
        this.nametag = this.user.nametag;
        this.styleCode = this.nametag == null ? 0 : this.nametag.styleCode;
        this.emoji = this.nametag == null ? null : this.nametag.emoji;
        View modeButton = fragment.controller.mRootView.findViewById(R.id.background_mode_button);
        GridPatternView background = fragment.controller.mRootView.findViewById(R.id.grid_pattern_view);
        modeButton.performClick();
        background.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A long press on the sheet's first emoji picks it as the background's pattern.
        fragment.controller.emojiPicker.viewPager.findViewById(R.id.asset_item).performLongClick();
        String picked = background.pattern;
        assertNotEquals(this.emoji, picked);
        // Colour, selfie, then emoji again: the picked emoji comes back, and the account's nametag keeps it.
        for (int i = 0; i < NametagStyle.values().length; i++) {
            modeButton.performClick();
        }
        assertEquals(picked, background.pattern);
        assertEquals(picked, this.user.nametag.emoji);
    }
}

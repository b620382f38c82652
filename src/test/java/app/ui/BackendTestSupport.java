package app.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.stub.BackendStandIn;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import com.dalnera.profile.fragment.UserDetailFragment;
import com.dalnera.ui.widget.searchedittext.SearchEditText;
import info.greensoft.igplus.R;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.UnaryOperator;
import java.util.stream.Stream;

import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Runs the app against the backend stand-in; opens the search screen from explore's search bar. */
public abstract class BackendTestSupport {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running(data());

    /** The backend's data that the tests run on: the stand-in's own, unless a test class brings its copy. */
    File data() {
        return new File("stubs/server/data");
    }

    /** The app started, with its signed-in account. */
    static MainActivity startApp() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The modal screen the activity was last asked to start, brought up. */
    public static ModalActivity openedModal(android.app.Activity from) {
        Intent opened = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(ModalActivity.class, opened).setup().get();
    }

    /** A tap on the search field of explore (the SEARCH tab) opens the search screen. */
    static SearchHostFragment openSearch() {
        return openSearch(startApp());
    }

    static SearchHostFragment openSearch(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(TabType.SEARCH.ordinal()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SearchEditText bar = (SearchEditText) main.findViewById(R.id.action_bar_search_edit_text);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        return (SearchHostFragment) openedModal(main).getSupportFragmentManager().getFragments().get(0);
    }

    /** A tap on a friend's ring (amy's, reel 101) in the home feed's stories tray opens the story viewer. */
    static com.dalnera.reels.fragment.ReelViewerFragment openFriendsStory(MainActivity main) throws InterruptedException {
        return openStory(main, "101");
    }

    /** A tap on a ring of the home feed's stories tray (101 is amy's, 1 the viewer's own) opens the story viewer. */
    public static com.dalnera.reels.fragment.ReelViewerFragment openStory(MainActivity main, String reelId) throws InterruptedException {
        MainFeedFragment feed = (MainFeedFragment) main.getSupportFragmentManager().findFragmentByTag(TabType.FEED.toString());
        ReelTrayController tray = feed.reelTrayController;
        BroadcastCache store = ApiClient.instance.getReelStore(feed.session);
        waitFor(() -> tray.trayAdapter.getReelCount() == 6 && store.getReel(reelId).isFetched());
        // The tray scrolled to the ring, as a swipe along it does, then the ring tapped.
        int ring = tray.trayAdapter.getPosition(store.getReel(reelId));
        tray.recyclerView.scrollToPosition(ring);
        waitFor(() -> tray.recyclerView.findViewHolderForAdapterPosition(ring) != null);
        tray.recyclerView.findViewHolderForAdapterPosition(ring).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (com.dalnera.reels.fragment.ReelViewerFragment) openedModal(main).getSupportFragmentManager().getFragments().get(0);
    }

    /** A finger's tap where the story page shows its sticker of this kind (the sticker's centre on the media), then the tap's wait. */
    static void tapSticker(com.dalnera.reels.fragment.ReelViewerFragment viewer, ReelContextType type) {
        ReelViewerHolder page = (ReelViewerHolder) viewer.mViewPager.currentView.getTag();
        ReelMention sticker = viewer.getCurrentItem().getItems(type).get(0);
        int[] media = new int[2];
        int[] container = new int[2];
        page.mentionOverlay.getLocationOnScreen(media);
        page.mediaContainer.getLocationOnScreen(container);
        float x = media[0] - container[0] + sticker.x * page.mentionOverlay.getWidth();
        float y = media[1] - container[1] + sticker.y * page.mentionOverlay.getHeight();
        long now = android.os.SystemClock.uptimeMillis();
        page.mediaContainer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        page.mediaContainer.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The ghost button that the add-on puts on the home feed's action bar. */
    public static View ghostButton(MainActivity main) {
        java.util.ArrayList<View> ghost = new java.util.ArrayList<>();
        ActionBarHelper.from(main).actionBar.findViewsWithText(ghost, main.getString(R.string.camera), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        ghost.removeIf(button -> button.getId() != View.NO_ID);
        return ghost.get(0);
    }

    /** A tap on "@amy" in the viewer's own bio (the PROFILE tab) opens amy's business profile. */
    static ModalActivity openAmysProfile(MainActivity main) throws InterruptedException {
        ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(TabType.PROFILE.ordinal()).performClick();
        ListView own = ((UserDetailFragment) main.getSupportFragmentManager().findFragmentByTag(TabType.PROFILE.toString())).getListView();
        TextView bio = (TextView) laidOut(own, R.id.row_profile_header_textview_biography);
        waitFor(() -> bio.getText().toString().contains("@amy"));
        Spanned text = (Spanned) bio.getText();
        int at = text.toString().indexOf("@amy");
        shadowOf(main).clearNextStartedActivities();
        text.getSpans(at, at + 4, ClickableSpan.class)[0].onClick(bio);
        return openedModal(main);
    }

    /** The list of the profile screen that this modal shows. */
    static ListView profileList(ModalActivity modal) {
        return ((UserDetailFragment) modal.getSupportFragmentManager().findFragmentByTag("profile")).getListView();
    }

    /** Lays the list out until a view of this id is in it and shows. */
    static View laidOut(ListView list, int id) throws InterruptedException {
        View[] found = new View[1];
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            found[0] = list.findViewById(id);
            return found[0] != null && found[0].getVisibility() == View.VISIBLE;
        });
        return found[0];
    }

    /** A finger's tap at the centre of the view that the window shows, laid out at its size. */
    public static void fingerTap(android.app.Activity activity, java.util.function.Supplier<View> target) {
        View root = activity.getWindow().getDecorView();
        // The view and each one around it are laid out again, where a test may have laid one out by hand.
        target.get().requestLayout();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        fingerTap(target.get());
    }

    /** A copy of the backend's data, with the file at this path changed. */
    static File dataWith(String path, UnaryOperator<String> change) {
        try {
            Path from = new File("stubs/server/data").toPath();
            Path to = Files.createTempDirectory("data");
            try (Stream<Path> files = Files.walk(from)) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    Path target = to.resolve(from.relativize(file).toString());
                    if (Files.isDirectory(file)) {
                        Files.createDirectories(target);
                    } else {
                        Files.copy(file, target);
                    }
                }
            }
            Path changed = to.resolve(path);
            Files.write(changed, change.apply(new String(Files.readAllBytes(changed), "UTF-8")).getBytes("UTF-8"));
            return to.toFile();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A finger's tap at the view's centre, through its window, once the screen has settled. */
    public static void fingerTap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        fingerTap(view.getRootView(), at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    /** A finger's drag up or down the window, in twenty moves 50 ms apart, then a second for the list to settle. */
    public static void fingerDrag(View window, float x, float fromY, float toY) {
        long time = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 20; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(time, time += 50, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 20, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, toY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A finger's tap at a point of the window. */
    public static void fingerTap(View window, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The still-showing dialog that holds this text, once it has come (another, such as the stories tray's card, may show over it). */
    public static Dialog shownDialog(String text) throws InterruptedException {
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                java.util.ArrayList<View> views = new java.util.ArrayList<>();
                dialog.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
                if (dialog.isShowing() && !views.isEmpty()) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}

/*
 * Inflates the nametag_fragment layout and wires its card, background, mode, close and share
 * controls, with NametagBackgroundController holding the style that the card and background share.
 * createView must run first, because emojiPicker and showTutorial both build on mRootView. The
 * mode button and the emoji picker write into the user's in-memory nametag and into the background
 * controller, then rebind or repaint the views. The tutorial starts only while the
 * seen_nametag_tutorial preference is unset, and the preference is set once the user taps past the
 * last step.
 */
package com.dalnera.arlink.fragment;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.AssetItem;
import app.ui.AssetPickerSheet;
import app.ui.AssetSelectionState;
import app.ui.BaseFragment;
import app.ui.CoachMarkController;
import app.ui.FocusCallbacks;
import app.ui.Nametag;
import app.ui.NametagStyle;
import app.ui.ProfileSettings;
import app.ui.SheetStateHolder;
import app.ui.ShareButtonListener;
import app.ui.TutorialStep;
import app.ui.User;
import app.ui.UserSession;
import com.dalnera.arlink.ui.CoachMarkOverlay;
import com.dalnera.arlink.ui.GridPatternView;
import com.dalnera.arlink.ui.NametagCardView;
import info.greensoft.igplus.R;

/**
 * The nametag screen: the account's card over its background, a close button and a share button; on its first
 * opening, the scan tutorial's steps over it.
 */
public final class NametagController {
    /**
     * Per-account preference key. It is read in createView and written when the tutorial ends.
     */
    private static final String SEEN_TUTORIAL = "seen_nametag_tutorial";
    public final BaseFragment fragment;
    public final UserSession session;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final NametagBackgroundController backgroundController;
    /**
     * Set by createView. The picker sheet and the coach-mark controller are both built on it.
     */
    public View mRootView;
    /** What a share exports: the card with its caption. */
    public ViewGroup cardContainer;
    public CoachMarkController coachMarks;
    /**
     * Null until the first tap on an emoji background. NametagFragment's back handling checks this
     * field for null.
     */
    public AssetPickerSheet emojiPicker;

    public NametagController(BaseFragment fragment, UserSession session) {
        this.fragment = fragment;
        this.session = session;
        this.backgroundController = new NametagBackgroundController(session.getUser().nametag);
    }

    public View createView(LayoutInflater inflater, ViewGroup container) {
        this.mRootView = inflater.inflate(R.layout.nametag_fragment, container, false);
        this.cardContainer = this.mRootView.findViewById(R.id.nametag_card_container);
        NametagCardView card = this.mRootView.findViewById(R.id.card_view);
        User user = this.session.getUser();
        card.setName(user.getUsername(), user.fullName);
        GridPatternView background = (GridPatternView) this.mRootView.findViewById(R.id.grid_pattern_view);
        this.backgroundController.bind(background, card);
        // The emoji style's background opens the emoji picker sheet; the emoji picked becomes the pattern.
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (backgroundController.mode == NametagStyle.EMOJI) {
                    emojiPicker().show(false);
                }
            }
        });
        // The mode button (the tutorial's BACKGROUND_MODE step) steps the nametag through its styles: colour, emoji, selfie.
        this.mRootView.findViewById(R.id.background_mode_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves to the next style by ordinal, wrapping around. With n styles, the one at
                // ordinal n-1 gives (n-1+1)%n = 0, the first style.
                NametagStyle next = NametagStyle.values()[(backgroundController.mode.ordinal() + 1) % NametagStyle.values().length];
                // An account without a nametag gets an empty one, so the chosen style code has
                // somewhere to be stored.
                if (user.nametag == null) {
                    user.nametag = new Nametag();
                }
                user.nametag.styleCode = next.code;
                backgroundController.mode = next;
                // bind clears the pattern first and then applies only what the new style draws, so
                // nothing from the old style remains.
                backgroundController.bind(background, card);
            }
        });
        this.mRootView.findViewById(R.id.nametag_close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close ends the whole hosting activity, not just this screen.
                fragment.getActivity().finish();
            }
        });
        this.mRootView.findViewById(R.id.nametag_share_button).setOnClickListener(new ShareButtonListener(this, user.getUsername()));
        if (!ProfileSettings.get(this.session).prefs.getBoolean(SEEN_TUTORIAL, false)) {
            // Posted so that the steps' views are laid out before they are snapshotted.
            this.mRootView.post(new Runnable() {
                @Override
                public void run() {
                    showTutorial();
                }
            });
        }
        return this.mRootView;
    }

    /** The emoji picker sheet, made the first time the emoji background is tapped. */
    AssetPickerSheet emojiPicker() {
        // Made once and reused, so each later tap reopens the same sheet.
        if (this.emojiPicker == null) {
            this.emojiPicker = new AssetPickerSheet(this.mRootView, this.session, new AssetSelectionState() {
                @Override
                public void select(AssetItem asset, Drawable drawable) {
                    GridPatternView pattern = backgroundController.mGridPatternView;
                    backgroundController.pattern = asset.getEmoji().text;
                    session.getUser().nametag.emoji = backgroundController.pattern;
                    // Keeps the background's current colour and swaps only the emoji. The pattern
                    // is also stored in the controller and the nametag, so a later rebind shows
                    // the same emoji.
                    pattern.setPattern(pattern.selectedColor, asset.getEmoji().text);
                }
            }, new SheetStateHolder(), new FocusCallbacks());
        }
        return this.emojiPicker;
    }

    /** Shows the tutorial's first step; a tap on the overlay shows the next, and after the last it fades away. */
    public void showTutorial() {
        // Each call makes a new controller and replaces the field.
        final CoachMarkController coachMarks = new CoachMarkController((ViewGroup) this.mRootView);
        this.coachMarks = coachMarks;
        CoachMarkOverlay overlay = (CoachMarkOverlay) coachMarks.stub.inflate();
        coachMarks.overlay = overlay;
        // The overlay's views are attached to the controller before the first showStep call below.
        coachMarks.frame = overlay.findViewById(R.id.coach_mark_frame);
        coachMarks.anchor = overlay.findViewById(R.id.coach_mark_arrow);
        coachMarks.messageText = (TextView) overlay.findViewById(R.id.coach_mark_message);
        coachMarks.progressText = (TextView) overlay.findViewById(R.id.coach_mark_progress);
        coachMarks.modeView = overlay.findViewById(R.id.coach_mark_mode_icon);
        coachMarks.scanView = overlay.findViewById(R.id.coach_mark_scan_icon);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Advances by the ordinal of TutorialStep. Past the last value, it records the
                // tutorial as seen instead of showing another step, so the tutorial does not start
                // again on a later opening.
                int next = coachMarks.currentStep.ordinal() + 1;
                if (next < TutorialStep.values().length) {
                    CoachMarkController.showStep(coachMarks, TutorialStep.values()[next]);
                } else {
                    ProfileSettings.get(session).prefs.edit().putBoolean(SEEN_TUTORIAL, true).apply();
                    // Driving the exit spring to 1 fades the overlay away.
                    coachMarks.exitSpring.setEndValue(1.0d);
                }
            }
        });
        // The tutorial always starts at NAMETAG_CARD, whatever its ordinal.
        CoachMarkController.showStep(coachMarks, TutorialStep.NAMETAG_CARD);
        // The enter spring animates the overlay in once the first step is set.
        coachMarks.enterSpring.setEndValue(1.0d);
    }
}

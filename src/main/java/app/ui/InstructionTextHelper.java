/*
 * Turns an instruction type into a localized hint and posts it as a SHOW_TEXT event on the
 * instruction bus, with the display time converted to milliseconds. None posts nothing. Any type
 * that ends up with empty text is logged and reported under the same tag instead of being shown.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.common.stringformat.StringFormatUtil;

import info.greensoft.igplus.R;

public final class InstructionTextHelper {

    /**
     * Used only to resolve the string resources.
     */
    private final Context context;

    public InstructionTextHelper(Context context) {
        this.context = context;
    }

    /**
     * displayDuration is in seconds: the event gets (long) (displayDuration * 1000), so 2.5 gives
     * 2500 and 1.2345 gives 1234, because the cast truncates.
     */
    public final void showInstructionText(InstructionType instructionType, float displayDuration) {
        // Starts empty, so a type with no case below reaches the error branch instead of posting
        // an event.
        String text = "";
        // Switching on a null type throws NullPointerException before any case runs.
        switch (instructionType) {
            // None is an expected value and returns without logging or posting.
            case None:
                return;
            // Each remaining case only picks the string resource for its type and breaks. A new
            // enum constant needs a case here, or it falls through with empty text and is
            // reported.
            case EffectIncludeSound:
                text = this.context.getString(R.string.camera_effect_turn_on_sound);
                break;
            case FlipTheCamera:
                text = this.context.getString(R.string.camera_effect_flip_the_camera);
                break;
            case NodHead:
                text = this.context.getString(R.string.camera_effect_nod_head);
                break;
            case OpenMouth:
                text = this.context.getString(R.string.camera_effect_open_mouth);
                break;
            case RaiseEyebrows:
                text = this.context.getString(R.string.camera_effect_raise_eyebrows);
                break;
            case ShakeHead:
                text = this.context.getString(R.string.camera_effect_shake_head);
                break;
            case TalkToChangeVoice:
                text = this.context.getString(R.string.camera_effect_talk_to_change_voice);
                break;
            case TapAddText:
                text = this.context.getString(R.string.camera_effect_tap_add_text);
                break;
            case TapHashtag:
                text = this.context.getString(R.string.camera_effect_tap_add_hashtag);
                break;
            case TapToAdvance:
                text = this.context.getString(R.string.camera_effect_tap_to_advance);
                break;
            case Wave:
                text = this.context.getString(R.string.camera_effect_wave);
                break;
            case TouchYourEyes:
                text = this.context.getString(R.string.camera_effect_touch_eyes);
                break;
            case TapYourFace:
                text = this.context.getString(R.string.camera_effect_tap_face);
                break;
            case FindAFace:
                text = this.context.getString(R.string.camera_effect_find_a_face);
                break;
            case MoveCameraCloser:
                text = this.context.getString(R.string.camera_effect_move_camera_closer);
                break;
            case TapToChange:
                text = this.context.getString(R.string.camera_effect_tap_to_change);
                break;
            case TapToPlace:
                text = this.context.getString(R.string.camera_effect_tap_to_place);
                break;
            case CustomizeStickers:
                text = this.context.getString(R.string.camera_effect_customize_stickers);
                break;
            case Dramatic:
                text = this.context.getString(R.string.camera_effect_dramatic);
                break;
            case Bounce:
                text = this.context.getString(R.string.camera_effect_bounce);
                break;
            case TVShow:
                text = this.context.getString(R.string.camera_effect_tvshow);
                break;
            case Beats:
                text = this.context.getString(R.string.camera_effect_beats);
                break;
            case SwitchCameraView:
                text = this.context.getString(R.string.camera_effect_switch_camera_view);
                break;
            case TouchDragToMove:
                text = this.context.getString(R.string.camera_effect_touch_and_drag_to_move);
                break;
            case SwitchCameraViewToPlace:
                text = this.context.getString(R.string.camera_effect_switch_camera_view_to_place);
                break;
            case DualFace:
                text = this.context.getString(R.string.camera_effect_dual_face);
                break;
            case LookAround:
                text = this.context.getString(R.string.camera_effect_look_around);
                break;
            case TapToInteract:
                text = this.context.getString(R.string.camera_effect_tap_to_interact);
                break;
            case TapToPlayAgain:
                text = this.context.getString(R.string.camera_effect_tap_to_play_again);
                break;
            case BlinkEyes:
                text = this.context.getString(R.string.camera_effect_blink_eyes);
                break;
            case TiltHead:
                text = this.context.getString(R.string.camera_effect_tilt_head);
                break;
            case SwitchCameraViewToSeeMore:
                text = this.context.getString(R.string.camera_effect_switch_camera_view_to_see_more);
                break;
            case TryWithFriends:
                text = this.context.getString(R.string.camera_effect_try_with_friends);
                break;
            case TouchHold:
                text = this.context.getString(R.string.camera_effect_touch_hold);
                break;
            case TiltHeadToChangeDirection:
                text = this.context.getString(R.string.camera_effect_tilt_head_to_change_direction);
                break;
            case DrawDirectlyOnYourScreen:
                text = this.context.getString(R.string.camera_effect_draw_directly_on_your_screen);
                break;
            case PointCameraToDraw:
                text = this.context.getString(R.string.camera_effect_point_camera_to_draw);
                break;
            case KokoK:
                text = this.context.getString(R.string.camera_effect_kokok);
                break;
            case CandyK:
                text = this.context.getString(R.string.camera_effect_candyk);
                break;
            case DolceK:
                text = this.context.getString(R.string.camera_effect_dolcek);
                break;
            case MaryJoK:
                text = this.context.getString(R.string.camera_effect_maryjok);
                break;
            case RecordToDunk:
                text = this.context.getString(R.string.camera_effect_record_to_dunk);
                break;

        }

        // TextUtils.isEmpty treats null and zero-length strings alike, so a resource that resolves
        // to empty text is also reported rather than shown.
        if (!TextUtils.isEmpty(text)) {
            // The event carries the text, null as its third argument and the duration in
            // milliseconds; the helper keeps no state of its own, so repeated calls simply post
            // repeated events.
            EventBus.instructionBus.post(new InstructionEvent(InstructionEventType.SHOW_TEXT, text, null, (long) (displayDuration * 1000f)));
        } else {
            // The message is formatted from the enum constant's string form, e.g. "Instruction
            // text is empty for TiltHead".
            final String error = StringFormatUtil.formatStrLocaleSafe("Instruction text is empty for %s", instructionType);
            Logger.log("IgInstructionServiceListener", error);
            // The same message goes both to the log and to the error reporter.
            ErrorLogger.report("IgInstructionServiceListener", error);
        }
    }
}

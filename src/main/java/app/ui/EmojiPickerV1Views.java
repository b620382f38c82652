/*
 * Looks up the views of the first emoji picker once from an inflated root, so
 * EmojiPickerV1Controller can use them without repeated findViewById calls.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

/**
 * View holder for the version 1 emoji picker.
 */
public final class EmojiPickerV1Views {
    public final View emojiPickerParent;
    public final View titleContainer;
    public final View closeButtonArea;
    public final ViewGroup emojiContainer;
    public final ViewGroup longPressAnimationContainer;
    public final View collapsedRow;

    public EmojiPickerV1Views(View view) {
        this.emojiPickerParent = view.findViewById(R.id.comment_emoji_picker_v1_parent);
        this.titleContainer = view.findViewById(R.id.comment_emoji_picker_v1_title_container);
        this.closeButtonArea = view.findViewById(R.id.comment_emoji_picker_v1_close_button_click_area);
        // These two are cast to ViewGroup because the controller iterates and adds their children;
        // the layout must use container types for them.
        this.emojiContainer = (ViewGroup) view.findViewById(R.id.comment_emoji_picker_v1_emoji_container);
        this.longPressAnimationContainer = (ViewGroup) view.findViewById(R.id.comment_emoji_long_press_animation_container);
        this.collapsedRow = view.findViewById(R.id.comment_emoji_picker_v1_collapsed_row);
    }
}

/*
 * Looks up the views of the second emoji picker and creates the EmojiListController that fills its
 * list. Clicks from the list are sent through EmojiPickerV2ClickListener, which gets this holder
 * and the composer callbacks. The holder also tracks the current layout mode, which starts at one
 * row.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalnera.common.ui.widget.touchinterceptorlayout.TouchInterceptorFrameLayout;

import info.greensoft.igplus.R;

/**
 * View holder for the version 2 emoji picker.
 */
public final class EmojiPickerV2Views {
    public final TouchInterceptorFrameLayout root;
    public final ViewGroup container;
    public final View dragChevron;
    public final EmojiListController emojiPicker;
    public CommentStateListener layoutMode;

    public EmojiPickerV2Views(UserSession userSession, View view, CommentComposerCallbacks callbacks) {
        this.root = (TouchInterceptorFrameLayout) view.findViewById(R.id.layout_emoji_picker_v2_root);
        this.container = (ViewGroup) view.findViewById(R.id.layout_emoji_picker_v2_container);
        this.dragChevron = view.findViewById(R.id.layout_emoji_picker_v2_drag_chevron);
        // The root must already be found here, because the emoji size is read from its resources.
        this.emojiPicker = new EmojiListController(
                userSession,
                (ListView) view.findViewById(R.id.layout_emoji_picker_v2_listview),
                new EmojiPickerV2ClickListener(this, callbacks),
                8,
                this.root.getResources().getDimensionPixelSize(R.dimen.emoji_picker_v2_emoji_size));
        // layoutMode is the only mutable field and starts as ONE_ROW.
        this.layoutMode = CommentStateListener.ONE_ROW;
    }
}

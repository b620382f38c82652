package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

// The friends sticker's gradient in the tray, its list colour to the close-friends green.
public final class FriendStickerColors {
    private FriendStickerColors() {
    }

    public static int[] get(Context context) {
        return new int[] {ColorResolver.getColor(context, R.color.friends_sticker_color_1), ColorResolver.getColor(context, R.color.friends_sticker_color_2)};
    }
}

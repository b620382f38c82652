/*
 * Measures text labels to size share buttons, and keeps the widest share-button label width in a
 * static cache shared across the process.
 */
package app.ui;

import android.graphics.Paint;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class ShareButtonWidths {
    private static int cachedWidth = -1;
    private static final int[] shareButtonLabelIds = new int[]{R.string.share, R.string.send, R.string.undo, R.string.direct_recipient_user_story_target_shared};
    public static final int[] recipientLabelIds = new int[]{R.string.direct_send_to_x, R.string.direct_sent_to_x};

    public static int measureMaxWidth(TextView textView, int[] labelIds, int formatArg) {
        Paint paint = textView.getPaint();
        int maxWidth = 0;
        for (int labelId : labelIds) {
            maxWidth = Math.max(maxWidth, (int) paint.measureText(textView.getResources().getString(labelId, formatArg)));
        }
        // The widest label is capped at the larger of one third of the screen width and the
        // max-width dimension. For example, a 1080 px screen and a 300 px dimension give a cap of
        // 360, so a 420 px label yields 360 and a 200 px label yields 200.
        return Math.min(Math.max(ViewUtils.getScreenWidth(textView.getContext()) / 3, textView.getResources().getDimensionPixelOffset(R.dimen.follow_button_large_max_width)), maxWidth);
    }

    public static int getLargestWidth(TextView textView) {
        if (cachedWidth == -1) {
            cachedWidth = measureMaxWidth(textView, shareButtonLabelIds, 0);
        }
        return cachedWidth;
    }
}

/*
 * The inputs of a poll sticker drawable. The texts and text sizes are fixed when the object is
 * built. The colours, style, vote total and winner flags are fields that callers fill in
 * afterwards.
 */
package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

// What a poll sticker drawable is made from: its two options' texts and sizes, the question and how results show.
public final class PollOptionParams {
    public final Context context;
    public final String titleText;
    public final String resultText;
    public final float titleSize;
    public final float resultSize;
    public int titleColor;
    public int resultColor;
    public String title;
    public StickerStyle stickerStyle;
    public boolean highlighted;
    public boolean showCheckmark;
    public boolean hasShadow;
    public boolean editable;
    public int totalVotes;
    public int winner;
    public boolean showWinner;

    public PollOptionParams(Context context, String titleText, String resultText, float titleSize, float resultSize) {
        this.context = context;
        this.titleText = titleText;
        this.resultText = resultText;
        this.titleSize = titleSize;
        this.resultSize = resultSize;
    }

    /**
     * Reads polling_option_text_size in whole pixels and uses it for both the title and the
     * result, then sets the two colours. The other constructor leaves both colours at 0.
     */
    public PollOptionParams(Context context, String titleText, String resultText, int titleColor, int resultColor) {
        this(context, titleText, resultText, (float) context.getResources().getDimensionPixelSize(R.dimen.polling_option_text_size),
                (float) context.getResources().getDimensionPixelSize(R.dimen.polling_option_text_size));
        this.titleColor = titleColor;
        this.resultColor = resultColor;
    }
}

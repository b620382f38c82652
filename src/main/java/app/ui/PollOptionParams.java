package app.ui;

import android.content.Context;

// What a poll sticker drawable is made from: its two options' texts and sizes, the question and how results show.
public final class PollOptionParams {
    public final Context context;
    public final String titleText;
    public final String resultText;
    public final float titleSize;
    public final float resultSize;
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
}

package app.ui;

import android.graphics.Color;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** An answer to a question sticker, written or recorded, with its author, card colours and capture details. */
public class QuestionResponse {
    public String id;
    public String questionId;
    public Answer answer;
    public User user;
    public int cardColor = Color.WHITE;
    public int textColor = Color.BLACK;
    public Object question;
    public int index;
    public int width;
    public int height;
    public int rotation;
    public String facing;
    public String filePath;
    public boolean isImported;
    public boolean isMuted;
    public boolean mirrored;
    public long capturedAt;
    public long modifiedAt;
    public boolean isBoomerang;
    public boolean isReverse;
    public boolean hasEffectInfo;
    public boolean canReplay;
    public Object effect;
    public Object metadata;
    public Object mediaInfo;
    public String musicId;
    public String musicIdOverride;
    public final List<String> tags = new ArrayList<>();

    /** The text of a written answer. */
    public static final class Answer {
        public final String text;

        public Answer(String text) {
            this.text = text;
        }
    }

    public QuestionResponse(String id, String questionId, String text) {
        this.id = id;
        this.questionId = questionId;
        this.answer = new Answer(text);
    }

    public QuestionResponse(int width, int height, int rotation, String facing, boolean mirrored, File file,
            boolean isImported, long capturedAt, long modifiedAt, boolean audioEnabled) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.facing = facing;
        this.mirrored = mirrored;
        this.filePath = file.getAbsolutePath();
        this.isImported = isImported;
        this.capturedAt = capturedAt;
        this.modifiedAt = modifiedAt;
        // A capture recorded with sound is one whose sound can be muted: the editor shows its sound button by this flag.
        this.isMuted = audioEnabled;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public User getUser() {
        return this.user;
    }

    public int getCardColor() {
        return this.cardColor;
    }

    public int getTextColor() {
        return this.textColor;
    }
}

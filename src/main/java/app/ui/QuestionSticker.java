/*
 * Describes the stickers of the story tray. Fixed instances cover the special kinds, create builds
 * a plain picture sticker with one frame, and build makes a copy whose lists no longer share
 * storage with the original. Both type fields start as the constructor's type.
 */
package app.ui;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A sticker of the story composer's tray: its id and kind, search keywords, asset images and animation frames. */
public class QuestionSticker {
    /**
     * Shared instances: their fields are public and mutable, so a caller that changes one changes
     * it for every user; build gives a private copy.
     */
    public static final QuestionSticker QUESTION = new QuestionSticker("question_sticker", StickerType.QUESTION);
    public static final QuestionSticker POLLING = new QuestionSticker("polling_sticker", StickerType.POLLING);
    public static final QuestionSticker SELFIE = new QuestionSticker("selfie_sticker", StickerType.SELFIE_STICKER);
    public static final QuestionSticker SELFIE_SECOND = new QuestionSticker("selfie_sticker_second", StickerType.SELFIE_STICKER);
    public static final QuestionSticker FRIENDS = new QuestionSticker("friend_sticker", StickerType.FRIEND_STICKER_EDITOR);
    public static final QuestionSticker MUSIC = new QuestionSticker("music_overlay_sticker", StickerType.MUSIC_OVERLAY);
    public static final QuestionSticker HASHTAG = new QuestionSticker("hashtag_sticker", StickerType.HASHTAG_STICKER);
    public static final QuestionSticker MENTION = new QuestionSticker("mention_sticker", StickerType.MENTION);
    public static final QuestionSticker PRODUCT = new QuestionSticker("product_sticker", StickerType.PRODUCT);
    public static final QuestionSticker MUSIC_CARD = new QuestionSticker("music_sticker", StickerType.MUSIC_INTENT);
    public static final QuestionSticker LOCATION = new QuestionSticker("location_sticker", StickerType.UNIVERSAL_LOCATION);
    public final String id;
    public StickerType type;
    public StickerType stickerType;
    public String assetId;
    public float scale = 1.0f;
    public Bitmap bitmap;
    public List<String> keywords = new ArrayList<>();
    public List<Object> assets = new ArrayList<>();
    public List<Object> frames = new ArrayList<>();

    /**
     * type and stickerType start equal. Later assignments can make them differ, and getType
     * reports only type.
     */
    public QuestionSticker(String id, StickerType type) {
        this.id = id;
        this.type = type;
        this.stickerType = type;
    }

    /**
     * Frames are copied into a new list, so later changes to the caller's list do not reach the
     * sticker.
     */
    public QuestionSticker(String id, List<?> frames) {
        this(id, StickerType.NORMAL);
        this.frames = new ArrayList<>(frames);
    }

    /**
     * The bitmap must be non-null, because its width and height size the single frame. For
     * example, a 200×100 bitmap gives a 200×100 frame at the given scale.
     */
    public static QuestionSticker create(String id, String assetId, float scale, Bitmap bitmap) {
        QuestionSticker sticker = new QuestionSticker(id, StickerType.NORMAL);
        sticker.assetId = assetId;
        sticker.scale = scale;
        sticker.bitmap = bitmap;
        // Its one frame is the picture.
        StickerFrame frame = StickerFrame.create(id, assetId, null, bitmap.getWidth(), bitmap.getHeight(), scale);
        frame.bitmap = bitmap;
        sticker.frames.add(frame);
        return sticker;
    }

    public String getId() {
        return this.id;
    }

    public StickerType getType() {
        return this.type;
    }

    public QuestionSticker build() {
        // The copy's stickerType is taken from type, not from this sticker's stickerType.
        QuestionSticker copy = new QuestionSticker(this.id, this.type);
        copy.assetId = this.assetId;
        copy.scale = this.scale;
        copy.bitmap = this.bitmap;
        // The copy's keywords cannot be modified. Its asset and frame lists are new lists that
        // share their elements with the original, so a changed frame object is seen by both.
        copy.keywords = Collections.unmodifiableList(new ArrayList<>(this.keywords));
        copy.assets = new ArrayList<>(this.assets);
        copy.frames = new ArrayList<>(this.frames);
        return copy;
    }
}

/*
 * The constructor used sets the type, as either a gallery Medium or a recorded-video
 * QuestionResponse. equals and hashCode follow the same split.
 */
package app.ui;

import com.dalnera.common.gallery.Medium;

// One item of the capture tray: a gallery medium or a recorded video.
public final class TrayItem {
    public enum Type {
        GALLERY,
        VIDEO
    }

    public final Type type;
    public final Medium media;
    public final QuestionResponse question;

    public TrayItem(Medium media) {
        this.type = Type.GALLERY;
        this.media = media;
        this.question = null;
    }

    public TrayItem(QuestionResponse question) {
        this.type = Type.VIDEO;
        this.media = null;
        this.question = question;
    }

    public long getId() {
        if (this.media != null) {
            return this.media.id;
        }
        // A video's id is its file path's hash. Without a path it is the response's identity hash,
        // and then only that same response object gives the same id.
        return this.question.filePath != null ? this.question.filePath.hashCode() : System.identityHashCode(this.question);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TrayItem)) {
            return false;
        }
        TrayItem item = (TrayItem) other;
        return this.type == item.type && (this.media != null ? this.media.equals(item.media) : this.question == item.question);
    }

    @Override
    public int hashCode() {
        // Narrowing to int keeps the low 32 bits of a medium's id.
        return (int) getId();
    }
}

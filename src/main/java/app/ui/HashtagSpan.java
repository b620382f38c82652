package app.ui;

import android.text.TextPaint;

import com.dalnera.model.hashtag.Hashtag;

// Marks a hashtag inside sticker or caption text.
public final class HashtagSpan extends TagSpan {
    public final Hashtag hashtag;

    public HashtagSpan(Hashtag hashtag) {
        this.hashtag = hashtag;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
    }
}

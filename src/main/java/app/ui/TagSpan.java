package app.ui;

import android.graphics.RectF;
import android.text.style.CharacterStyle;

// A tag in a story's text (a mention or a hashtag): where it sits in the laid-out text and whether it can be tapped.
public abstract class TagSpan extends CharacterStyle {
    public boolean tappable = true;
    public final RectF bounds = new RectF();
}

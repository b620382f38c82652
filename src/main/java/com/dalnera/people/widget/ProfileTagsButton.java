/*
 * Shows the tagged-in count as the view's text and keeps it for getPhotosOfYouCount; a count of
 * zero or less leaves the text empty but is still stored as given.
 */
package com.dalnera.people.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

// The profile's "photos of you" tab: shows how many posts the user is tagged in.
public class ProfileTagsButton extends TextView {
    private int photosOfYouCount;

    public ProfileTagsButton(Context context) {
        super(context);
    }

    public ProfileTagsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileTagsButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPhotosOfYouCount(int count) {
        this.photosOfYouCount = count;
        // Example: 3 shows "3", while 0 or -2 shows nothing.
        setText(count > 0 ? String.valueOf(count) : "");
    }

    public int getPhotosOfYouCount() {
        return this.photosOfYouCount;
    }
}

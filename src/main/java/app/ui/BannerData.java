package app.ui;

import android.graphics.drawable.Drawable;

/** What an in-app notification banner shows: title, message and image, and what a tap on it does. */
public class BannerData {
    public String title;
    public CharSequence message;
    public String imageUrl;
    public String thumbnailUrl;
    public Drawable imageDrawable;
    public Object imageShape;
    public boolean singleLine = true;
    public Object listener;
}

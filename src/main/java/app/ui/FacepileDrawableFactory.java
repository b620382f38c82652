package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import java.util.List;

// Builds a facepile: up to a given number of round avatars from their URLs, each overlapping the one before by a third.
public final class FacepileDrawableFactory {
    private FacepileDrawableFactory() {
    }

    public static Drawable create(Context context, List avatarUrls, int diameter, int borderWidth, int maxFaces) {
        int count = Math.min(avatarUrls.size(), maxFaces);
        Drawable[] faces = new Drawable[count];
        for (int i = 0; i < count; i++) {
            faces[i] = new AvatarDrawable(diameter, borderWidth, 0xFFFFFFFF, 0, (String) avatarUrls.get(i));
        }
        LayerDrawable facepile = new LayerDrawable(faces);
        int step = diameter - diameter / 3;
        int width = count == 0 ? 0 : diameter + step * (count - 1);
        for (int i = 0; i < count; i++) {
            facepile.setLayerInset(i, step * i, 0, width - diameter - step * i, 0);
            facepile.setLayerSize(i, diameter, diameter);
        }
        return facepile;
    }
}

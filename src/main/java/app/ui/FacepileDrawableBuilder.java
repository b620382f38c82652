/*
 * Stacks up to three avatar drawables as layers of one LayerDrawable, each a size-by-size square
 * shifted one step along the axis, so later layers draw over earlier ones.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import java.util.List;

// Builds a facepile of users' round avatars in a row or a column, each face overlapping the one before by the given fraction.
public final class FacepileDrawableBuilder {
    private static final int MAX_FACES = 3;

    private FacepileDrawableBuilder() {
    }

    public static Drawable build(Context context, List users, int size, boolean bordered, FacepileOrientation orientation, boolean reversed, boolean withPlaceholder, float overlap) {
        int count = Math.min(users.size(), MAX_FACES);
        // The border is a sixteenth of the size, at least 1 px: size 48 gives 3, size 10 gives 1.
        int borderWidth = bordered ? Math.max(1, size / 16) : 0;
        Drawable[] faces = new Drawable[count];
        for (int i = 0; i < count; i++) {
            // Reversed takes the first count users back to front, so with three users the layers
            // are users 2, 1, 0 and user 0 ends up on top.
            User user = (User) users.get(reversed ? count - 1 - i : i);
            faces[i] = new AvatarDrawable(size, borderWidth, withPlaceholder ? 0xFFDBDBDB : 0xFFFFFFFF, 0, user.getProfilePicUrl());
        }
        LayerDrawable facepile = new LayerDrawable(faces);
        // With size 48 and overlap 0.25 the step is 36 and three faces span 48 + 2*36 = 120; face
        // 1 is inset 36 before and 120 - 48 - 36 = 36 after.
        int step = Math.round(size * (1.0f - overlap));
        int length = count == 0 ? 0 : size + step * (count - 1);
        for (int i = 0; i < count; i++) {
            int before = step * i;
            int after = length - size - before;
            if (orientation == FacepileOrientation.HORIZONTAL) {
                facepile.setLayerInset(i, before, 0, after, 0);
            } else {
                facepile.setLayerInset(i, 0, before, 0, after);
            }
            facepile.setLayerSize(i, size, size);
        }
        return facepile;
    }
}

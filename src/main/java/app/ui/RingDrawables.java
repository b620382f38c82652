/*
 * Builds layered drawables for avatar-style icons: a gradient icon on a white dot, a drawable
 * framed by a story ring, a close-friends star optionally followed by friend avatars, and two
 * forms of a checkable box. Insets are given in dp and turned into pixels with ViewUtils.dpToPx.
 * In each LayerDrawable, later layers draw on top of earlier ones.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class RingDrawables
{
  public static Drawable buildRingDrawable(Context context, int iconRes, int spacing)
  {
    Drawable[] whiteDot = new Drawable[2];
    whiteDot[0] = buildWhiteDot();
    whiteDot[1] = buildGreenGradientDrawable(context, iconRes);

    LayerDrawable layerDrawable = new LayerDrawable(whiteDot);
    // spacing arrives in dp and is reused to hold pixels. For example, if dpToPx turns 4 into 8,
    // the icon sits 8 px inside the dot on every side.
    spacing = Math.round(ViewUtils.dpToPx(context, spacing));

    layerDrawable.setLayerInset(0, 0, 0, 0, 0);
    layerDrawable.setLayerInset(1, spacing, spacing, spacing, spacing);

    return layerDrawable;
  }

  public static Drawable buildGreenGradientDrawable(Context context, int iconRes)
  {
    return ColorStateListHelper.createGradient(context, iconRes, R.color.green_4, R.color.green_5);
  }

  public static Drawable wrapWithStoryRing(Context context, Drawable drawable)
  {
    Drawable[] ringDrawables = new Drawable[2];
    ringDrawables[0] = drawable;
    ringDrawables[1] = ColorResolver.resolveDrawable(context, R.drawable.story_shortcut_ring);

    LayerDrawable whiteDot = new LayerDrawable(ringDrawables);

    int avatarPadding = Math.round(ViewUtils.dpToPx(context, 3));
    // The wrapped drawable is pulled in 3 dp on each side, while the ring drawn above it keeps
    // full bounds, leaving a gap between drawable and ring.
    whiteDot.setLayerInset(0, avatarPadding, avatarPadding, avatarPadding, avatarPadding);
    whiteDot.setLayerInset(1, 0, 0, 0, 0);

    return whiteDot;
  }

  public static Drawable buildCloseFriendsDrawable(Context context, UserSession user)
  {
    HashSet closeFriendSet = new HashSet();
    String id = ExperimentFlags.closeFriendsKey.get();
    CloseFriendsStore closeFriendStore = CloseFriendsStore.forUser(user);
    // Close friends are loaded into the set and then copied to a list. A HashSet keeps no fixed
    // order, so which friends come first is not defined.
    closeFriendStore.load(id, "", closeFriendSet, new CloseFriendFilter());
    List closeFriends = new ArrayList(closeFriendSet);
    closeFriendStore.sync(id, closeFriends, null);
    Drawable star = buildGreenGradientDrawable(context, R.drawable.close_friends_star_60);
    int avatarColor = ColorResolver.resolveColor(context, R.color.grey_1);
    // With no close friends, only the gradient star is returned.
    if (closeFriends.isEmpty() == false) {
      int size = ViewUtils.dpToPx(context, 50);
      int padding = ViewUtils.dpToPx(context, 3);
      // Each tile is 50 dp plus padding on both sides. For example, with 100 px and 6 px from
      // dpToPx, size becomes 112.
      size += (padding * 2);

      // The star is inset by padding inside an oval tinted white, and starRing becomes the first
      // tile of the stack.
      InsetDrawable diff = new InsetDrawable(star, padding);
      ShapeDrawable star2 = new ShapeDrawable(new OvalShape());
      star2.setColorFilter(ColorFilters.fromColor(Color.WHITE));

      Drawable[] ds = new Drawable[2];
      ds[0] = star2;
      ds[1] = diff;

      LayerDrawable starRing = new LayerDrawable(ds);
      ArrayList stackLayers = new ArrayList();
      stackLayers.add(starRing);

      // at most four friend avatars are stacked after the star
      int friendCount = 0;
      while (friendCount < 4 && friendCount < closeFriends.size()) {
        User friend = (User) closeFriends.get(friendCount);
        stackLayers.add(new AvatarDrawable(size, padding, Color.WHITE, avatarColor, friend.getAvatarUrl()));
        ++friendCount;
      }
      return new AvatarStackDrawable(context, stackLayers, size, 0.3f, true, Orientation.HORIZONTAL);
    } else
      return star;
  }


  public static Drawable buildCheckboxDrawable(Context context, int iconColorRes)
  {
    int white = ColorStateListHelper.defaultColor;

    int[] checked = new int[1];
    checked[0] = android.R.attr.state_checked;

    int[] unchecked = new int[0];

    // colors holds the state sets and ints holds the colours. Entry 0 pairs state_checked with
    // circle_check and iconColorRes. Entry 1 pairs the empty set with checkbox and the default
    // colour.
    int[][] colors = new int[2][];
    colors[0] = checked;
    colors[1] = unchecked;

    int[] ints = new int[2];
    ints[0] = iconColorRes;
    ints[1] = white;

    int[] drawables = new int[2];
    drawables[0] = R.drawable.circle_check;
    drawables[1] = R.drawable.checkbox;

    return ColorStateListHelper.createStateList(context, drawables, ints, colors);
  }

  /** The checkbox of a selectable row: the check tinted with this colour when checked, a white box else. */
  public static Drawable create(Context context, int checkedColor)
  {
    android.graphics.drawable.StateListDrawable list = new android.graphics.drawable.StateListDrawable();
    list.addState(new int[]{android.R.attr.state_checked}, ColorStateListHelper.getTintedDrawable(context, R.drawable.circle_check, checkedColor));
    // An empty state set matches any state and StateListDrawable takes the first match, so this
    // entry must stay after the checked one.
    list.addState(new int[0], ColorStateListHelper.getColorResTintedDrawable(context, R.drawable.checkbox, ColorStateListHelper.defaultColor));
    return list;
  }

  public static Drawable buildWhiteDot()
  {
    OvalShape shape = new OvalShape();
    ShapeDrawable whiteDot = new ShapeDrawable(shape);

    android.graphics.Paint paint = whiteDot.getPaint();
    int white = Color.WHITE;
    paint.setColor(white);

    Paint.Style style = Paint.Style.FILL;
    paint.setStyle(style);
    // Anti-aliasing smooths the oval's edge.
    paint.setAntiAlias(true);

    return whiteDot;
  }
}

/*
 * Builds the short summary of who viewed a reel item. It names up to maxCount viewers that the
 * user follows and counts the rest. Names are taken in the order getViewers returns them, and
 * numbers are formatted for the default locale.
 */
package app.ui;

import android.content.res.Resources;
import android.text.Html;

import info.greensoft.igplus.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public final class ViewerSummaryText {

  public static CharSequence buildFollowingText(Resources resources, ReelItem item, int maxCount) {
    int viewerCount = item.getViewerCount();

    ArrayList followingUsernames = new ArrayList();
    Iterator viewerIterator = item.getViewers().iterator();
    while (viewerIterator.hasNext()) {
      // The cap is checked before each read, so maxCount 0 collects no names. A negative cap is
      // never reached.
      if (followingUsernames.size() == maxCount) break;
      User viewer = (User) viewerIterator.next();
      if (viewer.followStatus == FollowStatus.FollowStatusFollowing) {
        followingUsernames.add(viewer.getUsername());
      }
    }

    // With no followed viewers, only the locale-formatted count is returned; for example, 1234
    // becomes 1,234 in an English locale.
    if (followingUsernames.isEmpty()) {
      Locale locale = Locale.getDefault();
      NumberFormat numberFormat = NumberFormat.getInstance(locale);
      return numberFormat.format(viewerCount);
    }

    StringBuilder builder = new StringBuilder();
    int usernameCount = followingUsernames.size();
    // When every viewer is named, one name stands alone and two use x_and_y. Three or more use
    // x_y_and_z with only the first three names.
    if (usernameCount == viewerCount) {
      usernameCount = followingUsernames.size();
      switch (usernameCount) {
        case 1:
          usernameCount = 0;
          builder.append((String) followingUsernames.get(usernameCount));
          break;
        case 2:
          int id = R.string.x_and_y;
          String text = (String) followingUsernames.get(0);
          Object[] args = new Object[]{text, followingUsernames.get(1)};
          String baseText = resources.getString(id, args);
          builder.append(baseText);
          break;
        default:
          int id1 = R.string.x_y_and_z;
          String arg1 = (String) followingUsernames.get(0);
          String arg2 = (String) followingUsernames.get(1);
          Object[] args1 = new Object[]{arg1, arg2, followingUsernames.get(2)};
          String contents = resources.getString(id1, args1);
          builder.append(contents);
          break;
      }
    } else {
      int plural_id;
      String firstName;
      Locale locale;
      NumberFormat numberFormat;
      String formatted;
      // Otherwise the remaining viewers are counted. One name uses x_and_n_others with viewerCount
      // - 1. Two or more names use x_y_and_n_others with the first two names and viewerCount - 2;
      // for example, 10 viewers and 3 followed names give two names and 8 others.
      boolean singleName = followingUsernames.size() == 1;
      if (singleName) {
        plural_id = R.plurals.x_and_n_others;
        firstName = (String) followingUsernames.get(0);
        int remainingCount = viewerCount - 1;
        locale = Locale.getDefault();
        numberFormat = NumberFormat.getInstance(locale);
        formatted = numberFormat.format(remainingCount);
        Object[] pluralParams = new Object[]{firstName, formatted};
        // The remaining count also selects the plural form, and the resulting string is parsed as
        // HTML before being appended.
        String contents = resources.getQuantityString(plural_id, remainingCount, pluralParams);
        builder.append(Html.fromHtml(contents));
      } else {
        plural_id = R.plurals.x_y_and_n_others;
        firstName = (String) followingUsernames.get(0);
        String secondName = (String) followingUsernames.get(1);
        int remainingCount1 = viewerCount - 2;
        Locale locale1 = Locale.getDefault();
        NumberFormat numberFormat1 = NumberFormat.getInstance(locale1);
        formatted = numberFormat1.format(remainingCount1);
        Object[] pluralParams = new Object[]{firstName, secondName, formatted};
        String formattedText = resources.getQuantityString(plural_id, remainingCount1, pluralParams);
        builder.append(Html.fromHtml(formattedText));
      }
    }
    return builder;
  }
}

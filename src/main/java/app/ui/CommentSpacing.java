package app.ui;

import android.content.res.Resources;

import info.greensoft.igplus.R;

/**
 * Provides the extra line spacing used for feed comment text.
 */
public final class CommentSpacing {
  /**
   * Returned in whole pixels, shared by every layout built in TextPaints.
   */
  public static int getCommentExtraLineSpace(Resources resources) {
    return resources.getDimensionPixelSize(R.dimen.feed_comment_extra_line_space);
  }

}

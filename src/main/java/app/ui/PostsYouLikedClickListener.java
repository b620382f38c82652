/*
 * Opens the account's liked-posts access page as a web page with a title from resources, using the
 * activity and session held by the options builder.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

// The posts you liked row opens their page.
public final class PostsYouLikedClickListener implements View.OnClickListener {
    public final AccountOptionsBuilder options;

    public PostsYouLikedClickListener(AccountOptionsBuilder options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        SettingsLinks.openWebPage(this.options.activity, this.options.session, "/accounts/access_tool/liked_posts/", R.string.posts_you_liked);
    }
}

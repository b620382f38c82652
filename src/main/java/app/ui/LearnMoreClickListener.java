/*
 * A link span that, when tapped, opens the stored URL in the in-app web view under the Learn more
 * title, passing the user's id along with the built request.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import com.dalnera.simplewebview.SimpleWebViewActivity;

import info.greensoft.igplus.R;

public final class LearnMoreClickListener extends LinkSpan
{
    private final Context context;
    private final User user;
    private final String url;
    
    /**
     * The color is handed to LinkSpan. The context is kept to resolve the title string and to
     * start the web view activity.
     */
    public LearnMoreClickListener(final Context context, final User user, final String url, final int color) {
        super(color);
        this.context = context;
        this.user = user;
        this.url = url;
    }
    
    @Override
    public final void onClick(final View view) {
        final String string = this.context.getString(R.string.learn_more);
        final Context context = this.context;
        final String id = this.user.getId();
        final WebViewRequest webViewRequest = new WebViewRequest(this.url);
        webViewRequest.title = string;
        SimpleWebViewActivity.start(context, id, webViewRequest.build());
    }
}

/*
 * Produces what is needed to share a post outside the app. call() first fetches a share link
 * synchronously, and ShareLinkCallback stores it in a one-slot array. Unless permalinkOnly is set,
 * it also renders the post off-screen (avatar, username, venue, photo and caption), writes the
 * result as a PNG to the cache, and exposes it through a FileProvider uri. It returns a
 * ShareContent with the link, the uri or null, and the flag, or throws IOException when a required
 * part is missing. Because it blocks on the request and on image loads, the shown callers run it
 * through CallableTask.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.model.venue.Venue;

import info.greensoft.igplus.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class ShareMediaTask implements Callable {
    public final Context context;
    public final AdEventLogger renderer;
    public final boolean permalinkOnly;
    public final CommentRepository linkHandler;
    public final UserSession session;
    public final ShareOption shareOption;
    public final Media media;

    public ShareMediaTask(Context context, UserSession session, Media media, boolean permalinkOnly, CommentRepository linkHandler, AdEventLogger renderer, ShareOption shareOption) {
        this.context = context;
        this.session = session;
        this.media = media;
        this.permalinkOnly = permalinkOnly;
        this.renderer = renderer;
        this.linkHandler = linkHandler;
        this.shareOption = shareOption;
    }

    @Override
    public final Object call() throws IOException {
        Uri screenshotUri;
        // The callback writes its result into this slot. If no link is produced, the slot stays
        // null, and the check at the end fails.
        String[] resultHolder = new String[1];
        ApiTask linkTask = ShareLinkRequests.create(this.session, this.media.getPermalink(), this.shareOption);
        linkTask.callback = new ShareLinkCallback(this, resultHolder);
        // Runs synchronously, so the slot is already filled, or left null, before the screenshot
        // work starts.
        RequestExecutor.executeSync(linkTask);
        if (this.permalinkOnly) {
            screenshotUri = null;
        } else {
            // Both bitmaps are loaded inline before the screenshot view is built.
            Bitmap profileBitmap = ImageLoader.instance.load(this.media.getUser().getAvatarUrl());
            Bitmap photoBitmap = ImageLoader.instance.load(this.media.getPhotoUrl(this.context));
            // Inflated without a parent, so the view is measured and laid out by hand below.
            View view = LayoutInflater.from(this.context).inflate(R.layout.media_screenshot_view, null);
            Media media = this.media;
            CommentRepository floatControllerHost = this.linkHandler;
            AdEventLogger hashTagHandler = this.renderer;
            CircularImageView cropProfileImage = (CircularImageView) view.findViewById(R.id.media_screenshot_profile_image);
            TextView userName = (TextView) view.findViewById(R.id.media_screenshot_profile_name);
            TextView caption = (TextView) view.findViewById(R.id.media_screenshot_location);
            MediaFrameLayout photoHeader = (MediaFrameLayout) view.findViewById(R.id.media_screenshot_photo_container);
            ImageView photoView = (ImageView) view.findViewById(R.id.media_screenshot_photo);
            TextView commentText = (TextView) view.findViewById(R.id.media_screenshot_comments);
            // The photo container takes the media's aspect ratio, so the measured height follows
            // the photo's shape.
            photoHeader.aspectRatio = media.getAspectRatio();
            userName.getPaint().setFakeBoldText(true);
            userName.setText(media.getUser().getUsername());
            cropProfileImage.setImageBitmap(profileBitmap);
            Venue venue = media.venue;
            // The location row is dropped when there is no
            // venue name.
            if (venue == null || venue.name == null) {
                caption.setVisibility(View.GONE);
            } else {
                caption.setVisibility(View.VISIBLE);
                caption.setText(venue.name);
            }
            photoView.setImageBitmap(photoBitmap);
            // The caption line starts with the commenter's username in the bold-link color, then a
            // space, then the caption text shortened by EllipsisText to fit three lines after that
            // prefix.
            if (media.caption != null) {
                Context context2 = view.getContext();
                Comment mediaCaption = media.caption;
                TextLayoutParams textLayoutParams = floatControllerHost.textOptions.layoutParams;
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(mediaCaption.getUser().getUsername());
                // The bold colour covers only the
                // username.
                builder.setSpan(new UsernameSpan(hashTagHandler, true, ThemeUtil.getColor(context2, R.attr.textColorBoldLink)), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(" ");
                CharSequence caption2 = EllipsisText.ellipsize(builder, mediaCaption.text, "\u2026", 3, textLayoutParams, ExperimentFlags.captionEllipsize.getValue().booleanValue());
                builder.append(caption2);
                // An ellipsis is appended only when the shortened text differs from the full
                // caption.
                if (!caption2.equals(mediaCaption.text)) {
                    builder.append("\u2026");
                }
                commentText.setText(builder);
            } else {
                commentText.setVisibility(View.GONE);
            }
            int screenshotWidth = ViewUtils.getScreenWidth(this.context);
            // The width is exactly the screen width and the height is unconstrained, so the
            // measured height is the content's natural height. On a 1080 px screen, for example,
            // the bitmap is 1080 px wide and as tall as the content.
            view.measure(View.MeasureSpec.makeMeasureSpec(screenshotWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int screenshotHeight = view.getMeasuredHeight();
            File cacheDir = new File(this.context.getCacheDir(), "images");
            // Creates the images folder if it is missing. Every share overwrites the same
            // screenshot.png.
            cacheDir.mkdirs();
            File cacheFile = new File(cacheDir, "screenshot.png");
            // The stream is opened before the try block, so a failure to open it throws
            // IOException out of call() without running the finally block.
            FileOutputStream fos = new FileOutputStream(cacheFile);
            try {
                Bitmap screenshot = Bitmap.createBitmap(screenshotWidth, screenshotHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(screenshot);
                view.layout(0, 0, screenshotWidth, screenshotHeight);
                view.draw(canvas);
                screenshot.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                screenshotUri = FileProvider.getUriForFile(this.context, AppConstants.AUTHORITY, cacheFile);
            } catch (OutOfMemoryError e) {
                screenshotUri = null;
            } finally {
                // Runs on every path once the stream has been opened.
                IoUtils.close(fos, false);
            }
        }
        // A link-only share needs just the link. Otherwise both the link and the screenshot uri
        // are required.
        boolean valid = resultHolder[0] != null;
        if (!this.permalinkOnly) {
            valid &= screenshotUri != null;
        }
        if (valid) {
            return new ShareContent(resultHolder[0], screenshotUri, this.permalinkOnly);
        }
        throw new IOException("failed to generate permalink or screenshot");
    }
}

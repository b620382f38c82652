/*
 * Drives the direct-reply modal for a reply to a slider on a reel item. The constructor resolves
 * the recipient, finds the reel item by id in the session's reel store and logs a reply view.
 * sendReply sends plain thread text or a media reply tied to the item and then logs the send.
 * inflateContext shows the recipient's picture and a read-only slider drawable set to the stored
 * sliderValue, sized from dimension resources.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewStub;
import android.widget.ImageView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.pendingmedia.model.PendingRecipient;

import info.greensoft.igplus.R;

public final class DirectSliderReplyContext implements DirectReplyContext {
   private final AnalyticsModule tracker;
   private final String analyticsName;
   private final User recipient;
   private ReelItem reelItem;
   private final Media reelMedia;
   private final UserSession session;
   /**
    * Passed unchanged to SliderDrawable.setProgress in inflateContext; no clamping happens in this
    * class.
    */
   private final float sliderValue;
   private final boolean useThreadReply;

   public DirectSliderReplyContext(
      UserSession session, AnalyticsModule tracker, String analyticsName, String recipientId, String reelId, String reelItemId, String entryPoint, float sliderValue, boolean useThreadReply
   ) {
      this.session = session;
      this.analyticsName = analyticsName;
      this.tracker = tracker;
      this.recipient = SessionHelper.INSTANCE.getUser(recipientId);

      // The first item whose id equals reelItemId is kept; a null reelItemId throws here because
      // equals is called on it.
      for (ReelItem item : ApiClient.INSTANCE.getReelStore(session).getReel(reelId).getItems()) {
         if (reelItemId.equals(item.getId())) {
            this.reelItem = item;
            break;
         }
      }

      // reelItem is still null at this point if nothing matched, and its media is read on the next
      // line, so this check comes first.
      Checks.checkNotNull(this.reelItem, "Reel item not available");
      this.reelMedia = this.reelItem.media;
      this.sliderValue = sliderValue;
      this.useThreadReply = useThreadReply;
      DirectMessageAnalytics.logReplyView(this.tracker, this.analyticsName, this.reelMedia.getMediaId(), this.reelMedia.getUser().getId());
   }

   @Override
   public User getRecipient() {
      return this.recipient;
   }

   @Override
   public void sendReply(String editorContent, ShareContext shareContext, DirectItem thread, DirectShareTarget shareTarget) {
      // True posts the text to the thread key; false sends it as a reply linked to the reel media,
      // using the reel item's thread id and source.
      if (this.useThreadReply) {
         DirectMessageSender.getInstance(this.session).sendText(thread.getThreadKey(), editorContent);
      } else {
         FacepileFactory.INSTANCE
            .sendMediaReply(
               this.session,
               new DirectShareTarget(PendingRecipient.fromUsers(thread.getUsers()), thread.getThreadKey(), thread.getTitle(), thread.getViewerId()),
               this.reelItem.thread.getId(),
               this.reelItem.source,
               this.reelMedia,
               editorContent,
               null,
               "thread"
            );
      }
      DirectMessageAnalytics.logReplySent(this.tracker, this.analyticsName, this.reelMedia.getMediaId(), this.reelMedia.getUser().getId());
   }

   @Override
   public void inflateContext(ViewStub imageContainerStub, ViewStub contextStub) {
      imageContainerStub.setLayoutResource(R.layout.fragment_direct_reply_modal_circular_profile);
      ((CircularImageView) imageContainerStub.inflate()).setUrl(this.recipient.getProfilePicUrl());
      contextStub.setLayoutResource(R.layout.fragment_direct_reply_modal_slider);
      // The slider layout's root must be an ImageView, since the inflated view is cast to one
      // directly.
      ImageView view = (ImageView)contextStub.inflate();
      Context context = view.getContext();
      Resources res = context.getResources();
      // Sets a fixed view width from the direct_reply_modal_slider_width dimension, which
      // getDimensionPixelSize converts to whole pixels.
      ViewUtils.setWidth(view, res.getDimensionPixelSize(R.dimen.direct_reply_modal_slider_width));
      SliderDrawable sliderDrawable = new SliderDrawable(context);
      // Non-interactive mode is set before handle and track sizing so the drawable is fully configured
      // before display.
      sliderDrawable.setInteractive(false);
      sliderDrawable.setHandleSize(res.getDimensionPixelSize(R.dimen.slider_results_summary_slider_handle_size));
      sliderDrawable.setHandleType(HandleType.RING);
      sliderDrawable.setTrackHeight(res.getDimensionPixelSize(R.dimen.slider_results_voter_track_height));
      // The progress is set after the handle and track sizes, and the drawable is attached to the
      // view only after that, once it is fully configured.
      sliderDrawable.setProgress(this.sliderValue);
      view.setImageDrawable(sliderDrawable);
   }
}

/*
 * Drives the direct-reply modal for a response to a question on a reel item. The constructor
 * resolves the recipient, finds the reel item by id in the session's reel store and logs a reply
 * view, so that reel must already be loaded. sendReply sends plain thread text or a media reply
 * tied to the item and logs the send afterwards. inflateContext shows the recipient's picture plus
 * a subtitle built from responseText.
 */
package app.ui;

import android.view.ViewStub;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.pendingmedia.model.PendingRecipient;

import info.greensoft.igplus.R;

public final class DirectQuestionReplyContext implements DirectReplyContext {
   private final AnalyticsModule tracker;
   private final String analyticsName;
   private final boolean useThreadReply;
   /**
    * Formatted into the question-response subtitle string in inflateContext.
    */
   private final String responseText;
   private final User recipient;
   /**
    * Set only inside the constructor's search loop; remains null if no reel item had the requested
    * id.
    */
   private ReelItem reelItem;
   private final Media reelMedia;
   private final UserSession session;

   public DirectQuestionReplyContext(
      UserSession session, AnalyticsModule tracker, String analyticsName, String recipientId, String reelId, String reelItemId, String entryPoint, String responseText, boolean useThreadReply
   ) {
      this.session = session;
      this.analyticsName = analyticsName;
      this.tracker = tracker;
      this.recipient = SessionHelper.INSTANCE.getUser(recipientId);

      // Stops at the first item whose id equals reelItemId; a null reelItemId would throw, since
      // equals is called on it.
      for (ReelItem item : ApiClient.INSTANCE.getReelStore(session).getReel(reelId).getItems()) {
         if (reelItemId.equals(item.getId())) {
            this.reelItem = item;
            break;
         }
      }

      // Must run before reelItem.media is read below, since reelItem is still null here when
      // nothing matched.
      Checks.checkNotNull(this.reelItem, "Reel item not available");
      this.reelMedia = this.reelItem.media;
      this.responseText = responseText;
      this.useThreadReply = useThreadReply;
      DirectMessageAnalytics.logReplyView(this.tracker, this.analyticsName, this.reelMedia.getMediaId(), this.reelMedia.getUser().getId());
   }

   @Override
   public User getRecipient() {
      return this.recipient;
   }

   @Override
   public void sendReply(String editorContent, ShareContext shareContext, DirectItem thread, DirectShareTarget shareTarget) {
      // True sends the text to the thread key only; false links it to the reel media through the
      // reel item's thread id and source.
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
      // Each ViewStub inflates once, so both stubs are consumed by a single call to
      // inflateContext.
      contextStub.setLayoutResource(R.layout.fragment_direct_reply_modal_subtitle_text);
      TextView view = (TextView)contextStub.inflate();
      view.setText(view.getContext().getString(R.string.direct_modal_subtitle_question_response, this.responseText));
   }
}

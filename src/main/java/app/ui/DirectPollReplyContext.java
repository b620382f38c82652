/*
 * Drives the direct-reply modal for a response to a poll on a reel item. The constructor resolves
 * the recipient, looks up the reel item by id in the session's reel store and logs a reply view,
 * so that reel must already be loaded in the store. sendReply posts either plain thread text or a
 * media reply linked to the item, then logs the send. inflateContext shows the recipient's picture
 * and a subtitle line built from responseText.
 */
package app.ui;

import android.view.ViewStub;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.pendingmedia.model.PendingRecipient;

import info.greensoft.igplus.R;

public final class DirectPollReplyContext implements DirectReplyContext {
   private final AnalyticsModule tracker;
   private final String analyticsName;
   private final boolean useThreadReply;
   /**
    * Formatted into the poll-response subtitle string in inflateContext.
    */
   private final String responseText;
   private final User recipient;
   private ReelItem reelItem;
   private final Media reelMedia;
   private final UserSession session;

   public DirectPollReplyContext(
      UserSession session, AnalyticsModule tracker, String analyticsName, String recipientId, String reelId, String reelItemId, String entryPoint, String responseText, boolean useThreadReply
   ) {
      this.session = session;
      this.analyticsName = analyticsName;
      this.tracker = tracker;
      this.recipient = SessionHelper.INSTANCE.getUser(recipientId);

      // Takes the first item whose id equals reelItemId; a null reelItemId would throw here,
      // because equals is called on it.
      for (ReelItem item : ApiClient.INSTANCE.getReelStore(session).getReel(reelId).getItems()) {
         if (reelItemId.equals(item.getId())) {
            this.reelItem = item;
            break;
         }
      }

      // Guards the dereferences below: reelItem is still null at this point if no item's id
      // matched.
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
      // True posts the text to the thread key; false attaches it as a reply to the reel media,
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
      // The second stub holds the subtitle. A ViewStub can be inflated only once, so
      // inflateContext must run once per pair of stubs.
      contextStub.setLayoutResource(R.layout.fragment_direct_reply_modal_subtitle_text);
      TextView view = (TextView)contextStub.inflate();
      view.setText(view.getContext().getString(R.string.direct_modal_subtitle_poll_response, this.responseText));
   }
}

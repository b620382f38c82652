/*
 * Drives the direct-reply modal for replies tied to a reel item where only the recipient's profile
 * picture is shown as context. The constructor resolves the recipient and the reel item by id and
 * logs a reply view. sendReply chooses between plain thread text and a media reply, then logs the
 * send. inflateContext fills only the image stub and leaves the detailed-context stub untouched.
 */
package app.ui;

import android.view.ViewStub;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.pendingmedia.model.PendingRecipient;

import info.greensoft.igplus.R;

public final class DirectProfileReplyContext implements DirectReplyContext {
   private final AnalyticsModule tracker;
   private final String analyticsName;
   private final User recipient;
   private ReelItem reelItem;
   private Media reelMedia;
   /**
    * Checked in sendReply: ReplySource.DIRECT forces a plain-text reply whatever useThreadReply
    * says.
    */
   private final ReplySource source;
   private final UserSession session;
   private final boolean useThreadReply;

   public DirectProfileReplyContext(
      UserSession session, AnalyticsModule tracker, String analyticsName, String recipientId, String reelId, String reelItemId, boolean useThreadReply, ReplySource source
   ) {
      this.session = session;
      this.analyticsName = analyticsName;
      this.tracker = tracker;
      this.recipient = SessionHelper.INSTANCE.getUser(recipientId);

      // First item whose id matches wins; reelItemId must be non-null since equals is called on
      // it.
      for (ReelItem item : ApiClient.INSTANCE.getReelStore(session).getReel(reelId).getItems()) {
         if (reelItemId.equals(item.getId())) {
            this.reelItem = item;
            break;
         }
      }

      // reelItem is null here when nothing matched, and the next line reads its media, so the
      // check precedes it.
      Checks.checkNotNull(this.reelItem, "Reel item not available");
      this.reelMedia = this.reelItem.media;
      this.useThreadReply = useThreadReply;
      this.source = source;
      DirectMessageAnalytics.logReplyView(this.tracker, this.analyticsName, this.reelMedia.getMediaId(), this.reelMedia.getUser().getId());
   }

   @Override
   public User getRecipient() {
      return this.recipient;
   }

   @Override
   public void sendReply(String editorContent, ShareContext shareContext, DirectItem thread, DirectShareTarget shareTarget) {
      // Two conditions lead to plain text: source DIRECT or useThreadReply. Only when both are
      // false is the reply linked to the reel media, with the reel item's thread id and source.
      if (this.source == ReplySource.DIRECT || this.useThreadReply) {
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
   }
}

/*
 * Drives the direct-reply modal for a reel item whose context shows a badged reaction. The
 * constructor resolves the recipient by id and finds the reel item by id in the session's reel
 * store, then logs a reply view. sendReply either posts the text into the thread or sends it as a
 * media reply tied to that reel item, and logs the send after both paths. inflateContext fills
 * only the image stub, with the recipient's profile picture and a badge drawable chosen from
 * badgeType.
 */
package app.ui;

import android.view.View;
import android.view.ViewStub;

import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.pendingmedia.model.PendingRecipient;

import info.greensoft.igplus.R;

public final class DirectBadgedReactionReplyContext implements DirectReplyContext {
   private final AnalyticsModule tracker;
   private final String analyticsName;
   /**
    * Its getValue() result goes to ColorResolver.resolveDrawable in inflateContext to pick the
    * badge image.
    */
   private final ReplySource badgeType;
   private final boolean useThreadReply;
   private final User recipient;
   /**
    * Assigned only by the search loop in the constructor, so it stays null when no item in the
    * reel has the requested id.
    */
   private ReelItem reelItem;
   private Media reelMedia;
   private final UserSession session;

   public DirectBadgedReactionReplyContext(
      UserSession session, AnalyticsModule tracker, String analyticsName, String recipientId, String reelId, String reelItemId, boolean useThreadReply, ReplySource badgeType
   ) {
      this.session = session;
      this.analyticsName = analyticsName;
      this.tracker = tracker;
      this.recipient = SessionHelper.INSTANCE.getUser(recipientId);

      // Linear scan that stops at the first match. reelItemId must be non-null because equals is
      // called on it, and a later item with the same id is never reached.
      for (ReelItem item : ApiClient.INSTANCE.getReelStore(session).getReel(reelId).getItems()) {
         if (reelItemId.equals(item.getId())) {
            this.reelItem = item;
            break;
         }
      }

      // If the loop found nothing, reelItem is still null here; the media and analytics lines
      // below dereference it, so this check has to come first.
      Checks.checkNotNull(this.reelItem, "Reel item not available");
      this.reelMedia = this.reelItem.media;
      this.useThreadReply = useThreadReply;
      this.badgeType = badgeType;
      DirectMessageAnalytics.logReplyView(this.tracker, this.analyticsName, this.reelMedia.getMediaId(), this.reelMedia.getUser().getId());
   }

   @Override
   public User getRecipient() {
      return this.recipient;
   }

   @Override
   public void sendReply(String editorContent, ShareContext shareContext, DirectItem thread, DirectShareTarget shareTarget) {
      // True sends editorContent as plain text to the thread key. False sends it as a reply linked
      // to the reel media, addressed to the thread's users.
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
      imageContainerStub.setLayoutResource(R.layout.fragment_direct_reply_modal_circular_profile_with_badged_reaction);
      View mainView = imageContainerStub.inflate();
      ((IgImageView) mainView.findViewById(R.id.circular_profile)).setUrl(this.recipient.getProfilePicUrl());
      IgImageView badge = (IgImageView)mainView.findViewById(R.id.context_badge);
      badge.setImageDrawable(ColorResolver.resolveDrawable(badge.getContext(), this.badgeType.getValue()));
   }
}

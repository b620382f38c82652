/*
 * Sends a reply to the author of a media item, together with a share of that item, and shows the
 * item as context above the reply box. The constructor looks the media up in MediaCache by id,
 * takes its user as the recipient and logs an open event. sendReply turns the single share target
 * into a recipient list and thread id, then builds one of two request types depending on the
 * private story experiment. The request is queued on the session's action queue and a share event
 * is logged. inflateContext fills a view stub with the media image and the author's profile
 * picture badge.
 */
package app.ui;

import android.view.View;
import android.view.ViewStub;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.common.ui.widget.imageview.RoundedCornerImageView;
import com.dalnera.model.direct.DirectShareTarget;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class DirectShareSender
    implements DirectReplyContext
{

    public DirectShareSender(UserSession usersession, AnalyticsModule analyticsmodule, String module, String mediaId)
    {
        session = usersession;
        moduleName = module;
        analytics = analyticsmodule;
        // Media and author are fixed at construction, so later replies and the context view all
        // use this same media item.
        media = MediaCache.instance.getMedia(mediaId);
        author = media.getUser();
        DirectMessageAnalytics.logOpen(analytics, moduleName, media.getMediaKind(), media.getUser().getId());
    }

    @Override
    public final User getRecipient()
    {
        return author;
    }

    @Override
    public final void sendReply(String text, ShareContext sharecontext, DirectItem directitem, DirectShareTarget directsharetarget)
    {
        // A single target is wrapped so ShareRecipientsBuilder can fill the recipients list and
        // return the thread id, which may be null.
        List targets = Collections.singletonList(directsharetarget);
        int size = targets.size();
        ArrayList recipients = new ArrayList<>(size);
        Long threadId = ShareRecipientsBuilder.build(sharecontext, targets, recipients);
        DirectAction request;
        if (ExperimentFlags.privateStoryExperiment.get(session))
        {
            // Under the private story experiment the media is sent as a private story request to
            // the same recipients, with the thread id passed through.
            request = new SendPrivateStoryRequest(recipients, media, text, DirectEntryPoint.DIRECT_REPLY_TO_AUTHOR, threadId, Clock.now());
        } else
        {
            DirectShareContext context = new DirectShareContext();
            context.recipients = recipients;
            context.contentType = DirectContentType.MEDIA_SHARE;
            context.mediaId = media.getId();
            context.mediaType = media.getMediaType();
            // Each send gets a fresh random client context; thread key, offline threading id and
            // reply fields are left null, so the share is not attached to an existing message.
            context.clientContext = UUID.randomUUID().toString();
            context.text = text;
            context.threadKey = null;
            context.offlineThreadingId = null;
            context.sendSilently = false;
            context.replyMessageId = null;
            context.replyClientContext = null;
            DirectEntryPoint entryPoint = DirectEntryPoint.DIRECT_REPLY_TO_AUTHOR;
            if (entryPoint != null)
            {
                context.entryPoint = entryPoint;
            }
            request = new SendMediaRequest(context);
        }
        // Sending is asynchronous: the request goes onto the session's action queue and the share
        // event is logged right after, without waiting for the result.
        DirectActionQueue.getInstance(session).enqueue(request);
        DirectMessageAnalytics.logShare(analytics, moduleName, media.getMediaKind(), media.getUser().getId());
    }

    @Override
    public final void inflateContext(ViewStub viewstub, ViewStub viewstub1)
    {
        // ViewStub requires the layout resource to be set before inflate(), which then replaces
        // the stub with that layout.
        viewstub.setLayoutResource(R.layout.fragment_direct_reply_modal_feed_media_with_badged_profile);
        View view = viewstub.inflate();
        RoundedCornerImageView roundedcornerimageview = (RoundedCornerImageView) view.findViewById(R.id.context_image);
        // The image is center-cropped, and its URL is set after the scale type.
        roundedcornerimageview.scaleType = ImageScaleType.CENTER_CROP;
        roundedcornerimageview.setUrl(media.getImageUrl());
        ((CircularImageView) view.findViewById(R.id.context_badge)).setUrl(author.getProfilePicUrl());
    }

    private final AnalyticsModule analytics;
    private final User author;
    private final String moduleName;
    private final Media media;
    private final UserSession session;
}

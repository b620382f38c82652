package app.ui;

import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.model.direct.DirectThreadKey;

import java.util.List;

// The private story experiment's send of a post: the same media share, to the conversation of the id given when it
// has one.
public final class SendPrivateStoryRequest extends SendMediaRequest {
    public SendPrivateStoryRequest(List recipients, Media media, String text, DirectEntryPoint entryPoint, Long threadId, long timestamp) {
        super(contextOf(recipients, media, text, entryPoint), threadId != null
                ? new DirectThreadKey(String.valueOf(threadId), ((DirectShareTarget) recipients.get(0)).getRecipientIds())
                : DirectShareHelper.threadKeyOf((DirectShareTarget) recipients.get(0)), timestamp);
    }

    private static DirectShareContext contextOf(List recipients, Media media, String text, DirectEntryPoint entryPoint) {
        DirectShareContext context = new DirectShareContext();
        context.recipients = recipients;
        context.contentType = DirectContentType.MEDIA_SHARE;
        context.mediaId = media.getId();
        context.mediaType = media.getMediaType();
        context.text = text;
        context.entryPoint = entryPoint;
        return context;
    }
}

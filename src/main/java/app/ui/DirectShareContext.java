/*
 * A mutable holder that the code building a send fills field by field; nothing here checks the
 * fields. recipients starts as an empty list, so getRecipients returns a non-null list unless a
 * caller sets it to null.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

import com.dalnera.model.direct.DirectThreadKey;

/** What one direct send carries: recipients, content, text and reply target. */
public class DirectShareContext {
    public List recipients = new ArrayList();
    public Object contentType;
    public String type;
    public String mediaId;
    public Object mediaType;
    public String clientContext;
    public String text;
    public DirectThreadKey threadKey;
    public String offlineThreadingId;
    public String replyMessageId;
    public String replyClientContext;
    public boolean sendSilently;
    public boolean isReaction;
    public Object messageType;
    public DirectEntryPoint entryPoint;

    public List getRecipients() {
        return this.recipients;
    }
}

/*
 * A request callback for a story question response. On success it removes that response from the
 * pending store by its key. onFail passes the error to onFailure, which does nothing here and
 * which subclasses can override. The no-argument constructor gives a callback whose success step
 * does nothing.
 */
package app.ui;

// A request callback whose failure arrives as onFailure.
public class ResponseCallback extends RequestCallback<Object> {
    public final Object owner;
    public final PendingQuestionResponses pendingResponses;
    public final QuestionResponse response;

    public ResponseCallback() {
        this(null, null, null);
    }

    public ResponseCallback(Object owner, PendingQuestionResponses pendingResponses, QuestionResponse response) {
        this.owner = owner;
        this.pendingResponses = pendingResponses;
        this.response = response;
    }

    @Override
    public void onSuccess(Object result) {
        // With no pending store the removal is skipped; the key comes from
        // PendingQuestionResponses.key applied to the held response.
        if (this.pendingResponses != null) {
            this.pendingResponses.remove(PendingQuestionResponses.key(this.response));
        }
    }

    @Override
    public void onFail(ApiError error) {
        onFailure(error);
    }

    public void onFailure(ApiError error) {
    }
}

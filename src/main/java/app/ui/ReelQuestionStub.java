package app.ui;

import android.view.View;
import android.view.ViewStub;

// A story item's question sticker, inflated from its stub on first use.
public final class ReelQuestionStub implements View.OnClickListener {
    public final ViewStub stub;
    public View view;
    public QuestionModel question;
    /** The story item's media, which the answer is sent to. */
    public String mediaId;
    public ReelInteractionListener listener;

    public ReelQuestionStub(ViewStub stub) {
        this.stub = stub;
    }

    public final View getView() {
        if (this.view == null) {
            this.view = this.stub.inflate();
        }
        return this.view;
    }

    public final void reset() {
        if (this.view != null) {
            this.view.setVisibility(View.GONE);
        }
        this.question = null;
    }

    @Override
    public final void onClick(View view) {
        if (this.question != null) {
            this.listener.onQuestionStickerTapped(this.mediaId, this.question);
        }
    }
}

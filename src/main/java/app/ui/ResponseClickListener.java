package app.ui;

import android.view.View;

// A tap on an answer card hands its answer to the delegate.
public final class ResponseClickListener implements View.OnClickListener {
    private final QuestionResponseDelegate delegate;
    private final QuestionResponse response;

    public ResponseClickListener(QuestionResponseDelegate delegate, QuestionResponse response) {
        this.delegate = delegate;
        this.response = response;
    }

    @Override
    public void onClick(View view) {
        this.delegate.onResponseTapped(this.response);
    }
}

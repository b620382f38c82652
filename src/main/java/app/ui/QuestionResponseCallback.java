/*
 * Delivers the result of loading one question response to its controller, skipping all work when
 * the controller's lifecycleState is 1. Failures show a short toast and report the failure;
 * successes are tagged with the active question and this callback's index before being handed
 * over.
 */
package app.ui;

import android.widget.Toast;

import info.greensoft.igplus.R;

public final class QuestionResponseCallback extends AsyncTaskCallback {
	public final QuestionResponsesController controller;
	public final int index;

	public QuestionResponseCallback(QuestionResponsesController controller, int index) {
		this.controller = controller;
		this.index = index;
	}

	@Override
	public final void onError(Exception e) {
		if (this.controller.lifecycleState == 1) {
			return;
		}

		Toast.makeText(this.controller.context, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
		QuestionResponsesController.handleLoadFailure(this.controller);
	}

	@Override
	public final void onSuccess(Object object) {
		handleResponse((QuestionResponse) object);
	}

	public final void handleResponse(QuestionResponse response) {
		if (this.controller.lifecycleState == 1) {
			return;
		}

		// The question comes from the controller when the response arrives, not when the request
		// began.
		response.question = this.controller.activeQuestion;
		response.index = index;
		QuestionResponsesController.handleLoadedResponse(this.controller, response);
	}
}

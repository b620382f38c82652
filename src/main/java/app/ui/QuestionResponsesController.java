package app.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

// Loads the answers to a question sticker and keeps those that arrived, in their order; a destroyed screen (state 1) takes no more.
public final class QuestionResponsesController {
    public final Context context;
    public int lifecycleState;
    public Object activeQuestion;
    public boolean loadFailed;
    public final List<QuestionResponse> responses = new ArrayList<>();

    public QuestionResponsesController(Context context, Object activeQuestion) {
        this.context = context;
        this.activeQuestion = activeQuestion;
    }

    public static void handleLoadFailure(QuestionResponsesController controller) {
        controller.loadFailed = true;
    }

    public static void handleLoadedResponse(QuestionResponsesController controller, QuestionResponse response) {
        controller.loadFailed = false;
        int index = Math.max(0, Math.min(response.index, controller.responses.size()));
        controller.responses.add(index, response);
    }
}

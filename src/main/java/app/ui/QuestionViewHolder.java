package app.ui;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

// The views of a survey question row: its choices list, comment field and submit button.
public final class QuestionViewHolder {
    public View choicesContainer;
    public ListView choicesList;
    public EditText commentField;
    public View buttonContainer;
    public TextView submitButton;
    // The comment field's watcher from the row's last bind, removed on the next.
    public TextWatcher commentWatcher;
}

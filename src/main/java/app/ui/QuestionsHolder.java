package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

/**
 * Caches the root and title views of the questions section.
 */
public final class QuestionsHolder {
    public ViewGroup root;
    public TextView title;

    public QuestionsHolder(final View view) {
        super();
        this.root = (ViewGroup) view;
        this.title = (TextView)view.findViewById(R.id.questions_title);
    }
}

/*
 * Opens a small dialog for a suggestion unit with two choices, hide and view all. The same label
 * array is handed to SuggestionOptionsListener, which maps the tapped index back to a label and
 * acts on it, so the dialog and listener must share one array.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class SuggestionMenuClickListener implements View.OnClickListener {
    public final SuggestionController controller;
    public final SuggestionUnit suggestion;

    public SuggestionMenuClickListener(SuggestionController controller, SuggestionUnit suggestion) {
        this.controller = controller;
        this.suggestion = suggestion;
    }

    public final void onClick(View v) {
        int enter = PerfTracer.startTrace(this, 1353863834);
        SuggestionController controller = this.controller;
        SuggestionUnit suggestion = this.suggestion;
        Context context = controller.context;
        List list = new ArrayList();
        list.add(context.getString(R.string.si_hide));
        list.add(context.getString(R.string.si_view_all));
        // Labels are read from the controller's context on each click.
        CharSequence[] charSequenceArr = (CharSequence[]) list.toArray(new CharSequence[list.size()]);
        new DialogBuilder(controller.context).items(charSequenceArr, new SuggestionOptionsListener(controller, charSequenceArr, suggestion)).cancelable(true).canceledOnTouchOutside(true).create().show();
        PerfTracer.stopTrace(this, -1574185870, enter);
    }
}

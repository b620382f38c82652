/*
 * Shows a single text field as the whole screen; the action bar button saves the trimmed text for
 * the session named in the fragment's arguments, then posts a QuickReplyEvent and finishes the
 * activity.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import info.greensoft.igplus.R;

/** The editor that the quick replies sheet's add button opens: Done saves the reply typed, and the sheet lists it. */
public final class DirectEditQuickReplyFragment extends BaseFragment implements ActionBarConfigurator {
    public EditText text;

    @Override
    public String getModuleName() {
        return "direct_edit_quick_reply";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.text = new EditText(inflater.getContext());
        this.text.setHint(R.string.quick_reply_add);
        return this.text;
    }

    @Override
    public void configureActionBar(ActionBarHelper actionBar) {
        actionBar.setupCloseButton(R.string.quick_reply_add, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming comes first, so text made only of spaces counts as empty: nothing is
                // saved and the screen stays open.
                String reply = text.getText().toString().trim();
                if (!reply.isEmpty()) {
                    // The session comes from the fragment's arguments, so they must be set when
                    // the fragment is created.
                    QuickReplyRepository.forSession(SessionFactory.getSession(getArguments())).add(reply);
                    EventBus.instructionBus.post(new QuickReplyEvent());
                    getActivity().finish();
                }
            }
        });
    }
}

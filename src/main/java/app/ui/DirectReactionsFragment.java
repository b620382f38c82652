/*
 * Shows who reacted to one direct message, in a reversed list with a header and a done button.
 * onCreate reads the session, thread id and message id from the arguments and creates the adapter.
 * onViewCreated wires up the list, header and button, then schedules a ReactionsLoadTask that is
 * given this fragment. onDestroyView releases the button listener and the view references, so it
 * depends on onViewCreated having run first.
 */
package app.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.ui.widget.spinner.SpinnerImageView;

import info.greensoft.igplus.R;

public final class DirectReactionsFragment extends ListViewFragment {
    public ReactionsAdapter adapter;
    public String messageId;
    public SpinnerImageView spinner;
    public String threadId;
    public UserSession session;
    private View doneButton;

    @Override
    public final void onCreate(Bundle state) {
        // Each lifecycle method wraps its work in a trace; the token returned here is passed to
        // the matching end call.
        int u = PerfTracer.startTrace(this, -2105748486);
        super.onCreate(state);
        this.session = ArgumentsParser.getSession(this.mArguments);
        this.threadId = this.mArguments.getString("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_THREAD_ID");
        this.messageId = this.mArguments.getString("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_MESSAGE_ID");
        // The adapter is made once per fragment instance, before any view exists, and the same
        // instance is attached to each new list in onViewCreated.
        this.adapter = new ReactionsAdapter();
        PerfTracer.endTrace(this, -1637177279, u);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        int u = PerfTracer.startTrace(this, 1271453526);
        // Passing false keeps the inflater from attaching the view, because the fragment machinery
        // adds the returned view to the container itself.
        View v = inflater.inflate(R.layout.fragment_direct_recycler_view_with_header, container, false);
        PerfTracer.endTrace(this, 1531565889, u);
        return v;
    }

    @Override
    public final void onDestroyView() {
        int u = PerfTracer.startTrace(this, 40738707);
        super.onDestroyView();
        // Removing the listener drops the DoneClickListener's reference to this fragment once the
        // view is gone.
        this.doneButton.setOnClickListener(null);
        this.doneButton = null;
        this.spinner = null;
        PerfTracer.endTrace(this, -2119739620, u);
    }

    @Override
    public final void onViewCreated(View view, Bundle state) {
        super.onViewCreated(view, state);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.recycler_view);
        BaseLayoutManager layout = new BaseLayoutManager(getContext(), 1, false);
        layout.reverseLayout = true;
        rv.setLayoutManager(layout);
        rv.setAdapter(this.adapter);
        ((TextView) view.findViewById(R.id.header_title)).setText(R.string.direct_reactions_liked_by);
        this.spinner = (SpinnerImageView) view.findViewById(R.id.direct_recycler_view_spinner);
        this.doneButton = view.findViewById(R.id.header_done_button);
        this.doneButton.setOnClickListener(new DoneClickListener(this));
        // The load task is scheduled last, after the spinner, adapter and button are all assigned.
        this.schedule(new ReactionsLoadTask(this));
    }

    @Override
    public final String getModuleName() {
        return "direct_reaction_fragment";
    }
}

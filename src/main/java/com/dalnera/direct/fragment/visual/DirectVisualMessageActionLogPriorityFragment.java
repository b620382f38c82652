/*
 * Shows an action log in priority mode in a RecyclerView under a header with a Done button, with a
 * spinner reporting load state. onCreate builds the ActionLogLoader with its mode flag false and a
 * priority binder. onViewCreated wires the list, spinner and Done button and then schedules the
 * load. The ActionLogView callbacks update the spinner and replace the binder's items. It mirrors
 * the chronological fragment without the bottom-sheet callbacks.
 */
package com.dalnera.direct.fragment.visual;

import app.ui.ActionLogLoader;
import app.ui.ActionLogView;
import app.ui.ActionRowBinderBase;
import app.ui.ActionRowBinderConfig;
import app.ui.ActionLogPriorityBinder;
import app.ui.BaseFragment;
import app.ui.CarouselLayoutManager;
import app.ui.HeaderDoneClickListener;
import app.ui.BaseLayoutManager;
import app.ui.LoadingStatus;
import app.ui.PerfTracer;
import app.ui.PriorityRetryListener;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.ui.widget.spinner.SpinnerImageView;

import info.greensoft.igplus.R;

import java.util.List;

/**
 * Unlike the chronological fragment, this does not implement BottomSheetDelegate, so it exposes no
 * scroll or anchor information.
 */
public class DirectVisualMessageActionLogPriorityFragment extends BaseFragment
        implements ActionLogView, ActionRowBinderConfig {
    public ActionLogLoader actionLogLoader;
    private ActionRowBinderBase adapter;
    /**
     * Built on the first error and reused after that.
     */
    public View.OnClickListener retryClickListener;
    public SpinnerImageView mSpinner;

    @Override
    public final String getModuleName() {
        return ("direct_story_action_log_priority_fragment");
    }

    @Override
    public final void onQueryChanged(String s) {
    }

    @Override
    public final void showError() {
        // FAILED is set before the click listener, so the failed spinner itself becomes the retry
        // control.
        this.mSpinner.setLoadingStatus(LoadingStatus.FAILED);
        SpinnerImageView mSpinner = this.mSpinner;
        if (this.retryClickListener == null) {
            this.retryClickListener = new PriorityRetryListener(this);
        }
        View.OnClickListener clickListener = this.retryClickListener;
        mSpinner.setOnClickListener(clickListener);
    }

    @Override
    public final void showLoading() {
        this.mSpinner.setLoadingStatus(LoadingStatus.LOADING);
    }

    @Override
    public final void showItems(List list) {
        // The binder's existing list is cleared and refilled, then redrawn in full; an empty
        // result gives an empty list with SUCCESS status.
        this.mSpinner.setLoadingStatus(LoadingStatus.SUCCESS);
        ActionRowBinderBase binder = this.adapter;
        List currentItems = binder.items;
        currentItems.clear();
        currentItems.addAll(list);
        binder.notifyDataSetChanged();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int framework_onCreate_start_token = PerfTracer.startTrace(this, -1684508102);

        super.onCreate(savedInstanceState);
        
        // false selects the loader's other mode from the chronological fragment's true.
        this.actionLogLoader = new ActionLogLoader(mArguments, this, this.getContext(), false);
        this.adapter = new ActionLogPriorityBinder(this);

        PerfTracer.endTrace(this, -531196968, framework_onCreate_start_token);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int onCreateView_start_token = PerfTracer.startTrace(this, 1685277967);
        
        // This layout supplies the header_done_button wired in onViewCreated.
        View view = inflater.inflate(R.layout.fragment_direct_recycler_view_with_header, container, false);
        
        PerfTracer.endTrace(this, 2110200656, onCreateView_start_token);
        
        return view;
    }
    
    @Override
    public final void onDestroyView() {
        int onDestroyView_start_token = PerfTracer.startTrace(this, -1042420617);
        
        super.onDestroyView();
        DirectVisualMessageActionLogPriorityFragmentLifecycleUtil.cleanupReferences(this);
        
        PerfTracer.endTrace(this, -1676227200, onDestroyView_start_token);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Kept local because no method here reads the list after setup.
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        BaseLayoutManager layoutManager = new CarouselLayoutManager(this.getContext(), 1, false);
        layoutManager.enabled = true;
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(this.adapter);
        this.mSpinner = (SpinnerImageView) view.findViewById(R.id.direct_recycler_view_spinner);
        // The Done button's listener is bound to this fragment.
        view.findViewById(R.id.header_done_button).setOnClickListener(new HeaderDoneClickListener(this));
        // Scheduling comes last so the adapter and spinner are in place before any load callback
        // uses them.
        this.schedule(this.actionLogLoader.load());
    }
}

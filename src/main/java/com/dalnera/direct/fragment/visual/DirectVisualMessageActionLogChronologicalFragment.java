/*
 * Shows an action log in a RecyclerView inside a bottom sheet, with a spinner reporting load
 * state. onCreate builds an ActionLogLoader in its chronological mode and the matching binder.
 * onViewCreated wires the list and spinner and then schedules the load. The showLoading, showItems
 * and showError callbacks of ActionLogView drive the spinner, and showItems refills the binder's
 * list. The bottom-sheet callbacks report scroll position, anchor and header sizing; the rest are
 * left empty.
 */
package com.dalnera.direct.fragment.visual;

import app.ui.ActionLogChronologicalBinder;
import app.ui.ActionLogLoader;
import app.ui.ActionLogView;
import app.ui.ActionRowBinderBase;
import app.ui.ActionRowBinderConfig;
import app.ui.BaseFragment;
import app.ui.BottomSheetDelegate;
import app.ui.CarouselLayoutManager;
import app.ui.ChronologicalRetryListener;
import app.ui.FragmentBottomSheet;
import app.ui.BaseLayoutManager;
import app.ui.LoadingStatus;
import app.ui.PerfTracer;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.ui.widget.spinner.SpinnerImageView;

import info.greensoft.igplus.R;

import java.util.List;

/**
 * Implements three interfaces, but only the scroll check, anchor, offset and header methods carry
 * behaviour; the other interface callbacks are deliberately empty.
 */
public class DirectVisualMessageActionLogChronologicalFragment extends BaseFragment
        implements BottomSheetDelegate, ActionLogView, ActionRowBinderConfig {
    public ActionLogLoader actionLogLoader;
    private ActionRowBinderBase adapter;
    /**
     * Created lazily on the first error and reused for later errors.
     */
    public View.OnClickListener retryClickListener;
    public SpinnerImageView mSpinner;
    /**
     * Kept as a field because isAtTop reads it after the view exists.
     */
    public RecyclerView mRecyclerView;

    @Override
    public final String getModuleName() {
        return ("direct_story_action_log_chronological_fragment");
    }

    @Override
    public final boolean isAtTop() {
        // Counts as at the top when there is no list yet, when it has no children, or when its
        // vertical scroll offset is 0; before onViewCreated, mRecyclerView is null, so this
        // returns true.
        return this.mRecyclerView == null || this.mRecyclerView.getChildCount() == 0 || this.mRecyclerView.computeVerticalScrollOffset() == 0;
    }

    @Override
    public final View getAnchorView() {
        // The sheet anchors to the fragment's root view.
        return mView;
    }

    @Override
    public final float getFractionalOffset() {
        return FragmentBottomSheet.FRACTIONAL_OFFSET;
    }

    @Override
    public final int getHeaderHeight() {
        return -2;
    }

    @Override
    public final void onScrollStateIdle() {
    }

    @Override
    public final boolean isHeaderEnabled() {
        return true;
    }

    @Override
    public final void onItemSelected(int i) {
    }

    @Override
    public final void onDetachedFromWindow() {
    }

    @Override
    public final void onQueryChanged(String s) {
    }

    @Override
    public final void onRangeChanged(int i, int i1) {
    }

    @Override
    public final void showError() {
        // The spinner is marked FAILED first and then made clickable, so tapping the failed
        // spinner triggers the retry listener.
        this.mSpinner.setLoadingStatus(LoadingStatus.FAILED);
        SpinnerImageView mSpinner = this.mSpinner;
        if (this.retryClickListener == null) {
            this.retryClickListener = new ChronologicalRetryListener(this);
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
        // Items are replaced in place: the binder's own list is cleared, refilled and fully
        // redrawn, so an empty result shows an empty list with a SUCCESS spinner.
        this.mSpinner.setLoadingStatus(LoadingStatus.SUCCESS);
        ActionRowBinderBase binder = this.adapter;
        List currentItems = binder.items;
        currentItems.clear();
        currentItems.addAll(list);
        binder.notifyDataSetChanged();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The token from startTrace is passed back to endTrace to close the same span around
        // onCreate.
        int framework_onCreate_start_token = PerfTracer.startTrace(this, -1067048164);

        super.onCreate(savedInstanceState);
        
        // The priority fragment passes false here and is otherwise built the same way.
        this.actionLogLoader = new ActionLogLoader(mArguments, this, this.getContext(), true);
        // Loader and binder are created here, ahead of onViewCreated, which sets this adapter and
        // calls load.
        this.adapter = new ActionLogChronologicalBinder(this);

        PerfTracer.endTrace(this, -2031464351, framework_onCreate_start_token);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int onCreateView_start_token = PerfTracer.startTrace(this, 1874296581);

        View view = inflater.inflate(R.layout.fragment_direct_action_log_chronological, container, false);

        PerfTracer.endTrace(this, -139527763, onCreateView_start_token);
        return view;
    }

    @Override
    public final void onDestroyView() {
        int onDestroyView_start_token = PerfTracer.startTrace(this, -339784033);
        
        super.onDestroyView();
        // Runs after the base teardown, with this fragment as its argument.
        DirectVisualMessageActionLogChronologicalFragmentLifecycleUtil.cleanupReferences(this);
        
        PerfTracer.endTrace(this, -376726794, onDestroyView_start_token);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // The layout is vertical, not reversed, and prefetches items.
        BaseLayoutManager lManager = new CarouselLayoutManager(this.getContext(), 1, false);
        lManager.enabled = true;
        mRecyclerView.setLayoutManager(lManager);
        this.mRecyclerView.setAdapter(this.adapter);
        // mSpinner must be set before the load is scheduled, because the show methods use it
        // without a null check.
        this.mSpinner = (SpinnerImageView) view.findViewById(R.id.direct_recycler_view_spinner);
        this.schedule(this.actionLogLoader.load());
    }
}

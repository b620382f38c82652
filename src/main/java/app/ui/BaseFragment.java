package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ListView;

// The base of the app's screens: a support Fragment that names its analytics module, runs backend requests
// and keeps its view, arguments, parent and manager in the fields the screens read.
public abstract class BaseFragment extends Fragment implements AnalyticsModule {
    public View mView;
    public Bundle mArguments;
    public BaseFragment mParentFragment;
    public FragmentManager mFragmentManager;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        this.mArguments = args;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parent = getParentFragment();
        this.mParentFragment = parent instanceof BaseFragment ? (BaseFragment) parent : null;
        this.mFragmentManager = getFragmentManager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mArguments = getArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.mView = view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.mView = getView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.mView = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.mParentFragment = null;
        this.mFragmentManager = null;
    }

    public void schedule(ApiTask task) {
        task.execute();
    }

    public ListView getListViewSafe() {
        View view = getView();
        if (view == null) {
            return null;
        }
        View list = view.findViewById(android.R.id.list);
        return list instanceof ListView ? (ListView) list : null;
    }
}

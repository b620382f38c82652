/*
 * Takes the school from the session user on create, then wires the back and remove buttons in the
 * view. A SchoolEditor is kept over the class-year field so saveChanges can read what was typed.
 * Saving writes the year onto the shared school object before scheduling the update. Removal
 * clears the session user's school only after the server succeeds.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import info.greensoft.igplus.R;

/**
 * The viewer's school, from edit profile's school tag: its name and the class year, which leaving saves (asking first
 * when the change would be lost, BackButtonClickListener), and Remove School (school/remove/, once confirmed).
 */
public final class SchoolDetailFragment extends BaseFragment {
    public UserSession session;
    public SchoolInfo school;
    public String entryPoint;
    public SchoolEditor editor;

    /**
     * The entry point travels in the arguments, so it comes back with the fragment, and onCreate
     * reads it from there.
     */
    public static SchoolDetailFragment newInstance(String entryPoint) {
        SchoolDetailFragment fragment = new SchoolDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putString("entry_point", entryPoint);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public String getModuleName() {
        return "school_detail";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.session = SessionFactory.fromArguments(getArguments());
        // The fragment needs the session user to have a school, because the view reads its name
        // and class year straight away.
        this.school = this.session.getUser().school;
        this.entryPoint = getArguments().getString("entry_point");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.school_detail_fragment, container, false);
        ((TextView) view.findViewById(R.id.school_detail_name)).setText(this.school.getName());
        EditText classYear = (EditText) view.findViewById(R.id.school_detail_class_year);
        classYear.setText(this.school.classYear);
        this.editor = new SchoolEditor(classYear, this.entryPoint);
        view.findViewById(R.id.school_detail_back).setOnClickListener(new BackButtonClickListener(this));
        view.findViewById(R.id.school_detail_remove).setOnClickListener(new RemoveSchoolClickListener(this));
        return view;
    }

    // Saves the class year typed (school/update/).
    public static void saveChanges(SchoolDetailFragment fragment) {
        // This is the session user's own school object, so the new year is visible elsewhere
        // before the request completes.
        fragment.school.classYear = fragment.editor.getClassYear();
        fragment.schedule(ClassYearRequests.create(fragment.session, String.valueOf(fragment.school.getSchoolId()), fragment.school.classYear, fragment.entryPoint));
    }

    // Takes the school off the viewer's profile (school/remove/), then leaves.
    public final void removeSchool() {
        ApiRequest request = new ApiRequestBuilder(this.session).configurePost().path("school/remove/")
                .addParam("school_id", String.valueOf(this.school.getSchoolId())).setResponseParser(ApiResponse.class).disableCache().build();
        request.callback = new RequestCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                // The school is cleared only on success, so a failed request leaves the local
                // profile unchanged and shows a toast instead.
                SchoolDetailFragment.this.session.getUser().school = null;
                // If the activity is gone by the time the answer arrives, the school is still
                // cleared but nothing navigates.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }

            @Override
            public void onFail(ApiError error) {
                ToastHelper.show(getContext(), R.string.request_error);
            }
        };
        schedule(request);
    }
}

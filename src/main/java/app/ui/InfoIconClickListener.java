/*
 * Opens the explanatory dialog of the time-spent dashboard when its info icon is tapped; the
 * learn-more and cancel buttons both receive the same owning fragment.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import info.greensoft.igplus.R;

/**
 * 信息图标点击事件
 */
public final class InfoIconClickListener implements View.OnClickListener {

    public final TimeSpentDashboardFragment owner;

    public InfoIconClickListener(TimeSpentDashboardFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        int perfToken = PerfTracer.beginClick(this, -862985072);
        // Uses the owner's activity as the dialog context, so the fragment must still be attached
        // when the click arrives.
        DialogBuilder3 builder = new DialogBuilder3(this.owner.getActivity());
        // Both a back press and a tap outside the dialog dismiss it, besides the cancel button.
        DialogBuilder3 build = builder.setTitleResource(R.string.time_spent_info_dialog_title)
                .setBodyText(R.string.time_spent_info_dialog_body)
                .setPrimaryButton(R.string.time_spent_info_learn_more, new LearnMoreListener(this.owner))
                .setNegativeButton(R.string.cancel, new InfoDialogCancelListener(this.owner))
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);

        // 显示对话框
        Dialog dialog = build.create();
        dialog.show();
        PerfTracer.endClick(this, 370526481, perfToken);
    }
}

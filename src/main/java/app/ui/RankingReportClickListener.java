/*
 * Handles a pick from a ranking-report dialog: it thanks the user, logs an analytics event for the
 * chosen reason and sends the report to the server for the post held by the owning menu.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import info.greensoft.igplus.R;

public final class RankingReportClickListener
    implements android.content.DialogInterface.OnClickListener
{

    public final String reasons[];
    public final Activity activity;
    public final MenuClickListener owner;

    public RankingReportClickListener(MenuClickListener mediaoptionslistener, Activity activity1, String as[])
    {
        owner = mediaoptionslistener;
        activity = activity1;
        reasons = as;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        Toast.makeText(activity, R.string.report_ranking_thank_you, Toast.LENGTH_LONG).show();
        PostActionMenu postactionmenu = owner.host;
        // The clicked index selects the reason, so the reasons array must hold one entry per
        // dialog item or this throws.
        String s = reasons[i];
        AnalyticsEventBuilder.create("ig_feed_ranking_report", postactionmenu.feedModule).put("reason", s).put("m_pk", postactionmenu.media.getMediaId()).putInt("position", postactionmenu.position).log();
        UserSession usersession = postactionmenu.session;
        int k = postactionmenu.position;
        String s1 = RankingInfoProvider.forSession(usersession).getViewInfo(postactionmenu.media.getMediaId());
        ApiRequestBuilder apirequestbuilder = new ApiRequestBuilder(usersession);
        apirequestbuilder.method = HttpMethod.POST;
        apirequestbuilder.path = "feed/report_bad_ranking/";
        // The report is sent as a POST with the post's feed position as a decimal string (position
        // 4 becomes "4"), the reason and the view info looked up for this media ID, and an empty
        // response type is expected.
        RequestExecutor.execute(apirequestbuilder.param("position", Integer.toString(k)).param("reason", s).param("view_info", s1).responseType(EmptyResponse.class).build());
    }
}

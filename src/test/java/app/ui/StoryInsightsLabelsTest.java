package app.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A story insights filter reads as its metric and time span in words; an unknown metric reads as impressions. */
@RunWith(RobolectricTestRunner.class)
public class StoryInsightsLabelsTest {
    @Test
    public void filterSummaryNamesTheMetricAndTimeframe() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Showing Reach from the last 7 days", StoryInsightsUtil.buildFilterSummary(context, new StoryFilters("REACH_COUNT", "ONE_WEEK")).toString());
        assertEquals("Showing Impressions from the last 14 days", StoryInsightsUtil.buildFilterSummary(context, new StoryFilters("RANKED", "TWO_WEEKS")).toString());
    }
}

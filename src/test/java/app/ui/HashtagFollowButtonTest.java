package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.hashtag.ui.HashtagFollowButton;
import com.dalnera.model.hashtag.Hashtag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A hashtag follow button follows at once and asks before unfollowing. */
@RunWith(RobolectricTestRunner.class)
public class HashtagFollowButtonTest {
    public static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void followsAtOnceAndUnfollowsAfterConfirming() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final StringBuilder calls = new StringBuilder();
        HashtagFollowCallback callback = new HashtagFollowCallback() {
            @Override
            public void onFollow(Hashtag hashtag) {
                calls.append("follow:").append(hashtag.name).append(' ');
            }

            @Override
            public void onUnfollow(Hashtag hashtag) {
                calls.append("unfollow:").append(hashtag.name);
            }
        };
        Hashtag hashtag = new Hashtag("lake");
        HashtagFollowButton button = new HashtagFollowButton(activity);
        button.bind(hashtag, callback);

        button.performClick();
        assertEquals(FollowStatus.Following, hashtag.followStatus);
        assertTrue(button.isSelected());
        assertEquals("follow:lake ", calls.toString());

        button.performClick();
        assertEquals(FollowStatus.Following, hashtag.followStatus);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(info.greensoft.igplus.R.string.unfollow)).performClick();
        assertEquals(FollowStatus.NotFollowing, hashtag.followStatus);
        assertEquals("follow:lake unfollow:lake", calls.toString());
    }
}

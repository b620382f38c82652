package app.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.TextView;

import info.greensoft.igplus.R;

/**
 * Hides the activity's action bar while alive and shows its own title strip, which slides in only
 * when the list is scrolled to its first item.
 */
public final class StaticActionBarTitle extends BaseController implements AbsListView.OnScrollListener {
	/** The fragment's activity. */
	public Activity activity;
	/** Animation for sliding the title in. */
	public Animation slideDownAnimation;
	/** Animation for sliding the title out. */
	public Animation slideUpAnimation;
	/** Owner fragment. */
	public BaseFragment fragment;
	/** Set to true to temporarily suppress the change in title visibility. */
	public boolean suppressed;
	/** Text shown in the static title. */
	private String title;
	/** Action bar visibility before this title took over, restored on destroy. */
	private boolean savedFlag;
	/** Location of the display text. */
	public TextView titleView;

	/** Given a fragment. */
	public StaticActionBarTitle(final BaseFragment fragment2, final String initialTitle) {
		fragment = fragment2;
		activity = fragment2.getActivity();
		title = initialTitle;
		// The earlier action bar visibility is saved before it is hidden, so onDestroy can put it
		// back.
		savedFlag = ActionBarHelper.from(activity).visible;
		ActionBarHelper.from(activity).setVisible(false);
		slideDownAnimation = AnimationUtils.loadAnimation(activity, R.anim.static_action_bar_title_slide_down);
		slideDownAnimation.setAnimationListener(new SlideDownAnimationListener(this));
		slideUpAnimation = AnimationUtils.loadAnimation(activity, R.anim.static_action_bar_title_slide_up);
		slideUpAnimation.setAnimationListener(new SlideUpAnimationListener(this));
	}

	public static void setTitleTopMargin(final StaticActionBarTitle titleBar, final int topMargin) {
		final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) titleBar.titleView.getLayoutParams();
		marginLayoutParams.topMargin = topMargin;
		titleBar.titleView.setLayoutParams(marginLayoutParams);
	}

	/** If enabled, start a slide-in or slide-out animation as appropriate. */
	private void animateTitle(final boolean visible) {
		if (!suppressed) {
			// Visibility checks avoid restarting an animation on every scroll event when the title
			// is already in the wanted state.
			if (visible && (titleView.getVisibility() != View.VISIBLE)) {
				titleView.startAnimation(slideDownAnimation);
			} else if (!visible && (titleView.getVisibility() == View.VISIBLE)) {
				titleView.startAnimation(slideUpAnimation);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Restored before the references are cleared, because activity is needed to reach the
		// action bar.
		ActionBarHelper.from(activity).setVisible(savedFlag);
		fragment = null;
		activity = null;
	}

	@Override
	public void onViewCreated(View view) {
		ViewGroup actionBarView = (ViewGroup) ((ViewStub) view.findViewById(R.id.static_action_bar_stub)).inflate();
		actionBarView.setVisibility(View.VISIBLE);
		actionBarView.findViewById(R.id.touch_target).setOnClickListener(new TouchTargetClickListener(this));
		titleView = ((TextView) actionBarView.findViewById(R.id.static_action_bar_text));
		titleView.setText(title);
		((ImageButton) actionBarView.findViewById(R.id.close_button)).setOnClickListener(new CloseClickListener(this));
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// onScroll fires often; animateTitle ignores calls that would not change visibility.
		animateTitle(firstVisibleItem == 0);
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}

/*
 * Drives a custom action bar title area with a pager title, a page indicator and an optional Done
 * or Skip text action. setupActionBar must run first because it inflates the title layout and
 * assigns pagerTitle and pagerIndicator. bind and updatePageIndicator use those two views without
 * null checks.
 */
package app.ui;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class PagerActionBarController {

	private final Resources resources;
	private TextView pagerTitle;
	private TextView pagerIndicator;

	public final PagerActionBarDelegate owner;

	public PagerActionBarController(PagerActionBarDelegate bakeoffFragment, Resources res) {
		resources = res;
		owner = bakeoffFragment;
	}

	/**
	 * When showDoneAction is true, Done is created and Skip is ignored; when neither flag is true,
	 * no text action is added.
	 */
	public final void bind(ActionBarHelper toolbar, String title, boolean showDoneAction, boolean bindIndicator, boolean showSkipAction) {
		pagerTitle.setText(title);
		pagerIndicator.setVisibility(bindIndicator?View.VISIBLE:View.GONE);
		if (!bindIndicator) {
			// Pixels, matching the pixel value from getDimension;
			// the larger title fills the space left by the hidden indicator.
			pagerTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_large));
		}
		if (showDoneAction) {
			toolbar.createTextAction(resources.getString(R.string.done), new DoneClickListener(this));
		} else if (showSkipAction) {
			toolbar.createTextAction(resources.getString(R.string.skip_text), new SkipClickListener(this));
		}
	}

	public final void setupActionBar(ActionBarHelper actionBar) {
		actionBar.setBackButtonVisible(true);
		actionBar.setShadowVisible(true);
		View titleView = actionBar.inflateCustomTitle(R.layout.layout_action_bar, 0, 0);
		ActionBarStyleBuilder config = new ActionBarStyleBuilder(ActionBarStyle.DEFAULT);
		config.iconRes = R.drawable.instagram_x_outline_24;
		actionBar.applyStyle(config.build());
		pagerTitle = (TextView)titleView.findViewById(R.id.pager_title);
		pagerIndicator = (TextView)titleView.findViewById(R.id.pager_indicator);
		pagerTitle.setText(R.string.loading);
	}

	/**
	 * The first argument is page + 1 + action and the second is actionType + action; for example,
	 * page 2, action 0 and actionType 5 give 3 and 5 to the nav_pager string.
	 */
	public final void updatePageIndicator(int page, int action, int actionType) {
		pagerIndicator.setText(resources.getString(R.string.nav_pager, new Object[] {Integer.valueOf(page + 1 + action),Integer.valueOf(actionType + action)}));
	}

}

/*
 * Switches an input container's background between highlighted and plain drawables as the view
 * gains or loses focus. On losing focus it also removes the owner handler's pending messages of
 * type 1 and calls refreshFocusState.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class FocusBorderListener implements View.OnFocusChangeListener {
	public final ViewGroup container;
	public final BusinessPageFragment owner;
	
	public FocusBorderListener(BusinessPageFragment owner, ViewGroup container) {
		this.owner = owner;
		this.container = container;
	}
	
	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			container.setBackgroundResource(R.drawable.input_highlighted);
		} else {
			container.setBackgroundResource(R.drawable.input);

			owner.handler.removeMessages(1);
			BusinessPageFragment.refreshFocusState(owner);
		}
	}
}

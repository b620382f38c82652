/*
 * Shows a see-other-options screen in the terms flow, with a help-center button and a cancel
 * button. Each button gets a listener that is built with this fragment. The button layout it
 * reports is chosen from the shared ConsentSession's screen type. The screen cannot be cancelled.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import info.greensoft.igplus.R;

public final class TermsOptionsFragment extends BaseTermsFragment implements TermsScreen {
  /**
   * Both listeners are created once per fragment instance and reused on every view this fragment
   * creates.
   */
  private final View.OnClickListener helpCenterListener = new HelpCenterClickListener(this);
  private final View.OnClickListener cancelListener = new TermsCancelClickListener(this);

  @Override
  public final ButtonLayout getTermsButtonLayout() {
    // For example, TOS_AND_THREE_BUTTON_AGE maps to TOS_THREE_BUTTON. Any screen type other than
    // the two age variants maps to NONE.
    return ConsentSession.getInstance().screenType == ConsentScreenType.TOS_AND_TWO_BUTTON_AGE ? ButtonLayout.TOS_TWO_BUTTON : ConsentSession.getInstance().screenType == ConsentScreenType.TOS_AND_THREE_BUTTON_AGE ? ButtonLayout.TOS_THREE_BUTTON : ButtonLayout.NONE;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.see_other_options_layout, container, false);
    Button helpCenterNavButton = (Button) root.findViewById(R.id.help_center_button);
    Button cancelButton = (Button) root.findViewById(R.id.cancel_button);
    helpCenterNavButton.setOnClickListener(this.helpCenterListener);
    cancelButton.setOnClickListener(this.cancelListener);
    return root;
  }

  @Override
  public final String getModuleName() {
    return "instagram_terms_flow";
  }

  @Override
  public final boolean isCancelable() {
    return false;
  }

  @Override
  public final int getPreferredHeight() {
    return -2;
  }
}

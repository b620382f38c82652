package app.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;

import info.greensoft.igplus.R;

import java.util.List;

/**
 * A class setup to observe keyboard events and display a row of suggested email buttons
 * above the keyboard for quickly choosing a suggested email provider or domain.
 */
public final class EmailSuggestions extends BaseController {

  /** List of email suggestion strings to display, or null if none are ready to show.*/
  public List suggestions;
  public final ViewGroup container;
  private final KeyboardMonitor keyboardMonitor;
  public boolean rowAdded;
  public final AutoCompleteTextView emailField;
  public final View anchorView;
  /** The view holder that displays {@link EmailSuggestions#suggestions}.*/
  public SuggestionRowHolder suggestionRow;
  public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
  public boolean enabled;

  public EmailSuggestions(ViewGroup container, View anchorView, KeyboardMonitor keyboardMonitor,
                          AutoCompleteTextView field) {
    this.container = container;
    this.anchorView = anchorView;
    this.keyboardMonitor = keyboardMonitor;
    emailField = field;
    // The domains request is sent only when this experiment flag is on. Until suggestions is set,
    // updateSuggestionRow never builds the row.
    if (ExperimentValues.get(ExperimentFlags.fetchCommonEmailDomains)) {
      ApiRequestBuilder apiRequestBuilder = new ApiRequestBuilder(SessionProvider.getSession());
      apiRequestBuilder.method = HttpMethod.POST;
      apiRequestBuilder.path = "accounts/get_common_email_domains/";
      ApiRequest request =
          apiRequestBuilder.setResponseClass(EmailDomainsResponse.class).configurePost().build();
      request.callback = new EmailDomainsCallback(this);
      RequestExecutor.schedule(request);
    }
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // Removes the layout listener so it stops calling back once the view is torn down.
    anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
  }

  /** Checks if the keyboard is visible and whether or not there are suggestions to show. If it is
   * visible, it shows the suggestion row, creating and adding it to the container first if it
   * hasn't been added and suggestions are available. If the keyboard is not visible, an added row
   * is hidden.*/
  public static void updateSuggestionRow(EmailSuggestions emailSuggestions) {
    Rect visibleAreaRect = new Rect();
    // Only measure the keyboard while the monitor is present and not animating.
    if (!(emailSuggestions.keyboardMonitor == null) &&
        !emailSuggestions.keyboardMonitor.isAnimating()) {
      emailSuggestions.anchorView.getWindowVisibleDisplayFrame(visibleAreaRect);
      int screenHeight = emailSuggestions.anchorView.getRootView().getHeight();
      // This is the root view's height minus the bottom of the visible frame. For example, a root
      // height of 2000 and a visible bottom of 1400 give 600, which passes the 15% threshold of
      // 300.
      double keyboardHeight = screenHeight - visibleAreaRect.bottom;
      // The keyboard counts as visible when it covers more than 15% of the root view's height.
      if (keyboardHeight > screenHeight * 0.15
          && ExperimentFlags.showEmailSuggestions.getValue()) {
        final Context context = emailSuggestions.container.getContext();
        // The row is built and added at most once per instance. Later calls only toggle its
        // visibility.
        if (!emailSuggestions.rowAdded && emailSuggestions.suggestions != null) {
          View emailSuggestionRow = LayoutInflater.from(context).inflate(R.layout
              .email_suggestion_row, emailSuggestions.container, false);
          emailSuggestions.suggestionRow =
              new SuggestionRowHolder(emailSuggestionRow.findViewById(R.id
              .email_suggestions_row));
          List<String> suggestions =
              emailSuggestions.suggestions;
          SuggestionRowHolder suggestionRowHolder = emailSuggestions.suggestionRow;
          Context context1 = suggestionRowHolder.rowView.getContext();
          LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
              LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
          // The margin is on the right side only, so it spaces each button from the next one.
          layoutParams.setMargins(0, 0, context1.getResources().getDimensionPixelSize(R.dimen
              .row_button_padding), 0);
          // Check to make sure the suggestion buttons don't already exist on the view, prevents
          // duplicates from appearing.
          if (suggestionRowHolder.buttonContainer.getChildCount() < suggestions.size()) {
            for (int position = 0; position < suggestions.size(); position++) {
              String suggestion = suggestions.get(position);
              Button emailSuggestion = (Button) LayoutInflater
                  .from(context1).inflate(R.layout.suggested_email_button, suggestionRowHolder
                  .buttonContainer, false);
              // Each button is capped at the holder's maxButtonWidth.
              emailSuggestion.setMaxWidth(suggestionRowHolder.maxButtonWidth);
              emailSuggestion.setText(suggestion);
              emailSuggestion.setOnClickListener(new SuggestionClickListener(suggestionRowHolder,
                  suggestion, emailSuggestion));
              suggestionRowHolder.buttonContainer.addView(emailSuggestion, layoutParams);
            }
          }
          // The delegate is set before the row is attached so the row can reach this instance.
          emailSuggestions.suggestionRow.delegate = emailSuggestions;
          emailSuggestions.container.addView(emailSuggestionRow);
          // Once this is true, suggestionRow is non-null. The hide branches below rely on that.
          emailSuggestions.rowAdded = true;
        }
        // The row only exists once suggestions have arrived.
        if (emailSuggestions.suggestionRow != null) {
          emailSuggestions.suggestionRow.buttonContainer.setVisibility(View.VISIBLE);
          emailSuggestions.suggestionRow.accessoryView.setVisibility(View.VISIBLE);
        }
      } else {
        // If the row was never added, suggestionRow may still be null, so there is nothing to
        // hide.
        if (!emailSuggestions.rowAdded) {
          return;
        }
        emailSuggestions.suggestionRow.accessoryView.setVisibility(View.GONE);
        emailSuggestions.suggestionRow.buttonContainer.setVisibility(View.GONE);
      }
    } else {
      // The row stays as it is while the keyboard animates or when there is no monitor. This
      // return only avoids touching a row that was never created.
      if (!emailSuggestions.rowAdded) {
        return;
      }
      emailSuggestions.suggestionRow.accessoryView.setVisibility(View.GONE);
      emailSuggestions.suggestionRow.buttonContainer.setVisibility(View.GONE);
    }
  }
}

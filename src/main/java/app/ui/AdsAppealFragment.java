/*
 * Collects an appeal message for a boosted post and sends it as a GraphQL request. Android calls
 * onCreate first, which parses the session from the arguments. onCreateView then reads the four
 * argument strings and inflates the layout, and onViewCreated wires the reason EditText.
 * configureActionBar creates the submit button, which starts disabled. The static submitAppeal
 * reads the session, boostId, the reason view and the submit button, so each of those must already
 * be set when it runs. It serializes the input with Jackson, wraps it in a payload, attaches an
 * AppealCallback and schedules the request.
 */
package app.ui;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fasterxml.jackson.core.JsonGenerator;

import info.greensoft.igplus.R;

import java.io.IOException;
import java.io.StringWriter;

/**
 * Fragment where the user writes an appeal for a boosted post and submits it.
 */
public final class AdsAppealFragment extends ListViewFragment implements AnalyticsModule, ActionBarConfigurator {

  /**
   * Input:
   * AdsAppealFragment.BOOST_ID - Contains the boost id string
   * AdsAppealFragment.ENTRY_POINT - Entry point string
   * AdsAppealFragment.MEDIA_ID - Media id string
   * AdsAppealFragment.AD_STATUS - Ad status string
   */

  private static final String BOOST_ID = "AdsAppealFragment.BOOST_ID";
  /**
   * Keys into the fragment's argument Bundle. onCreateView reads all four of them.
   */
  private static final String ENTRY_POINT =  "AdsAppealFragment.ENTRY_POINT";
  private static final String MEDIA_ID = "AdsAppealFragment.MEDIA_ID";
  private static final String AD_STATUS = "AdsAppealFragment.AD_STATUS";

  private String boostId;
  public String entryPoint;
  public String mediaId;
  public String adStatus;
  public EditText appealReasonView;
  /**
   * Parsed in onCreate. submitAppeal uses it for both the user id and the account the request is
   * sent from.
   */
  private UserSession appealArgs;
  public View rootView;
  public View submitButton;

  /**
   * One watcher per fragment instance, added to the reason field in onViewCreated.
   */
  private final TextWatcher reasonWatcher = new ReasonTextWatcher(this);

  @Override
  public String getModuleName() {
    // This name is also the tag for the error report in submitAppeal when JSON serialization
    // fails.
    return "ads_appeal";
  }

  @Override
  public void configureActionBar(final ActionBarHelper actionBar) {
    /*
      Set the action bar primary button drawable / click listener / title
      Disable it by default.
     */
    actionBar.setTitleRes(
      ComposerExperiments.ADS_REQUEST_REVIEW.get().booleanValue()
        ? R.string.request_review
        : R.string.appeal
    );
    // The back button shows only when the back stack holds an entry. With a count of 0 it stays
    // hidden.
    actionBar.setBackButtonVisible((mFragmentManager.getBackStackEntryCount() > 0));

    // Kept in a field so that submitAppeal can disable it. No line in this class enables it again.
    submitButton = actionBar.setPrimaryButtonWithColor(
      R.drawable.check,
      new SubmitClickListener(this),
      R.attr.modalActionBarPrimaryButtonForeground
    );
    submitButton.setEnabled(false);
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs before onCreateView, so the session is ready before any view or submit logic uses it.
    appealArgs = ArgumentsParser.getSession(mArguments);
  }

  @Override
  public View onCreateView(final LayoutInflater inflater,
                           final ViewGroup container,
                           final Bundle savedInstanceState) {
    // Bundle.getString returns null for a missing key, so any of these four fields can be null.
    boostId = mArguments.getString(BOOST_ID);
    entryPoint = mArguments.getString(ENTRY_POINT);
    mediaId = mArguments.getString(MEDIA_ID);
    adStatus = mArguments.getString(AD_STATUS);
    rootView = inflater.inflate(R.layout.ads_appeal_fragment, container, false);
    return rootView;
  }

  @Override
  public void onPause() {
    super.onPause();
    // Uses the view found in onViewCreated, which runs before the fragment can be paused.
    ViewUtils.hideKeyboard(appealReasonView);
  }

  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    appealReasonView = (EditText) view.findViewById(R.id.appeal_reason);
    // A fresh EditText is found each time the view is created, so the watcher is attached to each
    // new one.
    appealReasonView.addTextChangedListener(reasonWatcher);
    appealReasonView.setEnabled(true);
    appealReasonView.requestFocus();
  }

  public static void submitAppeal(final AdsAppealFragment fragment) {
    // Disabled before the request is built so a second tap cannot send the same appeal again.
    fragment.submitButton.setEnabled(false);
    // The message is trimmed, so "  too strict \n" is sent as "too strict".
    final AppealInput input = new AppealInput(
      AccountHelper.getUserId(fragment.appealArgs),
      fragment.boostId,
      fragment.appealReasonView.getText().toString().trim()
    );

    final AppealRequest rawRequest = new AppealRequest(input);

    final String content;
    try {
      final StringWriter writer = new StringWriter();
      final JsonGenerator generator = JsonFactoryHolder.factory.createGenerator(writer);
      generator.writeStartObject();
      // Null values are left out of the JSON rather than written as null. The result looks like
      // {"input":{"boost_id":…,"message":…,…}}.
      if (rawRequest.input != null) {
        generator.writeFieldName("input");
        final AppealInput requestInput = rawRequest.input;
        generator.writeStartObject();
        if (requestInput.boostId != null) {
          generator.writeStringField("boost_id", requestInput.boostId);
        }
        if (requestInput.message != null) {
          generator.writeStringField("message", requestInput.message);
        }
        // Writes the shared input fields into the same object
        BaseInputSerializer.writeFields(generator, requestInput, false);
        generator.writeEndObject();
      }
      generator.writeEndObject();
      // Closing flushes Jackson's buffered output into the StringWriter. Without it, toString
      // could return truncated JSON.
      generator.close();
      content = writer.toString();
    } catch (IOException e) {
      // On failure the request is never built or scheduled.
      Logger.reportError(fragment.getModuleName(), e, "Error serializing to JSON");
      return;
    }

    final JsonPayload supplier = new JsonPayload(content);
    ApiRequest request = GraphQlRequestBuilder.create(AccountHelper.getAccount(fragment.appealArgs))
      .setPayload(supplier)
      .build();
    // The callback is set before scheduling so the response has a handler.
    request.callback = new AppealCallback(fragment);

    fragment.schedule(request);
  }
}

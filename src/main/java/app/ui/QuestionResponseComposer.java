/*
 * Lets the viewer type and send a text answer to a question sticker in a story. Every view field
 * stays null until the composer views exist, so each method first checks hasComposerView and
 * otherwise does nothing. Focus changes open or close the keyboard through the focus handler. Each
 * text change caps the answer at three lines and updates the send controls, and a shrinking
 * keyboard hides the composer. Sending stores the answer in a per-session pending store, submits
 * it as an API request and hides the composer 750 ms later through hideRunnable.
 */
package app.ui;

import android.support.v4.app.LoaderManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnera.reels.fragment.ReelViewerFragment;
import com.dalnera.reels.question.view.AvatarView;

import info.greensoft.igplus.R;

public final class QuestionResponseComposer implements android.view.View.OnFocusChangeListener, ClickListener, TextWatcher, EditorStateListener {
  public final Context context;
  private final FocusCallbacks focusHandler;
  /**
   * Posted on the send button after a send. hideComposer removes any pending post, so hiding the
   * composer by hand cancels the delayed hide.
   */
  private final Runnable hideRunnable;
  private final LoaderManager sessionHolder;
  public final UserSession userSession;
  public final ReelViewerFragment viewerFragment;
  public AvatarView avatarView;
  public View containerView;
  public User author;
  public EditText inputField;
  public View inputBorder;
  public View inputBackground;
  public TextView privacyNuxText;
  public TextView promptText;
  public QuestionModel question;
  public View rootView;
  public View sendArea;
  public TextView sendButton;
  public TextView cancelButton;
  public final ViewStub stub;
  /**
   * The last keyboard height reported. A smaller new value is read as the keyboard closing.
   */
  public int keyboardHeight;
  /**
   * The last text that fitted within three lines. It starts empty and is restored when an edit
   * overflows.
   */
  private CharSequence lastText;
  public String questionId;
  public View layoutAnchor;
  public View anchorView;
  /**
   * True only when the question background is the blue_5 or green_5 colour. The send area is shown
   * only in this style.
   */
  public boolean useAccentStyle;

  public QuestionResponseComposer(ViewStub paramViewStub, FocusCallbacks paramFocusCallbacks, LoaderManager paramFeedContext, UserSession paramUserSession,
      ReelViewerFragment paramReelViewerFragment) {
    this.lastText = "";
    this.context = paramViewStub.getContext();
    this.stub = paramViewStub;
    this.focusHandler = paramFocusCallbacks;
    this.sessionHolder = paramFeedContext;
    this.userSession = paramUserSession;
    this.viewerFragment = paramReelViewerFragment;
    this.hideRunnable = new HideComposerRunnable(this);
  }

  /**
   * Clears and unfocuses the field and cancels any pending delayed hide before telling the
   * fragment. The next opening therefore starts with an empty answer.
   */
  public final void hideComposer() {
    if (!hasComposerView(this)) {
      return;
    }
    this.containerView.setVisibility(View.GONE);
    this.inputField.setText("");
    this.inputField.clearFocus();
    this.sendButton.removeCallbacks(this.hideRunnable);
    ReelViewerFragment.onComposerHidden(this.viewerFragment);
  }

  public static void updatePrivacyNux(QuestionResponseComposer composer) {
    if (hasComposerView(composer)) {
      // Without an author there is no username to put in the notice, so the existing notice text
      // is left as it is.
      if (composer.author == null) {
        return;
      }
      TextView privacyNux = composer.privacyNuxText;
      Context context = composer.context;
      int string_id = R.string.question_response_composer_privacy_nux;
      User user = composer.author;
      String username = user.getUsername();
      privacyNux.setText(context.getString(string_id, username));
    }
  }

  /**
   * The field is centred while it holds any characters and aligned to the leading edge when empty.
   * Whitespace counts as text here, unlike in the send check.
   */
  public static void updateGravity(QuestionResponseComposer composer) {
    if (hasComposerView(composer)) {
      boolean hasText = !TextUtils.isEmpty(composer.inputField.getText());
      if (hasText) {
        composer.inputField.setGravity(Gravity.CENTER);
      } else {
        composer.inputField.setGravity(Gravity.START);
      }
    }
  }

  /**
   * Colours the sticker from the question. When the question leaves a colour null, the text colour
   * defaults to black and the background to white. Color.parseColor throws
   * IllegalArgumentException on a malformed colour string. With no author, the avatar drawable's
   * user is cleared and the drawable redrawn empty.
   */
  public static void applyStickerColors(QuestionResponseComposer composer) {
    int color = Color.WHITE;
    if (hasComposerView(composer)) {
      User user = composer.author;
      if (user == null) {
        AvatarDrawable3 avatarDrawable = composer.avatarView.avatarDrawable;
        avatarDrawable.user = null;
        avatarDrawable.invalidateSelf();
      } else {
        composer.avatarView.setAvatarUser(user);
      }
      // With no question, the prompt is emptied and the fallbacks apply: black text, a hint from
      // withAlpha(black, 0.7), and a white border and avatar stroke. useAccentStyle keeps its
      // previous value on this path.
      if (composer.question == null) {
        composer.promptText.setText("");
        composer.promptText.setTextColor(Color.BLACK);
        composer.inputField.setTextColor(Color.BLACK);
        EditText inputField = composer.inputField;
        int color1 = ColorAlphaHelper.withAlpha(Color.BLACK, 0.7f);
        inputField.setHintTextColor(color1);
        Drawable background = composer.inputBorder.getBackground();
        background.setColorFilter(color, PorterDuff.Mode.SRC);
        AvatarView avatarView = composer.avatarView;
        avatarView.setStrokeColor(color);
      } else {
        int bgColor = Color.BLACK;
        if (composer.question.textColor != null) {
          bgColor = Color.parseColor(composer.question.textColor);
        }
        int bgColor2 = Color.WHITE;
        if (composer.question.backgroundColor != null) {
          bgColor2 = Color.parseColor(composer.question.backgroundColor);
        }
        TextView promptText = composer.promptText;
        promptText.setText(composer.question.text);
        // On a white background, the prompt is coloured with a span that covers the whole text
        // instead of a plain text colour.
        if (bgColor2 == color) {
          Spannable s = new SpannableString(composer.promptText.getText());
          ForegroundColorSpanHolder span = new ForegroundColorSpanHolder(QuestionModel.spanColor, null);
          s.setSpan(span, 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          promptText = composer.promptText;
          promptText.setText(s);
        } else {
          composer.promptText.setTextColor(bgColor);
        }
        int hintTextColor = ColorAlphaHelper.withAlpha(bgColor, 0.6f);
        composer.inputField.setHintTextColor(hintTextColor);
        composer.inputField.setTextColor(bgColor);
        Drawable background = composer.inputBorder.getBackground();
        background.setColorFilter(bgColor2, PorterDuff.Mode.SRC);
        AvatarView avatarView = composer.avatarView;
        avatarView.setStrokeColor(bgColor2);
        background = composer.inputBackground.getBackground();
        // The field background gets the contrast colour of the sticker background.
        background.setColorFilter(ColorAlphaHelper.getContrastColor(bgColor2), PorterDuff.Mode.SRC);
        Context resources = composer.context;
        // The accent style applies only to the two resource colours. For example, a green_5
        // background sets useAccentStyle and paints the send area in its contrast colour. Any
        // other background leaves the send area's colour untouched.
        boolean accent = true;
        int blue5 = ColorResolver.getColor(resources, R.color.blue_5);
        if (bgColor2 != blue5) {
          int green5 = ColorResolver.getColor(resources, R.color.green_5);
          if (bgColor2 != green5) {
            accent = false;
          }
        }
        composer.useAccentStyle = accent;

        if (accent) {
          int color2 = ColorAlphaHelper.getContrastColor(bgColor2);
          composer.sendArea.setBackgroundColor(color2);
        }
      }
    }
  }

  /**
   * Replays the text-change logic on the current text, so the send controls reflect a
   * useAccentStyle that applyStickerColors may have changed.
   */
  public static void updateSendButton(QuestionResponseComposer composer) {
    if (hasComposerView(composer)) {
      composer.afterTextChanged(composer.inputField.getText());
    }
  }

  public static boolean hasComposerView(QuestionResponseComposer composer) {
    boolean hasView;
    if (composer.containerView == null) {
      hasView = false;
    } else {
      hasView = true;
    }
    return hasView;
  }

  @Override
  public final void afterTextChanged(Editable text) {
    // Reject edits that would push the answer past three lines
    if (this.inputField.getLineCount() > 3) {
      // Replacing the whole content restores the last accepted text, which undoes an edit that
      // made a fourth line.
      text.replace(0, text.length(), this.lastText);
    } else {
      // Copied into a new builder, so later edits to the live Editable do not change the saved
      // text.
      this.lastText = new SpannableStringBuilder(text);
    }
    updateGravity(this);
    if (hasComposerView(this)) {
      CharSequence inputFieldText = this.inputField.getText();
      String inputFieldTextString = inputFieldText.toString();
      // After trimming, an answer of only spaces or newlines counts as empty, so the send button
      // is hidden and disabled.
      CharSequence text1 = inputFieldTextString.trim();
      boolean hasText = !TextUtils.isEmpty(text1);
      View sendArea = this.sendArea;
      int sendAreaVisibility;
      if (hasText && this.useAccentStyle) {
        // 0 is View.VISIBLE and 8 is View.GONE. The send area needs both text and the accent
        // style; the send button needs only text.
        sendAreaVisibility = 0;
      } else {
        sendAreaVisibility = 8;
      }
      sendArea.setVisibility(sendAreaVisibility);
      TextView sendButton = this.sendButton;
      int sendButtonVisibility;
      if (!hasText) {
        sendButtonVisibility = 8;
      } else {
        sendButtonVisibility = 0;
      }
      sendButton.setVisibility(sendButtonVisibility);
      this.sendButton.setEnabled(hasText);
      // Resets the label in case an earlier send left the sent text on it.
      this.sendButton.setText(R.string.send);
    }
  }

  @Override
  public final void beforeTextChanged(CharSequence arg1, int arg2, int arg3, int arg4) {
  }

  @Override
  public final void onTextChanged(CharSequence arg1, int arg2, int arg3, int arg4) {
  }

  @Override
  public final void onKeyboardHeightChanged(int newHeight, boolean isOpen) {
    int height;
    // A drop in height while the composer exists is taken as the keyboard closing, so the composer
    // is hidden before the new height is stored.
    if (this.keyboardHeight > newHeight && hasComposerView(this)) {
      this.promptText.clearFocus();
      hideComposer();
    }

    this.keyboardHeight = newHeight;
    if (hasComposerView(this)) {
      TextView privacyNux = this.privacyNuxText;
      ViewUtils.setViewOffset(privacyNux, this.keyboardHeight);
    }
    if (hasComposerView(this)) {
      // Center the composer in the space above the keyboard
      int screenHeight = ViewUtils.getScreenHeight(this.context);
      int keyboardHeight = this.keyboardHeight;
      int newHeight2 = screenHeight - keyboardHeight;
      int layoutHeight = this.layoutAnchor.getHeight();
      height = newHeight2 - layoutHeight;
      // For example, a 1920 px screen, an 800 px keyboard and a 400 px anchor give (1920 - 800 -
      // 400) / 2 = 360, so the anchor's top is placed 360 px down. Integer division drops an odd
      // pixel.
      newHeight = height / 2;
      View layoutAnchor = this.layoutAnchor;
      layoutAnchor.setY((float) newHeight);
    }
  }

  /**
   * Returns true for every view, including views other than the two buttons, which trigger
   * nothing.
   */
  @Override
  public final boolean onViewClicked(View view) {
    if (view == this.cancelButton) {
      hideComposer();
    } else if (view == this.sendButton) {
      boolean responded = true;
      // The button is disabled first so that a second tap cannot send the same answer again while
      // the sent label shows.
      this.sendButton.setEnabled(false);
      TextView sendButton = this.sendButton;
      int viewTag = R.string.question_response_composer_sent;
      sendButton.setText(viewTag);
      Object override = this.hideRunnable;
      TextView sendButton2 = this.sendButton;
      sendButton2.postDelayed((Runnable) override, 750L);
      UserPrefs forUser = UserPrefs.forUser(this.userSession);
      String key = "has_ever_responded_to_story_question";
      // Records in this user's preferences that a question has been answered at least once. apply
      // writes the value asynchronously.
      forUser.prefs.edit().putBoolean(key, responded).apply();
      QuestionResponse questionResponse = new QuestionResponse(questionId, question.id, inputField.getText().toString());
      UserSession session = this.userSession;
      ObjectStore forSession = ObjectStore.of(session);
      PendingQuestionResponses pendingResponses =
          (PendingQuestionResponses) forSession.get(PendingQuestionResponses.class);
      // The pending store is created lazily, once per session. It is kept in the session's object
      // store and backed by storage named pending_reel_question_responses.
      if (pendingResponses == null) {
        Class key1 = PendingQuestionResponses.class;
        Context context = AppContext.context;
        ResponseMapper mapper = new ResponseMapper();
        ResponseStorage responseStorage = new ResponseStorage(context, "pending_reel_question_responses", mapper);
        pendingResponses = new PendingQuestionResponses(session, responseStorage);
        forSession.put(key1, pendingResponses);
      }
      String questionResponseKey = PendingQuestionResponses.key(questionResponse);
      // The response is already in the pending store when the request goes out. ResponseCallback
      // receives both the store and the response.
      pendingResponses.store(questionResponseKey, questionResponse);
      Context composerContext = this.context;
      LoaderManager sessionHolder = this.sessionHolder;
      ApiRequest apiRequest = QuestionResponseRequests.create(questionResponse, this.userSession);
      ResponseCallback listener = new ResponseCallback(this, pendingResponses, questionResponse);
      apiRequest.listener = listener;
      CommentLoaderManager.submit(composerContext, sessionHolder, apiRequest);
    }

    return true;
  }

  @Override
  public final void onViewBound(View arg1) {
  }

  @Override
  public final void onFocusChange(View view, boolean hasFocus) {
    // Gaining focus notifies the handler and opens the soft keyboard on the focused view; losing
    // focus notifies the handler and closes it.
    if (hasFocus) {
      FocusCallbacks handler = this.focusHandler;
      handler.onFocused(this);
      ViewUtils.showKeyboard(view);
    } else {
      FocusCallbacks handler = this.focusHandler;
      handler.onUnfocused(this);
      ViewUtils.hideKeyboard(view);
    }
  }

}

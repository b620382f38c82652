/*
 * Hosts a bottom-sheet modal for replying directly to one user. onCreate builds the reply context
 * from the fragment arguments, keyed by entry point, wraps its recipient as the only pending
 * recipient, and creates a thread and share target for it. onCreateView inflates the layout, lets
 * the reply context fill its two stubs and wires the composer's edit text and send button.
 * sendMessage hands non-empty text to the reply context, shows a sent notification and closes the
 * sheet. onResume and onPause change and restore the window's soft input mode as a pair, and the
 * sheet callbacks decide when to close or forward to the author.
 */
package app.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.pendingmedia.model.PendingRecipient;
import com.dalnera.ui.widget.textview.ComposerAutoCompleteTextView;

import info.greensoft.igplus.R;

import java.util.Collections;
import java.util.List;

public final class DirectReplyModalFragment extends BaseFragment implements BottomSheetDelegate {
   public UserSession userSession;
   public ReplyComposer composer;
   /**
    * Single-element list built in onCreate from the reply context's recipient; it is used again
    * for the thread, the share target and sendReplyToAuthor.
    */
   private List recipients;
   public DirectItem thread;
   /**
    * Window soft input mode captured in onResume before it is replaced, and put back in onPause.
    */
   private int originalSoftInputMode;
   private ShareContext threadManager;
   private DirectReplyContext replyDelegate;
   public boolean keyboardVisible;
   /**
    * Set when the sheet is dragged and reset in onPause; onSheetExpanded closes the modal only
    * while this is set and the composer is empty.
    */
   private boolean keyboardWasShown;
   public DirectShareTarget shareTarget;
   /**
    * When set, the next onSheetExpanded clears it and calls sendReplyToAuthor instead of running
    * the close check.
    */
   public boolean sendPending;

   /**
    * The composer is cleared and the sheet dismissed only when a FragmentBottomSheet is found for
    * the fragment's context; otherwise nothing changes, and the text is kept.
    */
   private static void closeModal(DirectReplyModalFragment fragment) {
      FragmentBottomSheet dialog = FragmentBottomSheet.forContext(fragment.getContext());
      if (dialog != null) {
         fragment.composer.clear();
         dialog.dismiss();
      }
   }

   public static void sendReplyToAuthor(DirectReplyModalFragment fragment) {
      FacepileFactory.INSTANCE
         .create(fragment.getActivity(), fragment.userSession, "ig_home_reply_to_author", fragment)
         .setRecipients(fragment.recipients)
         .send();
   }

   @Override
   public View getContentView() {
      return mView;
   }

   @Override
   public String getModuleName() {
      return "direct_reply_to_author";
   }

   @Override
   public int getHeightMode() {
      return -2;
   }

   @Override
   public float getPeekRatio() {
      return FragmentBottomSheet.PEEK_RATIO;
   }

   /**
    * Null or empty text returns false and sends nothing. Otherwise the reply is sent before the
    * notification and closeModal, so clearing the composer cannot affect what was sent, and the
    * method returns true.
    */
   public boolean sendMessage(String editorContent) {
      if (TextUtils.isEmpty(editorContent)) {
         return false;
      } else {
         this.replyDelegate.sendReply(editorContent, this.threadManager, this.thread, this.shareTarget);
         User recipient = this.replyDelegate.getRecipient();
         ActiveSessionHolder host = ActiveSessionHolder.getInstance();
         NotificationBuilder builder = new NotificationBuilder();
         // The title formats the recipient's username into the direct_sent string; the message
         // repeats the exact text that was sent.
         builder.title = this.getResources().getString(R.string.direct_sent, recipient.getUsername());
         builder.avatarUrl = recipient.getProfilePicUrl();
         builder.message = editorContent;
         builder.listener = new ReplySentCallback(this);
         host.show(builder.build());
         closeModal(this);
         return true;
      }
   }

   @Override
   public boolean isFullScreen() {
      return false;
   }

   @Override
   public boolean isHideable() {
      return false;
   }

   @Override
   public void onSheetDismissed() {
      this.composer.clear();
   }

   @Override
   public void onSheetExpanded() {
      // Expansion is treated as the keyboard being hidden, and a pending send is handled before
      // the empty-composer close check.
      this.keyboardVisible = false;
      if (this.sendPending) {
         this.sendPending = false;
         sendReplyToAuthor(this);
      } else if (this.keyboardWasShown && TextUtils.isEmpty(this.composer.getText())) {
         closeModal(this);
      }
   }

   @Override
   public void onSheetDragStart(int state) {
      this.keyboardVisible = true;
      this.keyboardWasShown = true;
   }

   @Override
   public void onSheetSlide(int top, int bottom) {
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      int token = PerfTracer.start(this, 1620132754);
      super.onCreate(savedInstanceState);
      Bundle args = this.mArguments;
      this.userSession = SessionFactory.fromArguments(args);
      this.threadManager = ShareContext.create(this.userSession);
      // The entry point chooses which reply context ShareTargetListenerFactory builds; the check
      // rejects a missing value before it reaches the factory.
      String entryPoint = Checks.checkNotNull(args.getString("DirectReplyModalFragment.entry_point"));
      this.replyDelegate = ShareTargetListenerFactory.create(this.userSession, entryPoint, args);
      this.recipients = Collections.singletonList(new PendingRecipient(this.replyDelegate.getRecipient()));
      // The thread must exist before the share target, which copies its thread key and title.
      this.thread = this.threadManager.createItem(null, this.recipients);
      this.shareTarget = new DirectShareTarget(this.recipients, this.thread.getThreadKey(), this.thread.getTitle(), true);
      this.composer = new ReplyComposer(this.getContext(), this);
      PerfTracer.stop(this, 940974280, token);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      int token = PerfTracer.start(this, -1473818855);
      View view = inflater.inflate(R.layout.fragment_direct_reply_modal, container, false);
      TextView title = (TextView)view.findViewById(R.id.reply_modal_title);
      title.setText(this.getContext().getString(R.string.direct_modal_title, this.replyDelegate.getRecipient().getUsername()));
      title.setOnClickListener(new ReplyModalTitleClickListener(this));
      this.replyDelegate.inflateContext((ViewStub)view.findViewById(R.id.context_image_container_stub), (ViewStub)view.findViewById(R.id.reply_modal_detailed_context_stub));
      // The composer's views are assigned only here, so ReplyComposer code that touches editText
      // or sendButton relies on onCreateView having run; updateSendButton then sets the button for
      // the current text.
      ReplyComposer composer = this.composer;
      composer.editText = (ComposerAutoCompleteTextView)view.findViewById(R.id.row_thread_composer_edittext);
      composer.sendButton = view.findViewById(R.id.row_thread_composer_button_send);
      composer.sendButton.setOnClickListener(new SendButtonClickListener(composer));
      composer.editText.addTextChangedListener(new ReplyComposerTextWatcher(composer));
      composer.editText.setOnEditorActionListener(new ComposerEditorActionListener(composer));
      ReplyComposer.updateSendButton(composer);
      PerfTracer.stop(this, -1363178985, token);
      return view;
   }

   @Override
   public void onPause() {
      int token = PerfTracer.start(this, 57162886);
      super.onPause();
      // Restores the mode saved in onResume. Clearing keyboardWasShown means a later expand will
      // not auto-close until the sheet is dragged again.
      this.getActivity().getWindow().setSoftInputMode(this.originalSoftInputMode);
      this.keyboardWasShown = false;
      this.composer.clear();
      PerfTracer.stop(this, 1404999402, token);
   }

   @Override
   public void onResume() {
      int token = PerfTracer.start(this, 1022681397);
      super.onResume();
      ReplyComposer composer = this.composer;
      composer.editText.requestFocus();
      ViewUtils.showKeyboard(composer.editText);
      // The current mode is read before SOFT_INPUT_ADJUST_NOTHING replaces it; swapping these two
      // lines would save the override, and onPause could not restore the original.
      this.originalSoftInputMode = this.getActivity().getWindow().getAttributes().softInputMode;
      this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
      PerfTracer.stop(this, -111695942, token);
   }
}

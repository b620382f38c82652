/*
 * Cycles an EditText through a list of GradientSet text formats and reapplies the current one
 * whenever the text changes. A long click on the panel moves to the next format and notifies the
 * listener. applyFormat sets letter case, gradient spans, optional per-line size spans and a
 * GradientSet marker span on the text. Because those edits fire afterTextChanged again,
 * updatingText blocks that nested call. formats must not be empty, since both getCurrentFormat and
 * the long-click modulo depend on at least one entry.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.Editable;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import info.greensoft.igplus.R;

import java.util.List;
import java.util.regex.Matcher;

public final class TextFormatController implements ClickListener, TextWatcher {
  public final List formats;
  public final TextFormatListener formatListener;
  public int formatIndex;

  private final EditText editText;
  public final View panelView;
  private final TextView formatLabel;

  private boolean updatingText;

  public TextFormatController(
      View parentView,
      int editTextResId,
      int panelResId,
      List formats,
      GradientSet currentFormat,
      TextFormatListener listener) {
    formatListener = listener;
    this.formats = formats;
    // indexOf returns -1 when currentFormat is not in the list, and max turns that into 0, the
    // first format.
    formatIndex = Math.max(0, formats.indexOf(currentFormat));

    editText = (EditText) parentView.findViewById(editTextResId);
    editText.addTextChangedListener(this);

    panelView = parentView.findViewById(panelResId);
    formatLabel = (TextView) panelView.findViewById(R.id.text_format_label);
    AvatarViewBuilder builder = new AvatarViewBuilder(panelView);
    builder.listener = this;
    builder.ripplesEnabled = true;
    builder.pressAnimationEnabled = true;
    builder.build();
  }

  public GradientSet getCurrentFormat() {
    return (GradientSet) formats.get(formatIndex);
  }

  public static void applyFormat(TextFormatController controller) {
    // Every edit to the Editable below calls afterTextChanged, and this flag makes that callback
    // skip applyFormat so it does not run again inside itself.
    controller.updatingText = true;

    // Update format label
    controller.formatLabel.setText(controller.getCurrentFormat().label);

    // Apply new format
    GradientSet format = controller.getCurrentFormat();
    EditText editText = controller.editText;
    Context context = editText.getContext();
    Editable text = editText.getText();
    TextPaint paint = editText.getPaint();

    switch (format.textCase) {
      case ALL_CAPS:
        TextCaseUtils.applyAllCaps(text);
        break;
      default:
        TextCaseUtils.clearAllCaps(text);
        break;
    }
    GradientApplier.apply(format, text, context);
    // Old per-line ScaleSpans are removed first so that sizes from an earlier layout do not remain
    // next to the new ones.
    SpanHelper.removeSpans(text, ScaleSpan.class);
    switch (format.sizeSpec.mode) {
      case DYNAMIC:
        TextSizeSpec spec = format.sizeSpec;
        Resources res = context.getResources();
        int maxTextSize = res.getDimensionPixelSize(spec.marginRes);
        int defaultTextSize = spec.getInsetPixels(context);
        int contentWidth = spec.getContentWidth(context);

        // Build StaticLayout to get the lines
        String string = text.toString();
        TextPaint textPaint = TextMeasurer.paint;
        // The shared TextMeasurer.paint is overwritten with the EditText paint plus the text's own
        // span styles, so measuring uses the same font as drawing.
        textPaint.set((Paint) paint);
        SpanHelper.copyStyle(text, textPaint);
        textPaint.setLinearText(true);
        textPaint.setSubpixelText(true);
        // Lines are wrapped at the largest size, and each line is then fitted separately by
        // TextMeasurer.measure within contentWidth.
        textPaint.setTextSize(maxTextSize);
        @SuppressWarnings("deprecation")
        final StaticLayout layout =
            new StaticLayout(
                string,
                TextMeasurer.paint,
                contentWidth,
                Layout.Alignment.ALIGN_CENTER,
                1,
                0,
                true);

        // Set individual line text size
        final int lineCount = layout.getLineCount();
        for (int i = 0; i < lineCount; ++i) {
          int start = layout.getLineStart(i);
          int end = layout.getLineEnd(i);
          // Newlines are removed so that a hard line break does not count toward the measured
          // width of its line.
          String line = string.substring(start, end).replace("\n", "");
          float dpi;
          Matcher matcher = StringFormatter.getPattern().matcher(line);
          if (matcher.find()) {
            // Lines that match the StringFormatter pattern get a different lower bound,
            // MathUtils.scale(defaultTextSize, maxTextSize, 160), in place of defaultTextSize.
            int minTextSize = MathUtils.scale(defaultTextSize, maxTextSize, 160);
            dpi = TextMeasurer.measure(line, maxTextSize, minTextSize, contentWidth);
          } else {
            dpi = TextMeasurer.measure(line, maxTextSize, defaultTextSize, contentWidth);
          }
          // INCLUSIVE_EXCLUSIVE covers the line from start up to end, so characters typed at the
          // start of a line take that line's scale.
          text.setSpan(new ScaleSpan(dpi), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        break;
      default:
        break;
    }

    // Only reapply the format span when the text does not already carry it.
    GradientSet currentFormat = GradientSetFinder.find(text);
    if (format != currentFormat) {
      // Old GradientSet spans are removed before the new one is added, so after a format change
      // only one marker spans the full text.
      SpanHelper.removeSpans(text, GradientSet.class);
      text.setSpan(format, 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }
    controller.updatingText = false;
  }

  public void setPanelVisible(boolean visible) {
    ViewAnimator.setViewsHidden(visible, panelView);
  }

  public void setPanelVisibleAndRefresh(boolean visible) {
    ViewAnimator.setViewsVisible(visible, panelView);
    applyFormat(this);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {}

  @Override
  public void afterTextChanged(Editable s) {
    if (!updatingText) {
      applyFormat(this);
    }
  }

  @Override
  public void onClick(View v) {}

  @Override
  public boolean onLongClick(View v) {
    // The index wraps around; with three formats, index 2 moves back to 0.
    int newFormatIndex = (formatIndex + 1) % formats.size();
    formatIndex = newFormatIndex;
    applyFormat(this);
    formatListener.onFormatChanged(getCurrentFormat(), TextFormatEvent.FORMAT_CHANGE);
    return true;
  }
}

/*
 * Builds rounded background outlines behind the lines of an EditText's text and attaches them as a
 * TextBackgroundSpan. applyBackground removes old background spans, chooses a color, calls
 * buildBackground with the view's current layout, and registers the new span as the view's single
 * pre-draw listener. buildBackground splits the laid-out lines into blocks separated by empty
 * lines. It traces each block into one closed path, adjusting the right and left edge points with
 * alignPoints and then mergeCloseEdges. getBackgroundStyle reads the style back from a drawable's
 * text.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class TextBackgroundBuilder {
    public static TextBackgroundSpan buildBackground(Spannable text, int color, Layout layout, float paddingX, float paddingY, float radius) {
        // A line of zero width ends the current block. Empty lines at the start, or several in a
        // row, add no empty block, because only non-empty lists are saved.
        List<List<RectF>> multiLineRectFs = new ArrayList<>();
        List<RectF> oneLineRectFs = new ArrayList<>();
        int line = 0;
        int lineCount = layout.getLineCount();
        while (line < lineCount) {
            float lineLeft = layout.getLineLeft(line);
            float lineTop = layout.getLineTop(line);
            float lineRight = layout.getLineRight(line);
            float lineBottom = layout.getLineBottom(line);
            RectF rect = new RectF(lineLeft, lineTop, lineRight, lineBottom);
            if (rect.width() > 0.0f) {
                oneLineRectFs.add(rect);
            } else if (!oneLineRectFs.isEmpty()) {
                multiLineRectFs.add(oneLineRectFs);
                oneLineRectFs = new ArrayList<>();
            }
            line++;
        }
        // The last block is saved here, since the loop saves a block only when an empty line
        // follows it.
        if (!oneLineRectFs.isEmpty()) {
            multiLineRectFs.add(oneLineRectFs);
        }
        List<Path> paths = new ArrayList<>();
        int i = 0;
        while (i < multiLineRectFs.size()) {
            List<RectF> group = multiLineRectFs.get(i);
            Path path = new Path();
            paths.add(path);
            int groupCount = group.size();
            // Each line adds two points per edge, top then bottom, each padded outward: index 2g
            // is line g's top and 2g+1 its bottom. A three-line block gives six points on each
            // side.
            PointF[] leftPoints = new PointF[groupCount * 2];
            PointF[] rightPoints = new PointF[groupCount * 2];
            int g = 0;
            while (g <= groupCount - 1) {
                RectF row = group.get(g);
                int r_idx = g * 2;
                int l_idx = (g * 2) + 1;
                rightPoints[r_idx] = new PointF(row.right + paddingX, row.top - paddingY);
                rightPoints[l_idx] = new PointF(row.right + paddingX, row.bottom + paddingY);
                leftPoints[r_idx] = new PointF(row.left - paddingX, row.top - paddingY);
                leftPoints[l_idx] = new PointF(row.left - paddingX, row.bottom + paddingY);
                g++;
            }
            alignPoints(rightPoints, true);
            alignPoints(leftPoints, false);
            List rightAligned = mergeCloseEdges(rightPoints, radius, true);
            List leftAligned = mergeCloseEdges(leftPoints, radius, false);
            // The outline runs down the right edge from the first line's top and back up the left
            // edge, and close joins it to the start.
            path.moveTo(((PointF) rightAligned.get(0)).x, ((PointF) rightAligned.get(0)).y);
            for (int r = 1; r < rightAligned.size(); r++) {
                path.lineTo(((PointF) rightAligned.get(r)).x, ((PointF) rightAligned.get(r)).y);
            }
            for (int l = leftAligned.size() - 1; l >= 0; l--) {
                path.lineTo(((PointF) leftAligned.get(l)).x, ((PointF) leftAligned.get(l)).y);
            }
            path.close();
            i++;
        }
        TextBackgroundSpan span = new TextBackgroundSpan(color, radius, paths);
        // The span grows with text typed at either end.
        text.setSpan(span, 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return span;
    }

    public static TextBackground getBackgroundStyle(TextDrawable drawable) {
        Spannable string = drawable.text;
        // Empty text, or text with no background span, counts as OFF. Otherwise the span's frosted
        // flag chooses FROST over ON.
        if (TextUtils.isEmpty(string)) {
            return TextBackground.OFF;
        }
        TextBackgroundSpan backgroundSpan = SpanHelper.findSpan(string, TextBackgroundSpan.class);
        if (backgroundSpan == null) {
            return TextBackground.OFF;
        }
        return backgroundSpan.frosted ? TextBackground.FROST : TextBackground.ON;
    }

    public static void applyBackground(EditText view, int color, boolean clearOld, float padding, float slopeAngle, float alignSlopeOrRadius, TextBackground backgroundStyle) {
        int oldColor;
        boolean found;
        view.onPreDraw();
        Editable text = view.getText();
        Layout layout = view.getLayout();
        // Returns without changes when the view has no text or layout yet, because the outline is
        // measured from the layout.
        if (text == null || layout == null) {
            return;
        }
        // Without clearOld, every background span is still removed, but the color of the last one
        // is remembered so the rebuilt background keeps it.
        if (!clearOld) {
            TextBackgroundSpan[] oldSpans = SpanHelper.findSpans(text, TextBackgroundSpan.class);
            int length = oldSpans.length;
            int i = 0;
            oldColor = 0;
            found = false;
            while (i < length) {
                TextBackgroundSpan oldSpan = oldSpans[i];
                oldColor = oldSpan.color;
                text.removeSpan(oldSpan);
                i++;
                found = true;
            }
        } else {
            SpanHelper.removeSpans(text, TextBackgroundSpan.class);
            oldColor = 0;
            found = false;
        }
        if (backgroundStyle != TextBackground.OFF) {
            // A replaced span keeps its color; otherwise frosted backgrounds get a translucent color.
            int backgroundColor = color;
            if (found) {
                backgroundColor = oldColor;
            } else if (backgroundStyle == TextBackground.FROST) {
                // Math.round(153.0f) is 153, so a new frosted background uses the given color at
                // alpha 153 of 255, about 60%.
                backgroundColor = Color.argb(Math.round(153.0f), Color.red(color), Color.green(color), Color.blue(color));
            }
            TextBackgroundSpan backgroundSpan = buildBackground(text, backgroundColor, layout, padding, slopeAngle, alignSlopeOrRadius);
            // -1 means no emphasis span. Emphasis and shadow spans are reset only when clearOld is
            // set, and only an ON background gets a contrasting text color.
            int style = -1;
            if (clearOld) {
                SpanHelper.removeSpans(text, TextEmphasisSpan.class);
                SpanHelper.removeSpans(text, ShadowMarkerSpan.class);
                if (backgroundStyle == TextBackground.ON) {
                    style = ColorAlphaHelper.contrastColor(backgroundColor);
                }
                if (style != -1) {
                    text.setSpan(new TextEmphasisSpan(view.getContext(), new TextStyle(style, TextShadowStyle.NONE)), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
            // The view tag remembers the span registered as a pre-draw listener, so the previous
            // one is removed and at most one span from this method stays on the observer.
            Object previousListener = view.getTag(R.id.text_background_predraw_listener_tag);
            ViewTreeObserver observer = view.getViewTreeObserver();
            if (previousListener != null) {
                observer.removeOnPreDrawListener((TextBackgroundSpan) previousListener);
            }
            observer.addOnPreDrawListener(backgroundSpan);
            view.setTag(R.id.text_background_predraw_listener_tag, backgroundSpan);
        }
    }

    // Collapses steps between neighbouring lines whose edges differ by less than maxDistance.
    private static List mergeCloseEdges(PointF[] edge, float maxDistance, boolean takeLessLeft) {
        List mergedPoints = new ArrayList();
        Collections.addAll(mergedPoints, edge);
        for (int j = 0; j < (mergedPoints.size() / 2) - 1; j++) {
            PointF pointLeft = (PointF) mergedPoints.get(j * 2);
            PointF pointRight = (PointF) mergedPoints.get((j * 2) + 1);
            PointF pointLeft2 = (PointF) mergedPoints.get((j * 2) + 2);
            PointF pointRight2 = (PointF) mergedPoints.get((j * 2) + 3);
            if (Math.abs(pointRight.x - pointLeft2.x) < maxDistance) {
                float newXValue;
                mergedPoints.remove(pointRight);
                mergedPoints.remove(pointLeft2);
                if (takeLessLeft) {
                    newXValue = Math.max(pointLeft.x, pointRight2.x);
                } else {
                    newXValue = Math.min(pointLeft.x, pointRight2.x);
                }
                pointLeft.x = newXValue;
                pointRight2.x = newXValue;
                // Staying on the same j compares the merged pair with the following line, so a run
                // of close steps collapses one after another.
                j--;
            }
        }
        return mergedPoints;
    }

    // Aligns the heights of neighbouring corners so the outline steps cleanly between lines.
    private static void alignPoints(PointF[] edge, boolean takeLessLeft) {
        for (int i = 1; i < edge.length; i++) {
            PointF currentPoint = edge[i];
            PointF previousPoint = edge[i - 1];
            if (takeLessLeft) {
                if (currentPoint.x > previousPoint.x) {
                    previousPoint.y = currentPoint.y;
                } else if (currentPoint.x < previousPoint.x) {
                    currentPoint.y = previousPoint.y;
                }
            } else if (currentPoint.x > previousPoint.x) {
                currentPoint.y = previousPoint.y;
            } else if (currentPoint.x < previousPoint.x) {
                previousPoint.y = currentPoint.y;
            }
        }
    }
}

/*
 * Turns a list of consent paragraphs into child views of a container, in list order. Each
 * paragraph type inflates its own layout, and types without a case are skipped.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.greensoft.igplus.R;

import java.util.List;

public final class ConsentParagraphRenderer {
    /**
     * Views are only appended and the container is never cleared, so each call adds another full
     * set. An empty list adds nothing.
     */
    public static void render(Context context, ViewGroup viewGroup, List<ConsentParagraph> list) {
        for (ConsentParagraph consentParagraph : list) {
            // createView returns null for an unhandled type, so that paragraph leaves no gap and
            // the next one follows directly.
            View view = ConsentParagraphRenderer.createView(context, viewGroup, consentParagraph);
            if (view != null) {
                viewGroup.addView(view);
            }
        }
    }

    private static View createView(Context context, ViewGroup viewGroup, ConsentParagraph consentParagraph) {
        TextView textView;
        switch (consentParagraph.type) {
            case PARAGRAPH:
                // Inflating with attachToRoot false uses the parent's layout params but leaves
                // adding the view to render.
                textView = (TextView) LayoutInflater.from(context).inflate(R.layout.gdpr_text_view, viewGroup, false);
                textView.setText(consentParagraph.text);
                return textView;
            case SUBHEADING:
                textView = (TextView) LayoutInflater.from(context).inflate(R.layout.gdpr_subheading_text_view, viewGroup, false);
                textView.setText(consentParagraph.text);
                return textView;
            case BULLETPOINT:
                // A bullet is a row layout, so its text goes into the inner text_view and the
                // whole row is returned.
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.gdpr_bullet_point_paragraph, viewGroup, false);
                ((TextView) linearLayout.findViewById(R.id.text_view)).setText(consentParagraph.text);
                return linearLayout;
            case BOLD_PARAGRAPH:
                textView = (TextView) LayoutInflater.from(context).inflate(R.layout.gdpr_emphasize_text_view, viewGroup, false);
                textView.setText(consentParagraph.text);
                return textView;
            default:
                return null;
        }
    }
}

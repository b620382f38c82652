/*
 * Inflates the no-results row and attaches a holder, set as the view's tag, that caches the row's
 * text view and divider for later binding.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class NoResultsRow
{
  public static View createView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup)
  {
    // With attachToRoot false, the parent only supplies layout params, and the caller adds the
    // returned view.
    View localView = paramLayoutInflater.inflate(R.layout.row_no_results, paramViewGroup, false);
    NoResultsViewHolder localNoResultsViewHolder = new NoResultsViewHolder();
    localView.setTag(localNoResultsViewHolder);
    localNoResultsViewHolder.textView = ((TextView)localView.findViewById(R.id.row_no_results_textview));
    localNoResultsViewHolder.divider = localView.findViewById(R.id.row_divider);
    return localView;
  }
}

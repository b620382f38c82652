/*
 * Renders the stories opt-in unit as a row whose title, subtitle and action come from fixed
 * strings. A click on the action goes to a StoryOptInClickListener built with the stories fragment
 * and the context. The inflated root is kept in a holder tag so recycled rows skip inflation, but
 * the child views are still looked up by id on each bind.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class StoryOptInAdapter extends RowAdapter {
   private final Context context;
   private final InsightsStoriesFragment listener;

   public StoryOptInAdapter(Context context, InsightsStoriesFragment listener) {
      this.context = context;
      this.listener = listener;
   }

   @Override
   public final View getView(int i, View convertView, ViewGroup parent, Object model, Object state) {
      if (convertView == null) {
         LayoutInflater inflater = LayoutInflater.from(this.context);
         convertView = inflater.inflate(R.layout.insights_story_opt_in_unit, parent, false);
         StoryOptInHolder holder = new StoryOptInHolder();
         holder.root = convertView;
         convertView.setTag(holder);
      }

      StoryOptInHolder holder = (StoryOptInHolder)convertView.getTag();
      Context context = this.context;
      InsightsStoriesFragment listener = this.listener;
      ((TextView)holder.root.findViewById(R.id.title)).setText(R.string.stories_opt_in_title);
      ((TextView)holder.root.findViewById(R.id.subtitle)).setText(R.string.stories_opt_in_subtitle);
      TextView action = (TextView)holder.root.findViewById(R.id.action);
      action.setText(R.string.stories_opt_in_action);
      // A fresh click listener is set on each bind, replacing the one a recycled row carried.
      StoryOptInClickListener click = new StoryOptInClickListener(listener, context);
      action.setOnClickListener(click);
      return convertView;
   }

   @Override
   public final int getViewTypeCount() {
      return 1;
   }

   @Override
   public final void bindView(RowViewHolder row, Object field, Object field2) {
      // Binds view type 0, the only type getViewTypeCount reports.
      OptInState state = (OptInState)field;
      String s = (String)field2;
      row.bind(0);
   }
}

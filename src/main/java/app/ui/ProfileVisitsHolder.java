/*
 * Caches the row's text view after looking it up by id once, so rebinding a recycled row skips the
 * search.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class ProfileVisitsHolder {
   public final TextView textView;

   public ProfileVisitsHolder(View root) {
      this.textView = (TextView)root.findViewById(R.id.text);
   }
}

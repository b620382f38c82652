/*
 * Opens the app's private SharedPreferences file, so AppContextHolder must already hold a context
 * or the call fails.
 */
package app.ui2;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences
{
	public static SharedPreferences getPreferences() {
	    return AppContextHolder.getAppContext().getSharedPreferences("ksLqpwoPP", Context.MODE_PRIVATE);
	}
}

/*
 * Holds one process-wide Context in a static field, which stays null until setAppContext is
 * called.
 */
package app.ui2;

import android.content.Context;

public class AppContextHolder
{
	private static Context appContext;
	
	public static Context getAppContext() {
		return appContext;
	}

	public static void setAppContext(Context appContext) {
		AppContextHolder.appContext = appContext;
	}

}

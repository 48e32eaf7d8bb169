/*
 * Gives the app's default SharedPreferences, which needs AppContext.instance, set in
 * AppContext.onCreate.
 */
package a.b.e.a;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import vpn.listener.AppContext;

public class Settings
{
	public static SharedPreferences get()
	{
		return PreferenceManager.getDefaultSharedPreferences(AppContext.instance);
	}
}

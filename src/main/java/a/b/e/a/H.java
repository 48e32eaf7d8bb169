package a.b.e.a;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import vpn.listener.AppContext;

public class H
{
	public static SharedPreferences d()
	{
		return PreferenceManager.getDefaultSharedPreferences(AppContext.instance);
	}
}

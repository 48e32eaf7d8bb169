/*
 * Click handler that closes the preferences activity it was built with by calling finish on it.
 */
package vpn.listener;

import android.view.View;

import vpn.activity.MyPreferencesActivity;

public class FinishActivityClickListener implements View.OnClickListener
{
	public final MyPreferencesActivity activity;

	public FinishActivityClickListener(MyPreferencesActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}

/*
 * Click handler that forwards every click to the main activity's handleClick, whichever view was
 * clicked.
 */
package vpn.listener;

import android.view.View;

import vpn.activity.MainActivity;

public class MainActivityClickListener implements View.OnClickListener
{
	public final MainActivity activity;

	public MainActivityClickListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		MainActivity.handleClick(activity);
	}
}

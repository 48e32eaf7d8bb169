/*
 * Runnable that closes the progress dialog if it is still showing, then always tells the main
 * activity that progress has finished.
 */
package vpn.listener;

import android.app.ProgressDialog;

import vpn.activity.MainActivity;

public class DismissDialogTask implements Runnable
{
	public final ProgressDialog dialog;
	public final MainActivity activity;

	public DismissDialogTask(MainActivity activity, ProgressDialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void run()
	{
		if (dialog.isShowing())
		{
			dialog.dismiss();
		}

		MainActivity.onProgressFinished(activity);
	}
}

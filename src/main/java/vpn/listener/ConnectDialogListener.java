/*
 * Dialog click handler that starts a new connection task on the server activity unless one is
 * already connecting, then cancels the dialog either way.
 */
package vpn.listener;

import android.content.DialogInterface;

import vpn.activity.ServerActivity;

public class ConnectDialogListener implements DialogInterface.OnClickListener
{
	public final ServerActivity activity;
	
	public ConnectDialogListener(ServerActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if (!ServerActivity.isConnecting(activity))
		{
			ServerActivity.setConnectionTask(activity, activity.new ConnectionTask(null));
			ServerActivity.getConnectionTask(activity).execute();
		}
		
		dialog.cancel();
	}
}

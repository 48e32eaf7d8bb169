/*
 * Dialog button handler that cancels the dialog and then sends a back press to the start activity.
 */
package vpn.listener;

import android.content.DialogInterface;

import vpn.activity.StartActivity;

public class StartDialogListener implements DialogInterface.OnClickListener
{
	public final StartActivity activity;

	public StartDialogListener(StartActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
		activity.onBackPressed();
	}
}

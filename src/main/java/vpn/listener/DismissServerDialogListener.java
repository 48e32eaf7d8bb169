/*
 * Click handler that dismisses the server activity's current dialog, which is looked up at click
 * time rather than at construction.
 */
package vpn.listener;

import android.view.View;

import vpn.activity.ServerActivity;

public class DismissServerDialogListener implements View.OnClickListener
{
	public final ServerActivity activity;

	public DismissServerDialogListener(ServerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		ServerActivity.getDialog(activity).dismiss();
	}
}

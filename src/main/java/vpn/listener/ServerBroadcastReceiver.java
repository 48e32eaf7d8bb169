/*
 * Broadcast receiver that hands every received intent, with its context, to handleBroadcast for
 * the server activity it was created with.
 */
package vpn.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import vpn.activity.ServerActivity;

public class ServerBroadcastReceiver extends BroadcastReceiver
{
	public final ServerActivity activity;

	public ServerBroadcastReceiver(ServerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		ServerActivity.handleBroadcast(activity, context, intent);
	}
}

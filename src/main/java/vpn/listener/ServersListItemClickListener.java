/*
 * Opens the server screen for the tapped row, taking the server by position from the list given at
 * construction.
 */
package vpn.listener;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import client.model.VpnServer;
import vpn.activity.ServerActivity;
import vpn.activity.ServersListActivity;

public class ServersListItemClickListener implements AdapterView.OnItemClickListener
{
	public final List servers;
	public final ServersListActivity activity;

	public ServersListItemClickListener(ServersListActivity activity, List servers)
	{
		this.activity = activity;
		this.servers = servers;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id)
	{
		VpnServer server = (VpnServer) servers.get(position);

		Intent nextScreen = new Intent(activity, ServerActivity.class);
		
		// The extra is keyed by VpnServer's canonical class name, so whatever reads it must use
		// that same key.
		nextScreen.putExtra(VpnServer.class.getCanonicalName(), server);
		
		activity.startActivity(nextScreen);
	}
}

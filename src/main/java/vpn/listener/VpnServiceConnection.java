/*
 * Keeps the static vpnService reference on ServerActivity in step with the OpenVPN service
 * binding: it is set from the local binder on connect and cleared on disconnect.
 */
package vpn.listener;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import de.blinkt.openvpn.core.OpenVPNService;

import vpn.activity.ServerActivity;

public class VpnServiceConnection implements ServiceConnection
{
	public VpnServiceConnection(ServerActivity activity)
	{
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service)
	{
		ServerActivity.vpnService = ((OpenVPNService.LocalBinder) service).getService();
	}

	@Override
	public void onServiceDisconnected(ComponentName name)
	{
		ServerActivity.vpnService = null;
	}
}

/*
 * On start, loads servers remotely when remote servers are enabled and the loader is in remote
 * mode, and otherwise reads them from the file vpngate.csv.
 */
package vpn.listener;

import b.b.e.StartCallback;
import vpn.activity.ServerLoader;

public class LoaderStartCallback implements StartCallback
{
	public final ServerLoader loader;

	public LoaderStartCallback(ServerLoader loader)
	{
		this.loader = loader;
	}

	@Override
	public void onStart()
	{
		if (AppContext.remoteServersEnabled && ServerLoader.isRemoteLoading(loader))
		{
			ServerLoader.loadServers(loader, false);
		}
		else
		{
			ServerLoader.loadServersFromFile(loader, "vpngate.csv");
		}
	}
}

/*
 * Turns download progress into a percentage on the loader and posts it to the loader's handler as
 * a code 1 message.
 */
package vpn.listener;

import android.os.Message;

import b.b.e.ProgressListener;
import vpn.activity.ServerLoader;

public class LoaderProgressListener implements ProgressListener
{
	public final ServerLoader loader;

	public LoaderProgressListener(ServerLoader loader)
	{
		this.loader = loader;
	}

	@Override
	public void onProgress(long count, long total)
	{
		// Use an estimated size when the total is unknown
		if (total <= 0)
		{
			total = 1200000L;
		}
		
		if (AppContext.remoteServersEnabled && ServerLoader.isRemoteLoading(loader))
		{
			ServerLoader.setLoadProgress(loader, (int) (100 * count / total));
		}
		else if (ServerLoader.getLoadProgress(loader) <= 90)
		{
			// Local loading adds each step's share to the running value while that value is at
			// most 90; for example, count 120000 of 1200000 adds 10.
			ServerLoader.setLoadProgress(loader, ServerLoader.getLoadProgress(loader) + (int) (100 * count / total));
		}
		
		Message msg = new Message();
		msg.arg1 = 1;
		msg.arg2 = ServerLoader.getLoadProgress(loader);
		ServerLoader.getHandler(loader).sendMessage(msg);
	}
}

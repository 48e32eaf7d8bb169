/*
 * Handles loader messages by their arg1 code: 0 shows a status text, 1 and 2 are ignored, 3
 * schedules code 4 after half a second, and 4 either connects to the default server or opens the
 * main activity.
 */
package vpn.listener;

import a.b.e.a.Settings;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import client.model.VpnServer;
import vpn.activity.MainActivity;
import vpn.activity.ServerLoader;

public class LoaderHandlerCallback implements Handler.Callback
{
	public final ServerLoader loader;

	public LoaderHandlerCallback(ServerLoader loader)
	{
		this.loader = loader;
	}

	@Override
	public boolean handleMessage(Message msg)
	{
		switch (msg.arg1)
		{
			case 0:
				// arg2 goes to setText as an int, so it must be a string resource id.
				ServerLoader.getStatusView(loader).setText(msg.arg2);
				break;
			case 1:
			case 2:
				break;
			case 3:
				Message msgMain = new Message();
				msgMain.arg1 = 4;
				
				// After a delay, continue with message 4
				ServerLoader.getHandler(loader).sendMessageDelayed(msgMain, 500);
				break;
			case 4: // Connect on start or open the main activity
				Intent intent;
				
				if (!Settings.get().getBoolean("connectOnStart", false))
				{
					intent = new Intent(loader, MainActivity.class);
				}
				else
				{
					VpnServer defaultServer = loader.getDefaultServer();
					
					if (defaultServer != null)
					{
						loader.connectToServer(defaultServer, true, true);
						
						// Connecting to the default server takes the place of opening the main
						// activity.
						break;
					}
						
					// Connect on start is set but there is no default server, so the main activity
					// opens as usual.
					intent = new Intent(loader, MainActivity.class);
				}
				
				loader.startActivity(intent);
				return true;
		}
		
		return true;
	}
}

// Stand-in for the OpenVPN engine (no VPN device here): connects by TCP to the config's "remote HOST PORT".
package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Intent;
import android.os.*;

import java.io.IOException;
import java.net.Socket;
import java.util.regex.*;

public class OpenVPNService extends Service
{
	public static final String ACTION_STATUS = "de.blinkt.openvpn.STATUS";

	public Socket socket;

	public class LocalBinder extends Binder
	{
		public OpenVPNService getService()
		{
			return OpenVPNService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return new LocalBinder();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		String config = intent.getStringExtra("config");
		new Thread(() ->
		{
			String status = "FAILED";
			try
			{
				// Only the first remote line is tried, always by plain TCP whatever the proto
				// setting, unlike OpenVPN, which falls back to each listed remote in turn.
				Matcher remote = Pattern.compile("(?m)^remote\\s+(\\S+)\\s+(\\d+)").matcher(config);
				remote.find();
				socket = new Socket(remote.group(1), Integer.parseInt(remote.group(2)));
				status = "CONNECTED";
			}
			catch (Exception e)
			{
			}
			sendBroadcast(new Intent(ACTION_STATUS).setPackage(getPackageName()).putExtra("status", status));
		}).start();
		return START_NOT_STICKY;
	}

	public void stopVPN()
	{
		try
		{
			if (socket != null) socket.close();
		}
		catch (IOException e)
		{
		}
	}
}

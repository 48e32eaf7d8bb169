/*
 * The Application object, created before any activity; onCreate publishes the static instance and
 * the database that Settings and the activities read. updateServerInfo posts the server IPs to the
 * infoUrl setting on its own thread and hands the JSON array it gets back, or any failure, to
 * ServerInfoUpdater.
 */
package vpn.listener;

import a.b.e.a.Settings;

import android.app.Application;
import android.os.Handler;
import android.widget.Toast;

import java.net.*;
import java.util.List;

import org.json.JSONArray;

import b.b.c.RequestError;
import client.data.ServerDatabase;
import client.model.VpnServer;
import vpn.activity.R;

public class AppContext extends Application
{
	public static AppContext instance;
	public static ServerDatabase serverDatabase;
	public static boolean remoteServersEnabled = true;

	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;
		serverDatabase = new ServerDatabase(this);
	}

	public void updateServerInfo(List servers)
	{
		new Thread(() ->
		{
			ServerInfoUpdater updater = new ServerInfoUpdater(this, servers);
			try
			{
				JSONArray ips = new JSONArray();
				for (Object server : servers) ips.put(((VpnServer) server).ip);

				URLConnection connection = new URL(Settings.get().getString("infoUrl", "http://ip-api.com/batch")).openConnection();
				// setDoOutput(true) makes HttpURLConnection send a POST.
				connection.setDoOutput(true);
				connection.getOutputStream().write(ips.toString().getBytes());
				updater.onResponse(new JSONArray(new String(connection.getInputStream().readAllBytes())));
			}
			catch (Exception e)
			{
				// Any exception, including a malformed JSON reply, arrives here wrapped in a
				// RequestError.
				updater.onError(new RequestError(e));
			}
		}).start();
	}

	public void onServerInfoUpdated()
	{
		// The toast is posted to the main looper because this method may be called from the update
		// thread.
		new Handler(getMainLooper()).post(() -> Toast.makeText(this, R.string.locations_updated, Toast.LENGTH_SHORT).show());
	}
}

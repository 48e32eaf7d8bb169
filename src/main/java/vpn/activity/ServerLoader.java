/*
 * Fills the server table on a background thread. loadServers first downloads the list from the
 * serversUrl setting into the private file vpngate.csv, then always parses that file. A failed
 * download therefore still loads the file from an earlier run, if one exists. The loading thread
 * must not touch views, so every status goes as a Message to a main-thread Handler: arg1 is a
 * step, arg2 a string id, and step 3 marks the end. After parsing, the servers go to
 * AppContext.updateServerInfo for their locations.
 */
package vpn.activity;

import a.b.e.a.Settings;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.*;
import android.widget.TextView;

import java.io.*;
import java.net.*;
import java.util.*;

import client.model.VpnServer;
import vpn.listener.*;

public class ServerLoader extends Activity
{
	public TextView statusView;
	/**
	 * This is built while the activity is constructed on the main thread, so the Handler uses the
	 * main looper.
	 */
	public Handler handler = new Handler(new LoaderHandlerCallback(this));
	public int loadProgress;
	public boolean remoteLoading = true;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		statusView = new TextView(this);
		setContentView(statusView);
		// LoaderStartCallback runs off the main thread because network and file work would block
		// the UI.
		new Thread(() -> new LoaderStartCallback(this).onStart()).start();
	}

	public static TextView getStatusView(ServerLoader loader)
	{
		return loader.statusView;
	}

	public static Handler getHandler(ServerLoader loader)
	{
		return loader.handler;
	}

	public static boolean isRemoteLoading(ServerLoader loader)
	{
		return loader.remoteLoading;
	}

	public static int getLoadProgress(ServerLoader loader)
	{
		return loader.loadProgress;
	}

	public static void setLoadProgress(ServerLoader loader, int loadProgress)
	{
		loader.loadProgress = loadProgress;
	}

	static void sendMessage(ServerLoader loader, int step, int text)
	{
		Message msg = new Message();
		msg.arg1 = step;
		msg.arg2 = text;
		loader.handler.sendMessage(msg);
	}

	public static void loadServers(ServerLoader loader, boolean useCaches)
	{
		sendMessage(loader, 0, R.string.downloading);
		try
		{
			URLConnection connection = new URL(Settings.get().getString("serversUrl", "http://www.vpngate.net/api/iphone/")).openConnection();
			connection.setUseCaches(useCaches);
			try (InputStream in = connection.getInputStream(); OutputStream out = loader.openFileOutput("vpngate.csv", MODE_PRIVATE))
			{
				byte[] buffer = new byte[8192];
				long count = 0;
				// read returns -1 at the end of the stream, and count holds the running total. For
				// example, 20000 bytes arrive as 8192, 8192 and 3616, reporting 8192, 16384 and
				// 20000.
				for (int n; (n = in.read(buffer)) > 0;)
				{
					out.write(buffer, 0, n);
					new LoaderProgressListener(loader).onProgress(count += n, connection.getContentLength());
				}
			}
		}
		catch (IOException e)
		{
			// Offline: the file opens only once the server answers, so the last run's list stays
		}
		// The download attempt is over whether it succeeded or failed.
		loader.remoteLoading = false;
		loadServersFromFile(loader, "vpngate.csv");
	}

	public static void loadServersFromFile(ServerLoader loader, String name)
	{
		sendMessage(loader, 0, R.string.loading);
		// A missing file makes FileReader throw FileNotFoundException, so the method shows
		// load_failed and returns without starting the location update or sending step 3.
		File file = loader.getFileStreamPath(name);
		List servers = new ArrayList();
		try (BufferedReader reader = new BufferedReader(new FileReader(file)))
		{
			long length = file.length();
			SQLiteDatabase db = AppContext.serverDatabase.getWritableDatabase();
			db.beginTransaction();
			// The old rows are deleted inside the same transaction as the inserts, so the table is
			// replaced only when the transaction commits.
			db.delete("vpnserversinfo", null, null);
			for (String line; (line = reader.readLine()) != null;)
			{
				new LoaderProgressListener(loader).onProgress(line.length(), length);
				String[] fields = line.split(",");
				if (line.startsWith("*") || line.startsWith("#") || fields.length < 15) continue;

				VpnServer server = new VpnServer();
				server.ip = fields[1];
				server.countryLong = fields[5];
				server.configData = fields[14];
				// The INTEGER column converts a score such as "300" to a number, so ORDER BY score
				// sorts numerically; city, the coordinates and quality stay at their defaults.
				db.execSQL("INSERT INTO vpnserversinfo(ip, countryLong, score, configData) VALUES (?, ?, ?, ?)", new Object[] { server.ip, server.countryLong, fields[2], server.configData });
				servers.add(server);
			}
			db.setTransactionSuccessful();
			db.endTransaction();
		}
		catch (IOException e)
		{
			sendMessage(loader, 0, R.string.load_failed);
			return;
		}
		AppContext.instance.updateServerInfo(servers);
		sendMessage(loader, 3, 0);
	}

	public VpnServer getDefaultServer()
	{
		SQLiteDatabase db = AppContext.serverDatabase.getReadableDatabase();
		// Picks the highest-scoring server, or returns null when the table is empty.
		return AppContext.serverDatabase.readServer(db.rawQuery("SELECT * FROM vpnserversinfo ORDER BY score DESC LIMIT 1", null), db);
	}

	public void connectToServer(VpnServer server, boolean fastConnection, boolean autoConnection)
	{
		startActivity(new Intent(this, ServerActivity.class).putExtra(VpnServer.class.getCanonicalName(), server).putExtra("autoConnection", autoConnection));
	}
}

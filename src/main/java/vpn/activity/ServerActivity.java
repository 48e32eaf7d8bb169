/*
 * Shows one server and connects to it through OpenVPNService. onCreate registers for status
 * broadcasts, binds the service, builds the "connecting" dialog with its hide button, and applies
 * the server from the intent. A ConnectionTask sets connecting, shows the dialog, then decodes the
 * config off the main thread and starts the service with it. Each status broadcast reaches
 * handleBroadcast, which clears connecting, closes the dialog and, on "FAILED", offers another
 * server. The static accessors let listener classes read and change this state.
 */
package vpn.activity;

import android.app.*;
import android.content.*;
import android.os.*;
import android.util.Base64;
import android.view.View;
import android.widget.*;

import client.model.VpnServer;
import de.blinkt.openvpn.core.OpenVPNService;
import vpn.listener.*;

public class ServerActivity extends Activity
{
	/**
	 * Stays null until something assigns it, which is why stopCurrentConnection checks for null
	 * first.
	 */
	public static OpenVPNService vpnService;

	public VpnServer currentServer;
	public VpnServer nextServer;
	public ConnectionTask connectionTask;
	public Dialog dialog;
	public boolean connecting;
	public ServerBroadcastReceiver receiver = new ServerBroadcastReceiver(this);
	public VpnServiceConnection serviceConnection = new VpnServiceConnection(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.server);
		// The receiver is registered before connectToServer runs, so an automatic connection's
		// status is not missed; RECEIVER_NOT_EXPORTED admits only broadcasts from this app.
		registerReceiver(receiver, new IntentFilter(OpenVPNService.ACTION_STATUS), RECEIVER_NOT_EXPORTED);
		bindService(new Intent(this, OpenVPNService.class), serviceConnection, BIND_AUTO_CREATE);

		Button hide = new Button(this);
		hide.setText(R.string.hide);
		hide.setOnClickListener(new DismissServerDialogListener(this));
		dialog = new Dialog(this);
		dialog.setTitle(R.string.connecting);
		dialog.setContentView(hide);

		// The key is VpnServer's canonical name, the same key ServerLoader.connectToServer writes.
		connectToServer((VpnServer) getIntent().getSerializableExtra(VpnServer.class.getCanonicalName()), false, getIntent().getBooleanExtra("autoConnection", false));
	}

	@Override
	protected void onDestroy()
	{
		unregisterReceiver(receiver);
		// Each call undoes its onCreate counterpart; Android throws if either one runs without
		// that matching registration.
		unbindService(serviceConnection);
		super.onDestroy();
	}

	public void connectToServer(VpnServer server, boolean fastConnection, boolean autoConnection)
	{
		currentServer = server;
		setTitle(server.toString());

		// The connecting check stops a second task from starting while one is in flight, since
		// onPreExecute sets the flag and only a status broadcast clears it. A false autoConnection
		// only shows the server and waits for the connect button.
		if (autoConnection && !connecting)
		{
			connectionTask = new ConnectionTask(null);
			connectionTask.execute();
		}
	}

	public void connect(View view)
	{
		new AlertDialog.Builder(this).setMessage(R.string.connect_question).setPositiveButton(android.R.string.ok, new ConnectDialogListener(this)).show();
	}

	public static void handleBroadcast(ServerActivity activity, Context context, Intent intent)
	{
		String status = intent.getStringExtra("status");
		((TextView) activity.findViewById(R.id.status)).setText(status);
		// Any status, not just a final one, ends the connecting state and hides the dialog.
		activity.connecting = false;
		activity.dialog.dismiss();

		if ("FAILED".equals(status))
		{
			new AlertDialog.Builder(activity).setMessage(R.string.connection_failed).setPositiveButton(R.string.try_another, new ServerDialogListener(activity)).setNegativeButton(android.R.string.cancel, null).show();
		}
	}

	public static void stopCurrentConnection(ServerActivity activity)
	{
		if (vpnService != null) vpnService.stopVPN();
	}

	public static boolean isConnecting(ServerActivity activity)
	{
		return activity.connecting;
	}

	public static ConnectionTask getConnectionTask(ServerActivity activity)
	{
		return activity.connectionTask;
	}

	public static void setConnectionTask(ServerActivity activity, ConnectionTask connectionTask)
	{
		activity.connectionTask = connectionTask;
	}

	public static Dialog getDialog(ServerActivity activity)
	{
		return activity.dialog;
	}

	public static VpnServer getCurrentServer(ServerActivity activity)
	{
		return activity.currentServer;
	}

	public static VpnServer getNextServer(ServerActivity activity)
	{
		return activity.nextServer;
	}

	public static void setNextServer(ServerActivity activity, VpnServer nextServer)
	{
		activity.nextServer = nextServer;
	}

	/**
	 * An inner class, so it reads and sets the enclosing activity's connecting flag, dialog and
	 * currentServer.
	 */
	public class ConnectionTask extends AsyncTask<Void, Void, Void>
	{
		public final VpnServer server;

		public ConnectionTask(VpnServer server)
		{
			// A null server means currentServer at construction time; later changes to
			// currentServer don't affect a task that already exists.
			this.server = (server == null) ? currentServer : server;
		}

		@Override
		protected void onPreExecute()
		{
			connecting = true;
			dialog.show();
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			// Base64.decode throws IllegalArgumentException on malformed text; the result is
			// decoded with the platform's default charset.
			String config = new String(Base64.decode(server.configData, Base64.DEFAULT));
			startService(new Intent(ServerActivity.this, OpenVPNService.class).putExtra("config", config));
			return null;
		}
	}
}

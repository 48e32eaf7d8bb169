/*
 * Dialog handler that stops the current connection and tries another server in the same country,
 * going back when none is found.
 */
package vpn.listener;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import client.data.ServerDatabase;
import vpn.activity.ServerActivity;

public class ServerDialogListener implements DialogInterface.OnClickListener
{
	public final ServerActivity activity;

	@Override
	public void onClick(DialogInterface dialog, int id)
	{
		dialog.cancel();
		// The connection is stopped before the next server is chosen, so the old one is down
		// before any new connect starts.
		ServerActivity.stopCurrentConnection(activity);
		
		ServerDatabase db = AppContext.serverDatabase;
		
		// get country from info
		String country = ServerActivity.getCurrentServer(this.activity).countryLong;
		// get ip
		String ip = ServerActivity.getCurrentServer(this.activity).ip;
		
		SQLiteDatabase database = db.getWritableDatabase();
		
		// Look for another usable server in the same country
		String query = "SELECT * FROM vpnserversinfo WHERE quality <> 1 AND countryLong = ? AND ip <> ?";

		Cursor cursor = database.rawQuery(query, new String[] { country, ip });

		ServerActivity.setNextServer(activity, db.readServer(cursor, database));

		// When readServer gives null, no match was found and the activity goes back instead of
		// connecting.
		if (ServerActivity.getNextServer(activity) != null)
		{
			activity.connectToServer(ServerActivity.getNextServer(activity), false, true);
		}
		else
		{
			activity.onBackPressed();
		}
	}
	
	public ServerDialogListener(ServerActivity activity)
	{
		this.activity = activity;
	}
}

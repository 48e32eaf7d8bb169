/*
 * Keeps the server list in one SQLite table and turns its rows back into VpnServer objects. The
 * list screens call readServer repeatedly until it returns null, and at that point it has already
 * closed the cursor itself.
 */
package client.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.*;

import client.model.VpnServer;

public class ServerDatabase extends SQLiteOpenHelper
{
	public ServerDatabase(Context context)
	{
		super(context, "servers.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// quality defaults to 0: the query "quality <> 1" drops NULLs
		db.execSQL("CREATE TABLE vpnserversinfo(ip TEXT, countryLong TEXT, score INTEGER, configData TEXT, quality INTEGER DEFAULT 0, city TEXT, regionName TEXT, lat REAL, lon REAL)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}

	public VpnServer readServer(Cursor cursor, SQLiteDatabase db)
	{
		if (!cursor.moveToNext())
		{
			cursor.close();
			return null;
		}

		// Rows come from SELECT *, in the table's column order
		VpnServer server = new VpnServer();
		// Only ip, countryLong, configData and city are read; the score, quality and coordinate
		// columns stay in the table.
		server.ip = cursor.getString(0);
		server.countryLong = cursor.getString(1);
		server.configData = cursor.getString(3);
		server.city = cursor.getString(5);
		return server;
	}
}

/*
 * Shows one row per country, each row being that country's highest-scoring server, and opens that
 * country's server list when a row is tapped. The rows stay in servers, which getServers hands to
 * the click listener along with selectServer.
 */
package vpn.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import java.util.*;

import client.model.VpnServer;
import vpn.listener.*;

public class CountryList extends ListActivity
{
	public List servers = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Each country's best server: SQLite takes the other columns from the MAX(score) row
		SQLiteDatabase db = AppContext.serverDatabase.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT *, MAX(score) FROM vpnserversinfo GROUP BY countryLong ORDER BY countryLong", null);
		for (VpnServer server; (server = AppContext.serverDatabase.readServer(cursor, db)) != null;) servers.add(server);

		setListAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, servers));
		getListView().setOnItemClickListener(new CountryItemClickListener(this));
	}

	public static List getServers(CountryList activity)
	{
		return activity.servers;
	}

	public static void selectServer(CountryList activity, VpnServer server)
	{
		// ServersListActivity filters its rows on this countryLong extra.
		activity.startActivity(new Intent(activity, ServersListActivity.class).putExtra("countryLong", server.countryLong));
	}
}

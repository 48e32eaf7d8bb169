package vpn.activity;

import android.app.ListActivity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import java.util.*;

import client.model.VpnServer;
import vpn.listener.*;

public class ServersListActivity extends ListActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		List servers = new ArrayList();
		SQLiteDatabase db = AppContext.serverDatabase.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM vpnserversinfo WHERE countryLong = ? ORDER BY score DESC", new String[] { getIntent().getStringExtra("countryLong") });
		for (VpnServer server; (server = AppContext.serverDatabase.readServer(cursor, db)) != null;) servers.add(server);

		setListAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, servers));
		// The adapter and the listener get the same list object, so a click position indexes the
		// same server.
		getListView().setOnItemClickListener(new ServersListItemClickListener(this, servers));
	}
}

/*
 * Receives a JSON array of location records and writes each record's city, region and coordinates
 * to the server table row whose ip equals its query field. It also sets the city on the in-memory
 * server at the same position, and tells the owner once at the end if any record was stored.
 */
package vpn.listener;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import b.b.c.RequestError;
import b.b.e.JSONArrayListener;
import client.model.VpnServer;

public class ServerInfoUpdater implements JSONArrayListener
{
	public final List servers;
	public final AppContext owner;

	public ServerInfoUpdater(AppContext owner, List servers)
	{
		this.owner = owner;
		this.servers = servers;
	}

	public void onResponse(JSONArray info)
	{
		SQLiteDatabase db = AppContext.serverDatabase.getWritableDatabase();
		// Set once any entry is written; the owner is then notified
		boolean updated = false;
		
		for (int i = 0; i < info.length(); i++)
		{
			try
			{
				JSONObject obj = new JSONObject(info.get(i).toString());
				String city = obj.get("city").toString();
				
				ContentValues args = new ContentValues();
				args.put("city", city);
				args.put("regionName", obj.get("regionName").toString());
				args.put("lat", obj.getDouble("lat"));
				args.put("lon", obj.getDouble("lon"));
				
				db.update("vpnserversinfo", args, "ip = ?", new String[] { obj.get("query").toString() });
				
				((VpnServer) servers.get(i)).city = city;
				
				updated = true;
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		
		db.close();
		
		if (updated) owner.onServerInfoUpdated();
	}
	
	public void onError(RequestError error) {}
}

/*
 * List item handler that takes the server at the tapped position in the country list's servers and
 * selects it, so positions must index that list directly.
 */
package vpn.listener;

import android.view.View;
import android.widget.AdapterView;

import client.model.VpnServer;
import vpn.activity.CountryList;

public class CountryItemClickListener implements AdapterView.OnItemClickListener
{
	public final CountryList activity;

	public CountryItemClickListener(CountryList activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		VpnServer server = (VpnServer) CountryList.getServers(activity).get(position);

		CountryList.selectServer(activity, server);
	}
}

/*
 * Handles popup menu items by their title text: the privacy item opens the policy page, the rate
 * item opens the store listing for this package, and other titles do nothing.
 */
package vpn.listener;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.PopupMenu;

import vpn.activity.MainActivity;

public class MainMenuItemClickListener implements PopupMenu.OnMenuItemClickListener
{
	public final MainActivity activity;

	public MainMenuItemClickListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem menuItem)
	{
		Intent intent;
		
		if (menuItem.getTitle().equals("Privacy Policy"))
		{
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://publisher.example/privacy-policy.html"));
		}
		else if (menuItem.getTitle().equals("Rate App"))
		{
			try
			{
				// Tries the store app first through a market URI; if no activity can handle it,
				// the catch builds the web store address instead.
				Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

				activity.startActivity(goToMarket);
				return true;
			}
			catch (ActivityNotFoundException e)
			{
				// No store app installed, fall back to the web page
				intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(new StringBuilder("http://play.google.com/store/apps/details?id=").append(activity.getPackageName()).toString()));
			}
		}
		else
		{
			// Unmatched titles still return true, consuming the click.
			return true;
		}
		
		activity.startActivity(intent);
		return true;
	}
}

/*
 * Home screen: the start button shows a loading dialog and schedules DismissDialogTask one second
 * later, and onProgressFinished opens the country list. The menu and settings handlers open a
 * popup menu and the preferences screen.
 */
package vpn.activity;

import android.app.*;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupMenu;

import vpn.listener.*;

public class MainActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		findViewById(R.id.start).setOnClickListener(new MainActivityClickListener(this));
	}

	public static void handleClick(MainActivity activity)
	{
		ProgressDialog dialog = ProgressDialog.show(activity, null, activity.getString(R.string.loading));
		// Posting through the button's view runs the task on the main thread after 1000 ms, so the
		// dialog stays up at least that long.
		activity.findViewById(R.id.start).postDelayed(new DismissDialogTask(activity, dialog), 1000);
	}

	public static void onProgressFinished(MainActivity activity)
	{
		activity.startActivity(new Intent(activity, CountryList.class));
	}

	public void showMenu(View view)
	{
		PopupMenu menu = new PopupMenu(this, view);
		menu.inflate(R.menu.main);
		menu.setOnMenuItemClickListener(new MainMenuItemClickListener(this));
		menu.show();
	}

	public void showSettings(View view)
	{
		startActivity(new Intent(this, MyPreferencesActivity.class));
	}
}

/*
 * A preference screen built from R.xml.preferences, whose values land in the default preferences
 * that Settings.get reads.
 */
package vpn.activity;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.widget.Button;

import vpn.listener.FinishActivityClickListener;

public class MyPreferencesActivity extends PreferenceActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);

		Button done = new Button(this);
		done.setText(R.string.done);
		done.setOnClickListener(new FinishActivityClickListener(this));
		// As a footer, the button sits in the list after every preference row.
		getListView().addFooterView(done);
	}
}

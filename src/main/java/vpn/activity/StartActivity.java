/*
 * Asks for VPN permission before anything else, then either opens ServerLoader or explains that
 * the permission is needed.
 */
package vpn.activity;

import android.app.*;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;

import vpn.listener.StartDialogListener;

public class StartActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Intent intent = VpnService.prepare(this);
		// prepare returns null when permission was already granted, so the result path runs at
		// once with RESULT_OK.
		if (intent == null) onActivityResult(0, RESULT_OK, null);
		else startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (resultCode == RESULT_OK)
		{
			startActivity(new Intent(this, ServerLoader.class));
			// Finishing means going back never returns to this screen.
			finish();
		}
		else
		{
			new AlertDialog.Builder(this).setMessage(R.string.permission_needed).setPositiveButton(android.R.string.ok, new StartDialogListener(this)).show();
		}
	}
}

package vpn.activity;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.*;
import static org.robolectric.Shadows.shadowOf;

import a.b.e.a.Settings;
import android.app.*;
import android.content.*;
import android.os.Looper;
import android.view.*;
import android.widget.*;
import com.sun.net.httpserver.HttpServer;
import de.blinkt.openvpn.core.OpenVPNService;
import java.nio.file.*;
import java.time.Duration;
import java.util.Base64;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;
import server.ApiStub;
import vpn.listener.AppContext;

@RunWith(RobolectricTestRunner.class)
public class AppTest
{
	AppContext app = AppContext.instance;
	ShadowApplication system = shadowOf(app);
	OpenVPNService service = setupService(OpenVPNService.class);
	HttpServer stub;

	// Japan: 10.0.0.1 (best, reachable: the stub's port), 10.0.0.2 (last row); Korea: 10.0.0.3. geo.json knows .1 and .3
	@Before
	public void setUp() throws Exception
	{
		Path dir = app.getCacheDir().toPath();
		// Port 0 takes a free port, which is read back from getAddress().
		stub = ApiStub.start(0, dir.toFile());
		String row = "h,10.0.0.%s,1,1,%s,X,1,1,1,1,l,o,,%s\n", geo = "{\"query\":\"10.0.0.%s\",\"city\":\"%s\",\"regionName\":\"R\",\"lat\":1.5,\"lon\":2}\n";
		Files.writeString(dir.resolve("vpngate.csv"), "*vpn\n#,,,,,,,,,,,,,,x\nshort\n" + String.format(row + row + row, "1,300", "Japan", config(stub.getAddress().getPort()), "3,100", "Korea", config(1), "2,200", "Japan", config(1)) + "*\n");
		// Each line starts with {"query":"10.0.0.N", the prefix the stub matches on.
		Files.writeString(dir.resolve("geo.json"), String.format(geo + geo, 1, "Tokyo", 3, "Seoul"));
		serversUrl("vpngate.csv");
		// ServerActivity's bindService then gets the stub service's binder.
		system.setComponentNameAndServiceForBindService(new ComponentName(app, OpenVPNService.class), service.onBind(null));
	}

	@After
	public void tearDown() throws Exception
	{
		stub.stop(0);
	}

	String config(int port)
	{
		// This is the same "remote HOST PORT" form the stub service parses.
		return Base64.getEncoder().encodeToString(("remote 127.0.0.1 " + port).getBytes());
	}

	void serversUrl(String name)
	{
		String url = "http://127.0.0.1:" + stub.getAddress().getPort() + "/";
		// With an empty name the URL is the folder root, which the stub answers with 404, giving
		// an offline download. commit writes synchronously, so the loader thread sees the new
		// value.
		Settings.get().edit().putString("serversUrl", url + name).putString("infoUrl", url + "batch").commit();
	}

	void idle(long millis)
	{
		// Advances the paused main looper by virtual time, running due messages and delayed posts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	void waitFor(BooleanSupplier done) throws Exception
	{
		// Up to 100 rounds of 20 ms real sleep, which lets background threads move, plus 100 ms of
		// looper time, before the assertion fails.
		for (int i = 0; !done.getAsBoolean(); i++)
		{
			assertTrue(i < 100);
			Thread.sleep(20);
			idle(100);
		}
	}

	Intent started(Class type)
	{
		Intent intent = system.getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	Intent load(Class next) throws Exception
	{
		setupActivity(ServerLoader.class);
		// Both conditions are needed because the location toast comes from its own thread,
		// separate from the next screen starting.
		waitFor(() -> ShadowToast.getLatestToast() != null && system.peekNextStartedActivity() != null);
		return started(next);
	}

	void clickOk()
	{
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
	}

	ServerActivity open(int position) throws Exception
	{
		load(MainActivity.class);
		buildActivity(ServersListActivity.class, new Intent().putExtra("countryLong", "Japan")).setup().get().getListView().performItemClick(null, position, 0);
		return buildActivity(ServerActivity.class, started(ServerActivity.class)).setup().get();
	}

	// Plays the system: runs the service that the activity started
	void play(ServerActivity activity, String status) throws Exception
	{
		Intent[] intent = new Intent[1];
		// Robolectric does not run started services, so the test takes the intent carrying a
		// config and calls onStartCommand itself; the one-element array lets the lambda store the
		// intent.
		waitFor(() -> (intent[0] = system.getNextStartedService()) != null && intent[0].hasExtra("config"));
		service.onStartCommand(intent[0], 0, 1);
		waitFor(() -> ((TextView) activity.findViewById(R.id.status)).getText().equals(status));
	}

	String query(String sql)
	{
		return android.database.DatabaseUtils.stringForQuery(AppContext.serverDatabase.getWritableDatabase(), sql, null);
	}

	@Test
	public void start() throws Exception
	{
		for (int result : new int[] { Activity.RESULT_OK, Activity.RESULT_CANCELED })
		{
			StartActivity activity = setupActivity(StartActivity.class);
			shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, result, null);
			if (result == Activity.RESULT_OK) started(ServerLoader.class);
			else clickOk();
			assertTrue(activity.isFinishing());
		}
	}

	@Test
	public void loadServers() throws Exception
	{
		// setUp wrote the CSV to the cache folder, not to the files folder the loader reads, so no
		// earlier list exists.
		serversUrl(""); // offline, and no list from a last run
		ServerLoader loader = setupActivity(ServerLoader.class);
		waitFor(() -> ServerLoader.getStatusView(loader).getText().equals(app.getString(R.string.load_failed)));
		idle(1000);
		// A failed load must not move on to another screen.
		assertNull(system.peekNextStartedActivity());

		AppContext.serverDatabase.getWritableDatabase().execSQL("INSERT INTO vpnserversinfo(ip) VALUES ('old')");
		serversUrl("vpngate.csv");
		load(MainActivity.class);
		// A count of 3 shows the 'old' row was deleted and the three valid rows were inserted.
		assertEquals("3", query("SELECT count(*) FROM vpnserversinfo"));

		serversUrl(""); // offline: this run's list is loaded
		// The failed download leaves the file from the previous load, so this load still succeeds.
		load(MainActivity.class);
	}

	@Test
	public void connectOnStart() throws Exception
	{
		Settings.get().edit().putBoolean("connectOnStart", true).commit();
		// With connectOnStart set, the loader opens ServerActivity with the best server (score
		// 300) and auto-connects.
		ServerActivity activity = buildActivity(ServerActivity.class, load(ServerActivity.class)).setup().get();
		assertEquals("10.0.0.1", ServerActivity.getCurrentServer(activity).ip);
		play(activity, "CONNECTED");
	}

	@Test
	public void serverLocations() throws Exception
	{
		load(MainActivity.class);
		assertEquals(app.getString(R.string.locations_updated), ShadowToast.getTextOfLatestToast());
		assertEquals("TokyoR1.52.0,SeoulR1.52.0", query("SELECT group_concat(city || regionName || lat || lon) FROM vpnserversinfo"));
	}

	@Test
	public void mainScreenOpensCountries()
	{
		setupActivity(MainActivity.class).findViewById(R.id.start).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Two seconds of looper time cover the 1000 ms delay.
		idle(2000);
		assertFalse(dialog.isShowing());
		started(CountryList.class);
	}

	@Test
	public void menu()
	{
		setupActivity(MainActivity.class).findViewById(R.id.menu).performClick();
		Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
		menu.performIdentifierAction(R.id.privacy_policy, 0);
		assertEquals("http://publisher.example/privacy-policy.html", system.getNextStartedActivity().getDataString());
		menu.performIdentifierAction(R.id.rate_app, 0);
		assertEquals("market://details?id=vpn.activity", system.getNextStartedActivity().getDataString());
	}

	@Test
	public void countries() throws Exception
	{
		load(MainActivity.class);
		CountryList list = setupActivity(CountryList.class);
		// Each country shows its best server, with the city that the location update filled in.
		assertEquals("[Japan Tokyo 10.0.0.1, Korea Seoul 10.0.0.3]", CountryList.getServers(list).toString());
		list.getListView().performItemClick(null, 1, 0);
		assertEquals("Korea", started(ServersListActivity.class).getStringExtra("countryLong"));
	}

	@Test
	public void servers() throws Exception
	{
		assertEquals("Japan 10.0.0.2", open(1).getTitle());
	}

	@Test
	public void settings()
	{
		setupActivity(MainActivity.class).findViewById(R.id.settings).performClick();
		MyPreferencesActivity activity = buildActivity(MyPreferencesActivity.class, started(MyPreferencesActivity.class)).setup().get();
		ListView list = activity.getListView();
		// Row 0 is the connectOnStart preference, and row 1 is the Done footer.
		list.performItemClick(null, 0, 0);
		assertTrue(Settings.get().getBoolean("connectOnStart", false));
		list.getAdapter().getView(1, null, list).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void connect() throws Exception
	{
		ServerActivity activity = open(0);
		activity.findViewById(R.id.connect).performClick();
		clickOk();
		Dialog connecting = ServerActivity.getDialog(activity);
		assertTrue(connecting.isShowing());
		((ViewGroup) connecting.findViewById(android.R.id.content)).getChildAt(0).performClick();
		// Hiding only closes the dialog; the connection still goes on.
		assertFalse(connecting.isShowing());
		play(activity, "CONNECTED");
	}

	@Test
	public void tryAnotherServer() throws Exception
	{
		ServerActivity activity = open(1);
		activity.connectToServer(ServerActivity.getCurrentServer(activity), false, true);
		play(activity, "FAILED");
		clickOk();
		assertEquals("10.0.0.1", ServerActivity.getCurrentServer(activity).ip);
		play(activity, "CONNECTED");
	}
}

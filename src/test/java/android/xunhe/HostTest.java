/*
 * Base class for the host tests. Before each test it resets Constant's shared fields and routes
 * every sound the app plays into a list that tests can inspect. Subclasses use context for
 * resources and the database, and openFromMenu to reach screens that only the options menu starts.
 */
package android.xunhe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.view.Menu;
import android.xunhe.common.Constant;
import android.xunhe.main.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Host setup shared by the tests: media players accept the app's sound assets (300 ms each), and
 * {@link #played} names the assets handed to a player, in order. Each test starts as a new process
 * would, with Constant's shared state at its start values.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {
	protected final List<String> played = new ArrayList<>();
	protected Context context;

	@Before
	public void setUpHost() throws IOException {
		context = RuntimeEnvironment.getApplication();
		Constant.row = 0;
		Constant.section = 0;
		Constant.type = 0;
		Constant.yin = 0;
		Constant.position = -1;
		Constant.titleBtnTextId = R.string.qing_yin;
		Constant.firstBtnTextId = R.string.zhuo_yin;
		Constant.secondBtnTextId = R.string.ao_yin;
		Constant.isSettingChanged = true;
		// Maps the start offset of each .mp3 asset inside the package to its name. openFd works
		// only for assets stored uncompressed, and the map assumes that no two assets share an
		// offset.
		Map<Long, String> assetAt = new HashMap<>();
		for (String name : context.getAssets().list("")) {
			if (name.endsWith(".mp3")) {
				try (AssetFileDescriptor fd = context.getAssets().openFd(name)) {
					assetAt.put(fd.getStartOffset(), name);
				}
			}
		}
		// When a player is given a file descriptor, the transform receives its offset and logs the
		// matching asset name, or null for an offset not in the map. It returns a key built from
		// that offset as the data source's identity.
		DataSource.setFileDescriptorTransform((fd, offset) -> {
			played.add(assetAt.get(offset));
			return "asset@" + offset;
		});
		// Every data source reports 300 ms duration and no preparation delay, so players prepare
		// at once and complete 300 ms after starting.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
	}

	/** Opens the screen that an item of the main menu's options menu starts, as the app does. */
	protected Activity openFromMenu(int item) throws ClassNotFoundException {
		// Creates, starts and resumes the main screen, then asks it to fill a fake menu as the
		// framework would.
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Menu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		Intent intent = menu.findItem(item).getIntent();
		// The class is loaded by the name in the item's intent, so the test follows whatever the
		// menu points to. The screen is then built with that same intent.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}
}

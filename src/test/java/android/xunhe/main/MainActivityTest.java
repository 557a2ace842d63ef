/*
 * Checks the main menu. The screen is found through the package's launch intent, so the manifest's
 * launcher entry is covered too. Each button and menu item must target the right screen, compared
 * by class name from the started or stored intent without opening it.
 */
package android.xunhe.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.xunhe.HostTest;
import android.xunhe.R;
import android.xunhe.common.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;

public class MainActivityTest extends HostTest {

	@Test
	public void launcherOpensEveryScreen() throws Exception {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> start = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity main = Robolectric.buildActivity(start, launch).setup().get();

		main.findViewById(R.id.study_btn).performClick();
		assertEquals("android.xunhe.study.ShowKanaActivity", started(main));
		// Cleared first, so only the test button's click can set it back to true.
		Constant.isSettingChanged = false;
		main.findViewById(R.id.test_btn).performClick();
		assertEquals("android.xunhe.test.KanaTestActivity", started(main));
		assertTrue(Constant.isSettingChanged);

		Menu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		assertEquals(InfoActivity.class.getName(), menu.findItem(R.id.info_menu).getIntent().getComponent().getClassName());
		assertEquals("android.xunhe.test.SettingActivity", menu.findItem(R.id.setting_menu).getIntent().getComponent().getClassName());
	}

	/**
	 * Returns the class of the next intent the activity started. Robolectric removes that intent
	 * from its queue, so repeated calls see successive starts.
	 */
	private static String started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}
}

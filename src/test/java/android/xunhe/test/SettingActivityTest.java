/*
 * Checks the settings screen opened from the options menu. Picking list items in the level, count
 * and type dialogs updates the labels and the SETTING_INFO preferences. The three toggles flip
 * between checked and unchecked drawables and store booleans. Leaving sets the static
 * Constant.isSettingChanged flag only after a change.
 */
package android.xunhe.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.TextView;
import android.xunhe.HostTest;
import android.xunhe.R;
import android.xunhe.common.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class SettingActivityTest extends HostTest {
	private Activity setting;

	@Test
	public void listChoicesAreStoredAndShown() throws ClassNotFoundException {
		setting = openFromMenu(R.id.setting_menu);
		// Defaults with empty preferences: first level, ten questions, type 0.
		assertEquals("初级 10 片假名→平假名", text(R.id.level_textview) + " " + text(R.id.test_count_textview) + " " + text(R.id.test_type_textview));
		// Level and type store the picked item index as is, while count item 2 is stored as 30.
		choose(R.id.level_btn, 2);
		choose(R.id.test_count_btn, 2);
		choose(R.id.test_type_btn, 3);
		// Right after picking, the count label carries the 题 suffix.
		assertEquals("高级 30题 平假名→罗马音", text(R.id.level_textview) + " " + text(R.id.test_count_textview) + " " + text(R.id.test_type_textview));
		SharedPreferences pref = context.getSharedPreferences("SETTING_INFO", 0);
		assertEquals("2 30 3", pref.getInt("TEST_LEVEL", -1) + " " + pref.getInt("TEST_COUNT", -1) + " " + pref.getInt("TEST_TYPE", -1));
		setting = openFromMenu(R.id.setting_menu);
		// Reopening reads the stored values back, and the count now shows as the bare number.
		assertEquals("高级 30 平假名→罗马音", text(R.id.level_textview) + " " + text(R.id.test_count_textview) + " " + text(R.id.test_type_textview));
	}

	@Test
	public void togglesAreStoredAndShown() throws ClassNotFoundException {
		setting = openFromMenu(R.id.setting_menu);
		String[] keys = { "IS_SHOW_ANSWER", "IS_ALLOWS_RESELECT", "IS_AUTO_SHOW_NEXT" };
		int[] buttons = { R.id.show_answer_btn, R.id.allow_reselect_btn, R.id.auto_show_next_btn };
		SharedPreferences pref = context.getSharedPreferences("SETTING_INFO", 0);
		// Each toggle starts off; two clicks must write true and then false, and the defaults are
		// the opposite of the expected value, so a missing key fails.
		for (int i = 0; i < 3; i++) {
			assertEquals(R.drawable.unchecked, background(buttons[i]));
			setting.findViewById(buttons[i]).performClick();
			assertEquals(R.drawable.checked, background(buttons[i]));
			assertTrue(pref.getBoolean(keys[i], false));
			setting.findViewById(buttons[i]).performClick();
			assertEquals(R.drawable.unchecked, background(buttons[i]));
			assertFalse(pref.getBoolean(keys[i], true));
		}
	}

	@Test
	public void leavingMarksOnlyAChange() throws ClassNotFoundException {
		// The flag is static, so it is reset first to keep state left by other tests out of this
		// one.
		Constant.isSettingChanged = false;
		setting = openFromMenu(R.id.setting_menu);
		setting.findViewById(R.id.back_btn).performClick();
		assertTrue(setting.isFinishing());
		assertFalse(Constant.isSettingChanged);
		setting = openFromMenu(R.id.setting_menu);
		// One toggle is enough to count as a change.
		setting.findViewById(R.id.allow_reselect_btn).performClick();
		setting.findViewById(R.id.back_btn).performClick();
		assertTrue(Constant.isSettingChanged);
	}

	private void choose(int button, int item) {
		setting.findViewById(button).performClick();
		// Clicks a list item by index in the dialog the button has just opened.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	private String text(int id) {
		return ((TextView) setting.findViewById(id)).getText().toString();
	}

	private int background(int id) {
		return shadowOf(setting.findViewById(id).getBackground()).getCreatedFromResId();
	}
}

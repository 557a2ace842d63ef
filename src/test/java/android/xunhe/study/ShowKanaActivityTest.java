/*
 * Checks the kana chart screen: switching among the qing, zhuo and ao tables from the title list,
 * the table toggle, cell and row-header sounds, the play-through button, opening a cell's detail
 * page, and the cleanup on leaving. The chart plays sequences from a background tick thread that
 * posts every 1300 ms of real time. Those tests therefore alternate sleeping with draining the
 * main looper, rather than only idling. Drawables are identified by the resource id they were
 * created from.
 */
package android.xunhe.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.xunhe.HostTest;
import android.xunhe.R;
import android.xunhe.common.Constant;
import android.xunhe.db.DBService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

public class ShowKanaActivityTest extends HostTest {
	private ShowKanaActivity chart;

	@Before
	public void openChart() {
		// Window focus is also delivered, as a device does once the chart is on screen.
		chart = Robolectric.buildActivity(ShowKanaActivity.class).setup().windowFocusChanged(true).get();
	}

	@Test
	public void opensOnQingAndSwitchesTables() {
		assertEquals(R.drawable.qing_in_table, res(chart.findViewById(R.id.kana_table_linearlayout).getBackground()));
		assertEquals(R.drawable.play_btn, res(((ImageView) chart.findViewById(R.id.kana_btn_qing_paly)).getDrawable()));

		// The title button opens the list. Its first entry switches to zhuo, which sets
		// Constant.yin to 1 and rotates the labels so that the title names the current table.
		click(R.id.title_btn);
		assertEquals(View.VISIBLE, chart.findViewById(R.id.kana_list_linearlayout).getVisibility());
		click(R.id.list_first_btn);
		assertEquals(1, Constant.yin);
		assertEquals(R.drawable.zhuo_in_table, res(chart.findViewById(R.id.kana_table_linearlayout_zhuo).getBackground()));
		click(R.id.title_btn);
		assertEquals("浊音 清音 拗音", text(R.id.title_btn) + " " + text(R.id.list_first_btn) + " " + text(R.id.list_second_btn));

		// The change button toggles the table's background between two images, so two presses
		// return to the first.
		click(R.id.kana_change_btn_xiaoguo);
		assertEquals(R.drawable.zhuo_in_table2, res(chart.findViewById(R.id.kana_table_linearlayout_zhuo).getBackground()));
		click(R.id.kana_change_btn_xiaoguo);
		assertEquals(R.drawable.zhuo_in_table, res(chart.findViewById(R.id.kana_table_linearlayout_zhuo).getBackground()));
	}

	@Test
	public void zhuoCellPlaysAndLights() {
		click(R.id.title_btn);
		click(R.id.list_first_btn);
		click(R.id.kana_btn_ga_dx);
		assertEquals(R.drawable.cell_bg_zhuo, res(chart.findViewById(R.id.kana_btn_ga_dx).getBackground()));
		assertEquals(Arrays.asList("ga.mp3"), played);
	}

	@Test
	public void rowHeaderPlaysItsLineThenStops() throws InterruptedException {
		click(R.id.title_btn);
		click(R.id.list_second_btn);
		// This row header plays kya, kyu and kyo in turn, lights the last cell, then resets the
		// play icon.
		click(R.id.kana_btn_okh_dx);
		waitFor(() -> played.size() == 3);
		assertEquals(Arrays.asList("kya.mp3", "kyu.mp3", "kyo.mp3"), played);
		assertEquals(R.drawable.cell_bg_ao, res(chart.findViewById(R.id.kana_btn_kyo_dx).getBackground()));
		waitFor(() -> res(((ImageView) chart.findViewById(R.id.kana_btn_ao_play)).getDrawable()) == R.drawable.play_btn_ao);
		// 1500 ms is longer than one 1300 ms tick, so a fourth sound would have arrived if the
		// sequence had not stopped.
		Thread.sleep(1500);
		idle();
		assertEquals(3, played.size());
	}

	@Test
	public void playButtonWalksTheTable() throws InterruptedException {
		// Play turns into pause and walks the qing cells from あ, sounding and lighting each one.
		// Pressing it again stops the walk and restores the play icon.
		click(R.id.kana_btn_qing_paly);
		assertEquals(R.drawable.pause_btn, res(((ImageView) chart.findViewById(R.id.kana_btn_qing_paly)).getDrawable()));
		waitFor(() -> played.size() == 2);
		assertEquals(Arrays.asList("a.mp3", "i.mp3"), played);
		assertEquals(R.drawable.cell_bg, res(chart.findViewById(R.id.kana_btn_i_dx).getBackground()));
		click(R.id.kana_btn_qing_paly);
		assertEquals(R.drawable.play_btn, res(((ImageView) chart.findViewById(R.id.kana_btn_qing_paly)).getDrawable()));
	}

	@Test
	public void qingCellOpensDetailAndBackGoesToMain() {
		click(R.id.kana_btn_ka_dx);
		Intent detail = shadowOf(chart).getNextStartedActivity();
		assertEquals(KanaDetailActivity.class.getName(), detail.getComponent().getClassName());
		// か is qing cell 5, in row 1 and column 0. position stores the cell number plus one, which
		// is 6.
		assertEquals("1 0 6", Constant.row + " " + Constant.section + " " + Constant.position);

		// The change button is pressed first so that back has a changed state to undo. Back then
		// starts the main menu, finishes the chart and restores type 0 and position -1.
		click(R.id.kana_change_btn_xiaoguo);
		chart.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("android.xunhe.main.MainActivity", shadowOf(chart).getNextStartedActivity().getComponent().getClassName());
		assertTrue(chart.isFinishing());
		assertEquals("0 -1", Constant.type + " " + Constant.position);
	}

	@Test
	public void leavingStopsTheTickThread() throws InterruptedException {
		// Threads are compared before and after setup. The new ones whose class name begins with
		// ShowKanaActivity's name belong to the chart, and there must be exactly one.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		ActivityController<ShowKanaActivity> screen = Robolectric.buildActivity(ShowKanaActivity.class).setup();
		Set<Thread> ticks = new HashSet<>(Thread.getAllStackTraces().keySet());
		ticks.removeAll(before);
		ticks.removeIf(t -> !t.getClass().getName().startsWith(ShowKanaActivity.class.getName()));
		assertEquals(1, ticks.size());
		screen.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// After back and the remaining lifecycle steps, the thread has up to 3 s to end.
		screen.pause().stop().destroy();
		Thread tick = ticks.iterator().next();
		tick.join(3000);
		assertFalse(tick.isAlive());
	}

	@Test
	public void everySoundTheAppPlaysIsShipped() throws Exception {
		Set<String> assets = new HashSet<>(Arrays.asList(context.getAssets().list("")));
		for (String[] table : Constant.yinpinArray) {
			for (String name : table) {
				assertTrue(name, assets.contains(name + ".mp3"));
			}
		}
		// Names from the database already carry the .mp3 ending, unlike the names in Constant's
		// table.
		Cursor c = new DBService(context).query("select pronunciationName from Kana", null);
		while (c.moveToNext()) {
			assertTrue(c.getString(0), assets.contains(c.getString(0)));
		}
		c.close();
	}

	private void click(int id) {
		chart.findViewById(id).performClick();
	}

	private String text(int id) {
		return ((Button) chart.findViewById(id)).getText().toString();
	}

	private static int res(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The chart's tick thread posts every 1300 ms of real time. */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Up to 100 rounds of 100 ms, about 10 s in all. Each round drains the main looper so the
		// tick thread's posts take effect before the condition is checked again.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(100);
			idle();
		}
		assertTrue(condition.getAsBoolean());
	}
}

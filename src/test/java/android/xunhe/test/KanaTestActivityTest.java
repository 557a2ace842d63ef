/*
 * Drives the kana test screen end to end under Robolectric. Each test stores its settings in the
 * SETTING_INFO preferences, opens the main screen, clicks its test button, and builds the test
 * activity from the intent that click started. The tests then press the options and the previous,
 * next and kana buttons. They check page text, drawables, enabled state, the sound played, the row
 * written to the Score table and the result dialog. Helpers read the right answer back from the
 * Kana table and sort a label by the script of its first character, so the checks hold for
 * whatever question the activity picks.
 */
package android.xunhe.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.xunhe.HostTest;
import android.xunhe.R;
import android.xunhe.db.DBService;
import android.xunhe.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class KanaTestActivityTest extends HostTest {
	/**
	 * Option buttons in on-screen order; tests refer to an option by its index 0 to 3 in this
	 * array.
	 */
	private static final int[] OPTIONS = { R.id.option_a_btn, R.id.option_b_btn, R.id.option_c_btn, R.id.option_d_btn };
	/**
	 * Test type whose questions are hiragana and whose options are romaji, as the scripts table
	 * below shows; rightOption relies on that pairing.
	 */
	private static final int PING_TO_LUO = 3;
	private Activity main;
	private Activity test;

	private void start(int type, boolean showAnswer, boolean reselect) {
		// Preferences are committed before MainActivity is built so the test screen reads them
		// when it starts; TEST_COUNT 3 is why pages read 1/3.
		context.getSharedPreferences("SETTING_INFO", 0).edit().putInt("TEST_TYPE", type).putInt("TEST_LEVEL", 0)
				.putInt("TEST_COUNT", 3).putBoolean("IS_SHOW_ANSWER", showAnswer)
				.putBoolean("IS_ALLOWS_RESELECT", reselect).commit();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.test_btn).performClick();
		// Robolectric only records the intent the click started, so the test activity is built
		// from that intent here.
		test = Robolectric.buildActivity(KanaTestActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	@Test
	public void questionOneAsksAHiraganaAndChecksTheAnswer() {
		start(PING_TO_LUO, true, false);
		assertEquals("1/3 平假名→罗马音", text(R.id.page_textview) + " " + text(R.id.type_textview));
		assertEquals("hiragana", script(text(R.id.test_kana_btn)));
		int right = rightOption();
		click(R.id.test_kana_btn);
		// Tapping the kana plays a sound named after the right romaji, seen as the first entry of
		// the inherited played list.
		assertEquals(text(OPTIONS[right]) + ".mp3", played.get(0));

		click(OPTIONS[right]);
		assertEquals(text(OPTIONS[right]), text(R.id.correct_answer_textview));
		assertEquals(R.drawable.right, image(R.id.correct_or_not_imageview));
		// With reselect off, one answer locks all four options.
		for (int id : OPTIONS) {
			assertFalse(test.findViewById(id).isEnabled());
		}
	}

	@Test
	public void reselectLetsTheChoiceMove() {
		start(PING_TO_LUO, false, true);
		int right = rightOption();
		// Any option other than the right one; for example, right 3 gives wrong 0.
		int wrong = (right + 1) % 4;
		click(OPTIONS[wrong]);
		click(OPTIONS[right]);
		// With reselect on, the earlier choice is released and gets the plain background back;
		// with show answer off, no right or wrong mark appears.
		assertTrue(test.findViewById(OPTIONS[wrong]).isEnabled());
		assertEquals(R.drawable.option_btn_bg, background(OPTIONS[wrong]));
		assertEquals(R.drawable.selected_option_btn_bg, background(OPTIONS[right]));
		assertEquals(View.INVISIBLE, test.findViewById(R.id.correct_or_not_imageview).getVisibility());
	}

	@Test
	public void answersAreKeptAndAPerfectRunIsScored() {
		start(PING_TO_LUO, false, false);
		int first = rightOption();
		click(OPTIONS[first]);
		click(R.id.next_test_btn);
		click(OPTIONS[rightOption()]);
		// Going back to question one must still show its saved choice, selected and locked.
		click(R.id.pre_test_btn);
		assertEquals("1/3", text(R.id.page_textview));
		assertEquals(R.drawable.selected_option_btn_bg, background(OPTIONS[first]));
		assertFalse(test.findViewById(OPTIONS[first]).isEnabled());
		click(R.id.next_test_btn);
		click(R.id.next_test_btn);
		// On the last page the next button shows the finish drawable, and the next click after
		// answering ends the test.
		assertEquals(R.drawable.finish_test_btn_unselected, background(R.id.next_test_btn));
		click(OPTIONS[rightOption()]);
		click(R.id.next_test_btn);

		// Three right, none wrong, none skipped, finished flag 1.
		assertEquals("3 0 0 1", lastScore());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("得分：100分", ((TextView) dialog.findViewById(R.id.total_score_textview)).getText().toString());
		assertEquals(R.drawable.excellent, shadowOf(((ImageView) dialog.findViewById(R.id.appraise_imageview)).getDrawable()).getCreatedFromResId());
		// With no wrong answers there is nothing to review, so the review button is hidden.
		assertEquals(View.GONE, dialog.findViewById(R.id.show_wrong_test_btn).getVisibility());

		// Redo restarts at question one with the options enabled again.
		dialog.findViewById(R.id.dialog_redo_btn).performClick();
		assertEquals("1/3", text(R.id.page_textview));
		assertTrue(test.findViewById(OPTIONS[0]).isEnabled());
	}

	@Test
	public void aMixedRunIsScoredReviewedAndRedone() {
		start(PING_TO_LUO, false, false);
		click(OPTIONS[rightOption()]);
		click(R.id.next_test_btn);
		// The second answer is deliberately wrong, and the third question is skipped by pressing
		// next without answering.
		click(OPTIONS[(rightOption() + 1) % 4]);
		click(R.id.next_test_btn);
		click(R.id.next_test_btn);

		// One right, one wrong and one skipped; the finished flag is expected to stay 0 for this
		// run.
		assertEquals("1 1 1 0", lastScore());
		Dialog dialog = ShadowDialog.getLatestDialog();
		// One right out of three gives 33 after truncation.
		assertEquals("得分：33分", ((TextView) dialog.findViewById(R.id.total_score_textview)).getText().toString());
		assertEquals(R.drawable.poor, shadowOf(((ImageView) dialog.findViewById(R.id.appraise_imageview)).getDrawable()).getCreatedFromResId());
		dialog.findViewById(R.id.show_wrong_test_btn).performClick();
		// Review holds only the wrong and the skipped question, hence two pages.
		assertEquals("1/2", text(R.id.page_textview));

		click(R.id.redo_btn_xiaoguo);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the work the confirm click posted to the main looper before the page is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1/3", text(R.id.page_textview));
		assertEquals("", text(R.id.correct_answer_textview));
	}

	@Test
	public void eachTypeAsksInItsScriptAndOffersTheOther() {
		String[][] scripts = { { "katakana", "hiragana" }, { "katakana", "romaji" }, { "hiragana", "katakana" },
				{ "hiragana", "romaji" }, { "romaji", "hiragana" }, { "romaji", "katakana" } };
		for (int type = 0; type < 6; type++) {
			// Each pass rebuilds both screens; row type of scripts gives the question script, then
			// the option script.
			start(type, false, false);
			assertEquals(scripts[type][0], script(text(R.id.test_kana_btn)));
			for (int id : OPTIONS) {
				assertEquals(scripts[type][1], script(text(id)));
			}
		}
	}

	@Test
	public void eachTestFromTheMainMenuStartsFresh() {
		start(PING_TO_LUO, false, false);
		click(OPTIONS[rightOption()]);
		// The back key must start MainActivity again through an intent, not only close the test
		// screen.
		test.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(MainActivity.class.getName(), shadowOf(test).getNextStartedActivity().getComponent().getClassName());

		main.findViewById(R.id.test_btn).performClick();
		test = Robolectric.buildActivity(KanaTestActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals("1/3 平假名→罗马音", text(R.id.page_textview) + " " + text(R.id.type_textview));
		click(OPTIONS[rightOption()]);
		// A fresh run must apply reselect off again, so the answer locks the options.
		assertFalse(test.findViewById(OPTIONS[0]).isEnabled());
	}

	/** The one option that holds the shown hiragana's romaji. */
	private int rightOption() {
		DBService db = new DBService(context);
		// Only meaningful while the question is kana and the options are romaji, as with
		// PING_TO_LUO; moveToFirst assumes the shown kana has a row.
		Cursor c = db.query("select romeword from Kana where kana = ?", new String[] { text(R.id.test_kana_btn) });
		c.moveToFirst();
		String romaji = c.getString(0);
		c.close();
		db.close();
		int found = -1;
		for (int i = 0; i < 4; i++) {
			if (text(OPTIONS[i]).equals(romaji)) {
				// Fails if two options carry the right romaji, so every question must have a
				// single answer.
				assertEquals(-1, found);
				found = i;
			}
		}
		assertTrue(found >= 0);
		return found;
	}

	private String lastScore() {
		DBService db = new DBService(context);
		Cursor c = db.query("select right_answer_count, wrong_answer_count, passed_answer_count, test_finished from Score", null);
		// Exactly one Score row must exist, so each test starts with an empty table; the result
		// lists right, wrong, passed and finished, separated by spaces.
		assertEquals(1, c.getCount());
		c.moveToFirst();
		String score = c.getInt(0) + " " + c.getInt(1) + " " + c.getInt(2) + " " + c.getInt(3);
		c.close();
		db.close();
		return score;
	}

	private static String script(String text) {
		char c = text.charAt(0);
		// Uses Unicode ranges: ASCII counts as romaji, anything below the katakana block at U+30A0
		// (the hiragana block lies just before it) counts as hiragana, and the rest as katakana.
		return c < 0x80 ? "romaji" : c < 0x30a0 ? "hiragana" : "katakana";
	}

	private void click(int id) {
		test.findViewById(id).performClick();
	}

	private String text(int id) {
		return ((TextView) test.findViewById(id)).getText().toString();
	}

	private int background(int id) {
		// Compares the resource id that Robolectric records when a drawable is created from a
		// resource.
		return shadowOf(test.findViewById(id).getBackground()).getCreatedFromResId();
	}

	private int image(int id) {
		return shadowOf(((ImageView) test.findViewById(id)).getDrawable()).getCreatedFromResId();
	}
}

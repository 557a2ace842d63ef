/*
 * Checks the score history screen against runs stored through CommonFunction.insertScore. It
 * covers their order and the text of each list row, deleting one run, clearing all runs after a
 * confirmation dialog, and the back button. Each action is followed by draining the main looper so
 * the list shows its result before rows are read.
 */
package android.xunhe.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.xunhe.HostTest;
import android.xunhe.R;
import android.xunhe.common.CommonFunction;
import android.xunhe.db.ScoreObject;
import android.xunhe.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class HistoryScoreActivityTest extends HostTest {
	private Activity history;

	/**
	 * Every stored run has 10 questions, and wrong is the remainder: right 7 and passed 1 give
	 * wrong 2. The time is fixed, so runs differ only in date, type, counts and finish flag.
	 */
	private void store(int right, int passed, int type, int finished, String date) {
		ScoreObject score = new ScoreObject();
		score.setQuestionCount(10);
		score.setCorrectAnswerCount(right);
		score.setPassedAnswerCount(passed);
		score.setWrongAnswerCount(10 - right - passed);
		score.setTestType(type);
		score.setTestFinished(finished);
		score.setTestDate(date);
		score.setLastEditDate("10:20:30");
		CommonFunction.insertScore(score, context);
	}

	private void open() {
		// Two runs: a finished perfect run of type 0 on the earlier date, and an unfinished run of
		// type 3 on the later date.
		store(10, 0, 0, 1, "2026-12-14");
		store(7, 1, 3, 0, "2026-12-15");
		history = Robolectric.buildActivity(HistoryScoreActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void runsAreListedNewestFirst() {
		open();
		assertEquals(2, list().getChildCount());
		// The newer run comes first. Type 3 reads 平假名→罗马音 and type 0 reads 片假名→平假名. The score is
		// right out of total times 100, so 7 of 10 gives 70分, and finished 0 shows 未完成.
		assertEquals("平假名→罗马音 7题 2题 1题 10题 70分 未完成 2026-12-15 10:20:30", row(0));
		assertEquals("片假名→平假名 10题 0题 0题 10题 100分 已完成 2026-12-14 10:20:30", row(1));
	}

	@Test
	public void deleteRemovesOneRunAndClearAsksFirst() {
		open();
		// Deleting row 0 removes only the newer run, leaving the earlier one.
		list().getChildAt(0).findViewById(R.id.delete_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, list().getChildCount());
		assertTrue(row(0).contains("2026-12-14"));

		history.findViewById(R.id.clear_btn_xiaoguo).performClick();
		// Declining the dialog keeps the list. Confirming empties it, which is checked with
		// getCount because an empty list has no children to count.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, list().getChildCount());
		history.findViewById(R.id.clear_btn_xiaoguo).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, list().getCount());
	}

	@Test
	public void backReturnsToTheMainMenu() {
		open();
		history.findViewById(R.id.back_btn_code_xiaoguo).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
		assertTrue(history.isFinishing());
	}

	private ListView list() {
		return history.findViewById(R.id.code_list);
	}

	private String row(int i) {
		View item = list().getChildAt(i);
		String row = "";
		// Reads the row's fields in display order: type, right, wrong, passed, total, score,
		// finish state, date and time.
		for (int id : new int[] { R.id.test_type_content_textview, R.id.correct_answer_count_textview,
				R.id.wrong_answer_count_textview, R.id.pass_answer_count_textview, R.id.total_count_textview,
				R.id.score_number_textview, R.id.finish_or_not_textview, R.id.test_date_textview, R.id.test_time_textview }) {
			row += ((TextView) item.findViewById(id)).getText() + " ";
		}
		return row.trim();
	}
}

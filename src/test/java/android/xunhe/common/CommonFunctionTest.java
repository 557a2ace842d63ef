/*
 * Checks the database helpers in CommonFunction against the kana data loaded on first open:
 * lookups by id, the option pools a quiz draws its choices from, and storing a score row.
 * scoresAreStored expects exactly one Score row, so it relies on each test starting with a new
 * database.
 */
package android.xunhe.common;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.xunhe.HostTest;
import android.xunhe.db.DBService;
import android.xunhe.db.KanaObject;
import android.xunhe.db.ScoreObject;

import org.junit.Test;

import java.util.Arrays;

public class CommonFunctionTest extends HostTest {

	@Test
	public void kanaAreReadByIdInBothScripts() {
		KanaObject ka = CommonFunction.selectKanaObjectById(11, context);
		assertEquals("か ka 1 0", ka.getKana() + " " + ka.getRomeword() + " " + ka.getRow() + " " + ka.getSection());
		KanaObject kya = CommonFunction.selectKanaObjectById(154, context);
		assertEquals("キャ kya 0 0 2", kya.getKana() + " " + kya.getRomeword() + " " + kya.getRow() + " " + kya.getSection() + " " + kya.getCategory());
		assertEquals("ヲ", CommonFunction.selectKanaById(100, context));
		assertEquals("ji", CommonFunction.selectRomewordById(125, context));
	}

	@Test
	public void optionsNarrowWithTheLevel() {
		KanaObject ka = CommonFunction.selectKanaObjectById(11, context);
		// Level 0 takes every kana of the requested type except the asked one, 108 for hiragana.
		// The second argument picks the script of the options: with 1, level 1 returns the other
		// 50 qing katakana.
		int[] sameType = CommonFunction.getTestOptions(0, 0, ka, context);
		assertEquals(108, sameType.length);
		assertEquals(0, rows("type != 0 or romeword = 'ka'", sameType));
		int[] sameCategory = CommonFunction.getTestOptions(1, 1, ka, context);
		assertEquals(50, sameCategory.length);
		assertEquals(0, rows("type != 1 or category != 0 or romeword = 'ka'", sameCategory));
		// Level 2 keeps only kana that share the row or the column. Sorting makes the comparison
		// independent of the order returned.
		int[] sameLine = CommonFunction.getTestOptions(2, 0, ka, context);
		Arrays.sort(sameLine);
		// the other cells of the か row, then the other cells of the あ column
		assertEquals("[1, 13, 15, 17, 19, 21, 31, 41, 51, 61, 71, 81, 91, 101]", Arrays.toString(sameLine));
	}

	@Test
	public void scoresAreStored() {
		ScoreObject score = new ScoreObject();
		score.setQuestionCount(10);
		score.setPassedAnswerCount(1);
		score.setWrongAnswerCount(2);
		score.setCorrectAnswerCount(7);
		score.setTestType(3);
		score.setTestFinished(0);
		score.setTestDate("2026-12-15");
		score.setLastEditDate("19:30:00");
		CommonFunction.insertScore(score, context);
		// test_time holds the value given to setLastEditDate. Each column is read as text and
		// joined with a trailing space.
		DBService db = new DBService(context);
		Cursor c = db.query("select question_count, passed_answer_count, wrong_answer_count, right_answer_count,"
				+ " test_type, test_finished, test_date, test_time from Score", null);
		c.moveToFirst();
		String row = "";
		for (int i = 0; i < c.getColumnCount(); i++) {
			row += c.getString(i) + " ";
		}
		assertEquals(1, c.getCount());
		assertEquals("10 1 2 7 3 0 2026-12-15 19:30:00 ", row);
		c.close();
		db.close();
	}

	/** How many of these kana break the rule. */
	private int rows(String broken, int[] ids) {
		// Counts the given ids whose rows match the broken condition, so 0 means every id keeps
		// the rule. Arrays.toString's brackets become parentheses, turning [1, 13] into the SQL
		// list (1, 13).
		DBService db = new DBService(context);
		Cursor c = db.query("select id from Kana where (" + broken + ") and id in "
				+ Arrays.toString(ids).replace('[', '(').replace(']', ')'), null);
		int n = c.getCount();
		c.close();
		db.close();
		return n;
	}
}

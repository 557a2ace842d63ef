/*
 * Checks the kana detail page as reached from the chart. A cell click on ShowKanaActivity sets the
 * shared Constant fields and records an intent, which the test replays to build the page. The
 * tests cover the text and sound for a kana, moving with the arrow buttons, the stroke-order
 * animation for each script, the size rule for the drawing canvas, finger practice, and reading
 * images from the packed practice file. Drawing tests use native graphics so that pixels are real.
 */
package android.xunhe.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.xunhe.HostTest;
import android.xunhe.R;
import android.xunhe.common.Constant;
import android.xunhe.db.DBService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Arrays;

public class KanaDetailActivityTest extends HostTest {
	private KanaDetailActivity detail;

	/** Opens the detail page from a cell of the chart, as the chart does. */
	private void openFromChart(int cellId) {
		// The chart is clicked rather than the page built directly, because the click leaves row,
		// section and position in Constant for the detail page to read.
		ShowKanaActivity chart = Robolectric.buildActivity(ShowKanaActivity.class).setup().get();
		chart.findViewById(cellId).performClick();
		detail = Robolectric.buildActivity(KanaDetailActivity.class, shadowOf(chart).getNextStartedActivity()).setup().get();
	}

	@Test
	public void showsKanaWithSoundAndStrokes() {
		openFromChart(R.id.kana_btn_ka_dx);
		assertEquals("ka", text(R.id.rome_word_textview));
		assertEquals("か，平假名，清音か行あ段，读作 ka。", text(R.id.description_textview));
		assertEquals(Arrays.asList("ka.mp3"), played);
		// The stroke animation appears only after the main looper runs half a second of delayed
		// work. か's animation has three frames and カ's has two.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(3, ((AnimationDrawable) ((ImageView) detail.findViewById(R.id.bi_shun_imageview)).getDrawable()).getNumberOfFrames());

		// The right arrow moves along the row to き and plays its sound as the second entry. It
		// then relabels all four arrows with き's neighbours: い above, か to the left, く to the
		// right and し below.
		detail.findViewById(R.id.right_btn).performClick();
		assertEquals("ki", text(R.id.rome_word_textview));
		assertEquals("ki.mp3", played.get(1));
		assertEquals("い か く し", text(R.id.up_btn) + " " + text(R.id.left_btn) + " " + text(R.id.right_btn) + " " + text(R.id.down_btn));
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-mdpi")
	public void midSizeScreenGetsASquareCanvas() {
		openFromChart(R.id.kana_btn_ka_dx);
		ViewGroup.LayoutParams canvas = detail.findViewById(R.id.kana_relativelayout).getLayoutParams();
		assertTrue(canvas.width > 0);
		assertEquals(canvas.width, canvas.height);
	}

	@Test
	public void arrowsHideAtTheEdges() {
		// あ is the first cell, so it has no up arrow. ん is the last, so it has no right or down
		// arrow, yet up stays shown. Each openFromChart call builds a new chart and a new page.
		openFromChart(R.id.kana_btn_a_dx);
		assertEquals(View.INVISIBLE, detail.findViewById(R.id.up_btn).getVisibility());
		openFromChart(R.id.kana_btn_n_dx);
		assertEquals(View.INVISIBLE, detail.findViewById(R.id.right_btn).getVisibility());
		assertEquals(View.INVISIBLE, detail.findViewById(R.id.down_btn).getVisibility());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.up_btn).getVisibility());
	}

	@Test
	public void katakanaPageReadsTheKatakanaStrip() {
		// Set before opening, as the chart's script switch would set it. The page then shows
		// katakana, while the romaji stays ka.
		Constant.type = 1;
		openFromChart(R.id.kana_btn_ka_dx);
		assertEquals("ka", text(R.id.rome_word_textview));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(2, ((AnimationDrawable) ((ImageView) detail.findViewById(R.id.bi_shun_imageview)).getDrawable()).getNumberOfFrames());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void fingerPracticeDrawsAndClears() {
		openFromChart(R.id.kana_btn_ka_dx);
		detail.findViewById(R.id.practice_btn).performClick();
		PracticeImageView canvas = detail.findViewById(R.id.practice_imageview);
		assertEquals(View.VISIBLE, canvas.getVisibility());
		// The expected background is decoded separately: Kana.practicePicId gives the offset of
		// か's picture in practice_ping.bin.
		Cursor c = new DBService(context).query("select practicePicId from Kana where id = 11", null);
		c.moveToFirst();
		Bitmap picture = new BinReader().readImage("practice_ping.bin", c.getInt(0));
		c.close();
		assertTrue(picture.sameAs(((BitmapDrawable) canvas.getBackground()).getBitmap()));

		// A snapshot taken before any touch is the reference. A stroke from (40,40) to (120,120)
		// must change pixels, and clear must restore them exactly.
		Bitmap blank = snapshot(canvas);
		touch(canvas, MotionEvent.ACTION_DOWN, 40);
		touch(canvas, MotionEvent.ACTION_MOVE, 120);
		touch(canvas, MotionEvent.ACTION_UP, 120);
		assertFalse(snapshot(canvas).sameAs(blank));
		detail.findViewById(R.id.clear_btn).performClick();
		assertTrue(snapshot(canvas).sameAs(blank));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void bytesThatAreNoImageReadAsNull() {
		// At 12 the practice file holds the PNG's IHDR chunk: a 13-byte length and no image after it.
		assertNull(new BinReader().readImage("practice_ping.bin", 12));
	}

	@Test
	public void backReturnsToTheChart() {
		// The back button starts the chart explicitly and finishes the page.
		openFromChart(R.id.kana_btn_ka_dx);
		detail.findViewById(R.id.back_btn_xiaoguo).performClick();
		assertEquals(ShowKanaActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		assertTrue(detail.isFinishing());
	}

	private String text(int id) {
		return ((TextView) detail.findViewById(id)).getText().toString();
	}

	private static void touch(View view, int action, float at) {
		long now = SystemClock.uptimeMillis();
		// x and y get the same value, so every touch lies on the canvas diagonal. Down time and
		// event time are both the current time.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at, at, 0));
	}

	private static Bitmap snapshot(View view) {
		// Draws the view into a new 331-pixel square bitmap, so snapshots can be compared pixel by
		// pixel with sameAs.
		Bitmap bitmap = Bitmap.createBitmap(331, 331, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}

/*
 * Drives the info screen opened from the main menu: a four-page gallery with one indicator dot per
 * page, and a figure that slides in on page 1 and out again on page 0. The test samples animations
 * instead of running them: it resolves each one against fixed sizes and reads its translation at a
 * chosen time.
 */
package android.xunhe.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.ImageView;
import android.xunhe.HostTest;
import android.xunhe.R;

import org.junit.Test;

public class InfoActivityTest extends HostTest {
	/**
	 * Indicator image ids in page order, so DOTS[i] should show the selected drawable exactly when
	 * page i is selected.
	 */
	private static final int[] DOTS = { R.id.first_imageview, R.id.second_imageview, R.id.third_imageview, R.id.forth_imageview };
	private Activity info;

	@Test
	public void pagesLightTheirDotAndMoveTheFigure() throws ClassNotFoundException {
		info = openFromMenu(R.id.info_menu);
		Gallery gallery = info.findViewById(R.id.gallery);
		assertEquals(4, gallery.getCount());
		View girl = info.findViewById(R.id.girl_image);
		assertEquals(View.INVISIBLE, girl.getVisibility());

		select(gallery, 1);
		for (int i = 0; i < 4; i++) {
			int dot = shadowOf(((ImageView) info.findViewById(DOTS[i])).getDrawable()).getCreatedFromResId();
			assertEquals(i == 1 ? R.drawable.page_contral_selected : R.drawable.page_contral_unselected_bg, dot);
		}
		assertEquals(View.VISIBLE, girl.getVisibility());
		// At time 0 the entering figure sits one full parent width, 480, to the right. By 1000 ms
		// the leaving figure has moved 480 to the left.
		assertEquals(480f, shiftAt(girl.getAnimation(), 0), 0.5f);

		select(gallery, 0);
		assertEquals(View.INVISIBLE, girl.getVisibility());
		assertEquals(-480f, shiftAt(girl.getAnimation(), 1000), 0.5f);
	}

	@Test
	public void closeAndBackFinish() throws ClassNotFoundException {
		info = openFromMenu(R.id.info_menu);
		// The back key is checked on a newly opened screen, because the first screen is already
		// finishing.
		info.findViewById(R.id.close_btn).performClick();
		assertTrue(info.isFinishing());
		info = openFromMenu(R.id.info_menu);
		info.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(info.isFinishing());
	}

	/** Selects a page and runs the gallery's selection notice, leaving the animation it starts pending. */
	private static void select(Gallery gallery, int page) {
		gallery.setSelection(page);
		shadowOf(Looper.getMainLooper()).runOneTask();
	}

	/** The figure's horizontal shift, in a 480 px wide parent, this many ms into its animation. */
	private static float shiftAt(Animation animation, long ms) {
		// The figure is 212 by 328 and its parent 480 by 800, so translations relative to the
		// parent resolve against 480.
		animation.initialize(212, 328, 480, 800);
		// With start time 0, ms is the elapsed time; the shift is the x offset of the resulting
		// matrix.
		animation.setStartTime(0);
		Transformation t = new Transformation();
		animation.getTransformation(ms, t);
		float[] m = new float[9];
		t.getMatrix().getValues(m);
		return m[Matrix.MTRANS_X];
	}
}

/*
 * Shows one kana from the fifty-sound chart chosen by the shared Constant.row, Constant.section
 * and Constant.type, with its romaji, description, pronunciation, an animated stroke-order demo
 * and a finger-drawing practice canvas. onCreate sizes the views to the screen, loads the kana's
 * record from the Kana table through selectDBs, plays its sound, then shows the first stroke frame
 * and starts the animation. Arrow buttons move through the chart by rewriting Constant.row and
 * Constant.section in startSound, which reloads the record and the neighbour labels, and
 * changeKana then refreshes whichever mode is showing. Stroke mode and practice mode share the
 * canvas area and are told apart by the title text and the clear button's visibility.
 */
package android.xunhe.study;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.xunhe.R;
import android.xunhe.common.CommonFunction;
import android.xunhe.common.Constant;
import android.xunhe.db.DBService;
import android.xunhe.main.InfoActivity;
import android.xunhe.test.SettingActivity;

/**
 * 功能说明：五十音图右侧画面
 */
public class KanaDetailActivity extends Activity implements View.OnClickListener
{
	private ImageView backBtnXiaoguo;// 底部返回按钮
	private AudioManager audio;// 音量调节
	private ProgressBar pb; // 音量显示
	/**
	 * Toast built in setVolume with a horizontal volume bar inserted into its view.
	 */
	private Toast toast;

	private int width = 0; // 画布宽度
	private int height = 0; // 画布高度
	private int top_margin = 0; // 调节上按钮与画布的距离

	/**
	 * Frame count of the current stroke image, set as a side effect of getAnimBinBitmap from the
	 * image width divided by 250.
	 */
	private int biShunNum = 0; // 笔顺图笔画数目
	private String animFileName = ""; // 笔顺图对应名称
	/**
	 * Record index passed to BinReader.readImage to pick this kana's practice picture from the
	 * hiragana or katakana file.
	 */
	private int practicePicPosition = 0; // 练习图在bin文件中的位置
	/**
	 * Stroke animation timing base in milliseconds, computed by getPlayTime and clamped to between
	 * 1880 and 3000.
	 */
	private int duration = 0; // 笔顺图显示时间
	/**
	 * Target row and column of a pending arrow move, only compared against the chart bounds in
	 * onClick; the current kana itself lives in Constant.row and Constant.section.
	 */
	private int row = 0; // 行数
	private int section = 0; // 列数
	/**
	 * Parameterized query filled by findViews; selectDBs depends on it, so findViews must run
	 * first.
	 */
	private String selectSql = "";
	private String pronunciationName = "";
	private String pictureFileName = ""; // 图片bin文件名
	private RelativeLayout kanaRelativeLayout = null;// 画布背景图对象
	private RelativeLayout btnLinearLayout = null;// 底部按钮背景
	private Button backBtn = null; // 上侧返回按钮
	private Button clearBtn = null;// 画布上侧清除按钮
	private Button upBtn = null;// 上移按钮
	private Button leftBtn = null;// 左移按钮
	private Button rightBtn = null;// 右移按钮
	private Button downBtn = null;// 下移按钮
	private Button soundBtn = null;// 发音按钮
	private Button biShunBtn = null;// 笔顺按钮
	private Button practiceBtn = null;// 练习按钮
	private ImageView biShunImageView = null;// 笔顺画布
	private ImageView practiceImageViewBehind = null;// 练习画布
	private PracticeImageView practiceImageView = null;// 练习画布
	private TextView titleTextView = null;
	private TextView descriptionTextView = null;
	private TextView romeWordTextView = null;
	private AnimationDrawable animationDrawable = null;
	private Bitmap practiceBitmap = null;// 练习图
	private Typeface typeface = null;
	private Handler startBiShunHandler = null;// 笔顺图显示
	private Handler repeatBiShunHandler = null;// 笔顺图显示
	private Handler resetBiShunBtnHandler = null;// 笔顺图显示
	/**
	 * Recreated on every startAnimation call, so quxiao can only cancel the instance most recently
	 * posted.
	 */
	private Runnable biShunRunnable = null;// 笔顺图显示
	private Runnable resetBiShunBtnRunnable = null;// 笔顺图显示

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.kana_detail);
		findViews();
		// Loads the record for the position left in the shared Constant fields; startSound below
		// sets those same fields and runs the query again before playing the sound.
		selectDBs(Constant.row, Constant.section);
		soundBtn.setBackgroundResource(R.drawable.sound_btn_selected);
		startSound(Constant.row, Constant.section);
		setListener();
		setVolume();
		// Assigned after setVolume; onKeyDown relies on it for the volume keys.
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// 显示笔顺图
		setBitmap(animFileName);
		// 动画效果初始化并显示
		startAnimation();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回按钮
		case R.id.back_btn_xiaoguo:
			// Goes back to the chart screen and closes this one, the same as the hardware back key
			// in onKeyDown.
			Intent intent = new Intent(KanaDetailActivity.this,
					ShowKanaActivity.class);
			finish(); // 调用finish方法
			startActivity(intent);
			break;

		// 清除按钮
		case R.id.clear_btn:
			practiceImageView.clear();
			break;

		// 上移按钮
		case R.id.up_btn:
			soundBtn.setBackgroundResource(R.drawable.sound_btn_selected);
			// The bound check uses the local row, and startSound also clamps to zero. changeKana
			// runs even when the move is refused, restarting the stroke demo or reloading the
			// practice picture for the unchanged kana.
			row = Constant.row - 1;
			if (row >= 0) {
				startSound(Constant.row - 1 < 0 ? 0 : Constant.row - 1,
						Constant.section);
			}
			changeKana();
			break;
		// 左移按钮
		case R.id.left_btn:
			section = Constant.section - 1;
			if (section >= 0) {
				soundBtn.setBackgroundResource(R.drawable.sound_btn_selected);
				startSound(Constant.row,
						Constant.section - 1 < 0 ? 0 : Constant.section - 1);
			}
			changeKana();
			break;
		// 右移按钮
		case R.id.right_btn:
			// Column 4 is the last; at Constant.section 4 the move is refused and only changeKana
			// runs.
			section = Constant.section + 1;
			if (section <= 4) {
				soundBtn.setBackgroundResource(R.drawable.sound_btn_selected);
				startSound(Constant.row,
						Constant.section + 1 > 4 ? 4 : Constant.section + 1);
			}
			changeKana();
			break;
		// 下移按钮
		case R.id.down_btn:
			// 行
			row = Constant.row + 1;
			// Column 0 has an extra row 10 that other columns lack, so its down limit is 10 while
			// the rest stop at 9. Example: at row 3 column 2, row becomes 4, startSound(4, 2)
			// stores it and reloads the record, then changeKana refreshes the display.
			if (Constant.section == 0) {
				if (row <= 10) {
					soundBtn.setBackgroundResource(R.drawable.sound_btn_selected);
					startSound(Constant.row + 1 > 10 ? 10 : Constant.row + 1,
							Constant.section);
				}
				changeKana();
			} else {
				if (row <= 9) {
					soundBtn.setBackgroundResource(R.drawable.sound_btn_selected);
					startSound(Constant.row + 1 > 9 ? 9 : Constant.row + 1,
							Constant.section);
				}
				changeKana();
			}
			break;
		// 发音按钮
		case R.id.sound_btn:
			soundBtn.setBackgroundResource(R.drawable.sound_btn_selected);
			startSound(Constant.row, Constant.section);
			break;

		// 笔顺按钮
		case R.id.bi_shun_btn:
			// The button stays unclickable until the resetBiShunBtnRunnable timer in startAnimation
			// makes it clickable again.
			biShunBtn.setClickable(false);
			// Pending timers are cancelled before startAnimation replaces the runnables, otherwise
			// the old callbacks could no longer be removed and would fire alongside the new ones.
			quxiao();
			setBitmap(animFileName);
			startAnimation();
			break;

		// 练习按钮
		case R.id.practice_btn:
			// Switches into practice mode: the title shows the practice string and the clear
			// button becomes visible, which is how changeKana and selectDBs later detect this
			// mode.
			practiceBtn.setBackgroundResource(R.drawable.practice_btn_selected_bg);
			titleTextView.setText(R.string.practice);
			titleTextView.setVisibility(View.VISIBLE);
			clearBtn.setVisibility(View.VISIBLE);
			biShunImageView.setVisibility(View.GONE);
			practiceImageViewBehind.setVisibility(View.VISIBLE);
			practiceImageView.setVisibility(View.VISIBLE);
			biShunBtn.setBackgroundResource(R.drawable.bi_shun_btn_bg);
			// Drops earlier strokes before the new template is laid under the drawing layer.
			practiceImageView.clear();
			setPracticePicture();
			break;

		default:
			break;
		}
	}

	/**
	 * 按键处理
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and both volume keys are consumed; any other key goes to the default handling.
		boolean flag = false;
		// 点击了返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(KanaDetailActivity.this,
					ShowKanaActivity.class);
			finish(); // 调用finish方法
			startActivity(intent);
			flag = true;
			// 音量_控制
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			// Steps the music stream volume and shows the system volume UI with a feedback sound.
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER,
					AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
			flag = true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE,
					AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	/**
	 * 顶部显示菜单
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Each item carries an Intent, so selecting it starts InfoActivity or SettingActivity
		// through the default menu handling, with no onOptionsItemSelected override.
		this.getMenuInflater().inflate(R.menu.menu_file, menu);
		Intent intent = new Intent(KanaDetailActivity.this, InfoActivity.class);
		menu.findItem(R.id.info_menu).setIntent(intent);
		Intent setintent = new Intent(KanaDetailActivity.this,
				SettingActivity.class);
		menu.findItem(R.id.setting_menu).setIntent(setintent);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * 控件初始化
	 */
	private void findViews() {
		// Placeholders bind in the order type, row, section, matching the selectionArgs built in
		// selectDBs.
		selectSql = "select romeword,information,pronunciationName,animFileName,practicePicId "
				+ "from Kana where type = ? and row = ? and section = ?";
		kanaRelativeLayout = (RelativeLayout) findViewById(R.id.kana_relativelayout);
		btnLinearLayout = (RelativeLayout) findViewById(R.id.btn_linearlayout);
		backBtn = (Button) findViewById(R.id.back_btn);
		backBtnXiaoguo = (ImageView) findViewById(R.id.back_btn_xiaoguo);
		clearBtn = (Button) findViewById(R.id.clear_btn);
		upBtn = (Button) findViewById(R.id.up_btn);
		leftBtn = (Button) findViewById(R.id.left_btn);
		rightBtn = (Button) findViewById(R.id.right_btn);
		downBtn = (Button) findViewById(R.id.down_btn);
		soundBtn = (Button) findViewById(R.id.sound_btn);
		biShunBtn = (Button) findViewById(R.id.bi_shun_btn);
		practiceBtn = (Button) findViewById(R.id.practice_btn);
		titleTextView = (TextView) findViewById(R.id.title_textview);
		biShunImageView = (ImageView) findViewById(R.id.bi_shun_imageview);
		practiceImageViewBehind = (ImageView) findViewById(R.id.practice_imageview_behind);
		practiceImageView = (PracticeImageView) findViewById(R.id.practice_imageview);
		descriptionTextView = (TextView) findViewById(R.id.description_textview);
		romeWordTextView = (TextView) findViewById(R.id.rome_word_textview);

		// Three separate handlers let quxiao cancel the first play, the repeat play and the button
		// reset independently.
		startBiShunHandler = new Handler();
		repeatBiShunHandler = new Handler();
		resetBiShunBtnHandler = new Handler();
		// 创建字体显示样式
		typeface = Typeface.createFromAsset(this.getAssets(), "FZKaTong.ttf");
		// 绑定字体样式
		upBtn.setTypeface(typeface);
		leftBtn.setTypeface(typeface);
		rightBtn.setTypeface(typeface);
		downBtn.setTypeface(typeface);
		backBtn.setTypeface(typeface);
		clearBtn.setTypeface(typeface);
		titleTextView.setTypeface(typeface);
		descriptionTextView.setTypeface(typeface);
		romeWordTextView.setTypeface(typeface);
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		// Canvas size depends on screen height. At 320 or below the canvas is 67% of the width by
		// 7/16 of the height. Above that it is square: 67% of the width up to 480, 69% above 480.
		// For a 320x480 screen that gives 214x214 with a top margin of 12.
		if (display.getHeight() <= 320) {
			width = display.getWidth() * 67 / 100;
			height = display.getHeight() * 7 / 16;
			top_margin = display.getHeight() * 1 / 40;
		} else if (display.getHeight() <= 480) {
			width = display.getWidth() * 67 / 100;
			height = width;
			top_margin = display.getHeight() * 1 / 40;
		} else {
			width = display.getWidth() * 69 / 100;
			height = width;
			top_margin = display.getHeight() * 3 / 80;
		}
		// Practice stroke width scales with screen height, e.g. 480 / 32 = 15 pixels;
		// PracticeImageView reads it on each touch.
		Constant.paintStrokeWidth = display.getHeight() * 1 / 32;
		ViewGroup.LayoutParams kanaRelativeLayoutLp = kanaRelativeLayout
				.getLayoutParams();
		kanaRelativeLayoutLp.width = width;
		kanaRelativeLayoutLp.height = height;
		// Gives the drawing layer a bitmap of exactly the canvas size; PracticeImageView has no
		// bitmap until this call.
		practiceImageView.setCacheCanvasSize(width, height);

		RelativeLayout.LayoutParams upBtnLp = (RelativeLayout.LayoutParams) upBtn
				.getLayoutParams();
		// Arrow buttons take 7% of the screen height, 33 pixels on a 480-high screen.
		upBtnLp.height = display.getHeight() * 7 / 100;
		upBtnLp.topMargin = top_margin;

		RelativeLayout.LayoutParams downBtnLp = (RelativeLayout.LayoutParams) downBtn
				.getLayoutParams();
		downBtnLp.height = display.getHeight() * 7 / 100;
		ViewGroup.LayoutParams romeWordTextViewLp = romeWordTextView.getLayoutParams();
		romeWordTextViewLp.width = width;

		RelativeLayout.LayoutParams btnLinearLayoutLp = (RelativeLayout.LayoutParams) btnLinearLayout
				.getLayoutParams();
		// The bottom bar is 9/80 of the height, 54 pixels at 480.
		btnLinearLayoutLp.height = display.getHeight() * 9 / 80;
		if (display.getHeight() > 480) {
			descriptionTextView.setTextSize(26);
		}
	}

	/**
	 * 设置事件监听
	 */
	private void setListener() {
		clearBtn.setOnClickListener(this);
		upBtn.setOnClickListener(this);
		leftBtn.setOnClickListener(this);
		rightBtn.setOnClickListener(this);
		downBtn.setOnClickListener(this);
		soundBtn.setOnClickListener(this);
		biShunBtn.setOnClickListener(this);
		practiceBtn.setOnClickListener(this);
		backBtnXiaoguo.setOnClickListener(this);
	}

	/**
	 * 笔顺动画播放
	 */
	private void startAnimation() {
		// Entering stroke mode: the title is set to the stroke string, and the practice layers and
		// clear button are hidden.
		titleTextView.setVisibility(View.VISIBLE);
		titleTextView.setText(R.string.bi_shun);
		biShunBtn.setBackgroundResource(R.drawable.bi_shun_btn_selected_bg);
		practiceImageView.setVisibility(View.GONE);
		practiceImageViewBehind.setVisibility(View.GONE);
		practiceBtn.setBackgroundResource(R.drawable.practice_btn_bg);
		biShunImageView.setVisibility(View.VISIBLE);
		clearBtn.setVisibility(View.GONE);
		// Must run before the postDelayed calls below, because it sets duration from the current
		// stroke image.
		getPlayTime();
		biShunRunnable = new Runnable() {
			@Override
			public void run() {
				startBiShun();
			}
		};
		// The same runnable plays twice, at 500 ms and again at duration - 400 ms. With 4 strokes
		// duration is 1880, so plays start at 500 and 1480 ms and the button resets at 3480 ms;
		// with 15 strokes duration is 3000, giving 500, 2600 and 4600 ms.
		startBiShunHandler.postDelayed(biShunRunnable, 500); // 开始笔顺显示
		repeatBiShunHandler.postDelayed(biShunRunnable, duration - 400); // 连续笔顺显示
		resetBiShunBtnRunnable = new Runnable() {
			@Override
			public void run() {
				// Hides the title only if it is still in stroke mode, so a switch to practice
				// during the delay keeps the practice title visible; the hidden title then makes
				// changeKana treat the screen as stroke mode.
				if (titleTextView.getText().toString().equals(getString(R.string.bi_shun))) {
					titleTextView.setVisibility(View.INVISIBLE);
				}
				biShunBtn.setBackgroundResource(R.drawable.bi_shun_btn_bg);
				biShunBtn.setClickable(true);
			}
		};
		resetBiShunBtnHandler.postDelayed(resetBiShunBtnRunnable, duration + 1600); // 恢复笔顺按钮
	}

	/**
	 * Cancels every pending play and the button reset from the last startAnimation; both callers
	 * follow it with startAnimation, which posts a fresh reset that makes the stroke button
	 * clickable again.
	 */
	private void quxiao() {
		startBiShunHandler.removeCallbacks(biShunRunnable);
		repeatBiShunHandler.removeCallbacks(biShunRunnable);
		resetBiShunBtnHandler.removeCallbacks(resetBiShunBtnRunnable);
	}

	/**
	 * 笔顺动画
	 */
	private void startBiShun() {
		// Rereads the strip, which also refreshes biShunNum, then cuts it into 250x250 frames from
		// left to right; a 1000-pixel-wide strip gives 4 frames of 80 ms each, 320 ms in all.
		Bitmap bitmap = getAnimBinBitmap(animFileName);
		animationDrawable = new AnimationDrawable();
		for (int i = 0; i < biShunNum; i++) { // 换图
			Bitmap frameBitmap = Bitmap.createBitmap(bitmap, i * 250, 0, 250,
					250);
			BitmapDrawable bd = new BitmapDrawable(frameBitmap);
			animationDrawable.addFrame(bd, 80);
		}
		// 只播放一次
		animationDrawable.setOneShot(true);
		biShunImageView.setImageDrawable(animationDrawable);
		animationDrawable.stop();
		animationDrawable.start(); // 开始播放
	}

	private void getPlayTime() {
		// Called for its side effect of setting biShunNum; the bitmap itself is discarded.
		getAnimBinBitmap(animFileName);
		// 240 ms per stroke, clamped: up to 7 strokes (1680 or less) gives 1880, 13 or more gives
		// 3000, and 8 to 12 keep their product, e.g. 10 strokes gives 2400.
		duration = biShunNum * 240;
		if (duration >= 3000) {
			duration = 3000;
		} else if (duration <= 1680) {
			duration = 1880;
		}
	}

	/**
	 * 根据行列查询假名信息
	 */
	private void selectDBs(int row, int section) {
		// The shared Constant.type selects hiragana or katakana; row and section come from the
		// parameters.
		DBService dbs = new DBService(this);
		Cursor cursor = null;
		String[] selectionArgs = { String.valueOf(Constant.type),
				String.valueOf(row), String.valueOf(section) };
		try {
			cursor = dbs.query(selectSql, selectionArgs);
			// If no row matches, the previous kana's text, file names and sound stay in place.
			if (cursor.moveToFirst()) {
				romeWordTextView.setText(cursor.getString(cursor
						.getColumnIndex("romeword")));
				descriptionTextView.setText(cursor.getString(cursor
						.getColumnIndex("information")));
				animFileName = cursor.getString(cursor
						.getColumnIndex("animFileName"));
				practicePicPosition = cursor.getInt(cursor
						.getColumnIndex("practicePicId"));
				pronunciationName = cursor.getString(cursor
						.getColumnIndex("pronunciationName"));
				soundBtn.setBackgroundResource(R.drawable.sound_btn_selected);
			}
			// A visible clear button means practice mode, so earlier strokes are wiped and the
			// practice picture is reloaded for the new kana.
			if (clearBtn.getVisibility() == View.VISIBLE) {
				// 清除画布上的笔顺图
				practiceImageView.clear();
				setPracticePicture();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dbs.close();
			cursor.close();
		}
		// Each arrow is hidden at a chart edge and otherwise labelled with its neighbour's kana.
		// Rows run 0 to 10 and columns 0 to 4, and row 10 exists only in column 0, so down stops
		// at row 9 for other columns and right is hidden at row 10.
		if (row == 0) {
			upBtn.setEnabled(false);
			upBtn.setVisibility(View.INVISIBLE);
			upBtn.setEnabled(true);
		} else {
			selectButtonKana(row - 1, section, upBtn);
		}
		if (row == 10 || (row == 9 && section != 0)) {
			downBtn.setEnabled(false);
			downBtn.setVisibility(View.INVISIBLE);
			downBtn.setEnabled(true);
		} else {
			selectButtonKana(row + 1, section, downBtn);
		}
		if (section == 0) {
			leftBtn.setEnabled(false);
			leftBtn.setVisibility(View.INVISIBLE);
			leftBtn.setEnabled(true);
		} else {
			selectButtonKana(row, section - 1, leftBtn);
		}
		if (section == 4 || (row == 10 && section == 0)) {
			rightBtn.setEnabled(false);
			rightBtn.setVisibility(View.INVISIBLE);
			rightBtn.setEnabled(true);
		} else {
			selectButtonKana(row, section + 1, rightBtn);
		}
	}

	/**
	 * 设置练习用图片
	 */
	private void setPracticePicture() {
		// The template file depends on Constant.type; the position comes from the practicePicId
		// column loaded by selectDBs.
		practiceBitmap = getPracticedBinBitmap("practice_ping.bin",
				"practice_pian.bin", practicePicPosition);
		BitmapDrawable bd = new BitmapDrawable(practiceBitmap);
		// Placed as the background so the transparent drawing bitmap in PracticeImageView is
		// painted over it.
		practiceImageView.setBackgroundDrawable(bd);
	}

	/**
	 * 发音播放
	 */
	private void startSound(int row, int section) {
		// Writes the shared position first, so selectDBs and later screens see the new kana, and
		// pronunciationName is current before playback.
		Constant.row = row;
		Constant.section = section;
		selectDBs(Constant.row, Constant.section);
		CommonFunction.playMusic(pronunciationName, KanaDetailActivity.this);
		// The sound button shows the selected image for 800 ms, then reverts.
		final Handler hideSoundHandler = new Handler();
		hideSoundHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				soundBtn.setBackgroundResource(R.drawable.sound_btn_bg);
			}
		}, 800);
	}

	/**
	 * 选择五十音图表对应的子按钮内容
	 */
	private void selectButtonKana(int row, int section, Button button) {
		DBService dbs = new DBService(this);
		Cursor cursor = null;
		try {
			// The type is concatenated into the SQL, while row and section are bound as arguments.
			String selectKanaSql = "select kana from Kana where row = ? and section = ? and type = "
					+ Constant.type;
			String[] selectionArgs = { String.valueOf(row), String.valueOf(section) };
			cursor = dbs.query(selectKanaSql, selectionArgs);
			cursor.moveToFirst();
			// The button is made visible before the read, so after a failed read it shows with its
			// previous label.
			button.setVisibility(View.VISIBLE);
			String kana = cursor.getString(cursor.getColumnIndex("kana"));
			button.setText(kana);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dbs.close();
			cursor.close();
		}
	}

	/**
	 * 获取练习笔顺图
	 *
	 * @param pingFileName
	 *            平假名练习图bin文件
	 * @param pianFileName
	 *            片假名练习图bin文件
	 * @param position
	 *            图片在bin文件中的位置
	 */
	private Bitmap getPracticedBinBitmap(String pingFileName,
			String pianFileName, int position) {
		// Type 0 picks the hiragana file, and any other value picks the katakana file.
		if (Constant.type == 0) {
			pictureFileName = pingFileName;
		} else {
			pictureFileName = pianFileName;
		}
		BinReader binReader = new BinReader();
		Bitmap bitmap = binReader.readImage(pictureFileName, position);
		bitmap.getWidth();
		return bitmap;
	}

	/**
	 * 获取演示用笔顺图
	 *
	 * @param pingFileName
	 *            笔顺图bin文件
	 */
	private Bitmap getAnimBinBitmap(String pingFileName) {
		BinReader binReader = new BinReader();
		Bitmap bitmap = binReader.readImage(pingFileName, 0);
		int width = bitmap.getWidth();
		// Frames sit side by side, each 250 pixels wide, so the width yields the stroke count,
		// e.g. 1500 / 250 = 6; integer division drops any leftover pixels.
		biShunNum = width / 250;
		return bitmap;
	}

	/**
	 * 切换假名后的显示：笔顺图
	 */
	private void changeKana() {
		// A visible title other than the stroke string means practice mode, where only the
		// template changes; otherwise the stroke demo is restarted for the new kana.
		if ((titleTextView.getVisibility() == View.VISIBLE)
				&& !titleTextView.getText().toString().equals(getString(R.string.bi_shun))) {
			setPracticePicture();
		} else {
			quxiao();
			// 显示笔顺图
			setBitmap(animFileName);
			// 动画效果初始化并显示
			startAnimation();
		}
	}

	/**
	 * 音量条设置
	 */
	private void setVolume() {
		pb = new ProgressBar(this, null,
				android.R.attr.progressBarStyleHorizontal);
		// The bar runs from 0 to 10, starts at 2, and is 300 pixels wide.
		pb.setMax(10); // 设定最大值
		pb.setProgress(2);
		pb.setLayoutParams(new LinearLayout.LayoutParams(300,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		toast = Toast.makeText(this, R.string.volume_control,
				Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		LinearLayout toastView = (LinearLayout) toast.getView();
		toastView.setGravity(Gravity.CENTER);
		// Index 1 puts the bar after the first child of the toast's view.
		toastView.addView(pb, 1);
	}

	/**
	 * 显示笔顺图
	 *
	 * @param pingFileName
	 */
	private void setBitmap(String pingFileName) {
		// Removing the image drawable lets the first-frame background show until startBiShun
		// installs the next animation.
		biShunImageView.setImageBitmap(null);
		BinReader binReader = new BinReader();
		Bitmap bitmap = binReader.readImage(pingFileName, 0);
		// Only the leftmost 250x250 frame is used as the still picture.
		Bitmap firstBitmap = Bitmap.createBitmap(bitmap, 0, 0, 250, 250);
		BitmapDrawable bitmapDrawable = new BitmapDrawable(
				firstBitmap);
		biShunImageView.setBackgroundDrawable(bitmapDrawable);
	}
}

/*
 * Shows one of three kana tables, picked by Constant.yin (0, 1 or 2, with 51, 25 and 33 cells),
 * inside the zhuti container. It highlights cells and plays each cell's mp3 through
 * CommonFunction. A background thread posts a tick every 1300 ms to a main-thread handler, and
 * each tick's what value is the shared message field, so playback runs only while message is 1.
 * Playback goes either through every cell in order (horDIndex -1, with position as cursor) or
 * through one header's row or column (horDIndex set, with hangPS as cursor). The table is rebuilt
 * from its layout by qingYin, zhuoYin or aoYin whenever the table, the highlight or Constant.type
 * changes, and setLayoutParams sizes every cell from zhuti's first measured height and width.
 * Clicking a cell of table 0 stores its row, section and position in Constant and opens
 * KanaDetailActivity, and the stored position is highlighted again on return.
 */
package android.xunhe.study;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.xunhe.R;
import android.xunhe.common.CommonFunction;
import android.xunhe.common.Constant;
import android.xunhe.main.InfoActivity;
import android.xunhe.main.MainActivity;
import android.xunhe.test.SettingActivity;

/**
 * Registers itself as click listener for every header, cell and play button of whichever table is
 * shown, so onClick dispatches on view ids from all three layouts.
 */
public class ShowKanaActivity extends Activity implements View.OnClickListener {

	private Button backBtn, titleBtn, listFirstBtn, listSecondBtn;
	private ImageView backXiaoguoBtn, kanaChangeBtn, kanaChangeXiaoguoBtn,
			arrowImageview;
	/**
	 * Cursor into the row or column array chosen by horDIndex: the next entry horDPlay plays. It
	 * is reset to 0 whenever a new sequence starts or the table changes.
	 */
	private int hangPS = 0;
	/**
	 * Container for the inflated table; its children are removed and replaced on every rebuild,
	 * and its size is set from the measured height and width.
	 */
	private RelativeLayout zhuti;
	private LayoutInflater inflater;
	/**
	 * Play buttons of the three tables and the cells behind them; only the ones belonging to the
	 * table built last refer to views on screen.
	 */
	private ImageView kanaBtnaoPlay, kanaBtnaoPlayDx, kanaBtnqingPlay,
			kanaBtnqingPlayDx, kanaBtnzhuoPlay, kanaBtnzhuoPlayDx;
	/**
	 * Background holder of the current table; its drawable is bg[Constant.yin * 2 +
	 * Constant.type].
	 */
	private RelativeLayout kanaTableLinearlayout;
	/**
	 * Cell views of table 0, reassigned by qingYin on each rebuild; the fields below follow the
	 * same pattern for tables 1 and 2.
	 */
	private ImageView kanaBtnaDx, kanaBtniDx, kanaBtnuDx, kanaBtneDx,
			kanaBtnoDx;
	private ImageView kanaBtnkaDx, kanaBtnkiDx, kanaBtnkuDx, kanaBtnkeDx,
			kanaBtnkoDx;
	private ImageView kanaBtnsaDx, kanaBtnshiDx, kanaBtnsuDx, kanaBtnseDx,
			kanaBtnsoDx;
	private ImageView kanaBtntaDx, kanaBtnchiDx, kanaBtntsuDx, kanaBtnteDx,
			kanaBtntoDx;
	private ImageView kanaBtnnaDx, kanaBtnniDx, kanaBtnnuDx, kanaBtnneDx,
			kanaBtnnoDx;
	private ImageView kanaBtnhaDx, kanaBtnhiDx, kanaBtnfuDx, kanaBtnheDx,
			kanaBtnhoDx;
	private ImageView kanaBtnmaDx, kanaBtnmiDx, kanaBtnmuDx, kanaBtnmeDx,
			kanaBtnmoDx;
	private ImageView kanaBtnyaDx, kanaBtnyiDx, kanaBtnyuDx, kanaBtnyeDx,
			kanaBtnyoDx;
	private ImageView kanaBtnraDx, kanaBtnriDx, kanaBtnruDx, kanaBtnreDx,
			kanaBtnroDx;
	private ImageView kanaBtnwaDx, kanaBtnwiDx, kanaBtnwuDx, kanaBtnweDx,
			kanaBtnwoDx;
	private ImageView kanaBtnnDx;
	private ImageView kanaBtngaDx, kanaBtngiDx, kanaBtnguDx, kanaBtngeDx,
			kanaBtngoDx;
	private ImageView kanaBtnzaDx, kanaBtnziDx, kanaBtnzuDx, kanaBtnzeDx,
			kanaBtnzoDx;
	private ImageView kanaBtndaDx, kanaBtndiDx, kanaBtnduDx, kanaBtndeDx,
			kanaBtndoDx;
	private ImageView kanaBtnbaDx, kanaBtnbiDx, kanaBtnbuDx, kanaBtnbeDx,
			kanaBtnboDx;
	private ImageView kanaBtnpaDx, kanaBtnpiDx, kanaBtnpuDx, kanaBtnpeDx,
			kanaBtnpoDx;
	/**
	 * Cells of table 2, three per row, listed here in the same order aoDxArray uses for playing.
	 */
	private ImageView kanaBtnkyaDx, kanaBtnkyuDx, kanaBtnkyoDx, kanaBtnshaDx,
			kanaBtnshuDx, kanaBtnshoDx;
	private ImageView kanaBtnchaDx, kanaBtnchuDx, kanaBtnchoDx, kanaBtnnyaDx,
			kanaBtnnyuDx, kanaBtnnyoDx;
	private ImageView kanaBtnhyaDx, kanaBtnhyuDx, kanaBtnhyoDx, kanaBtnmyaDx,
			kanaBtnmyuDx, kanaBtnmyoDx;
	private ImageView kanaBtnryaDx, kanaBtnryuDx, kanaBtnryoDx, kanaBtngyaDx,
			kanaBtngyuDx, kanaBtngyoDx;
	private ImageView kanaBtnjyaDx, kanaBtnjyuDx, kanaBtnjyoDx, kanaBtnbyaDx,
			kanaBtnbyuDx, kanaBtnbyoDx;
	private ImageView kanaBtnpyaDx, kanaBtnpyuDx, kanaBtnpyoDx;
	/**
	 * Dropdown holding the names of the two tables not in the title.
	 */
	private LinearLayout kanaListLinearlayout;
	/**
	 * position is the 0-based index of the next cell handlePlay plays; a cell click stores its
	 * 1-based number here, which is the index of the cell after it, so playback resumes from
	 * there. message is the what value each tick carries: 1 plays, 0 is ignored.
	 */
	private int position = 0, message = 0;
	/**
	 * isout is true while the dropdown is visible; play is the play/pause state, read by the table
	 * builders to choose the play or pause icon.
	 */
	private boolean isout = false, play = false;
	/**
	 * Set in onDestroy; the tick thread ends when it sees it.
	 */
	private volatile boolean destroyed = false;
	/**
	 * -1 selects whole-table playback; any other value indexes Constant.qingArray, zhuoArray or
	 * aoArray for the current table and makes ticks play that row or column instead.
	 */
	private int horDIndex = -1;
	/**
	 * Progress bar and toast are built by setVolume; audio adjusts the music stream when volume
	 * keys are pressed.
	 */
	private ProgressBar pb;
	private Toast toast;
	private AudioManager audio;
	/**
	 * height and width hold zhuti's size from the first pre-draw only; hasMeasured stops later
	 * pre-draws, which see zhuti after it has been resized, from changing them.
	 */
	private boolean hasMeasured = false;
	private int height;
	private int width;
	/**
	 * Size computed for table 0 in onWindowFocusChanged and kept so qingYin can reapply it; 0
	 * until that first computation.
	 */
	private int heightqing;
	private int widthqing;
	/**
	 * Table backgrounds indexed by Constant.yin * 2 + Constant.type, so each table uses two
	 * adjacent entries, one per type value 0 and 1. Example: yin 1 with type 1 gives index 3,
	 * zhuo_in_table2.
	 */
	private int bg[] = { R.drawable.qing_in_table, R.drawable.qing_in_table2,
			R.drawable.zhuo_in_table, R.drawable.zhuo_in_table2,
			R.drawable.ao_in_table, R.drawable.ao_in_table2 };

	/**
	 * Runs on every gain and loss of focus and rebuilds the current table each time, sizing zhuti
	 * from the measured height and width. Those must already hold the pre-draw measurement, or
	 * every size comes out as 0.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		RelativeLayout.LayoutParams rLp = (RelativeLayout.LayoutParams) zhuti
				.getLayoutParams();
		if (Constant.yin == 0) {
			// 12行，播放按钮高度分为12份而且播放按钮高度的12倍
			rLp.height = height / 12 *12;
			// 平假名列从左往右是67，75，75，75，75，75，共432份，平假名表的宽度
			rLp.width = width * 67 / 432 + (width * 75 / 432) * 5;
			// Saved because later qingYin rebuilds do not recompute the size. Example: height 655
			// gives 655 / 12 = 54 per row and 648 in all; width 864 gives 134 + 150 * 5 = 884.
			heightqing = rLp.height;
			widthqing = rLp.width;
			zhuti.setLayoutParams(rLp);
			qingYin();
			// Restores the highlight of the cell last opened in the detail page; position - 1
			// turns the stored 1-based number into an array index, while position keeps the
			// 1-based value so playback continues with the next cell. Position is reset this way
			// on every focus change while a number is stored.
			if (Constant.position >= 0) {
				position = Constant.position;
				playAnimation(position - 1);
			}
		} else if (Constant.yin == 2) {
			// 12行，高度是单行高度的12倍
			rLp.height = (height * 56 / 671) * 12;
			// 拗音表宽度：左端62份加上三列各126份
			rLp.width = width * 62 / 440 + (width * 126 / 432) * 3;
			// Example: height 671 gives 671 * 56 / 671 = 56 per row and 672 in all.
			zhuti.setLayoutParams(rLp);
			aoYin();
		} else if (Constant.yin == 1) {
			// A header row, two title rows, five kana rows and a bottom strip: with height 655
			// this is 65 + 60 * 2 + 80 * 5 + 70 = 655. Each term divides before multiplying, so
			// other heights can lose a few pixels to rounding.
			rLp.height = height * 65 / 655 + height * 60 / 655 * 2 + height
					* 80 / 655 * 5 + height * 70 / 655;
			// With width 440 this gives 60 + 76 * 5 = 440.
			rLp.width = width * 60 / 440 + width * 76 / 440 * 5;
			zhuti.setLayoutParams(rLp);
			zhuoYin();
		}
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * Plays one cell per tick in whole-table mode. The stop values 51, 25 and 33 are the cell
	 * counts of tables 0, 1 and 2, so the tick after the last cell stops playback, rewinds
	 * position and rebuilds the table to clear the highlight. Example on table 1: position 24
	 * plays the last cell and becomes 25, and the following tick stops.
	 */
	private void handlePlay() {
		if (position == new int[] { 51, 25, 33 }[Constant.yin]) {
			setPlayHorDBtnPause();
			position = 0;
			setChildView();
		} else {
			// playAnimation rebuilds the table before highlighting, which is what removes the
			// previous cell's highlight; the same index picks the audio name from
			// Constant.yinpinArray.
			playAnimation(position);
			playMusic(Constant.yinpinArray[Constant.yin][position]);
			position++;
		}
	}

	/**
	 * Stops playback, so ticks now carry 0 and the current table's button shows the play icon.
	 * horDIndex and both cursors are left as they are, so playing again resumes the same sequence.
	 */
	private void setPlayHorDBtnPause() {
		play = false;
		message = 0;
		switch (Constant.yin) {
		case 0:
			kanaBtnqingPlay.setImageResource(R.drawable.play_btn);
			break;
		case 1:
			kanaBtnzhuoPlay.setImageResource(R.drawable.play_btn_zhuo);
			break;
		case 2:
			kanaBtnaoPlay.setImageResource(R.drawable.play_btn_ao);
			break;
		}
	}

	/**
	 * Starts playback of one header's row or column from its first entry: closes the dropdown,
	 * stops whatever was playing, rewinds both cursors, selects index as horDIndex and turns
	 * playback on. The first cell sounds on the next tick, up to 1300 ms later.
	 */
	private void horDPause(int index) {
		hide();
		setPlayHorDBtnPause();
		horDIndex = -1;
		hangPS = 0;
		position = 0;
		horDIndex = index;
		setPlayHorDBtnPlay();
	}

	/**
	 * Turns playback on: ticks carry 1 from the next post on and the current table's button shows
	 * the pause icon. play is read by the table builders to pick the icon whenever the table is
	 * rebuilt.
	 */
	private void setPlayHorDBtnPlay() {
		message = 1;
		switch (Constant.yin) {
		case 0:
			kanaBtnqingPlay.setImageResource(R.drawable.pause_btn);
			break;
		case 1:
			kanaBtnzhuoPlay.setImageResource(R.drawable.pause_btn_zhuo);
			break;
		case 2:
			kanaBtnaoPlay.setImageResource(R.drawable.pause_btn_ao);
			break;
		}
		play = true;
	}

	/**
	 * Builds the screen with table 0, restores a stored highlight and then starts the tick thread.
	 * inflater must be set before findViews, because findViews builds table 0 through qingYin.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		// 取消顶端应用名称
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.show_kana);
		inflater = getLayoutInflater();
		// Always opens on table 0; this must precede findViews, since qingYin and setLayoutParams
		// branch on Constant.yin.
		Constant.yin = 0;
		findViews();
		// jump stores a 1-based number of a table 0 cell here and backToMain stores -1; the index
		// arithmetic is the same as in onWindowFocusChanged.
		if (Constant.position >= 0) {
			position = Constant.position;
			playAnimation(position - 1);
		}
		// Ticks every 1300 ms until the activity is destroyed and posts the current value of
		// message to the handler. The handler decides what a tick does, so pausing only means
		// setting message to 0. One cell is played per tick of value 1.
		Thread playThread = new Thread() {
			public void run() {
				// destroyed is checked once per loop, so the thread ends within one 1300 ms sleep
				// after onDestroy.
				while (!destroyed) {
					Message msg = new Message();
					msg.what = message;
					handler.sendMessage(msg);
					try {
						// An interrupt only prints the stack trace; the loop keeps running until
						// destroyed is set.
						Thread.sleep(1300);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		};
		playThread.start();
		// Builds the volume toast. audio is looked up afterwards and is first used by onKeyDown.
		setVolume();
		audio = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		super.onCreate(savedInstanceState);
	}

	/**
	 * Created on the main thread during construction, so ticks are handled there and may touch
	 * views. In whole-table mode only ticks of 1 do anything; in row or column mode horDPlay gets
	 * every tick and ignores 0 itself. Constant.yin picks which Constant array horDIndex indexes,
	 * so horDIndex must be in range for the table shown.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (horDIndex == -1) {
				if (msg.what == 1) {
					handlePlay();
				}
			} else {
				switch (Constant.yin) {
				case 0:
					horDPlay(msg, Constant.qingArray[horDIndex]);
					break;
				case 1:
					horDPlay(msg, Constant.zhuoArray[horDIndex]);
					break;
				case 2:
					horDPlay(msg, Constant.aoArray[horDIndex]);
					break;
				}
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Looks up the fixed header views, builds table 0, and registers click listeners and the title
	 * font. Until the pre-draw listener runs, height and width are 0, so the table built here is
	 * sized from zero and is rebuilt with measured sizes when onWindowFocusChanged runs.
	 */
	private void findViews() {
		backBtn = (Button) findViewById(R.id.back_btn);
		backXiaoguoBtn = (ImageView) findViewById(R.id.back_btn_xiaoguo);
		titleBtn = (Button) findViewById(R.id.title_btn);
		arrowImageview = (ImageView) findViewById(R.id.arrow_imageview);
		kanaChangeBtn = (ImageView) findViewById(R.id.kana_change_btn);
		// The switch icon pairs type 0 with show_pian and any other value with show_ping; onClick
		// keeps the same pairing when it toggles type.
		if (Constant.type == 0) {
			kanaChangeBtn.setImageResource(R.drawable.show_pian);
		} else {
			kanaChangeBtn.setImageResource(R.drawable.show_ping);
		}
		kanaChangeXiaoguoBtn = (ImageView) findViewById(R.id.kana_change_btn_xiaoguo);
		listFirstBtn = (Button) findViewById(R.id.list_first_btn);
		listSecondBtn = (Button) findViewById(R.id.list_second_btn);
		zhuti = (RelativeLayout) findViewById(R.id.zhuti);
		ViewTreeObserver vto = zhuti.getViewTreeObserver();
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				// Returning true lets every draw go ahead; the listener stays registered, but only
				// its first call records a size.
				if (!hasMeasured) {
					height = zhuti.getMeasuredHeight();
					// 获取宽度
					width = zhuti.getMeasuredWidth();
					hasMeasured = true;
				}
				return true;
			}
		});
		qingYin();
		kanaListLinearlayout = (LinearLayout) findViewById(R.id.kana_list_linearlayout);
		kanaChangeXiaoguoBtn.setOnClickListener(this);
		titleBtn.setOnClickListener(this);
		listFirstBtn.setOnClickListener(this);
		listSecondBtn.setOnClickListener(this);
		backXiaoguoBtn.setOnClickListener(this);
		// createFromAsset throws if the font asset cannot be found.
		Typeface typeface = Typeface.createFromAsset(getAssets(),
				"FZKaTong.ttf");
		backBtn.setTypeface(typeface);
		titleBtn.setTypeface(typeface);
		listFirstBtn.setTypeface(typeface);
		listSecondBtn.setTypeface(typeface);
	}

	/**
	 * Dispatches on view id for all three tables at once, since their ids differ. Header ids call
	 * horDPause with their row or column index in the current table's Constant array. Cells of
	 * tables 1 and 2 highlight themselves and play their own mp3 at once, cells of table 0 open
	 * the detail page, and the three play buttons toggle playback through playAll.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn_xiaoguo:
			backToMain();
			break;
		case R.id.title_btn:
			// Opening or closing the dropdown stops playback first.
			setPlayHorDBtnPause();
			if (!isout) {
				kanaListLinearlayout.setVisibility(View.VISIBLE);
				arrowImageview.setImageResource(R.drawable.arrow_down);
				isout = true;
				// The dropdown buttons show the two tables not named in the title.
				listFirstBtn.setText(Constant.firstBtnTextId);
				listSecondBtn.setText(Constant.secondBtnTextId);
			} else {
				hide();
			}
			break;
		case R.id.list_first_btn:
			// listBtnClicked swaps names: the title takes this button's table and the button takes
			// the old title, so the three names stay distinct if they were distinct before.
			Constant.firstBtnTextId = listBtnClicked(Constant.firstBtnTextId);
			break;
		case R.id.list_second_btn:
			Constant.secondBtnTextId = listBtnClicked(Constant.secondBtnTextId);
			listFirstBtn.setText(Constant.firstBtnTextId);
			break;
		case R.id.kana_change_btn_xiaoguo:
			// Changing Constant.type stops playback and rewinds both cursors, then the rebuild
			// below applies the background bg[yin * 2 + type] and redraws the play icon. A type
			// other than 0 or 1 matches no case and is left as it is.
			pause();
			hangPS = 0;
			position = 0;
			switch (Constant.type) {
			case 0:
				kanaChangeBtn.setImageResource(R.drawable.show_ping);
				Constant.type = 1;
				break;
			case 1:
				kanaChangeBtn.setImageResource(R.drawable.show_pian);
				Constant.type = 0;
				break;
			}
			setChildView();
			break;
		// Column headers of table 2 map to entries 11 to 13 of Constant.aoArray; its row headers,
		// okh to oph, are interleaved below and map to 0 to 10.
		case R.id.kana_btn_yad_dx:
			horDPause(11);
			break;
		case R.id.kana_btn_yud_dx:
			horDPause(12);
			break;
		case R.id.kana_btn_yod_dx:
			horDPause(13);
			break;
		case R.id.kana_btn_okh_dx:
			horDPause(0);
			break;
		// Each cell of table 2 stops playback, rebuilds the table to clear old highlights,
		// highlights itself and plays its own audio. position gets the 1-based number, 1 here,
		// which is the index of the next cell, so pressing play continues with kyu.
		case R.id.kana_btn_kya_dx:
			pause();
			aoYin();
			kanaBtnkyaDx.setBackgroundResource(R.drawable.cell_bg_ao);
			position = 1;
			playMusic("kya");
			break;
		case R.id.kana_btn_kyu_dx:
			pause();
			aoYin();
			kanaBtnkyuDx.setBackgroundResource(R.drawable.cell_bg_ao);
			position = 2;
			playMusic("kyu");
			break;
		case R.id.kana_btn_kyo_dx:
			pause();
			aoYin();
			kanaBtnkyoDx.setBackgroundResource(R.drawable.cell_bg_ao);
			position = 3;
			playMusic("kyo");
			break;
		case R.id.kana_btn_osh_dx:
			horDPause(1);
			break;
		case R.id.kana_btn_sha_dx:
			pause();
			aoYin();
			kanaBtnshaDx.setBackgroundResource(R.drawable.cell_bg_ao);
			position = 4;
			playMusic("sha");
			break;
		case R.id.kana_btn_shu_dx:
			pause();
			aoYin();
			kanaBtnshuDx.setBackgroundResource(R.drawable.cell_bg_ao);
			position = 5;
			playMusic("shu");
			break;
		case R.id.kana_btn_sho_dx:
			pause();
			aoYin();
			kanaBtnshoDx.setBackgroundResource(R.drawable.cell_bg_ao);
			position = 6;
			playMusic("sho");
			break;
		case R.id.kana_btn_och_dx:
			horDPause(2);
			break;
		case R.id.kana_btn_cha_dx:
			pause();
			aoYin();
			kanaBtnchaDx.setBackgroundResource(R.drawable.cell_bg_ao);
			position = 7;
			playMusic("cha");
			break;
		case R.id.kana_btn_chu_dx:
			pause();
			aoYin();
			kanaBtnchuDx.setBackgroundResource(R.drawable.cell_bg_ao);
			position = 8;
			playMusic("chu");
			break;
		case R.id.kana_btn_cho_dx:
			pause();
			aoYin();
			kanaBtnchoDx.setBackgroundResource(R.drawable.cell_bg_ao);
			position = 9;
			playMusic("cho");
			break;
		case R.id.kana_btn_onh_dx:
			horDPause(3);
			break;
		case R.id.kana_btn_nya_dx:
			pause();
			aoYin();
			kanaBtnnyaDx.setBackgroundResource(R.drawable.cell_bg_ao);
			position = 10;
			playMusic("nya");
			break;
		case R.id.kana_btn_nyu_dx:
			pause();
			aoYin();
			kanaBtnnyuDx.setBackgroundResource(R.drawable.cell_bg_ao);
			position = 11;
			playMusic("nyu");
			break;
		case R.id.kana_btn_nyo_dx:
			pause();
			aoYin();
			kanaBtnnyoDx.setBackgroundResource(R.drawable.cell_bg_ao);
			position = 12;
			playMusic("nyo");
			break;
		case R.id.kana_btn_ohh_dx:
			horDPause(4);
			break;
		case R.id.kana_btn_hya_dx:
			pause();
			aoYin();
			kanaBtnhyaDx.setBackgroundResource(R.drawable.cell_bg_ao);
			position = 13;
			playMusic("hya");
			break;
		case R.id.kana_btn_hyu_dx:
			pause();
			aoYin();
			kanaBtnhyuDx.setBackgroundResource(R.drawable.cell_bg_ao);
			position = 14;
			playMusic("hyu");
			break;
		case R.id.kana_btn_hyo_dx:
			pause();
			aoYin();
			kanaBtnhyoDx.setBackgroundResource(R.drawable.cell_bg_ao);
			position = 15;
			playMusic("hyo");
			break;
		case R.id.kana_btn_omh_dx:
			horDPause(5);
			break;
		case R.id.kana_btn_mya_dx:
			pause();
			aoYin();
			kanaBtnmyaDx.setBackgroundResource(R.drawable.cell_bg_ao);
			position = 16;
			playMusic("mya");
			break;
		case R.id.kana_btn_myu_dx:
			pause();
			aoYin();
			kanaBtnmyuDx.setBackgroundResource(R.drawable.cell_bg_ao);
			position = 17;
			playMusic("myu");
			break;
		case R.id.kana_btn_myo_dx:
			pause();
			aoYin();
			kanaBtnmyoDx.setBackgroundResource(R.drawable.cell_bg_ao);
			position = 18;
			playMusic("myo");
			break;
		case R.id.kana_btn_orh_dx:
			horDPause(6);
			break;
		case R.id.kana_btn_rya_dx:
			pause();
			aoYin();
			kanaBtnryaDx.setBackgroundResource(R.drawable.cell_bg_ao);
			position = 19;
			playMusic("rya");
			break;
		case R.id.kana_btn_ryu_dx:
			pause();
			aoYin();
			kanaBtnryuDx.setBackgroundResource(R.drawable.cell_bg_ao);
			position = 20;
			playMusic("ryu");
			break;
		case R.id.kana_btn_ryo_dx:
			pause();
			aoYin();
			kanaBtnryoDx.setBackgroundResource(R.drawable.cell_bg_ao);
			position = 21;
			playMusic("ryo");
			break;
		case R.id.kana_btn_ogh_dx:
			horDPause(7);
			break;
		case R.id.kana_btn_gya_dx:
			pause();
			aoYin();
			kanaBtngyaDx.setBackgroundResource(R.drawable.cell_bg_ao);
			position = 22;
			playMusic("gya");
			break;
		case R.id.kana_btn_gyu_dx:
			pause();
			aoYin();
			kanaBtngyuDx.setBackgroundResource(R.drawable.cell_bg_ao);
			position = 23;
			playMusic("gyu");
			break;
		case R.id.kana_btn_gyo_dx:
			pause();
			aoYin();
			kanaBtngyoDx.setBackgroundResource(R.drawable.cell_bg_ao);
			position = 24;
			playMusic("gyo");
			break;
		case R.id.kana_btn_ojh_dx:
			horDPause(8);
			break;
		// This row passes the audio names ja, ju and jo exactly as written.
		case R.id.kana_btn_jya_dx:
			pause();
			aoYin();
			kanaBtnjyaDx.setBackgroundResource(R.drawable.cell_bg_ao);
			position = 25;
			playMusic("ja");
			break;
		case R.id.kana_btn_jyu_dx:
			pause();
			aoYin();
			kanaBtnjyuDx.setBackgroundResource(R.drawable.cell_bg_ao);
			position = 26;
			playMusic("ju");
			break;
		case R.id.kana_btn_jyo_dx:
			pause();
			aoYin();
			kanaBtnjyoDx.setBackgroundResource(R.drawable.cell_bg_ao);
			position = 27;
			playMusic("jo");
			break;
		case R.id.kana_btn_obh_dx:
			horDPause(9);
			break;
		case R.id.kana_btn_bya_dx:
			pause();
			aoYin();
			kanaBtnbyaDx.setBackgroundResource(R.drawable.cell_bg_ao);
			position = 28;
			playMusic("bya");
			break;
		case R.id.kana_btn_byu_dx:
			pause();
			aoYin();
			kanaBtnbyuDx.setBackgroundResource(R.drawable.cell_bg_ao);
			position = 29;
			playMusic("byu");
			break;
		case R.id.kana_btn_byo_dx:
			pause();
			aoYin();
			kanaBtnbyoDx.setBackgroundResource(R.drawable.cell_bg_ao);
			position = 30;
			playMusic("byo");
			break;
		case R.id.kana_btn_oph_dx:
			horDPause(10);
			break;
		case R.id.kana_btn_pya_dx:
			pause();
			aoYin();
			kanaBtnpyaDx.setBackgroundResource(R.drawable.cell_bg_ao);
			position = 31;
			playMusic("pya");
			break;
		case R.id.kana_btn_pyu_dx:
			pause();
			aoYin();
			kanaBtnpyuDx.setBackgroundResource(R.drawable.cell_bg_ao);
			position = 32;
			playMusic("pyu");
			break;
		case R.id.kana_btn_pyo_dx:
			pause();
			aoYin();
			kanaBtnpyoDx.setBackgroundResource(R.drawable.cell_bg_ao);
			position = 33;
			playMusic("pyo");
			break;
		case R.id.kana_btn_ao_play:
			playAll();
			break;
		// Column headers of table 0 map to entries 11 to 15 of Constant.qingArray, and its row
		// headers, ah to by, map to 0 to 10.
		case R.id.kana_btn_ad_dx:
			horDPause(11);
			break;
		case R.id.kana_btn_id_dx:
			horDPause(12);
			break;
		case R.id.kana_btn_ud_dx:
			horDPause(13);
			break;
		case R.id.kana_btn_ed_dx:
			horDPause(14);
			break;
		case R.id.kana_btn_od_dx:
			horDPause(15);
			break;
		case R.id.kana_btn_ah_dx:
			horDPause(0);
			break;
		// Each cell of table 0 stops playback, highlights itself and opens the detail page.
		// Constant.row and Constant.section give its row and column, and position equals row * 5 +
		// section + 1: for shi, row 2 and section 1 give 12. jump saves position in
		// Constant.position so the cell is highlighted again on return.
		case R.id.kana_btn_a_dx:
			pause();
			qingYin();
			kanaBtnaDx.setBackgroundResource(R.drawable.cell_bg);
			position = 1;
			Constant.row = 0;
			Constant.section = 0;
			jump();
			break;
		case R.id.kana_btn_i_dx:
			pause();
			qingYin();
			kanaBtniDx.setBackgroundResource(R.drawable.cell_bg);
			position = 2;
			Constant.row = 0;
			Constant.section = 1;
			jump();
			break;
		case R.id.kana_btn_u_dx:
			pause();
			qingYin();
			kanaBtnuDx.setBackgroundResource(R.drawable.cell_bg);
			position = 3;
			Constant.row = 0;
			Constant.section = 2;
			jump();
			break;
		case R.id.kana_btn_e_dx:
			pause();
			qingYin();
			kanaBtneDx.setBackgroundResource(R.drawable.cell_bg);
			position = 4;
			Constant.row = 0;
			Constant.section = 3;
			jump();
			break;
		case R.id.kana_btn_o_dx:
			pause();
			qingYin();
			kanaBtnoDx.setBackgroundResource(R.drawable.cell_bg);
			position = 5;
			Constant.row = 0;
			Constant.section = 4;
			jump();
			break;
		case R.id.kana_btn_kh_dx:
			horDPause(1);
			break;
		case R.id.kana_btn_ka_dx:
			pause();
			qingYin();
			kanaBtnkaDx.setBackgroundResource(R.drawable.cell_bg);
			position = 6;
			Constant.row = 1;
			Constant.section = 0;
			jump();
			break;
		case R.id.kana_btn_ki_dx:
			pause();
			qingYin();
			kanaBtnkiDx.setBackgroundResource(R.drawable.cell_bg);
			position = 7;
			Constant.row = 1;
			Constant.section = 1;
			jump();
			break;
		case R.id.kana_btn_ku_dx:
			pause();
			qingYin();
			kanaBtnkuDx.setBackgroundResource(R.drawable.cell_bg);
			position = 8;
			Constant.row = 1;
			Constant.section = 2;
			jump();
			break;
		case R.id.kana_btn_ke_dx:
			pause();
			qingYin();
			kanaBtnkeDx.setBackgroundResource(R.drawable.cell_bg);
			position = 9;
			Constant.row = 1;
			Constant.section = 3;
			jump();
			break;
		case R.id.kana_btn_ko_dx:
			pause();
			qingYin();
			kanaBtnkoDx.setBackgroundResource(R.drawable.cell_bg);
			position = 10;
			Constant.row = 1;
			Constant.section = 4;
			jump();
			break;
		case R.id.kana_btn_sh_dx:
			horDPause(2);
			break;
		case R.id.kana_btn_sa_dx:
			pause();
			qingYin();
			kanaBtnsaDx.setBackgroundResource(R.drawable.cell_bg);
			position = 11;
			Constant.row = 2;
			Constant.section = 0;
			jump();
			break;
		case R.id.kana_btn_shi_dx:
			pause();
			qingYin();
			kanaBtnshiDx.setBackgroundResource(R.drawable.cell_bg);
			position = 12;
			Constant.row = 2;
			Constant.section = 1;
			jump();
			break;
		case R.id.kana_btn_su_dx:
			pause();
			qingYin();
			kanaBtnsuDx.setBackgroundResource(R.drawable.cell_bg);
			position = 13;
			Constant.row = 2;
			Constant.section = 2;
			jump();
			break;
		case R.id.kana_btn_se_dx:
			pause();
			qingYin();
			kanaBtnseDx.setBackgroundResource(R.drawable.cell_bg);
			position = 14;
			Constant.row = 2;
			Constant.section = 3;
			jump();
			break;
		case R.id.kana_btn_so_dx:
			pause();
			qingYin();
			kanaBtnsoDx.setBackgroundResource(R.drawable.cell_bg);
			position = 15;
			Constant.row = 2;
			Constant.section = 4;
			jump();
			break;
		case R.id.kana_btn_th_dx:
			horDPause(3);
			break;
		case R.id.kana_btn_ta_dx:
			pause();
			qingYin();
			kanaBtntaDx.setBackgroundResource(R.drawable.cell_bg);
			position = 16;
			Constant.row = 3;
			Constant.section = 0;
			jump();
			break;
		case R.id.kana_btn_chi_dx:
			pause();
			qingYin();
			kanaBtnchiDx.setBackgroundResource(R.drawable.cell_bg);
			position = 17;
			Constant.row = 3;
			Constant.section = 1;
			jump();
			break;
		case R.id.kana_btn_tsu_dx:
			pause();
			qingYin();
			kanaBtntsuDx.setBackgroundResource(R.drawable.cell_bg);
			position = 18;
			Constant.row = 3;
			Constant.section = 2;
			jump();
			break;
		case R.id.kana_btn_te_dx:
			pause();
			qingYin();
			kanaBtnteDx.setBackgroundResource(R.drawable.cell_bg);
			position = 19;
			Constant.row = 3;
			Constant.section = 3;
			jump();
			break;
		case R.id.kana_btn_to_dx:
			pause();
			qingYin();
			kanaBtntoDx.setBackgroundResource(R.drawable.cell_bg);
			position = 20;
			Constant.row = 3;
			Constant.section = 4;
			jump();
			break;
		case R.id.kana_btn_nh_dx:
			horDPause(4);
			break;
		case R.id.kana_btn_na_dx:
			pause();
			qingYin();
			kanaBtnnaDx.setBackgroundResource(R.drawable.cell_bg);
			position = 21;
			Constant.row = 4;
			Constant.section = 0;
			jump();
			break;
		case R.id.kana_btn_ni_dx:
			pause();
			qingYin();
			kanaBtnniDx.setBackgroundResource(R.drawable.cell_bg);
			position = 22;
			Constant.row = 4;
			Constant.section = 1;
			jump();
			break;
		case R.id.kana_btn_nu_dx:
			pause();
			qingYin();
			kanaBtnnuDx.setBackgroundResource(R.drawable.cell_bg);
			position = 23;
			Constant.row = 4;
			Constant.section = 2;
			jump();
			break;
		case R.id.kana_btn_ne_dx:
			pause();
			qingYin();
			kanaBtnneDx.setBackgroundResource(R.drawable.cell_bg);
			position = 24;
			Constant.row = 4;
			Constant.section = 3;
			jump();
			break;
		case R.id.kana_btn_no_dx:
			pause();
			qingYin();
			kanaBtnnoDx.setBackgroundResource(R.drawable.cell_bg);
			position = 25;
			Constant.row = 4;
			Constant.section = 4;
			jump();
			break;
		case R.id.kana_btn_hh_dx:
			horDPause(5);
			break;
		case R.id.kana_btn_ha_dx:
			pause();
			qingYin();
			kanaBtnhaDx.setBackgroundResource(R.drawable.cell_bg);
			position = 26;
			Constant.row = 5;
			Constant.section = 0;
			jump();
			break;
		case R.id.kana_btn_hi_dx:
			pause();
			qingYin();
			kanaBtnhiDx.setBackgroundResource(R.drawable.cell_bg);
			position = 27;
			Constant.row = 5;
			Constant.section = 1;
			jump();
			break;
		case R.id.kana_btn_fu_dx:
			pause();
			qingYin();
			kanaBtnfuDx.setBackgroundResource(R.drawable.cell_bg);
			position = 28;
			Constant.row = 5;
			Constant.section = 2;
			jump();
			break;
		case R.id.kana_btn_he_dx:
			pause();
			qingYin();
			kanaBtnheDx.setBackgroundResource(R.drawable.cell_bg);
			position = 29;
			Constant.row = 5;
			Constant.section = 3;
			jump();
			break;
		case R.id.kana_btn_ho_dx:
			pause();
			qingYin();
			kanaBtnhoDx.setBackgroundResource(R.drawable.cell_bg);
			position = 30;
			Constant.row = 5;
			Constant.section = 4;
			jump();
			break;
		case R.id.kana_btn_mh_dx:
			horDPause(6);
			break;
		case R.id.kana_btn_ma_dx:

			pause();
			qingYin();
			kanaBtnmaDx.setBackgroundResource(R.drawable.cell_bg);
			position = 31;
			Constant.row = 6;
			Constant.section = 0;
			jump();
			break;
		case R.id.kana_btn_mi_dx:
			pause();
			qingYin();
			kanaBtnmiDx.setBackgroundResource(R.drawable.cell_bg);
			position = 32;
			Constant.row = 6;
			Constant.section = 1;
			jump();
			break;
		case R.id.kana_btn_mu_dx:
			pause();
			qingYin();
			kanaBtnmuDx.setBackgroundResource(R.drawable.cell_bg);
			position = 33;
			Constant.row = 6;
			Constant.section = 2;
			jump();
			break;
		case R.id.kana_btn_me_dx:
			pause();
			qingYin();
			kanaBtnmeDx.setBackgroundResource(R.drawable.cell_bg);
			position = 34;
			Constant.row = 6;
			Constant.section = 3;
			jump();
			break;
		case R.id.kana_btn_mo_dx:
			pause();
			qingYin();
			kanaBtnmoDx.setBackgroundResource(R.drawable.cell_bg);
			position = 35;
			Constant.row = 6;
			Constant.section = 4;
			jump();
			break;
		case R.id.kana_btn_yh_dx:
			horDPause(7);
			break;
		case R.id.kana_btn_ya_dx:
			pause();
			qingYin();
			kanaBtnyaDx.setBackgroundResource(R.drawable.cell_bg);
			position = 36;
			Constant.row = 7;
			Constant.section = 0;
			jump();
			break;
		case R.id.kana_btn_yi_dx:
			pause();
			qingYin();
			kanaBtnyiDx.setBackgroundResource(R.drawable.cell_bg);
			position = 37;
			Constant.row = 7;
			Constant.section = 1;
			jump();
			break;
		case R.id.kana_btn_yu_dx:
			pause();
			qingYin();
			kanaBtnyuDx.setBackgroundResource(R.drawable.cell_bg);
			position = 38;
			Constant.row = 7;
			Constant.section = 2;
			jump();
			break;
		case R.id.kana_btn_ye_dx:
			pause();
			qingYin();
			kanaBtnyeDx.setBackgroundResource(R.drawable.cell_bg);
			position = 39;
			Constant.row = 7;
			Constant.section = 3;
			jump();
			break;
		case R.id.kana_btn_yo_dx:
			pause();
			qingYin();
			kanaBtnyoDx.setBackgroundResource(R.drawable.cell_bg);
			position = 40;
			Constant.row = 7;
			Constant.section = 4;
			jump();
			break;
		case R.id.kana_btn_rh_dx:
			horDPause(8);
			break;
		case R.id.kana_btn_ra_dx:
			pause();
			qingYin();
			kanaBtnraDx.setBackgroundResource(R.drawable.cell_bg);
			position = 41;
			Constant.row = 8;
			Constant.section = 0;
			jump();
			break;
		case R.id.kana_btn_ri_dx:
			pause();
			qingYin();
			kanaBtnriDx.setBackgroundResource(R.drawable.cell_bg);
			position = 42;
			Constant.row = 8;
			Constant.section = 1;
			jump();
			break;
		case R.id.kana_btn_ru_dx:
			pause();
			qingYin();
			kanaBtnruDx.setBackgroundResource(R.drawable.cell_bg);
			position = 43;
			Constant.row = 8;
			Constant.section = 2;
			jump();
			break;
		case R.id.kana_btn_re_dx:
			pause();
			qingYin();
			kanaBtnreDx.setBackgroundResource(R.drawable.cell_bg);
			position = 44;
			Constant.row = 8;
			Constant.section = 3;
			jump();
			break;
		case R.id.kana_btn_ro_dx:
			pause();
			qingYin();
			kanaBtnroDx.setBackgroundResource(R.drawable.cell_bg);
			position = 45;
			Constant.row = 8;
			Constant.section = 4;
			jump();
			break;
		case R.id.kana_btn_wh_dx:
			horDPause(9);
			break;
		case R.id.kana_btn_wa_dx:
			pause();
			qingYin();
			kanaBtnwaDx.setBackgroundResource(R.drawable.cell_bg);
			position = 46;
			Constant.row = 9;
			Constant.section = 0;
			jump();
			break;
		case R.id.kana_btn_wi_dx:
			pause();
			qingYin();
			kanaBtnwiDx.setBackgroundResource(R.drawable.cell_bg);
			position = 47;
			Constant.row = 9;
			Constant.section = 1;
			jump();
			break;
		case R.id.kana_btn_wu_dx:
			pause();
			qingYin();
			kanaBtnwuDx.setBackgroundResource(R.drawable.cell_bg);
			position = 48;
			Constant.row = 9;
			Constant.section = 2;
			jump();
			break;
		case R.id.kana_btn_we_dx:
			pause();
			qingYin();
			kanaBtnweDx.setBackgroundResource(R.drawable.cell_bg);
			position = 49;
			Constant.row = 9;
			Constant.section = 3;
			jump();
			break;
		case R.id.kana_btn_wo_dx:
			pause();
			qingYin();
			kanaBtnwoDx.setBackgroundResource(R.drawable.cell_bg);
			position = 50;
			Constant.row = 9;
			Constant.section = 4;
			jump();
			break;
		case R.id.kana_btn_by_dx:
			horDPause(10);
			break;
		// The single cell of row 10 gets 10 * 5 + 0 + 1 = 51, equal to the cell count, so playback
		// resumed after it stops on the first tick.
		case R.id.kana_btn_n_dx:
			pause();
			qingYin();
			kanaBtnnDx.setBackgroundResource(R.drawable.cell_bg);
			position = 51;
			Constant.row = 10;
			Constant.section = 0;
			jump();
			break;
		case R.id.kana_btn_qing_paly:
			playAll();
			break;
		// Column headers of table 1 map to entries 5 to 9 of Constant.zhuoArray, and its row
		// headers, gh to ph, map to 0 to 4.
		case R.id.kana_btn_zad_dx:
			horDPause(5);
			break;
		case R.id.kana_btn_zid_dx:
			horDPause(6);
			break;
		case R.id.kana_btn_zud_dx:
			horDPause(7);
			break;
		case R.id.kana_btn_zed_dx:
			horDPause(8);
			break;
		case R.id.kana_btn_zod_dx:
			horDPause(9);
			break;
		case R.id.kana_btn_gh_dx:
			horDPause(0);
			break;
		// Cells of table 1 work like those of table 2: rebuild, highlight, 1-based position and
		// immediate audio.
		case R.id.kana_btn_ga_dx:
			pause();
			zhuoYin();
			kanaBtngaDx.setBackgroundResource(R.drawable.cell_bg_zhuo);
			position = 1;
			playMusic("ga");
			break;
		case R.id.kana_btn_gi_dx:
			pause();
			zhuoYin();
			kanaBtngiDx.setBackgroundResource(R.drawable.cell_bg_zhuo);
			position = 2;
			playMusic("gi");
			break;
		case R.id.kana_btn_gu_dx:
			pause();
			zhuoYin();
			kanaBtnguDx.setBackgroundResource(R.drawable.cell_bg_zhuo);
			position = 3;
			playMusic("gu");
			break;
		case R.id.kana_btn_ge_dx:
			pause();
			zhuoYin();
			kanaBtngeDx.setBackgroundResource(R.drawable.cell_bg_zhuo);
			position = 4;
			playMusic("ge");
			break;
		case R.id.kana_btn_go_dx:
			pause();
			zhuoYin();
			kanaBtngoDx.setBackgroundResource(R.drawable.cell_bg_zhuo);
			position = 5;
			playMusic("go");
			break;
		case R.id.kana_btn_zh_dx:
			horDPause(1);
			break;
		case R.id.kana_btn_za_dx:
			pause();
			zhuoYin();
			kanaBtnzaDx.setBackgroundResource(R.drawable.cell_bg_zhuo);
			position = 6;
			playMusic("za");
			break;
		// Some cells share an audio name: zi and di both pass ji, and zu and du both pass zu.
		case R.id.kana_btn_zi_dx:
			pause();
			zhuoYin();
			kanaBtnziDx.setBackgroundResource(R.drawable.cell_bg_zhuo);
			position = 7;
			playMusic("ji");
			break;
		case R.id.kana_btn_zu_dx:
			pause();
			zhuoYin();
			kanaBtnzuDx.setBackgroundResource(R.drawable.cell_bg_zhuo);
			position = 8;
			playMusic("zu");
			break;
		case R.id.kana_btn_ze_dx:
			pause();
			zhuoYin();
			kanaBtnzeDx.setBackgroundResource(R.drawable.cell_bg_zhuo);
			position = 9;
			playMusic("ze");
			break;
		case R.id.kana_btn_zo_dx:
			pause();
			zhuoYin();
			kanaBtnzoDx.setBackgroundResource(R.drawable.cell_bg_zhuo);
			position = 10;
			playMusic("zo");
			break;
		case R.id.kana_btn_dh_dx:
			horDPause(2);
			break;
		case R.id.kana_btn_da_dx:
			pause();
			zhuoYin();
			kanaBtndaDx.setBackgroundResource(R.drawable.cell_bg_zhuo);
			position = 11;
			playMusic("da");
			break;
		case R.id.kana_btn_di_dx:
			pause();
			zhuoYin();
			kanaBtndiDx.setBackgroundResource(R.drawable.cell_bg_zhuo);
			position = 12;
			playMusic("ji");
			break;
		case R.id.kana_btn_du_dx:
			pause();
			zhuoYin();
			kanaBtnduDx.setBackgroundResource(R.drawable.cell_bg_zhuo);
			position = 13;
			playMusic("zu");
			break;
		case R.id.kana_btn_de_dx:
			pause();
			zhuoYin();
			kanaBtndeDx.setBackgroundResource(R.drawable.cell_bg_zhuo);
			position = 14;
			playMusic("de");
			break;
		case R.id.kana_btn_do_dx:
			pause();
			zhuoYin();
			kanaBtndoDx.setBackgroundResource(R.drawable.cell_bg_zhuo);
			position = 15;
			playMusic("do");
			break;
		case R.id.kana_btn_bh_dx:
			horDPause(3);
			break;
		case R.id.kana_btn_ba_dx:
			pause();
			zhuoYin();
			kanaBtnbaDx.setBackgroundResource(R.drawable.cell_bg_zhuo);
			position = 16;
			playMusic("ba");
			break;
		case R.id.kana_btn_bi_dx:
			pause();
			zhuoYin();
			kanaBtnbiDx.setBackgroundResource(R.drawable.cell_bg_zhuo);
			position = 17;
			playMusic("bi");
			break;
		case R.id.kana_btn_bu_dx:
			pause();
			zhuoYin();
			kanaBtnbuDx.setBackgroundResource(R.drawable.cell_bg_zhuo);
			position = 18;
			playMusic("bu");
			break;
		case R.id.kana_btn_be_dx:
			pause();
			zhuoYin();
			kanaBtnbeDx.setBackgroundResource(R.drawable.cell_bg_zhuo);
			position = 19;
			playMusic("be");
			break;
		case R.id.kana_btn_bo_dx:
			pause();
			zhuoYin();
			kanaBtnboDx.setBackgroundResource(R.drawable.cell_bg_zhuo);
			position = 20;
			playMusic("bo");
			break;
		case R.id.kana_btn_ph_dx:
			horDPause(4);
			break;
		case R.id.kana_btn_pa_dx:
			pause();
			zhuoYin();
			kanaBtnpaDx.setBackgroundResource(R.drawable.cell_bg_zhuo);
			position = 21;
			playMusic("pa");
			break;
		case R.id.kana_btn_pi_dx:
			pause();
			zhuoYin();
			kanaBtnpiDx.setBackgroundResource(R.drawable.cell_bg_zhuo);
			position = 22;
			playMusic("pi");
			break;
		case R.id.kana_btn_pu_dx:
			pause();
			zhuoYin();
			kanaBtnpuDx.setBackgroundResource(R.drawable.cell_bg_zhuo);
			position = 23;
			playMusic("pu");
			break;
		case R.id.kana_btn_pe_dx:
			pause();
			zhuoYin();
			kanaBtnpeDx.setBackgroundResource(R.drawable.cell_bg_zhuo);
			position = 24;
			playMusic("pe");
			break;
		case R.id.kana_btn_po_dx:
			pause();
			zhuoYin();
			kanaBtnpoDx.setBackgroundResource(R.drawable.cell_bg_zhuo);
			position = 25;
			playMusic("po");
			break;
		case R.id.kana_btn_zhuo_play:
			playAll();
			break;
		}
	}

	/**
	 * Toggles playback without touching position, hangPS or horDIndex, so pressing play again
	 * resumes where the last pause left off, in the same mode. The icon comes from the two
	 * setters, not from a rebuild.
	 */
	private void playAll() {
		hide();
		if (!play) {
			setPlayHorDBtnPlay();
		} else {
			setPlayHorDBtnPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Read by the tick thread at the top of each loop.
		destroyed = true;
		super.onDestroy();
	}

	/**
	 * Makes the table named by textId current and returns the previous title's id, which the
	 * caller stores in the clicked button's slot. Both cursors and row or column mode are reset,
	 * and the table is rebuilt for the new Constant.yin.
	 */
	private int listBtnClicked(int textId) {
		hangPS = 0;
		position = 0;
		horDIndex = -1;
		hide();
		// The old title is captured before it is overwritten so the clicked button can take it.
		int tempId = Constant.titleBtnTextId;
		Constant.titleBtnTextId = textId;
		titleBtn.setText(Constant.titleBtnTextId);
		// An id that is none of the three table names leaves Constant.yin unchanged, so the
		// rebuilt table is the old one under the new title.
		switch (Constant.titleBtnTextId) {
		case R.string.qing_yin:
			Constant.yin = 0;
			break;
		case R.string.zhuo_yin:
			Constant.yin = 1;
			break;
		case R.string.ao_yin:
			Constant.yin = 2;
			break;
		}
		setChildView();
		return tempId;
	}

	// 处理返回键和音量键
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through backToMain so the shared Constant values are reset before leaving;
		// volume keys change the music stream, and other keys keep the default handling.
		boolean flag;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backToMain();
			// 返回真表示对返回键进行了处理。返回假则是没有处理。
			flag = true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			// The flags show the system volume panel and play a feedback sound. Returning true
			// keeps the key from being handled again.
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

	// 当按下返回键时，则回到主菜单。
	private void backToMain() {
		// Stops playback and puts the Constant values this screen changes back to their starting
		// state before returning. FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward
		// and closes the activities above it in the task.
		Intent i = new Intent();
		i.setClass(this, MainActivity.class);
		// 为Intent设置标志
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		play = false;
		message = 0;
		position = 0;
		horDIndex = -1;
		hangPS = 0;
		// Default titles: table 0 in the title and tables 1 and 2 in the dropdown, which matches
		// the Constant.yin = 0 set by onCreate.
		Constant.titleBtnTextId = R.string.qing_yin;
		Constant.firstBtnTextId = R.string.zhuo_yin;
		Constant.secondBtnTextId = R.string.ao_yin;
		Constant.type = 0;
		// -1 stops onCreate and onWindowFocusChanged from restoring a highlight the next time.
		Constant.position = -1;
		finish();
		startActivity(i);
	}

	/**
	 * Rebuilds the current table and highlights the cell at a 0-based index in playing order,
	 * which is also its index into Constant.yinpinArray. Re-inflating removes earlier highlights,
	 * and each array is built after the rebuild so it holds the new views. An index outside 0 to
	 * 50, 24 or 32 throws ArrayIndexOutOfBoundsException.
	 */
	private void playAnimation(int position) {
		if (Constant.yin == 0) {
			qingYin();
			ImageView[] qingDxArray = { kanaBtnaDx, kanaBtniDx, kanaBtnuDx,
					kanaBtneDx, kanaBtnoDx, kanaBtnkaDx, kanaBtnkiDx,
					kanaBtnkuDx, kanaBtnkeDx, kanaBtnkoDx, kanaBtnsaDx,
					kanaBtnshiDx, kanaBtnsuDx, kanaBtnseDx, kanaBtnsoDx,
					kanaBtntaDx, kanaBtnchiDx, kanaBtntsuDx, kanaBtnteDx,
					kanaBtntoDx, kanaBtnnaDx, kanaBtnniDx, kanaBtnnuDx,
					kanaBtnneDx, kanaBtnnoDx, kanaBtnhaDx, kanaBtnhiDx,
					kanaBtnfuDx, kanaBtnheDx, kanaBtnhoDx, kanaBtnmaDx,
					kanaBtnmiDx, kanaBtnmuDx, kanaBtnmeDx, kanaBtnmoDx,
					kanaBtnyaDx, kanaBtnyiDx, kanaBtnyuDx, kanaBtnyeDx,
					kanaBtnyoDx, kanaBtnraDx, kanaBtnriDx, kanaBtnruDx,
					kanaBtnreDx, kanaBtnroDx, kanaBtnwaDx, kanaBtnwiDx,
					kanaBtnwuDx, kanaBtnweDx, kanaBtnwoDx, kanaBtnnDx };
			qingDxArray[position].setBackgroundResource(R.drawable.cell_bg);
		} else if (Constant.yin == 1) {
			zhuoYin();
			ImageView[] zhuoDxArray = { kanaBtngaDx, kanaBtngiDx, kanaBtnguDx,
					kanaBtngeDx, kanaBtngoDx, kanaBtnzaDx, kanaBtnziDx,
					kanaBtnzuDx, kanaBtnzeDx, kanaBtnzoDx, kanaBtndaDx,
					kanaBtndiDx, kanaBtnduDx, kanaBtndeDx, kanaBtndoDx,
					kanaBtnbaDx, kanaBtnbiDx, kanaBtnbuDx, kanaBtnbeDx,
					kanaBtnboDx, kanaBtnpaDx, kanaBtnpiDx, kanaBtnpuDx,
					kanaBtnpeDx, kanaBtnpoDx, };
			zhuoDxArray[position].setBackgroundResource(R.drawable.cell_bg_zhuo);
		} else if (Constant.yin == 2) {
			aoYin();
			ImageView[] aoDxArray = { kanaBtnkyaDx, kanaBtnkyuDx, kanaBtnkyoDx,
					kanaBtnshaDx, kanaBtnshuDx, kanaBtnshoDx, kanaBtnchaDx,
					kanaBtnchuDx, kanaBtnchoDx, kanaBtnnyaDx, kanaBtnnyuDx,
					kanaBtnnyoDx, kanaBtnhyaDx, kanaBtnhyuDx, kanaBtnhyoDx,
					kanaBtnmyaDx, kanaBtnmyuDx, kanaBtnmyoDx, kanaBtnryaDx,
					kanaBtnryuDx, kanaBtnryoDx, kanaBtngyaDx, kanaBtngyuDx,
					kanaBtngyoDx, kanaBtnjyaDx, kanaBtnjyuDx, kanaBtnjyoDx,
					kanaBtnbyaDx, kanaBtnbyuDx, kanaBtnbyoDx, kanaBtnpyaDx,
					kanaBtnpyuDx, kanaBtnpyoDx, };
			aoDxArray[position].setBackgroundResource(R.drawable.cell_bg_ao);
		}
	}

	/**
	 * Appends the .mp3 extension and leaves loading and playing to CommonFunction, with this
	 * activity as context.
	 */
	private void playMusic(String name) {
		CommonFunction.playMusic(name + ".mp3", this);
	}

	/**
	 * Replaces zhuti's content with a fresh table 0 and wires it up. Every cell field is
	 * reassigned because removeAllViews discards the previous views, so references taken before
	 * the call point at detached views. Constant.yin must be 0 here, since setLayoutParams picks
	 * sizes by it.
	 */
	private void qingYin() {
		zhuti.removeAllViews();
		RelativeLayout.LayoutParams rLp = (RelativeLayout.LayoutParams) zhuti
				.getLayoutParams();
		// heightqing stays 0 until onWindowFocusChanged has sized table 0; until then zhuti keeps
		// its current params.
		if (heightqing != 0) {
			rLp.height = heightqing;
			rLp.width = widthqing;
		}
		zhuti.setLayoutParams(rLp);
		// Inflated without a parent and then added, so the root's layout attributes are ignored
		// and addView gives it zhuti's default params.
		View childView = inflater.inflate(R.layout.show_kana_qing, null);
		zhuti.addView(childView);
		kanaTableLinearlayout = (RelativeLayout) childView
				.findViewById(R.id.kana_table_linearlayout);
		// With Constant.yin 0, this picks entry 0 or 1 according to Constant.type.
		kanaTableLinearlayout.setBackgroundResource(bg[Constant.yin * 2
				+ Constant.type]);
		kanaBtnqingPlay = (ImageView) childView
				.findViewById(R.id.kana_btn_qing_paly);
		kanaBtnqingPlayDx = (ImageView) childView
				.findViewById(R.id.kana_btn_qing_paly_dx);
		setLayoutParams(kanaBtnqingPlayDx);
		// The icon follows play, so a rebuild during playback keeps showing pause.
		if (play) {
			kanaBtnqingPlay.setImageResource(R.drawable.pause_btn);
		} else {
			kanaBtnqingPlay.setImageResource(R.drawable.play_btn);
		}
		kanaBtnqingPlay.setOnClickListener(this);
		setLayoutParams(kanaBtnqingPlay);
		// Header cells are kept only in locals; their clicks reach onClick by id.
		ImageView kanaBtnad = (ImageView) childView
				.findViewById(R.id.kana_btn_ad_dx);
		kanaBtnad.setOnClickListener(this);
		setLayoutParams(kanaBtnad);
		ImageView kanaBtnid = (ImageView) childView
				.findViewById(R.id.kana_btn_id_dx);
		kanaBtnid.setOnClickListener(this);
		setLayoutParams(kanaBtnid);
		ImageView kanaBtnud = (ImageView) childView
				.findViewById(R.id.kana_btn_ud_dx);
		kanaBtnud.setOnClickListener(this);
		setLayoutParams(kanaBtnud);
		ImageView kanaBtned = (ImageView) childView
				.findViewById(R.id.kana_btn_ed_dx);
		kanaBtned.setOnClickListener(this);
		setLayoutParams(kanaBtned);
		ImageView kanaBtnod = (ImageView) childView
				.findViewById(R.id.kana_btn_od_dx);
		kanaBtnod.setOnClickListener(this);
		setLayoutParams(kanaBtnod);
		ImageView kanaBtnah = (ImageView) childView
				.findViewById(R.id.kana_btn_ah_dx);
		kanaBtnah.setOnClickListener(this);
		setLayoutParams(kanaBtnah);
		ImageView kanaBtnkh = (ImageView) childView
				.findViewById(R.id.kana_btn_kh_dx);
		kanaBtnkh.setOnClickListener(this);
		setLayoutParams(kanaBtnkh);
		ImageView kanaBtnsh = (ImageView) childView
				.findViewById(R.id.kana_btn_sh_dx);
		kanaBtnsh.setOnClickListener(this);
		setLayoutParams(kanaBtnsh);
		ImageView kanaBtnth = (ImageView) childView
				.findViewById(R.id.kana_btn_th_dx);
		kanaBtnth.setOnClickListener(this);
		setLayoutParams(kanaBtnth);
		ImageView kanaBtnnh = (ImageView) childView
				.findViewById(R.id.kana_btn_nh_dx);
		kanaBtnnh.setOnClickListener(this);
		setLayoutParams(kanaBtnnh);
		ImageView kanaBtnhh = (ImageView) childView
				.findViewById(R.id.kana_btn_hh_dx);
		kanaBtnhh.setOnClickListener(this);
		setLayoutParams(kanaBtnhh);
		ImageView kanaBtnmh = (ImageView) childView
				.findViewById(R.id.kana_btn_mh_dx);
		kanaBtnmh.setOnClickListener(this);
		setLayoutParams(kanaBtnmh);
		ImageView kanaBtnyh = (ImageView) childView
				.findViewById(R.id.kana_btn_yh_dx);
		kanaBtnyh.setOnClickListener(this);
		setLayoutParams(kanaBtnyh);
		ImageView kanaBtnrh = (ImageView) childView
				.findViewById(R.id.kana_btn_rh_dx);
		kanaBtnrh.setOnClickListener(this);
		setLayoutParams(kanaBtnrh);
		ImageView kanaBtnwh = (ImageView) childView
				.findViewById(R.id.kana_btn_wh_dx);
		kanaBtnwh.setOnClickListener(this);
		setLayoutParams(kanaBtnwh);
		ImageView kanaBtnby = (ImageView) childView
				.findViewById(R.id.kana_btn_by_dx);
		kanaBtnby.setOnClickListener(this);
		setLayoutParams(kanaBtnby);
		// 初始化ImageView
		kanaBtnaDx = (ImageView) childView.findViewById(R.id.kana_btn_a_dx);
		kanaBtnaDx.setOnClickListener(this);
		kanaBtniDx = (ImageView) childView.findViewById(R.id.kana_btn_i_dx);
		kanaBtniDx.setOnClickListener(this);
		kanaBtnuDx = (ImageView) childView.findViewById(R.id.kana_btn_u_dx);
		kanaBtnuDx.setOnClickListener(this);
		kanaBtneDx = (ImageView) childView.findViewById(R.id.kana_btn_e_dx);
		kanaBtneDx.setOnClickListener(this);
		kanaBtnoDx = (ImageView) childView.findViewById(R.id.kana_btn_o_dx);
		kanaBtnoDx.setOnClickListener(this);
		kanaBtnkaDx = (ImageView) childView.findViewById(R.id.kana_btn_ka_dx);
		kanaBtnkaDx.setOnClickListener(this);
		kanaBtnkiDx = (ImageView) childView.findViewById(R.id.kana_btn_ki_dx);
		kanaBtnkiDx.setOnClickListener(this);
		kanaBtnkuDx = (ImageView) childView.findViewById(R.id.kana_btn_ku_dx);
		kanaBtnkuDx.setOnClickListener(this);
		kanaBtnkeDx = (ImageView) childView.findViewById(R.id.kana_btn_ke_dx);
		kanaBtnkeDx.setOnClickListener(this);
		kanaBtnkoDx = (ImageView) childView.findViewById(R.id.kana_btn_ko_dx);
		kanaBtnkoDx.setOnClickListener(this);
		kanaBtnsaDx = (ImageView) childView.findViewById(R.id.kana_btn_sa_dx);
		kanaBtnsaDx.setOnClickListener(this);
		kanaBtnshiDx = (ImageView) childView.findViewById(R.id.kana_btn_shi_dx);
		kanaBtnshiDx.setOnClickListener(this);
		kanaBtnsuDx = (ImageView) childView.findViewById(R.id.kana_btn_su_dx);
		kanaBtnsuDx.setOnClickListener(this);
		kanaBtnseDx = (ImageView) childView.findViewById(R.id.kana_btn_se_dx);
		kanaBtnseDx.setOnClickListener(this);
		kanaBtnsoDx = (ImageView) childView.findViewById(R.id.kana_btn_so_dx);
		kanaBtnsoDx.setOnClickListener(this);
		kanaBtntaDx = (ImageView) childView.findViewById(R.id.kana_btn_ta_dx);
		kanaBtntaDx.setOnClickListener(this);
		kanaBtnchiDx = (ImageView) childView.findViewById(R.id.kana_btn_chi_dx);
		kanaBtnchiDx.setOnClickListener(this);
		kanaBtntsuDx = (ImageView) childView.findViewById(R.id.kana_btn_tsu_dx);
		kanaBtntsuDx.setOnClickListener(this);
		kanaBtnteDx = (ImageView) childView.findViewById(R.id.kana_btn_te_dx);
		kanaBtnteDx.setOnClickListener(this);
		kanaBtntoDx = (ImageView) childView.findViewById(R.id.kana_btn_to_dx);
		kanaBtntoDx.setOnClickListener(this);
		kanaBtnnaDx = (ImageView) childView.findViewById(R.id.kana_btn_na_dx);
		kanaBtnnaDx.setOnClickListener(this);
		kanaBtnniDx = (ImageView) childView.findViewById(R.id.kana_btn_ni_dx);
		kanaBtnniDx.setOnClickListener(this);
		kanaBtnnuDx = (ImageView) childView.findViewById(R.id.kana_btn_nu_dx);
		kanaBtnnuDx.setOnClickListener(this);
		kanaBtnneDx = (ImageView) childView.findViewById(R.id.kana_btn_ne_dx);
		kanaBtnneDx.setOnClickListener(this);
		kanaBtnnoDx = (ImageView) childView.findViewById(R.id.kana_btn_no_dx);
		kanaBtnnoDx.setOnClickListener(this);
		kanaBtnhaDx = (ImageView) childView.findViewById(R.id.kana_btn_ha_dx);
		kanaBtnhaDx.setOnClickListener(this);
		kanaBtnhiDx = (ImageView) childView.findViewById(R.id.kana_btn_hi_dx);
		kanaBtnhiDx.setOnClickListener(this);
		kanaBtnfuDx = (ImageView) childView.findViewById(R.id.kana_btn_fu_dx);
		kanaBtnfuDx.setOnClickListener(this);
		kanaBtnheDx = (ImageView) childView.findViewById(R.id.kana_btn_he_dx);
		kanaBtnheDx.setOnClickListener(this);
		kanaBtnhoDx = (ImageView) childView.findViewById(R.id.kana_btn_ho_dx);
		kanaBtnhoDx.setOnClickListener(this);
		kanaBtnmaDx = (ImageView) childView.findViewById(R.id.kana_btn_ma_dx);
		kanaBtnmaDx.setOnClickListener(this);
		kanaBtnmiDx = (ImageView) childView.findViewById(R.id.kana_btn_mi_dx);
		kanaBtnmiDx.setOnClickListener(this);
		kanaBtnmuDx = (ImageView) childView.findViewById(R.id.kana_btn_mu_dx);
		kanaBtnmuDx.setOnClickListener(this);
		kanaBtnmeDx = (ImageView) childView.findViewById(R.id.kana_btn_me_dx);
		kanaBtnmeDx.setOnClickListener(this);
		kanaBtnmoDx = (ImageView) childView.findViewById(R.id.kana_btn_mo_dx);
		kanaBtnmoDx.setOnClickListener(this);
		kanaBtnyaDx = (ImageView) childView.findViewById(R.id.kana_btn_ya_dx);
		kanaBtnyaDx.setOnClickListener(this);
		kanaBtnyiDx = (ImageView) childView.findViewById(R.id.kana_btn_yi_dx);
		kanaBtnyiDx.setOnClickListener(this);
		kanaBtnyuDx = (ImageView) childView.findViewById(R.id.kana_btn_yu_dx);
		kanaBtnyuDx.setOnClickListener(this);
		kanaBtnyeDx = (ImageView) childView.findViewById(R.id.kana_btn_ye_dx);
		kanaBtnyeDx.setOnClickListener(this);
		kanaBtnyoDx = (ImageView) childView.findViewById(R.id.kana_btn_yo_dx);
		kanaBtnyoDx.setOnClickListener(this);
		kanaBtnraDx = (ImageView) childView.findViewById(R.id.kana_btn_ra_dx);
		kanaBtnraDx.setOnClickListener(this);
		kanaBtnriDx = (ImageView) childView.findViewById(R.id.kana_btn_ri_dx);
		kanaBtnriDx.setOnClickListener(this);
		kanaBtnruDx = (ImageView) childView.findViewById(R.id.kana_btn_ru_dx);
		kanaBtnruDx.setOnClickListener(this);
		kanaBtnreDx = (ImageView) childView.findViewById(R.id.kana_btn_re_dx);
		kanaBtnreDx.setOnClickListener(this);
		kanaBtnroDx = (ImageView) childView.findViewById(R.id.kana_btn_ro_dx);
		kanaBtnroDx.setOnClickListener(this);
		kanaBtnwaDx = (ImageView) childView.findViewById(R.id.kana_btn_wa_dx);
		kanaBtnwaDx.setOnClickListener(this);
		kanaBtnwiDx = (ImageView) childView.findViewById(R.id.kana_btn_wi_dx);
		kanaBtnwiDx.setOnClickListener(this);
		kanaBtnwuDx = (ImageView) childView.findViewById(R.id.kana_btn_wu_dx);
		kanaBtnwuDx.setOnClickListener(this);
		kanaBtnweDx = (ImageView) childView.findViewById(R.id.kana_btn_we_dx);
		kanaBtnweDx.setOnClickListener(this);
		kanaBtnwoDx = (ImageView) childView.findViewById(R.id.kana_btn_wo_dx);
		kanaBtnwoDx.setOnClickListener(this);
		kanaBtnnDx = (ImageView) childView.findViewById(R.id.kana_btn_n_dx);
		kanaBtnnDx.setOnClickListener(this);
		ImageView[] qingDxArray = { kanaBtnaDx, kanaBtniDx, kanaBtnuDx,
				kanaBtneDx, kanaBtnoDx, kanaBtnkaDx, kanaBtnkiDx, kanaBtnkuDx,
				kanaBtnkeDx, kanaBtnkoDx, kanaBtnsaDx, kanaBtnshiDx,
				kanaBtnsuDx, kanaBtnseDx, kanaBtnsoDx, kanaBtntaDx,
				kanaBtnchiDx, kanaBtntsuDx, kanaBtnteDx, kanaBtntoDx,
				kanaBtnnaDx, kanaBtnniDx, kanaBtnnuDx, kanaBtnneDx,
				kanaBtnnoDx, kanaBtnhaDx, kanaBtnhiDx, kanaBtnfuDx,
				kanaBtnheDx, kanaBtnhoDx, kanaBtnmaDx, kanaBtnmiDx,
				kanaBtnmuDx, kanaBtnmeDx, kanaBtnmoDx, kanaBtnyaDx,
				kanaBtnyiDx, kanaBtnyuDx, kanaBtnyeDx, kanaBtnyoDx,
				kanaBtnraDx, kanaBtnriDx, kanaBtnruDx, kanaBtnreDx,
				kanaBtnroDx, kanaBtnwaDx, kanaBtnwiDx, kanaBtnwuDx,
				kanaBtnweDx, kanaBtnwoDx, kanaBtnnDx, };
		// Sizes all 51 cells in playing order; setLayoutParams needs each cell's parent to be a
		// LinearLayout.
		for (int i = 0; i < qingDxArray.length; i++) {
			setLayoutParams(qingDxArray[i]);
			qingDxArray[i].setOnClickListener(this);
		}
	}

	/**
	 * Replaces zhuti's content with a fresh table 1. Unlike qingYin, it computes zhuti's size from
	 * height and width on every call. Cell fields are reassigned as in qingYin, and Constant.yin
	 * must be 1 for setLayoutParams to pick table 1's sizes.
	 */
	private void zhuoYin() {
		zhuti.removeAllViews();
		RelativeLayout.LayoutParams rLp = (RelativeLayout.LayoutParams) zhuti
				.getLayoutParams();
		rLp.height = height * 65 / 655 + height * 60 / 655 * 2 + height * 80
				/ 655 * 5 + height * 70 / 655;
		rLp.width = width * 60 / 440 + width * 76 / 440 * 5;
		zhuti.setLayoutParams(rLp);
		View childView = inflater.inflate(R.layout.show_kana_zhuo, null);
		zhuti.addView(childView);
		kanaTableLinearlayout = (RelativeLayout) childView
				.findViewById(R.id.kana_table_linearlayout_zhuo);
		kanaTableLinearlayout.setBackgroundResource(bg[Constant.yin * 2
				+ Constant.type]);
		kanaBtnzhuoPlay = (ImageView) childView
				.findViewById(R.id.kana_btn_zhuo_play);
		kanaBtnzhuoPlayDx = (ImageView) childView
				.findViewById(R.id.kana_btn_zhuo_play_dx);
		setLayoutParams(kanaBtnzhuoPlayDx);
		if (!play) {
			kanaBtnzhuoPlay.setImageResource(R.drawable.play_btn_zhuo);
		} else {
			kanaBtnzhuoPlay.setImageResource(R.drawable.pause_btn_zhuo);
		}
		kanaBtnzhuoPlay.setOnClickListener(this);
		setLayoutParams(kanaBtnzhuoPlay);
		ImageView kanaBtnzad = (ImageView) childView
				.findViewById(R.id.kana_btn_zad_dx);
		kanaBtnzad.setOnClickListener(this);
		setLayoutParams(kanaBtnzad);
		ImageView kanaBtnzid = (ImageView) childView
				.findViewById(R.id.kana_btn_zid_dx);
		kanaBtnzid.setOnClickListener(this);
		setLayoutParams(kanaBtnzid);
		ImageView kanaBtnzud = (ImageView) childView
				.findViewById(R.id.kana_btn_zud_dx);
		kanaBtnzud.setOnClickListener(this);
		setLayoutParams(kanaBtnzud);
		ImageView kanaBtnzed = (ImageView) childView
				.findViewById(R.id.kana_btn_zed_dx);
		kanaBtnzed.setOnClickListener(this);
		setLayoutParams(kanaBtnzed);
		ImageView kanaBtnzod = (ImageView) childView
				.findViewById(R.id.kana_btn_zod_dx);
		kanaBtnzod.setOnClickListener(this);
		setLayoutParams(kanaBtnzod);
		ImageView kanaBtngh = (ImageView) childView
				.findViewById(R.id.kana_btn_gh_dx);
		kanaBtngh.setOnClickListener(this);
		setLayoutParams(kanaBtngh);
		ImageView kanaBtnzh = (ImageView) childView
				.findViewById(R.id.kana_btn_zh_dx);
		kanaBtnzh.setOnClickListener(this);
		setLayoutParams(kanaBtnzh);
		ImageView kanaBtndh = (ImageView) childView
				.findViewById(R.id.kana_btn_dh_dx);
		kanaBtndh.setOnClickListener(this);
		setLayoutParams(kanaBtndh);
		ImageView kanaBtnbh = (ImageView) childView
				.findViewById(R.id.kana_btn_bh_dx);
		kanaBtnbh.setOnClickListener(this);
		setLayoutParams(kanaBtnbh);
		ImageView kanaBtnph = (ImageView) childView
				.findViewById(R.id.kana_btn_ph_dx);
		kanaBtnph.setOnClickListener(this);
		setLayoutParams(kanaBtnph);
		// The two title strips get no click listener; they are only sized, to the full measured
		// width.
		ImageView kanaBtnZhuoTitle = (ImageView) childView
				.findViewById(R.id.kana_btn_zhuotitle_dx);
		setLayoutParams(kanaBtnZhuoTitle);
		ImageView kanaBtnBanZhuoTitle = (ImageView) childView
				.findViewById(R.id.kana_btn_banzhuotitle_dx);
		setLayoutParams(kanaBtnBanZhuoTitle);
		// 初始化ImageView
		kanaBtngaDx = (ImageView) childView.findViewById(R.id.kana_btn_ga_dx);
		kanaBtngaDx.setOnClickListener(this);
		kanaBtngiDx = (ImageView) childView.findViewById(R.id.kana_btn_gi_dx);
		kanaBtngiDx.setOnClickListener(this);
		kanaBtnguDx = (ImageView) childView.findViewById(R.id.kana_btn_gu_dx);
		kanaBtnguDx.setOnClickListener(this);
		kanaBtngeDx = (ImageView) childView.findViewById(R.id.kana_btn_ge_dx);
		kanaBtngeDx.setOnClickListener(this);
		kanaBtngoDx = (ImageView) childView.findViewById(R.id.kana_btn_go_dx);
		kanaBtngoDx.setOnClickListener(this);
		kanaBtnzaDx = (ImageView) childView.findViewById(R.id.kana_btn_za_dx);
		kanaBtnzaDx.setOnClickListener(this);
		kanaBtnziDx = (ImageView) childView.findViewById(R.id.kana_btn_zi_dx);
		kanaBtnziDx.setOnClickListener(this);
		kanaBtnzuDx = (ImageView) childView.findViewById(R.id.kana_btn_zu_dx);
		kanaBtnzuDx.setOnClickListener(this);
		kanaBtnzeDx = (ImageView) childView.findViewById(R.id.kana_btn_ze_dx);
		kanaBtnzeDx.setOnClickListener(this);
		kanaBtnzoDx = (ImageView) childView.findViewById(R.id.kana_btn_zo_dx);
		kanaBtnzoDx.setOnClickListener(this);
		kanaBtndaDx = (ImageView) childView.findViewById(R.id.kana_btn_da_dx);
		kanaBtndaDx.setOnClickListener(this);
		kanaBtndiDx = (ImageView) childView.findViewById(R.id.kana_btn_di_dx);
		kanaBtndiDx.setOnClickListener(this);
		kanaBtnduDx = (ImageView) childView.findViewById(R.id.kana_btn_du_dx);
		kanaBtnduDx.setOnClickListener(this);
		kanaBtndeDx = (ImageView) childView.findViewById(R.id.kana_btn_de_dx);
		kanaBtndeDx.setOnClickListener(this);
		kanaBtndoDx = (ImageView) childView.findViewById(R.id.kana_btn_do_dx);
		kanaBtndoDx.setOnClickListener(this);
		kanaBtnbaDx = (ImageView) childView.findViewById(R.id.kana_btn_ba_dx);
		kanaBtnbaDx.setOnClickListener(this);
		kanaBtnbiDx = (ImageView) childView.findViewById(R.id.kana_btn_bi_dx);
		kanaBtnbiDx.setOnClickListener(this);
		kanaBtnbuDx = (ImageView) childView.findViewById(R.id.kana_btn_bu_dx);
		kanaBtnbuDx.setOnClickListener(this);
		kanaBtnbeDx = (ImageView) childView.findViewById(R.id.kana_btn_be_dx);
		kanaBtnbeDx.setOnClickListener(this);
		kanaBtnboDx = (ImageView) childView.findViewById(R.id.kana_btn_bo_dx);
		kanaBtnboDx.setOnClickListener(this);
		kanaBtnpaDx = (ImageView) childView.findViewById(R.id.kana_btn_pa_dx);
		kanaBtnpaDx.setOnClickListener(this);
		kanaBtnpiDx = (ImageView) childView.findViewById(R.id.kana_btn_pi_dx);
		kanaBtnpiDx.setOnClickListener(this);
		kanaBtnpuDx = (ImageView) childView.findViewById(R.id.kana_btn_pu_dx);
		kanaBtnpuDx.setOnClickListener(this);
		kanaBtnpeDx = (ImageView) childView.findViewById(R.id.kana_btn_pe_dx);
		kanaBtnpeDx.setOnClickListener(this);
		kanaBtnpoDx = (ImageView) childView.findViewById(R.id.kana_btn_po_dx);
		kanaBtnpoDx.setOnClickListener(this);
		ImageView[] zhuoDxArray = { kanaBtngaDx, kanaBtngiDx, kanaBtnguDx,
				kanaBtngeDx, kanaBtngoDx, kanaBtnzaDx, kanaBtnziDx,
				kanaBtnzuDx, kanaBtnzeDx, kanaBtnzoDx, kanaBtndaDx,
				kanaBtndiDx, kanaBtnduDx, kanaBtndeDx, kanaBtndoDx,
				kanaBtnbaDx, kanaBtnbiDx, kanaBtnbuDx, kanaBtnbeDx,
				kanaBtnboDx, kanaBtnpaDx, kanaBtnpiDx, kanaBtnpuDx,
				kanaBtnpeDx, kanaBtnpoDx, };
		// Sizes and wires the 25 cells in playing order.
		for (int i = 0; i < zhuoDxArray.length; i++) {
			setLayoutParams(zhuoDxArray[i]);
			zhuoDxArray[i].setOnClickListener(this);
		}
	}

	/**
	 * Same rebuild for table 2: zhuti becomes 12 rows of height * 56 / 671, plus a 62-part header
	 * column and three columns of width * 126 / 432. Example: width 440 gives 62 + 128 * 3 = 446
	 * wide.
	 */
	private void aoYin() {
		zhuti.removeAllViews();
		RelativeLayout.LayoutParams rLp = (RelativeLayout.LayoutParams) zhuti
				.getLayoutParams();
		rLp.height = (height * 56 / 671) * 12;
		rLp.width = width * 62 / 440 + (width * 126 / 432) * 3;
		zhuti.setLayoutParams(rLp);

		View childView = inflater.inflate(R.layout.show_kana_ao, null);
		zhuti.addView(childView);
		kanaTableLinearlayout = (RelativeLayout) childView
				.findViewById(R.id.kana_table_linearlayout_ao);
		kanaTableLinearlayout.setBackgroundResource(bg[Constant.yin * 2
				+ Constant.type]);
		kanaBtnaoPlay = (ImageView) childView
				.findViewById(R.id.kana_btn_ao_play);
		kanaBtnaoPlayDx = (ImageView) childView
				.findViewById(R.id.kana_btn_ao_play_dx);
		setLayoutParams(kanaBtnaoPlayDx);
		if (!play) {
			kanaBtnaoPlay.setImageResource(R.drawable.play_btn_ao);
		} else {
			kanaBtnaoPlay.setImageResource(R.drawable.pause_btn_ao);
		}
		kanaBtnaoPlay.setOnClickListener(this);
		setLayoutParams(kanaBtnaoPlay);
		ImageView kanaBtnyad = (ImageView) childView
				.findViewById(R.id.kana_btn_yad_dx);
		kanaBtnyad.setOnClickListener(this);
		setLayoutParams(kanaBtnyad);
		ImageView kanaBtnyud = (ImageView) childView
				.findViewById(R.id.kana_btn_yud_dx);
		kanaBtnyud.setOnClickListener(this);
		setLayoutParams(kanaBtnyud);
		ImageView kanaBtnyod = (ImageView) childView
				.findViewById(R.id.kana_btn_yod_dx);
		kanaBtnyod.setOnClickListener(this);
		setLayoutParams(kanaBtnyod);
		ImageView kanaBtnosh = (ImageView) childView
				.findViewById(R.id.kana_btn_osh_dx);
		kanaBtnosh.setOnClickListener(this);
		setLayoutParams(kanaBtnosh);
		ImageView kanaBtnokh = (ImageView) childView
				.findViewById(R.id.kana_btn_okh_dx);
		kanaBtnokh.setOnClickListener(this);
		setLayoutParams(kanaBtnokh);
		ImageView kanaBtnoch = (ImageView) childView
				.findViewById(R.id.kana_btn_och_dx);
		kanaBtnoch.setOnClickListener(this);
		setLayoutParams(kanaBtnoch);
		ImageView kanaBtnonh = (ImageView) childView
				.findViewById(R.id.kana_btn_onh_dx);
		kanaBtnonh.setOnClickListener(this);
		setLayoutParams(kanaBtnonh);
		ImageView kanaBtnohh = (ImageView) childView
				.findViewById(R.id.kana_btn_ohh_dx);
		kanaBtnohh.setOnClickListener(this);
		setLayoutParams(kanaBtnohh);
		ImageView kanaBtnomh = (ImageView) childView
				.findViewById(R.id.kana_btn_omh_dx);
		kanaBtnomh.setOnClickListener(this);
		setLayoutParams(kanaBtnomh);
		ImageView kanaBtnorh = (ImageView) childView
				.findViewById(R.id.kana_btn_orh_dx);
		kanaBtnorh.setOnClickListener(this);
		setLayoutParams(kanaBtnorh);
		ImageView kanaBtnogh = (ImageView) childView
				.findViewById(R.id.kana_btn_ogh_dx);
		kanaBtnogh.setOnClickListener(this);
		setLayoutParams(kanaBtnogh);
		ImageView kanaBtnojh = (ImageView) childView
				.findViewById(R.id.kana_btn_ojh_dx);
		kanaBtnojh.setOnClickListener(this);
		setLayoutParams(kanaBtnojh);
		ImageView kanaBtnobh = (ImageView) childView
				.findViewById(R.id.kana_btn_obh_dx);
		kanaBtnobh.setOnClickListener(this);
		setLayoutParams(kanaBtnobh);
		ImageView kanaBtnoph = (ImageView) childView
				.findViewById(R.id.kana_btn_oph_dx);
		kanaBtnoph.setOnClickListener(this);
		setLayoutParams(kanaBtnoph);
		// 初始化ImageView
		kanaBtnshaDx = (ImageView) childView.findViewById(R.id.kana_btn_sha_dx);
		kanaBtnshaDx.setOnClickListener(this);
		kanaBtnshuDx = (ImageView) childView.findViewById(R.id.kana_btn_shu_dx);
		kanaBtnshuDx.setOnClickListener(this);
		kanaBtnshoDx = (ImageView) childView.findViewById(R.id.kana_btn_sho_dx);
		kanaBtnshoDx.setOnClickListener(this);
		kanaBtnkyaDx = (ImageView) childView.findViewById(R.id.kana_btn_kya_dx);
		kanaBtnkyaDx.setOnClickListener(this);
		kanaBtnkyuDx = (ImageView) childView.findViewById(R.id.kana_btn_kyu_dx);
		kanaBtnkyuDx.setOnClickListener(this);
		kanaBtnkyoDx = (ImageView) childView.findViewById(R.id.kana_btn_kyo_dx);
		kanaBtnkyoDx.setOnClickListener(this);
		kanaBtnchaDx = (ImageView) childView.findViewById(R.id.kana_btn_cha_dx);
		kanaBtnchaDx.setOnClickListener(this);
		kanaBtnchuDx = (ImageView) childView.findViewById(R.id.kana_btn_chu_dx);
		kanaBtnchuDx.setOnClickListener(this);
		kanaBtnchoDx = (ImageView) childView.findViewById(R.id.kana_btn_cho_dx);
		kanaBtnchoDx.setOnClickListener(this);
		kanaBtnnyaDx = (ImageView) childView.findViewById(R.id.kana_btn_nya_dx);
		kanaBtnnyaDx.setOnClickListener(this);
		kanaBtnnyuDx = (ImageView) childView.findViewById(R.id.kana_btn_nyu_dx);
		kanaBtnnyuDx.setOnClickListener(this);
		kanaBtnnyoDx = (ImageView) childView.findViewById(R.id.kana_btn_nyo_dx);
		kanaBtnnyoDx.setOnClickListener(this);
		kanaBtnhyaDx = (ImageView) childView.findViewById(R.id.kana_btn_hya_dx);
		kanaBtnhyaDx.setOnClickListener(this);
		kanaBtnhyuDx = (ImageView) childView.findViewById(R.id.kana_btn_hyu_dx);
		kanaBtnhyuDx.setOnClickListener(this);
		kanaBtnhyoDx = (ImageView) childView.findViewById(R.id.kana_btn_hyo_dx);
		kanaBtnhyoDx.setOnClickListener(this);
		kanaBtnmyaDx = (ImageView) childView.findViewById(R.id.kana_btn_mya_dx);
		kanaBtnmyaDx.setOnClickListener(this);
		kanaBtnmyuDx = (ImageView) childView.findViewById(R.id.kana_btn_myu_dx);
		kanaBtnmyuDx.setOnClickListener(this);
		kanaBtnmyoDx = (ImageView) childView.findViewById(R.id.kana_btn_myo_dx);
		kanaBtnmyoDx.setOnClickListener(this);
		kanaBtnryaDx = (ImageView) childView.findViewById(R.id.kana_btn_rya_dx);
		kanaBtnryaDx.setOnClickListener(this);
		kanaBtnryuDx = (ImageView) childView.findViewById(R.id.kana_btn_ryu_dx);
		kanaBtnryuDx.setOnClickListener(this);
		kanaBtnryoDx = (ImageView) childView.findViewById(R.id.kana_btn_ryo_dx);
		kanaBtnryoDx.setOnClickListener(this);
		kanaBtngyaDx = (ImageView) childView.findViewById(R.id.kana_btn_gya_dx);
		kanaBtngyaDx.setOnClickListener(this);
		kanaBtngyuDx = (ImageView) childView.findViewById(R.id.kana_btn_gyu_dx);
		kanaBtngyuDx.setOnClickListener(this);
		kanaBtngyoDx = (ImageView) childView.findViewById(R.id.kana_btn_gyo_dx);
		kanaBtngyoDx.setOnClickListener(this);
		kanaBtnjyaDx = (ImageView) childView.findViewById(R.id.kana_btn_jya_dx);
		kanaBtnjyaDx.setOnClickListener(this);
		kanaBtnjyuDx = (ImageView) childView.findViewById(R.id.kana_btn_jyu_dx);
		kanaBtnjyuDx.setOnClickListener(this);
		kanaBtnjyoDx = (ImageView) childView.findViewById(R.id.kana_btn_jyo_dx);
		kanaBtnjyoDx.setOnClickListener(this);
		kanaBtnbyaDx = (ImageView) childView.findViewById(R.id.kana_btn_bya_dx);
		kanaBtnbyaDx.setOnClickListener(this);
		kanaBtnbyuDx = (ImageView) childView.findViewById(R.id.kana_btn_byu_dx);
		kanaBtnbyuDx.setOnClickListener(this);
		kanaBtnbyoDx = (ImageView) childView.findViewById(R.id.kana_btn_byo_dx);
		kanaBtnbyoDx.setOnClickListener(this);
		kanaBtnpyaDx = (ImageView) childView.findViewById(R.id.kana_btn_pya_dx);
		kanaBtnpyaDx.setOnClickListener(this);
		kanaBtnpyuDx = (ImageView) childView.findViewById(R.id.kana_btn_pyu_dx);
		kanaBtnpyuDx.setOnClickListener(this);
		kanaBtnpyoDx = (ImageView) childView.findViewById(R.id.kana_btn_pyo_dx);
		kanaBtnpyoDx.setOnClickListener(this);
		ImageView[] aoDxArray = { kanaBtnkyaDx, kanaBtnkyuDx, kanaBtnkyoDx,
				kanaBtnshaDx, kanaBtnshuDx, kanaBtnshoDx, kanaBtnchaDx,
				kanaBtnchuDx, kanaBtnchoDx, kanaBtnnyaDx, kanaBtnnyuDx,
				kanaBtnnyoDx, kanaBtnhyaDx, kanaBtnhyuDx, kanaBtnhyoDx,
				kanaBtnmyaDx, kanaBtnmyuDx, kanaBtnmyoDx, kanaBtnryaDx,
				kanaBtnryuDx, kanaBtnryoDx, kanaBtngyaDx, kanaBtngyuDx,
				kanaBtngyoDx, kanaBtnjyaDx, kanaBtnjyuDx, kanaBtnjyoDx,
				kanaBtnbyaDx, kanaBtnbyuDx, kanaBtnbyoDx, kanaBtnpyaDx,
				kanaBtnpyuDx, kanaBtnpyoDx, };
		for (int i = 0; i < aoDxArray.length; i++) {
			setLayoutParams(aoDxArray[i]);
			aoDxArray[i].setOnClickListener(this);
		}
	}

	/**
	 * Stops playback and leaves row or column mode but keeps position, and does not change the
	 * button icon. Each caller rebuilds the table right after, which draws the icon from play.
	 */
	private void pause() {
		hide();
		play = false;
		message = 0;
		horDIndex = -1;
	}

	/**
	 * Plays the next entry of a header's row or column on each tick of 1; ticks of 0 leave hangPS
	 * alone, so a paused sequence resumes at the same entry. With a 5-entry array, five ticks play
	 * entries 0 to 4, and the sixth stops playback, returns to whole-table mode and rebuilds the
	 * table to clear the last highlight.
	 */
	private void horDPlay(Message msg, int[] hord) {
		if (msg.what == 1) {
			if (hangPS == hord.length) {
				hangPS = 0;
				setPlayHorDBtnPause();
				horDIndex = -1;
				hangPS = 0;
				setChildView();
			} else {
				// The entries are 0-based cell indices into the current table and
				// Constant.yinpinArray, not the 1-based numbers that cell clicks store in
				// position.
				int ps = hord[hangPS];
				playAnimation(ps);
				playMusic(Constant.yinpinArray[Constant.yin][ps]);
				hangPS++;
			}
		}
	}

	/**
	 * Rebuilds whichever table Constant.yin names; any other value leaves zhuti as it is.
	 */
	private void setChildView() {
		switch (Constant.yin) {
		case 0:
			qingYin();
			break;
		case 1:
			zhuoYin();
			break;
		case 2:
			aoYin();
			break;
		}
	}

	/**
	 * Collapses the dropdown and points the arrow right; calling it again changes nothing.
	 */
	private void hide() {
		kanaListLinearlayout.setVisibility(View.GONE);
		arrowImageview.setImageResource(R.drawable.arrow_right);
		isout = false;
	}

	// 记录当前位置并跳转到假名详情页面
	private void jump() {
		// The caller sets Constant.row and Constant.section first. This activity is not finished
		// here, so the tick thread keeps running while the detail page is shown.
		Intent intent = new Intent();
		intent.setClass(this, KanaDetailActivity.class);
		Constant.position = position;
		startActivity(intent);
	}

	/**
	 * Builds a toast holding a horizontal progress bar 300 px wide at 2 of 10, inserted as the
	 * toast view's second child. The cast relies on the toast's view being a LinearLayout.
	 */
	private void setVolume() {
		// 水平进度条
		pb = new ProgressBar(this, null,
				android.R.attr.progressBarStyleHorizontal);
		// 设置最大刻度
		pb.setMax(10);
		// 设置进度
		pb.setProgress(2);
		// 设置ProgressBar的布局 宽、高
		pb.setLayoutParams(new LinearLayout.LayoutParams(300,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		// 创建一个Toast
		toast = Toast.makeText(this, R.string.volume_control, Toast.LENGTH_SHORT);
		// 设置toast显示在屏幕中央，不偏移
		toast.setGravity(Gravity.CENTER, 0, 0);
		// 获得toast当前展示的视图
		LinearLayout toastView = (LinearLayout) toast.getView();
		// 设置视图内容居中
		toastView.setGravity(Gravity.CENTER);
		// 向这个视图中添加一个ProgressBar组件
		toastView.addView(pb, 1);
	}

	// 重写起函数，它将创建一个在Activity菜单里的选项菜单。
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// 用于填充Activity 的选项菜单（调用 onCreateOptionsMenu（））。
		// 按下菜单会显示一个选项菜单来供用户设置。
		getMenuInflater().inflate(R.menu.menu_file, menu);
		// With intents attached, selecting either item starts its activity when
		// onOptionsItemSelected does not consume the selection.
		Intent intent = new Intent(this, InfoActivity.class);
		// 将一个intent 指定到一个menu item（通常在 onCreateOptionsMenu（））
		menu.findItem(R.id.info_menu).setIntent(intent);
		Intent setintent = new Intent(this, SettingActivity.class);
		menu.findItem(R.id.setting_menu).setIntent(setintent);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Sizes one cell from the measured height and width of zhuti, with the same fractions as the
	 * table containers. The cell must sit directly in a LinearLayout, since its params are cast to
	 * LinearLayout.LayoutParams. displayHeight is in pixels. Constant.yin must match the table being
	 * built, and an unlisted id gets its table's default size.
	 */
	private void setLayoutParams(View view) {
		// 获取WindowManager
		WindowManager windowManager = getWindowManager();
		// 获取屏幕高度
		Display display = windowManager.getDefaultDisplay();
		// Pixel height of the whole display, used only to choose small pixel corrections; the cell
		// sizes themselves come from zhuti's measured height and width.
		int displayHeight = display.getHeight();
		LinearLayout.LayoutParams cellLp = (LinearLayout.LayoutParams) view
				.getLayoutParams();
		if (Constant.yin == 0) {
			switch (view.getId()) {
			// Top-left corner cell of table 0. Example: height 660 and width 480 on a 1280-pixel
			// display give 660 / 12 - 1 = 54 by 480 * 67 / 432 - 1 = 73.
			case R.id.kana_btn_qing_paly_dx:
				if (displayHeight >= 1000) {
					cellLp.height = height / 12 - 1;
				} else {
					cellLp.height = height / 12;
				}
				if (displayHeight >= 1000) {
					cellLp.width = width * 67 / 432 - 1;
				} else {
					cellLp.width = width * 67 / 432;
				}
				view.setLayoutParams(cellLp);
				break;
			// Column header cells: the width loses 1 pixel on displays 400 to 700 high and 2 above
			// 700. Example: width 480 gives 480 * 75 / 432 = 83, so 81 on an 800-pixel display.
			case R.id.kana_btn_ad_dx:
			case R.id.kana_btn_id_dx:
			case R.id.kana_btn_ud_dx:
			case R.id.kana_btn_ed_dx:
			case R.id.kana_btn_od_dx:
				if (displayHeight >= 1000) {
					cellLp.height = height / 12 - 1;
				} else {
					cellLp.height = height / 12;
				}
				if (displayHeight >= 400 && displayHeight <= 700) {
					cellLp.width = width * 75 / 432 - 1;
				} else if (displayHeight > 700) {
					cellLp.width = width * 75 / 432 - 2;
				} else {
					cellLp.width = width * 75 / 432;
				}
				view.setLayoutParams(cellLp);

				break;
			// Row header cells take the full row height and the 67-part header column width on
			// every display.
			case R.id.kana_btn_ah_dx:
			case R.id.kana_btn_kh_dx:
			case R.id.kana_btn_sh_dx:
			case R.id.kana_btn_th_dx:
			case R.id.kana_btn_nh_dx:
			case R.id.kana_btn_hh_dx:
			case R.id.kana_btn_mh_dx:
			case R.id.kana_btn_yh_dx:
			case R.id.kana_btn_rh_dx:
			case R.id.kana_btn_wh_dx:
			case R.id.kana_btn_by_dx:
				cellLp.height = height / 12;
				if (displayHeight >= 1000) {
					cellLp.width = width * 67 / 432;
				} else {
					cellLp.width = width * 67 / 432;
				}
				view.setLayoutParams(cellLp);
				break;
			// The play button fills one header cell, with a margin of a fortieth of the cell on
			// each side: height 648 gives a 54-pixel cell and 54 / 40 = 1 pixel margins.
			case R.id.kana_btn_qing_paly:
				cellLp.height = height / 12;
				cellLp.width = width * 67 / 432;
				cellLp.bottomMargin = (height / 12) / 40;
				cellLp.topMargin = (height / 12) / 40;
				cellLp.rightMargin = (width * 67 / 432) / 40;
				cellLp.leftMargin = (width * 67 / 432) / 40;
				view.setLayoutParams(cellLp);
				break;
			// Kana cells: the width loses 0, 1, 2 or 3 pixels for display heights below 400, 400
			// to 700, 701 to 999, and 1000 or more.
			default:
				cellLp.height = height / 12;
				if (displayHeight >= 400 && displayHeight <= 700) {
					cellLp.width = width * 75 / 432 - 1;
				} else if (displayHeight > 700 && displayHeight < 1000) {
					cellLp.width = width * 75 / 432 - 2;
				} else if (displayHeight >= 1000) {
					cellLp.width = width * 75 / 432 - 3;
				} else {
					cellLp.width = width * 75 / 432;
				}
				view.setLayoutParams(cellLp);
				break;
			}
		} else if (Constant.yin == 2) {
			switch (view.getId()) {
			// Table 2's corner is one pixel shorter than a 55-part row: height 671 gives 55 - 1 =
			// 54.
			case R.id.kana_btn_ao_play_dx:
				cellLp.height = (height * 55 / 671) - 1;
				cellLp.width = (width * 62 / 440);
				view.setLayoutParams(cellLp);
				break;
			// Column headers of table 2 have the corner's height and are 126 parts of 440 wide.
			case R.id.kana_btn_yad_dx:
			case R.id.kana_btn_yud_dx:
			case R.id.kana_btn_yod_dx:
				cellLp.height = (height * 55 / 671) - 1;
				cellLp.width = (width * 126 / 440);
				view.setLayoutParams(cellLp);
				break;
			// Row headers are one 56-part row high and a pixel wider than the 62-part corner
			// column.
			case R.id.kana_btn_okh_dx:
			case R.id.kana_btn_osh_dx:
			case R.id.kana_btn_och_dx:
			case R.id.kana_btn_onh_dx:
			case R.id.kana_btn_ohh_dx:
			case R.id.kana_btn_omh_dx:
			case R.id.kana_btn_orh_dx:
			case R.id.kana_btn_ogh_dx:
			case R.id.kana_btn_ojh_dx:
			case R.id.kana_btn_obh_dx:
			case R.id.kana_btn_oph_dx:
				cellLp.height = (height * 56 / 671);
				cellLp.width = (width * 62 / 440) + 1;
				view.setLayoutParams(cellLp);
				break;
			// Middle-column cells lose a pixel of width on displays 350 to 500 high; other heights
			// get the full 126-part width.
			case R.id.kana_btn_kyu_dx:
			case R.id.kana_btn_shu_dx:
			case R.id.kana_btn_chu_dx:
			case R.id.kana_btn_nyu_dx:
			case R.id.kana_btn_hyu_dx:
			case R.id.kana_btn_myu_dx:
			case R.id.kana_btn_ryu_dx:
			case R.id.kana_btn_gyu_dx:
			case R.id.kana_btn_jyu_dx:
			case R.id.kana_btn_byu_dx:
			case R.id.kana_btn_pyu_dx:
				cellLp.height = (height * 56 / 671);
				if (displayHeight <= 500 && displayHeight >= 350) {
					cellLp.width = (width * 126 / 440) - 1;
				} else if (displayHeight >= 700) {
					cellLp.width = (width * 126 / 440);
				} else {
					cellLp.width = (width * 126 / 440);
				}
				view.setLayoutParams(cellLp);
				break;
			// Play button with margins of a fortieth of its cell: height 671 gives a 55-pixel cell
			// and 1-pixel margins.
			case R.id.kana_btn_ao_play:
				cellLp.height = (height * 55 / 671);
				cellLp.width = (width * 62 / 440);
				cellLp.bottomMargin = ((height * 55 / 671) / 40);
				cellLp.topMargin = ((height * 55 / 671) / 40);
				cellLp.rightMargin = ((width * 62 / 440) / 40);
				cellLp.leftMargin = ((width * 62 / 440) / 40);
				view.setLayoutParams(cellLp);
				break;
			// Remaining cells of table 2, the first and last columns, keep the full 56 by 126
			// parts on any display.
			default:
				cellLp.height = (height * 56 / 671);
				if (displayHeight >= 700) {
					cellLp.width = (width * 126 / 440);
				} else {
					cellLp.width = (width * 126 / 440);
				}
				view.setLayoutParams(cellLp);
				break;
			}
		} else if (Constant.yin == 1) {
			switch (view.getId()) {
			// Table 1's corner is 65 of 655 parts high and 60 of 440 wide, so 65 by 60 at height
			// 655 and width 440.
			case R.id.kana_btn_zhuo_play_dx:
				cellLp.height = (height * 65 / 655);
				cellLp.width = (width * 60 / 440);
				view.setLayoutParams(cellLp);
				break;
			case R.id.kana_btn_zad_dx:
			case R.id.kana_btn_zid_dx:
			case R.id.kana_btn_zud_dx:
			case R.id.kana_btn_zed_dx:
			case R.id.kana_btn_zod_dx:
				cellLp.height = (height * 65 / 655);
				cellLp.width = (width * 76 / 440);
				view.setLayoutParams(cellLp);
				break;
			// A title strip spanning the full measured width, a pixel taller than its 60-part
			// share.
			case R.id.kana_btn_zhuotitle_dx:
				cellLp.height = (height * 60 / 655) + 1;
				cellLp.width = width;
				view.setLayoutParams(cellLp);
				break;
			case R.id.kana_btn_gh_dx:
			case R.id.kana_btn_zh_dx:
			case R.id.kana_btn_dh_dx:
			case R.id.kana_btn_bh_dx:
			case R.id.kana_btn_ph_dx:
				cellLp.height = (height * 80 / 655);
				cellLp.width = (width * 60 / 440);
				view.setLayoutParams(cellLp);
				break;
			// Cells of the d and b rows gain a pixel of height on displays taller than 820; the g,
			// z and p row cells use the default below.
			case R.id.kana_btn_da_dx:
			case R.id.kana_btn_di_dx:
			case R.id.kana_btn_du_dx:
			case R.id.kana_btn_de_dx:
			case R.id.kana_btn_do_dx:
			case R.id.kana_btn_ba_dx:
			case R.id.kana_btn_bi_dx:
			case R.id.kana_btn_bu_dx:
			case R.id.kana_btn_be_dx:
			case R.id.kana_btn_bo_dx:
				if (displayHeight > 820) {
					cellLp.height = (height * 80 / 655) + 1;
				} else {
					cellLp.height = (height * 80 / 655);
				}
				cellLp.width = (width * 76 / 440);
				view.setLayoutParams(cellLp);
				break;
			// Second title strip; the extra pixel applies only on displays at least 700 high.
			case R.id.kana_btn_banzhuotitle_dx:
				if (displayHeight >= 700) {
					cellLp.height = (height * 60 / 655) + 1;
				} else {
					cellLp.height = (height * 60 / 655);
				}
				cellLp.width = width;
				view.setLayoutParams(cellLp);
				break;
			// Play button with margins of a fortieth of its cell: height 655 and width 440 give a
			// 65 by 60 cell and 1-pixel margins.
			case R.id.kana_btn_zhuo_play:
				cellLp.height = (height * 65 / 655);
				cellLp.width = (width * 60 / 440);
				cellLp.bottomMargin = ((height * 65 / 655) / 40);
				cellLp.topMargin = ((height * 65 / 655) / 40);
				cellLp.rightMargin = ((width * 60 / 440) / 40);
				cellLp.leftMargin = ((width * 60 / 440) / 40);
				view.setLayoutParams(cellLp);
				break;
			// The g, z and p row cells are 80 of 655 parts high and 76 of 440 wide, 80 by 76 at
			// height 655 and width 440.
			default:
				cellLp.height = (height * 80 / 655);
				cellLp.width = (width * 76 / 440);
				view.setLayoutParams(cellLp);
				break;
			}

		}
	}
}

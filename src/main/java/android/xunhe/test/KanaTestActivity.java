/*
 * Runs a four-choice kana quiz and records each run as a score. setViews is the central redraw
 * step: when the question list is empty and Constant.isSettingChanged is set, it reloads the
 * settings, rebuilds the id pool in Constant.kanaIds and stamps the run's date, and it then either
 * generates the current question through setTestObject or restores it from testObjectList. Option
 * taps go through optionSelected, which marks the answer on currentTestObject. The previous and
 * next buttons first store that object with saveTestResult, then move currentTestNum and call
 * setViews again. On the last question showNextTest totals the answers, stores the score and opens
 * a result dialog that can review the missed questions or restart.
 */
package android.xunhe.test;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;
import android.xunhe.R;
import android.xunhe.common.CommonFunction;
import android.xunhe.common.Constant;
import android.xunhe.db.KanaObject;
import android.xunhe.db.ScoreObject;
import android.xunhe.db.TestObject;
import android.xunhe.main.InfoActivity;
import android.xunhe.main.MainActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class KanaTestActivity extends Activity implements OnClickListener, DialogInterface.OnClickListener, OnTouchListener {
	/**
	 * Test types are indexes into R.array.test_type and the stored "TEST_TYPE" setting. In each
	 * name the first word is the form shown as the question and the second is the form the options
	 * use.
	 */
	private static final int TEST_TYPE_PIAN_TO_PING = 0;
	private static final int TEST_TYPE_PIAN_TO_LUO = 1;
	private static final int TEST_TYPE_PING_TO_PIAN = 2;
	private static final int TEST_TYPE_PING_TO_LUO = 3;
	private static final int TEST_TYPE_LUO_TO_PING = 4;
	private static final int TEST_TYPE_LUO_TO_PIAN = 5;
	/**
	 * Number of loop steps used to build the id pool in setViews, not the number of ids stored,
	 * since five steps are skipped.
	 */
	private static final int ALL_KANA_COUNT = 109;
	private static final int DEFAULT_TEST_LEVEL = 0;
	private static final int DEFAULT_TEST_COUNT = 10;
	private static final int OPTION_TYPE_PING = 0;
	private static final int OPTION_TYPE_PIAN = 1;
	/**
	 * Values stored through setTestFinished: finished only when no question in the run was left
	 * unanswered.
	 */
	private static final int TEST_IS_NOT_FINISHED = 0;
	private static final int TEST_IS_FINISHED = 1;
	/**
	 * Matches DialogInterface.BUTTON_POSITIVE (-1), so only the confirm button of the redo alert
	 * resets the quiz.
	 */
	private static final int TAG_OK_BUTTON = -1;
	private int testLevel;
	private Button redoButton;
	private Button backButton;
	private Button optionAButton;
	private Button optionBButton;
	private Button optionCButton;
	private Button optionDButton;
	private Button preTestButton;
	private Button nextTestButton;
	private Button historyScoreButton;
	private Button testKanaButton;
	private Toast toast;
	private ProgressBar pb;
	private Typeface typeface;
	private Button titleButton;
	private TextView pageTextView;
	private TextView typeTextView;
	private TextView correctAnswerTextView;
	private RelativeLayout dropDownRelativeLayout;
	private ImageView redoButtonXiaoguo;
	private ImageView backButtonXiaoguo;
	private ImageView arrowImageView;
	private ImageView correctOrNotImageView;
	private AudioManager audio;
	/**
	 * Becomes true once the last question's results are totalled; after that option taps are
	 * ignored and revisited questions show their answers.
	 */
	private Boolean isTestOver;
	private Boolean isShowAnswer;
	private Boolean isAllowsReselect;
	private Boolean isAutoShowNext;
	/**
	 * One-based number of the question on screen; question n is stored at testObjectList index n -
	 * 1.
	 */
	private int currentTestNum = 1; 
	/**
	 * Carries the run's settings (type, question count, dates) and, after totalling, its counts;
	 * it is passed to CommonFunction.insertScore.
	 */
	private ScoreObject scoreObject=new ScoreObject();
	private TestObject currentTestObject = new TestObject();
	/**
	 * Questions already visited in this run, kept so that moving back and forward shows the same
	 * options and the same recorded answer.
	 */
	private List<TestObject> testObjectList = new ArrayList<TestObject>();
	/**
	 * Index in this array equals the option id kept in TestObject, 0 for A to 3 for D, so correct
	 * and selected ids can address buttons directly.
	 */
	private Button[] optionBtns;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.kana_test);
		findViews();
		
		titleButton.setOnClickListener(this);
		historyScoreButton.setOnClickListener(this);
		testKanaButton.setOnClickListener(this);
		optionAButton.setOnClickListener(this);
		optionBButton.setOnClickListener(this);
		optionCButton.setOnClickListener(this); 
		optionDButton.setOnClickListener(this);
		preTestButton.setOnClickListener(this);
		nextTestButton.setOnClickListener(this);
		// Must be built before setViews runs, because setViews and optionSelected index into it.
		optionBtns = new Button[]{optionAButton, optionBButton, optionCButton, optionDButton};
		
		setVolume();
		// Assigned here because onKeyDown uses it for the volume keys.
		audio = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);

		setViews();

		super.onCreate(savedInstanceState);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_file, menu);
		Intent intent = new Intent(this,InfoActivity.class);
		menu.findItem(R.id.info_menu).setIntent(intent);
		
		Intent setintent = new Intent(this,SettingActivity.class);
		menu.findItem(R.id.setting_menu).setIntent(setintent);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Both back paths finish this screen and return to MainActivity with
		// FLAG_ACTIVITY_CLEAR_TOP.
		case R.id.back_btn_xiaoguo:
			Intent intent = new Intent(KanaTestActivity.this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.finish();
			startActivity(intent);
			break;
			
		case R.id.test_kana_btn:
			CommonFunction.playMusic(currentTestObject.getAudioName(), KanaTestActivity.this);
			break;
			
		case R.id.option_a_btn:
			optionSelected(view, 0);
			break;
		case R.id.option_b_btn:
			optionSelected(view, 1);
			break;
			
		case R.id.option_c_btn:
			optionSelected(view, 2);
			break;
			
		case R.id.option_d_btn:
			optionSelected(view, 3);
			break;
			
		// The current object is stored before the number drops, so an answer given here is kept;
		// the previous button is hidden on question 1, so the number stays at 1 or above.
		case R.id.pre_test_btn:
			saveTestResult();
			currentTestNum--;
			setViews(); 
			break;
			
		case R.id.next_test_btn:
			showNextTest();
		break;
		
		// Collapses the drop-down menu before opening the history screen, so it is closed on
		// return.
		case R.id.history_score_btn:
			dropDownRelativeLayout.setVisibility(View.GONE);
			arrowImageView.setImageResource(R.drawable.arrow_right);
			Intent i = new Intent(KanaTestActivity.this, HistoryScoreActivity.class);
			startActivity(i);
			break;
			
		// The title button toggles the drop-down and flips its arrow to match.
		case R.id.title_btn:
			if (dropDownRelativeLayout.getVisibility() == View.GONE) {
				dropDownRelativeLayout.setVisibility(View.VISIBLE);
				arrowImageView.setImageResource(R.drawable.arrow_down);
			} else {
				dropDownRelativeLayout.setVisibility(View.GONE);
				arrowImageView.setImageResource(R.drawable.arrow_right);
			}
			break;
		// The alert uses this activity as the listener for both buttons; only the positive one
		// acts, in the dialog onClick below.
		case R.id.redo_btn_xiaoguo:
			new AlertDialog.Builder(this).setTitle(R.string.alert_title).setMessage(R.string.redo_test_alert_msg)
					.setNegativeButton(R.string.cancel, this)
					.setPositiveButton(R.string.ok, this).show();
		break;
		
		default:
			break;
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int buttonTag) {
		switch (buttonTag) {
		// Setting the flag and clearing the list makes setViews reload the settings and rebuild
		// the id pool, so the run starts over at question 1 with new questions.
		case TAG_OK_BUTTON:
			Constant.isSettingChanged = true;
			testObjectList.clear();
			isTestOver = false;
			currentTestNum = 1;
			setViews();
			break;
			
		default:
			break;
		}
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(KanaTestActivity.this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.finish();
			startActivity(intent);
			return true; 
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			// The volume keys adjust the music stream, which the kana sounds play through, and
			// return true so the key is consumed here.
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);

			return true;
		}
		else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		// Any touch on a button with this listener collapses an open drop-down.
		if (dropDownRelativeLayout.getVisibility() == View.VISIBLE) {
			dropDownRelativeLayout.setVisibility(View.GONE);
			arrowImageView.setImageResource(R.drawable.arrow_right);
		}
		// Returning false lets the touched button still receive its click.
		return false;
	}

	private void findViews() {
		backButton = (Button) findViewById(R.id.back_btn);
		backButtonXiaoguo = (ImageView) findViewById(R.id.back_btn_xiaoguo);
		this.backButtonXiaoguo.setOnClickListener(this);
		redoButton = (Button) findViewById(R.id.redo_btn);
		redoButtonXiaoguo = (ImageView) findViewById(R.id.redo_btn_xiaoguo);
		this.redoButtonXiaoguo.setOnClickListener(this);
		redoButtonXiaoguo.setOnTouchListener(this);
		titleButton = (Button) findViewById(R.id.title_btn);
		dropDownRelativeLayout = (RelativeLayout) findViewById(R.id.drop_down_relativelayout);
		historyScoreButton = (Button) findViewById(R.id.history_score_btn);
		testKanaButton = (Button) findViewById(R.id.test_kana_btn);
		optionAButton = (Button) findViewById(R.id.option_a_btn);
		optionAButton.setOnTouchListener(this);
		optionBButton = (Button) findViewById(R.id.option_b_btn);
		optionBButton.setOnTouchListener(this);
		optionCButton = (Button) findViewById(R.id.option_c_btn);
		optionCButton.setOnTouchListener(this);
		optionDButton = (Button) findViewById(R.id.option_d_btn);
		optionDButton.setOnTouchListener(this);
		preTestButton = (Button) findViewById(R.id.pre_test_btn);
		preTestButton.setOnTouchListener(this);
		nextTestButton = (Button) findViewById(R.id.next_test_btn);
		nextTestButton.setOnTouchListener(this);
		arrowImageView = (ImageView) findViewById(R.id.arrow_imageview);
		correctOrNotImageView = (ImageView) findViewById(R.id.correct_or_not_imageview);
		pageTextView = (TextView) findViewById(R.id.page_textview);
		typeTextView = (TextView) findViewById(R.id.type_textview);
		correctAnswerTextView = (TextView) findViewById(R.id.correct_answer_textview);
		
		// The same typeface is applied to the buttons and texts here and to the score dialog in
		// showNextTest.
		typeface=Typeface.createFromAsset(getAssets(), "FZKaTong.ttf");
		backButton.setTypeface(typeface);
		redoButton.setTypeface(typeface);
		titleButton.setTypeface(typeface);
		historyScoreButton.setTypeface(typeface);
		testKanaButton.setTypeface(typeface);
		optionAButton.setTypeface(typeface);
		optionBButton.setTypeface(typeface);
		optionCButton.setTypeface(typeface);
		optionDButton.setTypeface(typeface);
		pageTextView.setTypeface(typeface);
		typeTextView.setTypeface(typeface);
		correctAnswerTextView.setTypeface(typeface);
		
		LinearLayout pageBar=(LinearLayout) findViewById(R.id.page_title_bar_linearlayout);
		RelativeLayout bottomBar=(RelativeLayout) findViewById(R.id.bottom_bar_relativelayout);
		RelativeLayout optionLayout = (RelativeLayout) findViewById(R.id.option_relativelayout);
		
		Display display = getWindowManager().getDefaultDisplay();
		RelativeLayout.LayoutParams pageBarLp = (RelativeLayout.LayoutParams) pageBar.getLayoutParams();
		// Sizes scale with screen height: at 800 px the page bar is 800 * 3 / 50 = 48 px and the
		// kana button 800 * 3 / 10 = 240 px.
		pageBarLp.height = display.getHeight() * 3 / 50;
		RelativeLayout.LayoutParams testKanaLp = (RelativeLayout.LayoutParams) testKanaButton.getLayoutParams();
		testKanaLp.height = display.getHeight()*3/10;
		RelativeLayout.LayoutParams optionLp = (RelativeLayout.LayoutParams) optionLayout.getLayoutParams();
		// 多分辨率
		if (display.getHeight()<800&&display.getHeight()>400) {		
			// Heights strictly between 400 and 800 px use these margins.
			pageBarLp.topMargin=55;
			testKanaLp.topMargin=8;
			optionLp.topMargin=10;
		}else if (display.getHeight()<480) {
			// This branch is reached only when the first test fails, so it applies to heights of
			// 400 px or less; heights of 800 px or more keep the layout's own margins.
			pageBarLp.topMargin=38;
			testKanaLp.topMargin=3;
			optionLp.topMargin=3;
		}
		android.view.ViewGroup.LayoutParams bottomBarLp=bottomBar.getLayoutParams();
		// At 800 px the bottom bar is 800 * 3 / 25 = 96 px high.
		bottomBarLp.height=display.getHeight()*3/25;
	}
	
	private void setVolume() { 
		// Builds a toast with a horizontal progress bar inserted as the second child of the
		// toast's own view, centred on screen.
		pb = new ProgressBar(KanaTestActivity.this, null, android.R.attr.progressBarStyleHorizontal);
		pb.setMax(10);
		pb.setProgress(2); 
		pb.setLayoutParams(new LinearLayout.LayoutParams(300, LayoutParams.WRAP_CONTENT)); 
		toast = Toast.makeText(KanaTestActivity.this, R.string.volume_control, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		LinearLayout toastView = (LinearLayout) toast.getView();
		toastView.setGravity(Gravity.CENTER);
		toastView.addView(pb, 1);
	}

	private void setViews() {		
		// Settings are reloaded only at the start of a run; while the list has entries, moving
		// between questions keeps the loaded settings and the pool.
		if (testObjectList.isEmpty() && Constant.isSettingChanged) {
			SharedPreferences p = this.getSharedPreferences("SETTING_INFO",
					MODE_PRIVATE);
			int testType = p.getInt("TEST_TYPE", TEST_TYPE_PIAN_TO_PING);
			scoreObject.setTestType(testType);
			typeTextView.setText(this.getResources().getStringArray(R.array.test_type)[testType]);
			scoreObject.setQuestionCount(p.getInt("TEST_COUNT", DEFAULT_TEST_COUNT));
			testLevel = p.getInt("TEST_LEVEL", DEFAULT_TEST_LEVEL);
			isShowAnswer = p.getBoolean("IS_SHOW_ANSWER", false);
			isAllowsReselect = p.getBoolean("IS_ALLOWS_RESELECT", false);
			isAutoShowNext = p.getBoolean("IS_AUTO_SHOW_NEXT", false);
			
			// The pool holds odd ids from 1 upward (kanaId = i * 2 + 1) and skips 73, 77, 93, 95
			// and 97, so 104 ids are written to indexes 0 to 103. An odd id is the ping form, and
			// the id one higher is its pian form.
			int j = -1;
			for (int i = 0; i < ALL_KANA_COUNT; i++) {
				int kanaId = i*2+1;
				if(kanaId==73||kanaId==77||kanaId==93||kanaId==95||kanaId==97){
					continue;
				}else{
					j++;
				}
				Constant.kanaIds[j] = kanaId;
			}
			// The time and the date of the run's start are stored separately on the score.
			SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
			scoreObject.setLastEditDate(formatter.format(new Date()));
			formatter = new SimpleDateFormat("yyyy-MM-dd");
			scoreObject.setTestDate(formatter.format(new Date()));
			
			isTestOver = false;
			Constant.isSettingChanged = false;
		}
		
		// For example question 3 of 10 shows "3/10".
		pageTextView.setText(currentTestNum+"/"+scoreObject.getQuestionCount());
		for (int i = 0; i < 4; i++) {
			optionBtns[i].setBackgroundResource(R.drawable.option_btn_bg);
			optionBtns[i].setEnabled(true);
		}
		
		// A one-question run hides both navigation buttons, the first question hides only the
		// previous button, and the last shows the finish image and hides next once the run is
		// totalled.
		if (scoreObject.getQuestionCount()==1) {
			preTestButton.setVisibility(View.GONE);
			nextTestButton.setVisibility(View.GONE);
		}else if (currentTestNum==1) {
			preTestButton.setVisibility(View.GONE);
			nextTestButton.setBackgroundResource(R.drawable.next_test_btn_bg);
			nextTestButton.setVisibility(View.VISIBLE);
		}else if(currentTestNum == scoreObject.getQuestionCount()){
			preTestButton.setVisibility(View.VISIBLE);
			if (isTestOver) {
				nextTestButton.setVisibility(View.GONE);
			}
			nextTestButton.setBackgroundResource(R.drawable.finish_test_btn_unselected);
		}else if (currentTestNum!=1) {
			preTestButton.setVisibility(View.VISIBLE);
			nextTestButton.setVisibility(View.VISIBLE);
			nextTestButton.setBackgroundResource(R.drawable.next_test_btn_bg);
		}
		
		// Selected id -1 marks a question as unanswered throughout this class.
		currentTestObject = new TestObject();
		currentTestObject.setSelectedOptionId(-1);
		// A question number one past the stored list is new and gets generated; a lower number is
		// shown from the list.
		if (testObjectList.isEmpty() || testObjectList.size() < currentTestNum) {			
			correctAnswerTextView.setText("");
			correctOrNotImageView.setVisibility(View.INVISIBLE);
			setTestObject();
			setOptionBtnText();
		} else if (testObjectList.size() >= currentTestNum) {
			// The restored object is the same instance held in the list, so later changes to it
			// update the stored question directly.
			currentTestObject = testObjectList.get(currentTestNum - 1);	
			setOptionBtnText();
			
			int correctAnswerId = currentTestObject.getCorrectAnswerId();
			// An unanswered question stays open while the run is active; once it is over, the
			// correct answer is shown but no mark.
			if (currentTestObject.getSelectedOptionId() == -1) {
				correctAnswerTextView.setText("");
				correctOrNotImageView.setVisibility(View.INVISIBLE);
				if (isTestOver) {
					correctAnswerTextView.setText(optionBtns[correctAnswerId].getText());
				}
			} else {
				// The option texts were set just above, so the correct button's text here comes
				// from the restored question. All options are disabled so the recorded answer
				// cannot change.
				correctAnswerTextView.setText(optionBtns[correctAnswerId].getText());
				showCorrectOrNotImageView();
				optionBtns[currentTestObject.getSelectedOptionId()].setBackgroundResource(R.drawable.selected_option_btn_bg);
				for (int i = 0; i < 4; i++) {
					optionBtns[i].setEnabled(false);
				}
			}

		} 
		testKanaButton.setText(currentTestObject.getTestKana());
	}

	private void showCorrectOrNotImageView() {
		correctOrNotImageView.setVisibility(View.VISIBLE);
		if (currentTestObject.getIsAnswerCorrect()) {
			correctOrNotImageView.setImageResource(R.drawable.right);
		} else {
			correctOrNotImageView.setImageResource(R.drawable.wrong);
		}
	}

	private void setOptionBtnText() {
		optionAButton.setText(currentTestObject.getOptionA());
		optionBButton.setText(currentTestObject.getOptionB());
		optionCButton.setText(currentTestObject.getOptionC());
		optionDButton.setText(currentTestObject.getOptionD());
	}

	private void setTestObject() {
		
		int testType = scoreObject.getTestType();
		// The draw range shrinks by one per question number: for question 1 maxCount is length - 1
		// and the index falls between 0 and length - 3.
		int maxCount = Constant.kanaIds.length - currentTestNum;
		int randomKanaId = (int) (Math.random() * (maxCount - 1));
		int testKanaId = Constant.kanaIds[randomKanaId];
		int correctKanaId = testKanaId;
		int optionType = OPTION_TYPE_PING;
		// Types with pian options use the pian id (odd id + 1) as the correct answer; other types
		// keep the ping id.
		if (testType == TEST_TYPE_LUO_TO_PIAN
				|| testType == TEST_TYPE_PING_TO_PIAN) {
			correctKanaId += 1;
			optionType = OPTION_TYPE_PIAN;
		}

		// Types that show a pian question look up the pian row, while the correct id stays as set
		// above.
		if (testType == TEST_TYPE_PIAN_TO_LUO
				|| testType == TEST_TYPE_PIAN_TO_PING) {
			testKanaId += 1;
		}
		
		// 已抽取的假名移到未抽取范围之外，避免重复出题
		Constant.kanaIds[randomKanaId] = Constant.kanaIds[maxCount];
		KanaObject testKanaObj = CommonFunction.selectKanaObjectById(testKanaId, this);
		int[] optionIds = CommonFunction.getTestOptions(testLevel, optionType, testKanaObj, this);
		
		// Ids in the listed set are overwritten by the entry at the tail, which is checked in turn,
		// and the tail index shrinks. Only entries up to tempOptionCount count as candidates after
		// this loop.
		int tempOptionCount = optionIds.length - 1;
		for (int i = 0; i <= tempOptionCount; i++) {
			// The listed set holds each odd id left out of the pool, together with the id one
			// above it, plus further ids.
			if(optionIds[i]==3||optionIds[i]==4||optionIds[i]==5
					||optionIds[i]==6||optionIds[i]==7||optionIds[i]==8
					||optionIds[i]==9||optionIds[i]==10||optionIds[i]==73
					||optionIds[i]==74||optionIds[i]==77||optionIds[i]==78
					||optionIds[i]==93||optionIds[i]==94||optionIds[i]==95
					||optionIds[i]==96||optionIds[i]==97||optionIds[i]==98
					||optionIds[i]==99||optionIds[i]==100||optionIds[i]==115
					||optionIds[i]==116||optionIds[i]==117||optionIds[i]==118
					||optionIds[i]==125||optionIds[i]==126||optionIds[i]==127||optionIds[i]==128){
				optionIds[i] = optionIds[tempOptionCount];
				tempOptionCount--;
				i--;
			}
		}
		int[] randomOptionId = new int[4];
		// Each draw takes an index below tempOptionCount, copies that id and moves the tail id
		// into its slot, then shrinks the tail. The four ids come from distinct slots.
		for (int i = 0; i < 4; i++) {
			int tmpRandomId = (int) (Math.random() * tempOptionCount);
			randomOptionId[i] = optionIds[tmpRandomId];
			optionIds[tmpRandomId] = optionIds[tempOptionCount];
			tempOptionCount--;
		}
		
		// The correct id overwrites one random slot. For example Math.random() = 0.6 gives slot 2,
		// so option C is correct.
		int correctOption = (int) (Math.random() * 4);
		currentTestObject.setCorrectAnswerId(correctOption);
		randomOptionId[correctOption] = correctKanaId;

		// Romaji-question types show the romeword of the looked-up row; the other types show its
		// kana.
		if (testType == TEST_TYPE_LUO_TO_PING
				|| testType == TEST_TYPE_LUO_TO_PIAN) {
			currentTestObject.setTestKana(testKanaObj.getRomeword());
		} else {
			currentTestObject.setTestKana(testKanaObj.getKana());
		}
		
		// Options appear as romewords for the two types that ask for them, and as kana text for
		// the others.
		if (testType == TEST_TYPE_PING_TO_LUO
				|| testType == TEST_TYPE_PIAN_TO_LUO) {
			currentTestObject.setOptionA(CommonFunction.selectRomewordById(randomOptionId[0], this));
			currentTestObject.setOptionB(CommonFunction.selectRomewordById(randomOptionId[1], this));
			currentTestObject.setOptionC(CommonFunction.selectRomewordById(randomOptionId[2], this));
			currentTestObject.setOptionD(CommonFunction.selectRomewordById(randomOptionId[3], this));
		} else {
			currentTestObject.setOptionA(CommonFunction.selectKanaById(randomOptionId[0], this));
			currentTestObject.setOptionB(CommonFunction.selectKanaById(randomOptionId[1], this));
			currentTestObject.setOptionC(CommonFunction.selectKanaById(randomOptionId[2], this));
			currentTestObject.setOptionD(CommonFunction.selectKanaById(randomOptionId[3], this));
		}

		// The test kana button plays this audio when tapped.
		currentTestObject.setAudioName(testKanaObj.getPronunciationName());
	}

	private void showNextTest() {
		saveTestResult();

		// Only the last question totals the run; every other call just moves on by one question.
		if (currentTestNum == scoreObject.getQuestionCount()) {
			// A second call on the last question, for example from auto-next after a finished run,
			// returns without scoring twice.
			if (!isTestOver) {
				isTestOver = true;
			} else {
				return;
			}

			// Reads the first questionCount entries, which exist because each question was saved
			// when it was left and the last one was saved just above.
			int correctCount = 0;
			int count = scoreObject.getQuestionCount();
			int passedAnswer = 0;
			for (int i = 0; i < count; i++) {
				TestObject testObject = testObjectList.get(i);
				if (testObject.getSelectedOptionId() == -1) {
					passedAnswer++;
				} else if (testObject.getIsAnswerCorrect()) {
					correctCount++;
				}
			}
			scoreObject.setCorrectAnswerCount(correctCount);		
			scoreObject.setPassedAnswerCount(passedAnswer);
			scoreObject.setWrongAnswerCount(count - correctCount - passedAnswer);
			
			// A run counts as finished only when no question was skipped.
			if (passedAnswer == 0) {
				scoreObject.setTestFinished(TEST_IS_FINISHED);
			} else {				
				scoreObject.setTestFinished(TEST_IS_NOT_FINISHED);
			}
			
			CommonFunction.insertScore(scoreObject, this);		
			nextTestButton.setVisibility(View.GONE);

			final Dialog dialog = new Dialog(this, R.style.MyDialog);
			dialog.setContentView(R.layout.show_score_dialog);
			TextView totalScoreTextView = (TextView)dialog.findViewById(R.id.total_score_textview);
			TextView correctCountTextView = (TextView) dialog.findViewById(R.id.correct_textview);
			TextView wrongCountTextView = (TextView) dialog.findViewById(R.id.wrong_textview);
			TextView passCountTextView = (TextView) dialog.findViewById(R.id.pass_textview);
			
			
			ImageView appraiseImageView = (ImageView) dialog.findViewById(R.id.appraise_imageview);
			Button dialogOkButton = (Button) dialog.findViewById(R.id.dialog_ok_btn);
			Button showWrongTestButton = (Button) dialog.findViewById(R.id.show_wrong_test_btn);
			Button dialogRedoButton = (Button) dialog.findViewById(R.id.dialog_redo_btn);
			// Integer division truncates: 7 of 10 gives 70, 2 of 3 gives 66.
			int score = scoreObject.getCorrectAnswerCount()*100/scoreObject.getQuestionCount();
			
			showWrongTestButton.setTypeface(typeface); 
			totalScoreTextView.setTypeface(typeface);
			correctCountTextView.setTypeface(typeface);
			wrongCountTextView.setTypeface(typeface);
			passCountTextView.setTypeface(typeface);
			dialogOkButton.setTypeface(typeface);
			dialogRedoButton.setTypeface(typeface);

			// With every answer correct the review button is hidden and the redo button gets a
			// left margin of 65.
			if (correctCount!=count) {
				showWrongTestButton.setVisibility(View.VISIBLE);
			}else {				
				LayoutParams dialogRedoLp = (LayoutParams) dialogRedoButton.getLayoutParams();
				dialogRedoLp.leftMargin = 65;
				showWrongTestButton.setVisibility(View.GONE);
			}
			
			totalScoreTextView.setText(getString(R.string.test_score)+score+getString(R.string.fen));
			correctCountTextView.setText(getString(R.string.right)+scoreObject.getCorrectAnswerCount()+getString(R.string.ti));
			wrongCountTextView.setText(getString(R.string.wrong)+scoreObject.getWrongAnswerCount()+getString(R.string.ti));
			passCountTextView.setText(getString(R.string.notdo)+scoreObject.getPassedAnswerCount()+getString(R.string.ti));
			
			dialogOkButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Shows the current question's mark (or none if it was skipped) and its
					// correct answer on the main screen as the dialog closes.
					if(currentTestObject.getSelectedOptionId()==-1){
						correctOrNotImageView.setVisibility(View.INVISIBLE);
					}else {
						showCorrectOrNotImageView();
					}
					int correctAnswerId = currentTestObject.getCorrectAnswerId();
					correctAnswerTextView.setText(optionBtns[correctAnswerId].getText());
					dialog.dismiss();
				}
			});
			
			showWrongTestButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Correct answers are removed and skipped and wrong ones are kept; i--
					// compensates for the shift after each removal. For example 7 correct out of
					// 10 leaves 3 questions, shown as "1/3".
					for (int i = 0; i < testObjectList.size(); i++) {
						TestObject tempTestObject = testObjectList.get(i);
						if (tempTestObject.getSelectedOptionId()!=-1&&tempTestObject.getIsAnswerCorrect()) {
							testObjectList.remove(i);
							i--;
						}
					}
					// The question count shrinks to the review set, and isTestOver stays true, so
					// setViews shows the stored answers and option taps are ignored.
					scoreObject.setQuestionCount(testObjectList.size());
					dialog.dismiss();
					currentTestNum = 1;
					setViews();
				}
			});
			
			dialogRedoButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// Same reset as the redo alert's confirm button, starting a fresh run from the
					// settings.
					Constant.isSettingChanged = true;
					testObjectList.clear();
					isTestOver = false;
					currentTestNum = 1;
					setViews();
				}
			});
			
			// The score sets the image: 100 is excellent, 61 to 99 is good, and 60 or less is
			// poor.
			if (score==100) {
				appraiseImageView.setImageResource(R.drawable.excellent);
			}else if (score<100 && score>60) {
				appraiseImageView.setImageResource(R.drawable.good);
			}else {
				appraiseImageView.setImageResource(R.drawable.poor);
			}

			dialog.show();
		} else {
			currentTestNum++;
			setViews();
		}
	}

	private void saveTestResult() {
		// The list is filled in order, so currentTestNum is at most one past its end: that case
		// appends and any other replaces the stored entry.
		if (testObjectList.size() < currentTestNum) {
			testObjectList.add(currentTestObject);
		} else {
			testObjectList.set(currentTestNum - 1, currentTestObject);
		}
	}

	private void optionSelected(View view, int selectedOption) {
		// After the run is totalled the taps do nothing, so results under review stay as recorded.
		if(!isTestOver){			
			// With reselect allowed, highlights are cleared so only the latest choice is marked
			// and the answer is overwritten; otherwise all options are disabled after one choice.
			if (isAllowsReselect) {
				for (int i = 0; i < 4; i++) {
					optionBtns[i].setBackgroundResource(R.drawable.option_btn_bg);
				}
			} else {
				for (int i = 0; i < 4; i++) {
					optionBtns[i].setEnabled(false);
				}
			}
			view.setBackgroundResource(R.drawable.selected_option_btn_bg);
			currentTestObject.setSelectedOptionId(selectedOption);
	
			// The result is stored with the choice, so the total in showNextTest needs no further
			// comparison.
			if (currentTestObject.getCorrectAnswerId() == selectedOption) {
				currentTestObject.setIsAnswerCorrect(true);
			} else {
				currentTestObject.setIsAnswerCorrect(false);
			}
	
			if (isShowAnswer) {
				int correctAnswerId = currentTestObject.getCorrectAnswerId();
				correctAnswerTextView.setText(optionBtns[correctAnswerId].getText());
				showCorrectOrNotImageView();
			}
			
			// showNextTest saves this answer and advances, or totals the run when this is the last
			// question.
			if (isAutoShowNext) {			
				showNextTest();
			}
		}
	}
	
}

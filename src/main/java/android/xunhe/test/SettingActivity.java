/*
 * Settings screen for test level, test type, question count and three on/off options, all kept in
 * the SETTING_INFO shared preferences. setViews loads each value twice, into a working field and
 * an old copy. Every click or dialog choice then updates the working field, the screen and the
 * preference at once with commit. On leaving through backToMain, changedOrNot compares working
 * against old values and raises Constant.isSettingChanged when any differ. The three list dialogs
 * share one DialogInterface listener, and dialogTag, set before each dialog is shown, tells it
 * which setting the chosen item belongs to.
 */
package android.xunhe.test;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.xunhe.R;
import android.xunhe.common.Constant;

/**
 * 这个类主要是:设置界面，可点击监听+弹出对话框，一些TextView的值。
 */

public class SettingActivity extends Activity implements View.OnClickListener, DialogInterface.OnClickListener{
	
	private static final int DEFAULT_TEST_LEVEL = 0;
	private static final int DEFAULT_TEST_TYPE = 0;
	/**
	 * Used when no TEST_COUNT is stored; it matches the first dialog choice, since item 0 maps to
	 * 10.
	 */
	private static final int DEFAULT_TEST_COUNT = 10;
	
	/**
	 * Values for dialogTag telling the shared dialog listener which list is open.
	 */
	private static final int TAG_SELECT_LEVEL_DIALOG = 0;
	private static final int TAG_SELECT_TEST_COUNT_DIALOG = 1;
	private static final int TAG_SELECT_TEST_TYPE_DIALOG = 2;
	
	private Button backButton;
	private Button levelButton;
	private Button testCountButton;
	private Button testTypeButton;
	
	private Button showAnswerButton;
	private Button allowReselectButton;
	private Button autoShowNextButton;
	
	private TextView levelTextView;
	private TextView testCountTextView;
	private TextView testTypeTextView;
	
	private int testLevel;
	private int testType;
	private int testCount;
	
	private Boolean isShowAnswer = false;
	private Boolean isAllowsReselect = false;
	private Boolean isAutoShowNext = false;
	
	/**
	 * Values as loaded in setViews; compared against the working fields only in changedOrNot.
	 */
	private int oldTestLevel;
	private int oldTestType;
	private int oldTestCount;
	
	private Boolean oldIsShowAnswer = false;
	private Boolean oldIsAllowsReselect = false;
	private Boolean oldIsAutoShowNext = false;	
	
	/**
	 * Set in onClick just before showItemDialog, so it names the dialog currently open.
	 */
	private int dialogTag;
	
	private LinearLayout blankLinearLayout = null;
	
	private SharedPreferences pref = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting);
		
		// 获取设置
		pref = getSharedPreferences("SETTING_INFO", MODE_PRIVATE);
		
		// findViews must run first because setViews and setListener use the fields it fills.
		findViews();
		setViews();
		setListener();
		
        
		super.onCreate(savedInstanceState);
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {												
		if(keyCode==KeyEvent.KEYCODE_BACK){					
			// Back goes through backToMain so the change check runs before the activity finishes.
			backToMain();
		}		
		return super.onKeyDown(keyCode, event);
	}
	
	private void backToMain(){
		// The comparison runs before finish, while the working and old values are still held.
		changedOrNot(); // 检查设置是否改变了
		finish();
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back_btn:
			backToMain();
			break;
		case R.id.level_btn:
			dialogTag = TAG_SELECT_LEVEL_DIALOG;
			showItemDialog(R.string.level_dialog_title, R.array.level);
			break;
		case R.id.test_count_btn:
			dialogTag = TAG_SELECT_TEST_COUNT_DIALOG;
			showItemDialog(R.string.test_count_dialog_title, R.array.test_count);
			break;
		case R.id.test_type_btn:
			dialogTag = TAG_SELECT_TEST_TYPE_DIALOG;
			showItemDialog(R.string.test_type_dialog_title, R.array.test_type);
			break;
		case R.id.show_answer_btn:
			// Each tap flips the option, swaps the checked or unchecked background and writes the
			// new value immediately, so nothing depends on how the screen is later left.
			if (isShowAnswer) {
				isShowAnswer = false;
				v.setBackgroundResource(R.drawable.unchecked);
			} else {
				isShowAnswer = true;
				v.setBackgroundResource(R.drawable.checked);
			}
			pref.edit().putBoolean("IS_SHOW_ANSWER", isShowAnswer).commit();
			break;
		case R.id.allow_reselect_btn:
			if (isAllowsReselect) {
				isAllowsReselect = false;
				v.setBackgroundResource(R.drawable.unchecked);
			} else {
				isAllowsReselect = true;
				v.setBackgroundResource(R.drawable.checked);
			}
			pref.edit().putBoolean("IS_ALLOWS_RESELECT", isAllowsReselect).commit();
			break;
		case R.id.auto_show_next_btn:
			if (isAutoShowNext) {
				isAutoShowNext = false;
				v.setBackgroundResource(R.drawable.unchecked);
			} else {
				isAutoShowNext = true;
				v.setBackgroundResource(R.drawable.checked);
			}
			pref.edit().putBoolean("IS_AUTO_SHOW_NEXT", isAutoShowNext).commit();
			break;			
		default:
			break;
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch(dialogTag){
		case TAG_SELECT_LEVEL_DIALOG:
			// Level and type store the chosen item index directly, so it also indexes their string
			// arrays when the screen is reopened.
			testLevel = which;
			levelTextView.setText(getResources().getStringArray(R.array.level)[which]);
			pref.edit().putInt("TEST_LEVEL", testLevel).commit();
			break;
		case TAG_SELECT_TEST_COUNT_DIALOG:
			// Count items are taken as steps of ten: item 0 stores 10, item 2 stores 30.
			testCount = 10 * (which + 1);
			// The label shows the array text here, while setViews shows String.valueOf of the
			// stored number.
			testCountTextView.setText(getResources().getStringArray(R.array.test_count)[which]);
			pref.edit().putInt("TEST_COUNT", testCount).commit();
			break;
		case TAG_SELECT_TEST_TYPE_DIALOG:
			testType = which;
			testTypeTextView.setText(getResources().getStringArray(R.array.test_type)[which]);
			pref.edit().putInt("TEST_TYPE", testType).commit();
			break;
		default:
			break;
		}
		
	}
	private void findViews(){
		backButton = (Button)findViewById(R.id.back_btn);
		
		levelButton = (Button)findViewById(R.id.level_btn);
		testCountButton = (Button)findViewById(R.id.test_count_btn);
		testTypeButton = (Button)findViewById(R.id.test_type_btn);
		
		showAnswerButton = (Button)findViewById(R.id.show_answer_btn);
		allowReselectButton = (Button)findViewById(R.id.allow_reselect_btn);
		autoShowNextButton = (Button)findViewById(R.id.auto_show_next_btn);
		
		levelTextView = (TextView)findViewById(R.id.level_textview);
		testCountTextView = (TextView)findViewById(R.id.test_count_textview);
		testTypeTextView = (TextView)findViewById(R.id.test_type_textview);
		
		blankLinearLayout = (LinearLayout) findViewById(R.id.blankLinearLayout);
		
		//设置字体		
		TextView ceTextView = (TextView)findViewById(R.id.ce_textview);
		TextView shiTextView = (TextView)findViewById(R.id.shi_textview);
		TextView sheTextView = (TextView)findViewById(R.id.she_textview);
		TextView zhiTextView = (TextView)findViewById(R.id.zhi_textview);
		
		
		TextView levelTitleTextView = (TextView)findViewById(R.id.level_title_textview);
		TextView testCountTitleTextView = (TextView)findViewById(R.id.test_count_title_textview);
		TextView testTypeTitleTextView = (TextView)findViewById(R.id.test_type_title_textview);
		
		
		TextView showAnswerTextView = (TextView)findViewById(R.id.show_answer_textview);
		TextView allowReselectTextView = (TextView)findViewById(R.id.allow_reselect_textview);
		TextView autoShowNextTextView = (TextView)findViewById(R.id.auto_show_next_textview);
		TextView infoTextView = (TextView)findViewById(R.id.info_textview);
		
		
		// One typeface from the assets folder is applied to all the labels and title texts.
		Typeface typeface = Typeface.createFromAsset(getAssets(), "FZKaTong.ttf");
		
		levelTextView.setTypeface(typeface);
		testCountTextView.setTypeface(typeface);
		testTypeTextView.setTypeface(typeface);
		
		levelTitleTextView.setTypeface(typeface);
		testCountTitleTextView.setTypeface(typeface);
		testTypeTitleTextView.setTypeface(typeface);
		
		showAnswerTextView.setTypeface(typeface);
		allowReselectTextView.setTypeface(typeface);
		autoShowNextTextView.setTypeface(typeface);
		
		infoTextView.setTypeface(typeface);
		
		
		ceTextView.setTypeface(typeface);
		shiTextView.setTypeface(typeface);
		sheTextView.setTypeface(typeface);
		zhiTextView.setTypeface(typeface);
		
		
		// 高屏幕时隐藏空白区域
		WindowManager windowManager = getWindowManager();  
	    Display display = windowManager.getDefaultDisplay();  
	    // On displays at least 800 pixels tall the spacer layout is removed from the layout.
	    if(display.getHeight() >= 800){
	    	blankLinearLayout.setVisibility(View.GONE);
	    }
		
	}
	
	private void setListener(){
		backButton.setOnClickListener(this);
		levelButton.setOnClickListener(this);
		testCountButton.setOnClickListener(this);
		testTypeButton.setOnClickListener(this);
		
		showAnswerButton.setOnClickListener(this);
		allowReselectButton.setOnClickListener(this);
		autoShowNextButton.setOnClickListener(this);
	}
	
	private void setViews(){
		
		// Working and old copies read the same key, so they start equal and only later clicks make
		// them differ.
		SharedPreferences preferences = getSharedPreferences("SETTING_INFO", MODE_PRIVATE);
		testLevel = preferences.getInt("TEST_LEVEL", DEFAULT_TEST_LEVEL);
		oldTestLevel= preferences.getInt("TEST_LEVEL", DEFAULT_TEST_LEVEL);
		// The stored level is used as an index into the level array, so it must lie within that
		// array's range.
		levelTextView.setText(getResources().getStringArray(R.array.level)[testLevel]);
		

		testType = preferences.getInt("TEST_TYPE", DEFAULT_TEST_TYPE);
		oldTestType = preferences.getInt("TEST_TYPE", DEFAULT_TEST_TYPE);
		testTypeTextView.setText(getResources().getStringArray(R.array.test_type)[testType]);
		
		
		testCount = preferences.getInt("TEST_COUNT", DEFAULT_TEST_COUNT);
		oldTestCount = preferences.getInt("TEST_COUNT", DEFAULT_TEST_COUNT);
		testCountTextView.setText(String.valueOf(testCount));
		

		
		this.isShowAnswer = preferences.getBoolean("IS_SHOW_ANSWER", false);
		oldIsShowAnswer = preferences.getBoolean("IS_SHOW_ANSWER", false);
		setCheckButton(isShowAnswer, showAnswerButton);
		

		this.isAllowsReselect = preferences.getBoolean("IS_ALLOWS_RESELECT", false);
		oldIsAllowsReselect = preferences.getBoolean("IS_ALLOWS_RESELECT", false);
		setCheckButton(isAllowsReselect, allowReselectButton);
		

		isAutoShowNext = preferences.getBoolean("IS_AUTO_SHOW_NEXT", false);
		oldIsAutoShowNext = preferences.getBoolean("IS_AUTO_SHOW_NEXT", false);
		setCheckButton(isAutoShowNext, autoShowNextButton);
		
	}
	
	private void showItemDialog(int titleId, int itemsId){
		// The cancel button has no listener and only dismisses; picking an item calls this
		// activity's onClick with the item's position.
		new AlertDialog.Builder(this)
								.setTitle(titleId)
								.setNegativeButton(R.string.cancel, null)
								.setItems(itemsId, this)
								.show();
	}
	
	/**
	 * Paints a toggle button with the checked or unchecked background matching flag.
	 */
	private void setCheckButton(Boolean flag , View view){
		if (flag == false) {
			view.setBackgroundResource(R.drawable.unchecked);
		} else {
			view.setBackgroundResource(R.drawable.checked);
		}
	}

	private void changedOrNot(){
		// Any single differing field marks a change; toggling an option twice restores its old
		// value, so that alone flags nothing.
		Boolean isChanged=false;
		

		if(testType!=oldTestType){
			isChanged=true;
		}
		if(testLevel!=oldTestLevel){
			isChanged=true;
		}
		if(testCount!=oldTestCount){
			isChanged=true;
		}
		if(isShowAnswer!=oldIsShowAnswer){
			isChanged=true;
		}
		if(isAllowsReselect!=oldIsAllowsReselect){
			isChanged=true;
		}
		if(isAutoShowNext!=oldIsAutoShowNext){
			isChanged=true;
		}
		if(isChanged==true){
			// The flag is only ever set to true here, never cleared.
			Constant.isSettingChanged=true;
		
		}
		
	}
}

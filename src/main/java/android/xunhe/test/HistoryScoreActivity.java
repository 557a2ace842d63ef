/*
 * Shows the saved test results from the Score table as a list, newest first, and lets the user
 * delete one row or all of them. getData replaces the shared cursor field with a fresh query.
 * Every refresh follows the same order: resume, a single delete and clear-all each write to the
 * database, call getData, then build a new ContactAdapter over the new cursor and set it on the
 * list. A drop-down panel beside the title opens and closes from the title button. List taps,
 * touches on the clear control and row deletes close it, and isOut records whether it is open.
 */
package android.xunhe.test;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.xunhe.R;
import android.xunhe.db.DBService;
import android.xunhe.main.InfoActivity;
import android.xunhe.main.MainActivity;

public class HistoryScoreActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {
	private Button testBtn;
	private ListView codeList;
	private ImageView arrowImageviewCode;
	private RelativeLayout dropDownRelativelayoutCode;
	private Button backBtnCode;
	private Button titleBtnCode;
	private ImageView backBtnCodeXiaoguo;
	private Button clearBtn;
	private ImageView clearBtnXiaoguo;
	/**
	 * True while the drop-down panel is visible; every path that shows or hides the panel also
	 * updates this flag and the arrow image so the three stay in step.
	 */
	private boolean isOut = false;
	private ContactAdapter cAdapter = null;
	/**
	 * Cursor over the Score rows that the current adapter reads; replaced by getData and closed in
	 * onStop.
	 */
	private Cursor cursor = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before setContentView, and findView must follow
		// setContentView because it looks up views in that layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.history_score);
		findView();
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_file, menu);
		// Attaching intents to the menu items lets the framework start InfoActivity or
		// SettingActivity when an item is chosen, with no onOptionsItemSelected code.
		Intent intent = new Intent(this, InfoActivity.class);							// 创建intent
		menu.findItem(R.id.info_menu).setIntent(intent);
		Intent setintent = new Intent(this, SettingActivity.class);						// 创建intent
		menu.findItem(R.id.setting_menu).setIntent(setintent);		
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.test_btn_code:
			finish();
			break;
		case R.id.title_btn_code:	
			// The same button opens the panel when closed and closes it when open, so two taps
			// leave it hidden with the right-pointing arrow and isOut false.
			if (!isOut) {
				dropDownRelativelayoutCode.setVisibility(View.VISIBLE);
				arrowImageviewCode.setImageResource(R.drawable.arrow_down);
				isOut = true;
			} else {
				dropDownRelativelayoutCode.setVisibility(View.GONE);
				arrowImageviewCode.setImageResource(R.drawable.arrow_right);
				isOut = false;
			}
			break;
		case R.id.back_btn_code_xiaoguo:
			Intent i = new Intent();
			i.setClass(this, MainActivity.class);
			// FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity to the front and removes the
			// activities above it from the task instead of stacking a new copy.
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			finish();
			startActivity(i);
			break;
		case R.id.clear_btn_xiaoguo:			
			new AlertDialog.Builder(this).setTitle(R.string.clearornot).setPositiveButton(R.string.ok,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {							
							// The table is emptied first, then requeried and rebound, so the list
							// shows the now-empty result; the cancel button's listener does
							// nothing, leaving the data untouched.
							deleteAll();
							getData();				
							cAdapter = new ContactAdapter(HistoryScoreActivity.this, cursor);
							codeList.setAdapter(cAdapter);
						}
					}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			}).show();
			break;
		}
	}
	@Override
	protected void onResume() {
		// Reloading here means results saved while this screen was in the background appear
		// whenever it returns to the foreground.
		if (cursor != null) {
			if (cursor.getCount() != 0)
			cursor.close();
		}
		getData();
		cAdapter = new ContactAdapter(HistoryScoreActivity.this, cursor);
		codeList.setAdapter(cAdapter);
		// Item clicks only collapse the drop-down panel; rows are not opened.
		codeList.setOnItemClickListener(this);
		super.onResume();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled the same way as the back image, returning to MainActivity with the task
		// cleared above it.
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 监控/拦截/屏蔽返回键
			Intent i = new Intent();
			i.setClass(this, MainActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			finish();
			startActivity(i);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dropDownRelativelayoutCode.setVisibility(View.GONE);
		arrowImageviewCode.setImageResource(R.drawable.arrow_right);
		isOut = false;
	}

	@Override
	protected void onStop() {
		cursor.close();
		super.onStop();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (isOut) {
			dropDownRelativelayoutCode.setVisibility(View.GONE);
			arrowImageviewCode.setImageResource(R.drawable.arrow_right);
			isOut = false;
		}

		// Returning false leaves the event unconsumed, so the clear control still receives its
		// click after the panel is collapsed.
		return false;
	}

	// -------使用listview时候需要的函数-------

	private void getData() {
		DBService db = new DBService(this); 
		// Sorting by _id descending lists the most recently inserted result first.
		String sqlForCode = "select * from Score order by _id desc";
		// The previous list's cursor is closed before it is replaced.
		if (cursor != null) {
			cursor.close();
		}
		try {
			 cursor = db.query(sqlForCode, null);
			 Log.v("DON'T DELETE THIS LOG", ""+cursor.getCount());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The helper is closed whether or not the query succeeds; a failed query is only
			// printed.
			db.close();
		}
	}
	private void findView(){
		dropDownRelativelayoutCode = (RelativeLayout) findViewById(R.id.drop_down_relativelayout_code);
		codeList = (ListView) findViewById(R.id.code_list);
		backBtnCode = (Button) findViewById(R.id.back_btn_code);
		backBtnCodeXiaoguo = (ImageView) findViewById(R.id.back_btn_code_xiaoguo);
		backBtnCodeXiaoguo.setOnClickListener(this);
		// One typeface loaded from the assets folder is shared by the header buttons.
		Typeface typeface = Typeface.createFromAsset(getAssets(), "FZKaTong.ttf");
		backBtnCode.setTypeface(typeface);
		titleBtnCode = (Button) findViewById(R.id.title_btn_code);
		titleBtnCode.setTypeface(typeface);
		titleBtnCode.setOnClickListener(this);
		clearBtn = (Button) findViewById(R.id.clear_btn);
		clearBtnXiaoguo = (ImageView) findViewById(R.id.clear_btn_xiaoguo);
		clearBtnXiaoguo.setOnClickListener(this);
		// The clear control gets both listeners: onTouch collapses the panel and onClick opens the
		// confirmation dialog.
		clearBtnXiaoguo.setOnTouchListener(this);
		clearBtn.setTypeface(typeface);
		arrowImageviewCode = (ImageView) findViewById(R.id.arrow_imageview_code);
		testBtn = (Button) findViewById(R.id.test_btn_code);
		testBtn.setTypeface(typeface);
		testBtn.setOnClickListener(this);
	}
	private void delete(String id) {
		DBService db = new DBService(this); 
		// Removes the single row whose _id equals the id string taken from the delete button's
		// tag.
		String sqlForCode = "delete from Score where _id = '"+ id +"'";
		try {
			db.execSQL(sqlForCode);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}
	private void deleteAll(){
		DBService db = new DBService(this); 
		// With no where clause every saved result is removed.
		String sqlForCode = "delete from Score";
		try {
			db.execSQL(sqlForCode);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}
	/**
	 * CursorAdapter subclass that fills one history_score_listview_item per Score row; it also
	 * listens for clicks on each row's delete button, reusing the outer activity's delete and
	 * getData.
	 */
	public class ContactAdapter extends CursorAdapter implements View.OnClickListener{

		private ContactAdapter(Context context, Cursor c) {
			super(context, c);
		}

		@Override
		public void bindView(View view, Context context, Cursor cursor) {

			// bindView runs for recycled rows and newView for fresh ones; both go through
			// setChildView so a row looks the same either way.
			setChildView(view, cursor);
		}
		private void setChildView(View view, Cursor cursor){
			Typeface typeface = Typeface.createFromAsset(getAssets(), "FZKaTong.ttf");
			if (cursor.getCount() >= 1) {
				//	-------------------显示历史成绩	
				ImageView deleteBtn = (ImageView) view.findViewById(R.id.delete_btn);
				// The row's _id is stored as the button's tag, so onClick knows which row to
				// delete without tracking list positions.
				deleteBtn.setTag(cursor.getInt(cursor.getColumnIndex("_id")));
				deleteBtn.setOnClickListener(this);

				TextView test_type_textview=(TextView)view.findViewById(R.id.test_type_textview);
				test_type_textview.setTypeface(typeface);

				TextView correct_answer_textview=(TextView)view.findViewById(R.id.correct_answer_textview);
				correct_answer_textview.setTypeface(typeface);

				TextView wrong_answer_textview=(TextView)view.findViewById(R.id.wrong_answer_textview);
				wrong_answer_textview.setTypeface(typeface);

				TextView pass_answer_textview=(TextView)view.findViewById(R.id.pass_answer_textview);
				pass_answer_textview.setTypeface(typeface);
				
				TextView total_textview=(TextView)view.findViewById(R.id.total_textview);
				total_textview.setTypeface(typeface);

				TextView score_textview=(TextView)view.findViewById(R.id.score_textview);
				score_textview.setTypeface(typeface);
				  						
				// ***********************显示测试种类************************
				TextView testTypeContentTextview = (TextView) view
						.findViewById(R.id.test_type_content_textview);
				String[] testTypes = HistoryScoreActivity.this.getResources()
						.getStringArray(R.array.test_type);
				// The stored test_type is used as an index into the test_type string array, so it
				// must lie within that array's range.
				String testType = testTypes[cursor.getInt(cursor
						.getColumnIndex("test_type"))];
				testTypeContentTextview.setText(testType);
				testTypeContentTextview.setTypeface(typeface);

				// ***********************显示正确题数************************
				TextView correctAnswerCountTextview = (TextView) view
						.findViewById(R.id.correct_answer_count_textview);
				// Each count is shown as the number followed by the R.string.ti suffix.
				String correctAnswerCount = cursor.getInt(cursor
						.getColumnIndex("right_answer_count"))
						+ HistoryScoreActivity.this.getString(R.string.ti);
				correctAnswerCountTextview.setText(correctAnswerCount);
				correctAnswerCountTextview.setTypeface(typeface);				
				
				// ***********************显示错误题数************************
				TextView wrongAnswerCountTextview = (TextView) view
						.findViewById(R.id.wrong_answer_count_textview);
				String wrongAnswerCount = cursor.getInt(cursor
						.getColumnIndex("wrong_answer_count"))
						+ HistoryScoreActivity.this.getString(R.string.ti);
				wrongAnswerCountTextview.setText(wrongAnswerCount);
				wrongAnswerCountTextview.setTypeface(typeface);				
				
				// ***********************显示跳过题数************************
				TextView passAnswerCountTextview = (TextView) view
						.findViewById(R.id.pass_answer_count_textview);
				String passAnswerCount = cursor.getInt(cursor
						.getColumnIndex("passed_answer_count"))
						+ HistoryScoreActivity.this.getString(R.string.ti);
				passAnswerCountTextview.setText(passAnswerCount);
				passAnswerCountTextview.setTypeface(typeface);
				
				// ***********************题目总数************************
				TextView totalCountTextview = (TextView) view
						.findViewById(R.id.total_count_textview);
				String totalCount = cursor.getInt(cursor
						.getColumnIndex("question_count"))
						+ HistoryScoreActivity.this.getString(R.string.ti);
				totalCountTextview.setText(totalCount);
				totalCountTextview.setTypeface(typeface);
				
				// ***********************显示成绩************************
				int questionCount = cursor.getInt(cursor.getColumnIndex("question_count"));
				int rightAnswerCount = cursor.getInt(cursor.getColumnIndex("right_answer_count"));
				// Integer percentage rounded down: 7 right of 10 gives 70, 2 right of 3 gives 66.
				int score = rightAnswerCount * 100 / questionCount;				
				TextView scoreNumberTextview = (TextView) view.findViewById(R.id.score_number_textview);
				String scoreNumber = score + HistoryScoreActivity.this.getString(R.string.fen);
				scoreNumberTextview.setText(scoreNumber);
				scoreNumberTextview.setTypeface(typeface);				
				
				// **********************显示完成与否数************************
				TextView finishOrNotTextview = (TextView) view.findViewById(R.id.finish_or_not_textview);
				// Any positive test_finished value shows the finished text; zero or less shows the
				// not-finished text.
				if (cursor.getInt(cursor.getColumnIndex("test_finished")) > 0) {
					finishOrNotTextview.setText(R.string.over);
				} else {
					finishOrNotTextview.setText(R.string.notover);
				}
				finishOrNotTextview.setTypeface(typeface);
				
				// ***********************显示测试日期************************
				TextView testDateTextview = (TextView) view.findViewById(R.id.test_date_textview);
				testDateTextview.setText(cursor.getString(cursor.getColumnIndex("test_date")));
				testDateTextview.setTypeface(typeface);
				
				// ***********************显示测试时间************************				
				TextView testTimeTextview = (TextView) view.findViewById(R.id.test_time_textview);
				testTimeTextview.setText(cursor.getString(cursor.getColumnIndex("test_time")));
				testTimeTextview.setTypeface(typeface);			
			}			
		
		}
		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
	        // With a null parent the inflated row gets no layout params from the list at inflate
	        // time.
	        View view = HistoryScoreActivity.this.getLayoutInflater().inflate(R.layout.history_score_listview_item, null);

			setChildView(view, cursor);
			return view;
		}
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			// Deleting collapses the panel, removes the tagged row, requeries and swaps in a new
			// adapter so the list reflects the removal at once.
			case R.id.delete_btn:
				dropDownRelativelayoutCode.setVisibility(View.GONE);
				arrowImageviewCode.setImageResource(R.drawable.arrow_right);
				isOut = false;
				delete(v.getTag().toString());
				getData();
				cAdapter = new ContactAdapter(HistoryScoreActivity.this, cursor);			
				codeList.setAdapter(cAdapter);
			}
		}
		
	}
	
}

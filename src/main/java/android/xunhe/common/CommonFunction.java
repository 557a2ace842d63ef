/*
 * Static helpers for the kana study screens. One plays a packaged audio asset. Others read rows
 * from the Kana table or pick the ids of wrong answers for a test question. The last writes a
 * finished test into the Score table. Each database helper builds its SQL by joining values into a
 * string, opens its own DBService, and closes it in a finally block. Errors are printed and not
 * rethrown, so callers see a null, empty or partly filled result instead of an exception.
 */
package android.xunhe.common;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.xunhe.db.DBService;
import android.xunhe.db.KanaObject;
import android.xunhe.db.ScoreObject;

import java.io.IOException;

/**
 * 一些通用函数
 * 
 */
public class CommonFunction {
	
	/**
	 * 根据音频文件名 播放音频
	 * 
	 * @param audioFileName 音频文件名
	 * @param context 上下文
	 */
	public static void playMusic(String audioFileName, Context context ){
		// 取得音频文件的 AssetManager
		AssetManager assetManager = context.getAssets();
		try {
			// Assets can sit inside the package file, so the descriptor carries a start offset and
			// a length as well as the file; a missing asset throws IOException, which is caught
			// below, so nothing plays.
			AssetFileDescriptor assetFileDescriptor = assetManager
					.openFd(audioFileName);
			// Each call builds its own player, so two quick calls play at the same time; each
			// player frees itself when its sound ends.
			MediaPlayer mp = new MediaPlayer();			
			mp.setLooping(false);
			if (mp != null) {
				if (mp.isPlaying()) {
					mp.stop();
				}
			}
			mp.setVolume(1.0f, 1.0f);
			// Passing the offset and length limits playback to this asset's bytes instead of the
			// whole package file.
			mp.setDataSource(assetFileDescriptor.getFileDescriptor(),
					assetFileDescriptor.getStartOffset(),
					assetFileDescriptor.getLength());
			// The player keeps its own copy of the descriptor, so this one can be closed now.
			assetFileDescriptor.close();
			OnCompletionListener onCompletionListener = new OnCompletionListener(){
						@Override
						public void onCompletion(MediaPlayer mp) {
							// 播放结束之后 释放音频资源
							mp.release();
						}	
			};
			mp.setOnCompletionListener(onCompletionListener);
			// MediaPlayer needs a data source before prepare and a prepare before start; prepare
			// here is synchronous and blocks until the sound is ready.
			mp.prepare();
			mp.start();
		} catch (IOException e) {
			// The failure is only printed; the caller gets no signal that nothing played.
			e.printStackTrace();
		}	
	}
	
	/**
	 * 根据考试类型、假名、考试难度级别 返回与该假名同一难度级别的干扰项ID
	 * 
	 * @param testLevel 考试难度级别
	 * @param testType 考试类型
	 * @param kanaObj 假名对象
	 * @param context 上下文
	 * @return 与该假名同一难度级别的干扰项ID
	 */
	public static int[] getTestOptions(int testLevel, int testType, KanaObject kanaObj, Context context){
		DBService dbServer = new DBService(context);
		Cursor cursor = null;
		StringBuffer sb = new StringBuffer();
		// Picks every kana id of the same type whose romaji differs from the question's, so the
		// right answer and any kana sharing its reading are left out.
		sb.append("select id from Kana")
			.append(" where type = ")
			.append(testType)
			.append(" and romeword != '").append(kanaObj.getRomeword()).append("'");
		// Level 1 keeps options in the same category; level 2 also needs the same row or section;
		// any other level uses the whole type. Example, level 2, type 1, romeword ka, category 3,
		// row 2, section 1: the query ends with "type = 1 and romeword != 'ka' and category = 3
		// and (row = 2 or section = 1)". Without the parentheses the OR would bind looser than the
		// ANDs.
		if( testLevel == 1 || testLevel == 2 ){
			sb.append(" and category = ").append(kanaObj.getCategory());
			if( testLevel == 2 ){
				sb.append(" and (row = ").append(kanaObj.getRow());
				sb.append(" or section = ").append(kanaObj.getSection());
				sb.append(")");
			}
		}
		// Stays null if the query throws before the array is made, so callers must check for null.
		int[] options = null;
		
		try{
			cursor = dbServer.query( sb.toString() , null);
			cursor.moveToFirst();
			// One slot per row, filled in cursor order, which is not fixed because the query has
			// no ORDER BY; with no matching rows the array is empty and the loop does not run.
			options = new int[ cursor.getCount() ];
			for (int i = 0; i < cursor.getCount(); i++) {				
				options[i] = cursor.getInt(0);
				cursor.moveToNext();
			}
		} catch( Exception e ){
			e.printStackTrace();
		} finally{
			dbServer.close();
			cursor.close();
		}		

		return options;
	}
	
	/**
	 * 
	 * @param kanaId
	 * @param context
	 * 根据假名ID 检索假名信息
	 * @return KanaObject  检索到的假名信息
	 */
	public static KanaObject selectKanaObjectById(int kanaId, Context context ){
		// The id is set before the query, so the returned object carries the requested id even
		// when no row is found.
		KanaObject kanaObj = new KanaObject();
		kanaObj.setId(kanaId);
		DBService dbServer = new DBService(context);
		String selectsql = "select * from Kana where id = " + kanaId;
		Cursor cursor = null;
		try{
			cursor = dbServer.query( selectsql , null);
			// With no matching row, the getters below throw; the exception is caught, and the
			// object comes back with only its id set.
			cursor.moveToFirst();
			// Each column is found by name, so the column order of "select *" does not matter.
			kanaObj.setCategory(cursor.getInt( cursor.getColumnIndex("category")));
			kanaObj.setType(cursor.getInt( cursor.getColumnIndex("type")));
			kanaObj.setRow(cursor.getInt( cursor.getColumnIndex("row")));
			kanaObj.setSection(cursor.getInt( cursor.getColumnIndex("section")));
			kanaObj.setKana(cursor.getString( cursor.getColumnIndex("kana")));
			kanaObj.setRomeword(cursor.getString( cursor.getColumnIndex("romeword")));
			kanaObj.setPronunciationName(cursor.getString( cursor.getColumnIndex("pronunciationName")));		
		}catch( Exception e ){
			e.printStackTrace();
		} finally{
			dbServer.close();
			cursor.close();
		}
		return kanaObj;
	}
	
	/**
	 * 根据假名 ID 检索了假名字符 例如 あ
	 * 
	 * @param kanaId
	 * @param context
	 * @return 假名字符
	 */
	public static String selectKanaById(int kanaId, Context context ){
		DBService dbServer = new DBService(context);
		String selectsql = "select kana from Kana where id = " + kanaId;
		Cursor cursor = null;
		String kana = null;
		try{
			cursor = dbServer.query( selectsql , null);
			// Column 0 is the only column selected; if no row matches, the exception is caught and
			// null is returned.
			cursor.moveToFirst();
			kana = cursor.getString( 0 );
		}catch( Exception e ){
			e.printStackTrace();
		} finally{
			dbServer.close();
			cursor.close();
		}
		return kana;
	}
	
	/**
	 * 根据假名 ID 检索 罗马音 例如  A
	 * 
	 * @param kanaId
	 * @param context
	 * @return romeword
	 */
	public static String selectRomewordById(int kanaId, Context context ){
		DBService dbServer = new DBService(context);
		String selectsql = "select romeword from Kana where id = " + kanaId;
		Cursor cursor = null;
		String romeword = null;
		try{
			cursor = dbServer.query( selectsql , null);
			// Same pattern as selectKanaById; null is returned when no row matches.
			cursor.moveToFirst();
			romeword = cursor.getString( 0 );
		}catch( Exception e ){
			e.printStackTrace();
		} finally{
			dbServer.close();
			cursor.close();
		}
		return romeword;
	}
	
	/**
	 * 将考试结果插入数据库
	 * @param scoreObject 成绩对象 ScoreObject类的一个实例
	 * @param context 
	 */
	public static void insertScore( ScoreObject scoreObject, Context context  ){
		final StringBuffer strBuffer = new StringBuffer();
		// Values are written in the same order as the column list: the correct count goes to
		// right_answer_count and lastEditDate goes to test_time. The two dates are quoted as text
		// and the numbers are not. scoreId is not written.
		strBuffer.append("insert into Score(")
			.append("question_count, passed_answer_count, ")
			.append("wrong_answer_count, right_answer_count, test_type, ")
			.append("test_finished, test_date, test_time) ")
			.append("values( ")
			.append( scoreObject.getQuestionCount() ).append(", ")
			.append( scoreObject.getPassedAnswerCount() ).append(", ")
			.append( scoreObject.getWrongAnswerCount() ).append(", ")
			.append( scoreObject.getCorrectAnswerCount() ).append(", ")
			.append( scoreObject.getTestType() ).append(", ")
			.append( scoreObject.getTestFinished() ).append(", '")
			.append( scoreObject.getTestDate() ).append("', '")
			.append( scoreObject.getLastEditDate() ).append("'")
			.append(")");
		DBService dbService = new DBService(context);
		try{
			// A failed insert is only printed; the caller cannot tell the score was not saved.
			dbService.execSQL( strBuffer.toString() );
		}catch( Exception e ){
			e.printStackTrace();
		} finally{
			dbService.close();
		}
	}
}

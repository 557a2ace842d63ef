/*
 * Holds the result of one test: counts of questions, skipped, wrong and correct answers, the test
 * type, a finished flag and two date strings. CommonFunction.insertScore reads its getters to
 * build a Score row.
 */
package android.xunhe.db;

/**
 * 考试成绩对象（ScoreObject）的表示
 *
 */
public class ScoreObject {
	/**
	 * Not written by CommonFunction.insertScore; it only holds a value that a caller sets.
	 */
	private int scoreId; // 考试ID
	private int questionCount; // 问题数
	private int passedAnswerCount; // 跳过的问题数
	private int wrongAnswerCount; // 错误问题数
	private int correctAnswerCount; // 正确问题数
	private int testType; // 考试类型
	/**
	 * Kept as an int, not a boolean, and written into SQL as a plain number.
	 */
	private int testFinished; // 是否完成考试
	private String testDate; // 开始考试日期
	/**
	 * Stored as text and written, quoted, into the test_time column.
	 */
	private String lastEditDate; // 完成考试日期或考试中断日期(挂起)
	
	public void setScoreId(int scoreId){
		this.scoreId = scoreId;
	}
	
	public int getScoreId(){
		return this.scoreId;
	}
	
	public void setQuestionCount(int questionCount){
		this.questionCount = questionCount;
	}
	
	public int getQuestionCount(){
		return this.questionCount;
	}
	
	public void setPassedAnswerCount(int passedAnswerCount){
		this.passedAnswerCount = passedAnswerCount;
	}
	
	public int getPassedAnswerCount(){
		return this.passedAnswerCount;
	}
	
	public void setWrongAnswerCount(int wrongAnswerCount){
		this.wrongAnswerCount = wrongAnswerCount;
	}
	
	public int getWrongAnswerCount(){
		return this.wrongAnswerCount;
	}
	
	public void setCorrectAnswerCount(int correctAnswerCount){
		this.correctAnswerCount = correctAnswerCount;
	}
	
	public int getCorrectAnswerCount(){
		return this.correctAnswerCount;
	}
	
	public void setTestType(int testType){
		this.testType = testType;
	}
	
	public int getTestType(){
		return this.testType;
	}
	
	public void setTestFinished(int testFinished){
		this.testFinished = testFinished;
	}
	
	public int getTestFinished(){
		return this.testFinished;
	}
	
	public void setTestDate(String testDate){
		this.testDate = testDate;
	}
	
	public String getTestDate(){
		return this.testDate;
	}
	
	public void setLastEditDate( String lastEditDate ){
		this.lastEditDate = lastEditDate;
	}
	
	public String getLastEditDate(){
		return this.lastEditDate;
	}
	
}

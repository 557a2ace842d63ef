/*
 * Holds one multiple-choice question: the kana shown, four option texts, where the right answer
 * sits and what the user picked. correctAnswerId and selectedOptionId count positions 0 to 3 in
 * the order A, B, C, D, so a question whose answer is optionC has correctAnswerId 2.
 */
package android.xunhe.db;

/**
 * 一道考试题（TestObject）的表示
 *
 */
public class TestObject {
	private String testKana; // 题目
	private String optionA; // 选项A
	private String optionB; // 选项B
	private String optionC; // 选项C
	private String optionD; // 选项D
	private int correctAnswerId; // 正确选项的位置 0-3
	/**
	 * A new object starts at 0 here, which means option A, so an unanswered question needs -1 set
	 * explicitly.
	 */
	private int selectedOptionId; // 选择的选项位置，-1 表示未作答
	/**
	 * The setters never derive this flag from the two ids, so whatever code records the answer
	 * must set it to match them.
	 */
	private boolean isAnswerCorrect; // 是否答对
	private String audioName; // 题目假名的发音文件名
	
	public void setTestKana(String testKana){
		this.testKana = testKana;
	}
	
	public String getTestKana(){
		return this.testKana;
	}
	
	public void setOptionA(String optionA){
		this.optionA = optionA;
	}
	
	public String getOptionA(){
		return this.optionA;
	}
	
	public void setOptionB(String optionB){
		this.optionB = optionB;
	}
	
	public String getOptionB(){
		return this.optionB;
	}
	
	public void setOptionC(String optionC){
		this.optionC = optionC;
	}
	
	public String getOptionC(){
		return this.optionC;
	}
	
	public void setOptionD(String optionD){
		this.optionD = optionD;
	}
	
	public String getOptionD(){
		return this.optionD;
	}
	
	public void setCorrectAnswerId(int correctAnswerId){
		this.correctAnswerId = correctAnswerId;
	}
	
	public int getCorrectAnswerId(){
		return this.correctAnswerId;
	}
	
	public void setSelectedOptionId(int selectedOptionId){
		this.selectedOptionId = selectedOptionId;
	}
	
	public int getSelectedOptionId(){
		return this.selectedOptionId;
	}
	
	public void setIsAnswerCorrect(boolean isAnswerCorrect){
		this.isAnswerCorrect = isAnswerCorrect;
	}
	
	public boolean getIsAnswerCorrect(){
		return this.isAnswerCorrect;
	}
	
	public void setAudioName(String audioName){
		this.audioName = audioName;
	}
	
	public String getAudioName(){
		return this.audioName;
	}
	
}

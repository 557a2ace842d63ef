/*
 * Plain holder for one row of the Kana table, filled through its setters and read back by code
 * that shows or quizzes a kana. For hiragana か the fields read kana か, romeword ka, row 1 and
 * section 0; katakana キャ has row 0, section 0 and category 2.
 */
package android.xunhe.db;

/**
 * 假名对象（KanaObject）的表示，对应 Kana 表的一行
 *
 */
public class KanaObject {
	private int id; // 假名ID
	private int type; // 0：平假名 1：片假名
	private int category; // 0：清音 1：浊音 2：拗音
	private int row; // 所在表中的行
	private int section; // 所在表中的列
	private String kana; // 假名字符
	private String romeword; // 罗马音
	/**
	 * Stored with its .mp3 ending, unlike the names in Constant.yinpinArray.
	 */
	private String pronunciationName; // 发音文件名
	
	public void setId(int id){
		this.id = id;
	}
	
	public void setType(int type){
		this.type = type;
	}
	
	public void setCategory(int category){
		this.category = category;
	}
	
	public int getCategory(){
		return this.category;
	}
	
	public void setRow(int row){
		this.row = row;
	}
	
	public int getRow(){
		return this.row;
	}
	
	public void setSection(int section){
		this.section = section;
	}
	
	public int getSection(){
		return this.section;
	}
	
	public void setKana(String kana){
		this.kana = kana;
	}
	
	public String getKana(){
		return this.kana;
	}
	
	public void setRomeword(String romeword){
		this.romeword = romeword;
	}
	
	public String getRomeword(){
		return this.romeword;
	}
	
	public void setPronunciationName(String pronunciationName){
		this.pronunciationName = pronunciationName;
	}
	
	public String getPronunciationName(){
		return this.pronunciationName;
	}
	
}

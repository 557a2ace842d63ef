/*
 * Holds the app's shared mutable state as static fields, plus the sound-name and cell-index tables
 * that the chart and detail screens read. Screens pass state by writing these fields before
 * starting another screen and reading them on arrival, so each value lasts for the life of the
 * process and any screen may change it. Each table kind is indexed like yin: 0 is qing, 1 is zhuo,
 * 2 is ao. The rows of yinpinArray hold 51, 25 and 33 names, one for each cell of those charts, so
 * qing cell n plays yinpinArray[0][n]. The row and column arrays list those cell numbers; for
 * example, qingArray[11] is column 0: cells 0, 5, 10 … 45.
 */
package android.xunhe.common;

import android.xunhe.R;

/**
 * 各画面共用的状态和常量
 *
 */
public class Constant {
	/**
	 * row and section locate the current kana in the table that yin selects. Opening か, which is
	 * qing cell 5, sets row 1 and section 0 and stores position 6, the cell number plus one.
	 */
	public static int row = 0; // 五十音图中当前假名的行
	public static int section = 0; // 五十音图中当前假名的列
	public static int type = 0; // 0：平假名 1：片假名
	public static int yin = 0; // 0：清音 1：浊音 2：拗音
	/**
	 * 最后打开的清音格子的序号加一，-1 表示没有要恢复的格子
	 */
	public static int position = -1;
	/**
	 * These three fields hold string resource ids, not text. The chart rotates them so that the
	 * title names the current table and the list offers the other two; after choosing 浊音 they read
	 * 浊音, 清音 and 拗音.
	 */
	public static int titleBtnTextId = R.string.qing_yin; // 标题按钮显示的表
	public static int firstBtnTextId = R.string.zhuo_yin; // 下拉列表第一项
	public static int secondBtnTextId = R.string.ao_yin; // 下拉列表第二项
	public static int paintStrokeWidth = 15; // 练习画笔粗细
	/**
	 * KanaTestActivity 只在此值为 true 时读取设置并重新出题
	 */
	public static boolean isSettingChanged = true;
	/**
	 * 出题用的平假名ID（109个减去重复的5个）
	 */
	public static int[] kanaIds = new int[104];

	/**
	 * 各表的发音文件名（不含 .mp3），按格子顺序排列
	 */
	public static String[][] yinpinArray = {
			{ "a", "i", "u", "e", "o", "ka", "ki", "ku", "ke", "ko",
			"sa", "shi", "su", "se", "so", "ta", "chi", "tsu", "te", "to",
			"na", "ni", "nu", "ne", "no", "ha", "hi", "fu", "he", "ho",
			"ma", "mi", "mu", "me", "mo", "ya", "i", "yu", "e", "yo",
			"ra", "ri", "ru", "re", "ro", "wa", "i", "u", "e", "o", "n" },
			{ "ga", "gi", "gu", "ge", "go", "za", "ji", "zu", "ze", "zo",
			"da", "ji", "zu", "de", "do", "ba", "bi", "bu", "be", "bo",
			"pa", "pi", "pu", "pe", "po" },
			{ "kya", "kyu", "kyo", "sha", "shu", "sho", "cha", "chu", "cho",
			"nya", "nyu", "nyo", "hya", "hyu", "hyo", "mya", "myu", "myo",
			"rya", "ryu", "ryo", "gya", "gyu", "gyo", "ja", "ju", "jo",
			"bya", "byu", "byo", "pya", "pyu", "pyo" } };

	/**
	 * 清音表的行（0-10）和列（11-15），元素为格子序号
	 */
	public static int[][] qingArray = { { 0, 1, 2, 3, 4 }, { 5, 6, 7, 8, 9 },
			{ 10, 11, 12, 13, 14 }, { 15, 16, 17, 18, 19 },
			{ 20, 21, 22, 23, 24 }, { 25, 26, 27, 28, 29 },
			{ 30, 31, 32, 33, 34 }, { 35, 36, 37, 38, 39 },
			{ 40, 41, 42, 43, 44 }, { 45, 46, 47, 48, 49 }, { 50 },
			{ 0, 5, 10, 15, 20, 25, 30, 35, 40, 45 },
			{ 1, 6, 11, 16, 21, 26, 31, 36, 41, 46 },
			{ 2, 7, 12, 17, 22, 27, 32, 37, 42, 47 },
			{ 3, 8, 13, 18, 23, 28, 33, 38, 43, 48 },
			{ 4, 9, 14, 19, 24, 29, 34, 39, 44, 49 } };

	/**
	 * 浊音表的行（0-4）和列（5-9）
	 */
	public static int[][] zhuoArray = { { 0, 1, 2, 3, 4 }, { 5, 6, 7, 8, 9 },
			{ 10, 11, 12, 13, 14 }, { 15, 16, 17, 18, 19 },
			{ 20, 21, 22, 23, 24 }, { 0, 5, 10, 15, 20 },
			{ 1, 6, 11, 16, 21 }, { 2, 7, 12, 17, 22 },
			{ 3, 8, 13, 18, 23 }, { 4, 9, 14, 19, 24 } };

	/**
	 * 拗音表的行（0-10）和列（11-13）
	 */
	public static int[][] aoArray = { { 0, 1, 2 }, { 3, 4, 5 }, { 6, 7, 8 },
			{ 9, 10, 11 }, { 12, 13, 14 }, { 15, 16, 17 }, { 18, 19, 20 },
			{ 21, 22, 23 }, { 24, 25, 26 }, { 27, 28, 29 }, { 30, 31, 32 },
			{ 0, 3, 6, 9, 12, 15, 18, 21, 24, 27, 30 },
			{ 1, 4, 7, 10, 13, 16, 19, 22, 25, 28, 31 },
			{ 2, 5, 8, 11, 14, 17, 20, 23, 26, 29, 32 } };
}

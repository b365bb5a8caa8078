package jp.zalleno.android.rakkadecoin.result;

/**
 * リザルトメニューアクション
 */
enum ResultMenuAction {
	
	/** リトライ */
	RETRY,
	
	/** タイトル */
	TITLE,
	
	/** おすすめアプリ */
	APPS;
}

package jp.zalleno.android.rakkadecoin;

import android.app.Activity;

/**
 * The "other apps" screen that the Apps buttons open.
 */
public class MaruAppsActivity extends Activity {
}

/*
 * Main menu screen: two buttons start the study chart or the quiz, and the options menu offers the
 * info and settings screens. onClick dispatches on the clicked view's id. Each menu item carries
 * its own Intent, so choosing an item starts that screen through the platform's default item
 * handling, with no onOptionsItemSelected override.
 */
package android.xunhe.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.xunhe.R;
import android.xunhe.common.Constant;
import android.xunhe.study.ShowKanaActivity;
import android.xunhe.test.KanaTestActivity;
import android.xunhe.test.SettingActivity;

/**
 * 主菜单：学习（五十音图）和测试
 *
 */
public class MainActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		findViewById(R.id.study_btn).setOnClickListener(this);
		findViewById(R.id.test_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.study_btn:
			startActivity(new Intent(this, ShowKanaActivity.class));
			break;
		case R.id.test_btn:
			// 每次进入测试都重新读取设置并出题
			Constant.isSettingChanged = true;
			startActivity(new Intent(this, KanaTestActivity.class));
			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_file, menu);
		menu.findItem(R.id.info_menu).setIntent(new Intent(this, InfoActivity.class));
		menu.findItem(R.id.setting_menu).setIntent(new Intent(this, SettingActivity.class));
		return super.onCreateOptionsMenu(menu);
	}
}

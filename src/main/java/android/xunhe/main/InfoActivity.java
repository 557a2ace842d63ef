/*
 * Full-screen help screen with no title bar that shows four help pictures in a Gallery, with a row
 * of four page dots under them. Swiping to a page lights its matching dot. Moving to the second
 * page slides a girl image in; going back to the first page slides it out. The close button or the
 * back key ends the activity.
 */
package android.xunhe.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.xunhe.R;

/**
 * 信息Activity
 *
 */
public class InfoActivity extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
	
	/**
	 * The adapter reads this array whenever the gallery lays out, so it must be filled before
	 * setAdapter is called; findViews fills it first.
	 */
	private int[] infoImageIds = null;
	private Button closeBtn = null;		
	private Gallery infoPictureGallery = null;
	private ImageView firstPageControlImageView = null;
	private ImageView secondPageControlImageView = null;
	private ImageView thirdPageControlImageView = null;
	private ImageView forthPageControlImageView = null;
	private ImageView girlImage = null;
	private ImageView[] pageControlImages = null;	
	
	/**
	 * Adapter 显示图片
	 */
	BaseAdapter adapter = new BaseAdapter() {

		@Override
		public int getCount() {
			return infoImageIds.length;
		}

		@Override
		public Object getItem(int position) {
			return infoImageIds[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new ImageView is made for each position and convertView is not reused; FIT_XY
			// stretches the picture to fill the cell.
			ImageView img = new ImageView(InfoActivity.this); // 定义一个ImageView，显示图片
			img.setImageResource(infoImageIds[position]);
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			return img;

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the call throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.info);
		// Must run before the listener is set, because closeBtn is null until findViews looks it
		// up.
		findViews();
		closeBtn.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch( v.getId() ){
			case R.id.close_btn:
				this.finish();
				break;
		}
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if( keyCode == KeyEvent.KEYCODE_BACK ){
			this.finish();
		}
		// The base handler still runs for every key, including back, and its result is returned.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
	{
		//当页面切换时，改变页面控制图片的状态
		for(int i = 0; i < pageControlImages.length; i++ ){
			if( i == position ){
				pageControlImages[i].setImageResource(R.drawable.page_contral_selected);
			}else{
				pageControlImages[i].setImageResource(R.drawable.page_contral_unselected_bg);
			}
		}
		// Only pages 0 and 1 change the girl image; on pages 2 and 3 it keeps its state. The
		// visibility checks stop the animation from replaying when the image is already shown or
		// hidden.
		if( position == 1 ){
			if( girlImage.getVisibility() == View.INVISIBLE ){
				girlImage.setVisibility( View.VISIBLE );
				Animation pushRightInAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
				girlImage.startAnimation(pushRightInAnimation);
			}
		}else if( position == 0 ){
			if( girlImage.getVisibility() == View.VISIBLE ){
				Animation pushLeftOutAnimation = AnimationUtils.loadAnimation(this, R.anim.push_left_out);
				girlImage.startAnimation(pushLeftOutAnimation);
				// The image is hidden as soon as the slide-out animation starts, so the next move
				// to page 1 finds it INVISIBLE and plays the slide-in again.
				girlImage.setVisibility( View.INVISIBLE );
			}
		}
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
	
	private void findViews(){	
		closeBtn = (Button)findViewById(R.id.close_btn);
		firstPageControlImageView = (ImageView)findViewById(R.id.first_imageview);
		secondPageControlImageView = (ImageView)findViewById(R.id.second_imageview);
		thirdPageControlImageView = (ImageView)findViewById(R.id.third_imageview);
		forthPageControlImageView = (ImageView)findViewById(R.id.forth_imageview);
		pageControlImages = new ImageView[]{
				firstPageControlImageView,
				secondPageControlImageView, 
				thirdPageControlImageView, 
				forthPageControlImageView
				};
		infoImageIds = new int[]{
				R.drawable.main_info, 
				R.drawable.show_kana_info,
				R.drawable.kana_detail_info, 
				R.drawable.test_info
				};
		girlImage = (ImageView)findViewById(R.id.girl_image);
		infoPictureGallery = (Gallery)findViewById(R.id.gallery);
		infoPictureGallery.setAdapter(adapter); // 把adapter放入这个gallery
		infoPictureGallery.setOnItemSelectedListener(this);
		
		//得到窗口的宽和高
		WindowManager wManager = getWindowManager();
		Display display = wManager.getDefaultDisplay();
		
		// The params are changed in place during onCreate, before the first layout. Multiplying
		// before dividing keeps integer precision. Example, a 480x800 window: height 800*41/100 =
		// 328, width 480*53/120 = 212.
		ViewGroup.LayoutParams params = girlImage.getLayoutParams();
		//图片高度 = 窗口高度 * 41 / 100 
		params.height = display.getHeight() * 41 / 100;
		//图片宽度 = 窗口宽度 * 53 / 120 
		params.width = display.getWidth() * 53 / 120;
	}
}

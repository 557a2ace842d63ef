/*
 * Finger-drawing layer for the practice canvas: touch moves draw short curve segments straight
 * onto a cached bitmap, and onDraw paints that bitmap plus any stroke in progress. The owner must
 * call setCacheCanvasSize before the view draws, since that call creates the bitmap. clear swaps
 * in a blank bitmap, canvas, path and paint at the same size. Stroke width comes from the shared
 * Constant.paintStrokeWidth.
 */
package android.xunhe.study;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.xunhe.common.Constant;

/**
 * 用于五十音图练习画布
 */
public class PracticeImageView extends ImageView{
	private float preX = 0; // 上一个X坐标位置
	private float preY = 0; // 上一个Y坐标位置
	/**
	 * Default of 336; setCacheCanvasSize replaces it, and clear reuses it.
	 */
	protected int CANVAS_WIDTH = 336; // 画布的宽度
	protected int CANVAS_HEIGHT = 336; // 画布的高度
	protected Path path = null; // 存储手指运动的路径
	protected Paint paint = null; // 画刷
	private Bitmap cacheBitmap = null; // 缓存的图像
	private Canvas cacheCanvas = null; // 可画图像
	// 如果用Xml中调用自定义UI控件,则要实现下面这个方法，
	// 该方法有两个参数，而对象中默认只有一个参数的构造函数，所以在这里要重新声明定义这样一个函数
	public PracticeImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		cacheCanvas = new Canvas(); // 为了灵活地实现画布的功能
		path = new Path(); // 为了存储手指运动的路径
		paint = new Paint(Paint.DITHER_FLAG);
	}

	// 设置画布的尺寸
	protected void setCacheCanvasSize(int width, int height) {
		// Saved so clear can recreate a bitmap of the same size; ARGB_4444 keeps alpha, so undrawn
		// pixels stay transparent over the background template.
		this.CANVAS_WIDTH = width;
		this.CANVAS_HEIGHT = height;
		
		// 创建一个指定宽度和高度的可变位图
		cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
		// 把可变位图用可画图像来装,这样就相当于创建了一个指定大小的画布 
		cacheCanvas.setBitmap(cacheBitmap);
	}

	// 绘制内容, Canvas画布对象会作为该函数的参数传递进来
	@Override
	protected void onDraw(Canvas canvas) {
		// 创建一个画笔
		Paint bmpPaint = new Paint();
		// 画出存在该画布里的图像
		canvas.drawBitmap(cacheBitmap, 0, 0, bmpPaint);
		canvas.drawPath(path, bmpPaint);
		super.onDraw(canvas);
	}

	// 触摸事件响应,手指的运动轨迹记录会在这里实现
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 设置画笔	
		paint.setAntiAlias(true);// 设置画笔为抗锯齿
		// The paint is reconfigured on every event, which also restyles the fresh Paint that clear
		// creates.
		paint.setStrokeWidth(Constant.paintStrokeWidth);// 画笔粗细
		paint.setDither(true);
		paint.setStyle(Paint.Style.STROKE);// 画笔属性是空心圈
		paint.setStrokeJoin(Paint.Join.ROUND);// 设置绘制时各图形的结合方式，如平滑效果等
		paint.setStrokeCap(Paint.Cap.ROUND);// 当画笔样式为STROKE或FILL_OR_STROKE时，设置笔刷的图形样式
		float x = event.getX();
		float y = event.getY();
		
		// 根据触摸动作来触发不同的效果
		switch (event.getAction()) {
		// 按下
		case MotionEvent.ACTION_DOWN:
			path.moveTo(x, y); // 改变相应路径和点线
			preX = x;
			preY = y;
			invalidate(); // 刷新界面
			break;
		// 抬起
		case MotionEvent.ACTION_UP:
			// 当手指抬起时,在cacheBitmap上继续绘制
			cacheCanvas.drawPath(path, paint); // 在cacheCanvas上画出path和paint
			path.reset();// 抬起笔后重置以便完成下次绘画
			break;
		// 拖动,滑动手指
		case MotionEvent.ACTION_MOVE:
			// 记录路径
			path.quadTo(preX, preY, x, y); // 设置贝塞尔曲线的操纵点为起点
			preX = x;
			preY = y;
			cacheCanvas.drawPath(path, paint); // 在cacheCanvas上画出path和paint
			// 再次重置
			path.reset();
			path.moveTo(x, y); // 改变相应路径和点线,按下笔之后可以连贯写下
			invalidate(); // 刷新界面

			break;
		default:
			break;
		}
		invalidate(); // 不断重绘
		return true;
	}

	/**
	 * 清除画板
	 */
	public void clear() {
		// Replaces the bitmap rather than erasing it, keeping the size last given to
		// setCacheCanvasSize.
		cacheBitmap = 
				Bitmap.createBitmap(CANVAS_WIDTH, CANVAS_HEIGHT, Bitmap.Config.ARGB_4444);
		cacheCanvas = new Canvas();
		path = new Path();
		paint = new Paint();
		cacheCanvas.setBitmap(cacheBitmap);
		invalidate();// 刷新画板
	}
}

/*
 * A single-line caption view that draws its own text scrolling from right to left and steps
 * through the caption list held by CaptionOption. A Handler drives the cycle. Message 1 shows the
 * caption at the stored index. When that caption has a positive duration, showing it schedules
 * message 2, which advances the stored index and, given a positive interval, schedules message 1
 * again. Attaching to a window starts the cycle after one second, and detaching stops scrolling
 * and drops pending messages.
 */
package moe.codeest.enviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.shuyu.gsyvideoplayer.dao.Caption;
import com.shuyu.gsyvideoplayer.dao.CaptionIndex;
import com.shuyu.gsyvideoplayer.dao.CaptionOption;
import com.shuyu.gsyvideoplayer.dao.CaptionSetting;

import java.util.List;

public class ScrollTextView extends AppCompatTextView{
	
	private static final String TAG = "ScrollTextView";

	/**
	 * 当前绘制的文本
	 */
	private String mText;
	private int scrollTextColor ;

	/**
	 * length of text 文本长度
	 */
	private float textWidth;
	/***
	 * 当前绘制的X坐标
	 */
	private float startX = 0;

	/***
	 * 文字基线的Y坐标
	 */
	private float startY = 0f;
	
	/***
	 * 暂停滚动
	 */
	private boolean isStop = false;
	/***
	 * 开始滚动
	 */
	private boolean isStart = false;
	/**
	 * Shared with the view's own TextPaint, so colour set here is what onDraw uses; it is fetched
	 * lazily wherever a constructor left it null.
	 */
	private TextPaint mPaint;
	/**
	 * Pixels moved left per frame; setSpeed replaces the default.
	 */
	private float mSpeed = 10;

	public static final int SLOW = 1;
	public static final int NORMAL = 2;
	public static final int FAST = 3;

	/**
	 * text's height
	 */
	private float textHeight;

	/**
	 * Runs on the main thread, so caption changes and redraws happen where view calls are allowed.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 1: {
					int index = CaptionOption.getCaptionIndex();
					List<Caption> caption = CaptionOption.getCaption();
					// A missing list or an index past the end schedules nothing more, so the cycle
					// stops here.
					if (caption != null && caption.size() > index) {
						Caption myCaption = caption.get(index);
						setCaption(myCaption);
					} else {
						return false;
					}
					break;
				}
				case 2: {
					CaptionSetting setting = CaptionOption.getCaptionSetting();
					int index = CaptionOption.getCaptionIndex();
					index = index + 1;
					// Only loop mode 2 wraps: with 3 captions and index 2, the next index 3
					// becomes 0. Otherwise the index runs past the end and message 1 stops the
					// cycle.
					if (setting != null && setting.getLoop() == 2) {
						List<Caption> list = CaptionOption.getCaption();
						if (list != null && list.size() > 0) {
							if (index >= list.size()) {
								index = 0;
							}
						}
					}
					CaptionOption.saveCaptionIndex(new CaptionIndex(index));
					if (setting != null && setting.getInterval() > 0) {
						// The interval is in seconds, hence the factor of 1000.
						handler.sendEmptyMessageDelayed(1, setting.getInterval() * 1000);
					}
					break;
				}
			}

			return false;
		}
	});

	public ScrollTextView(Context context) {
		super(context);
	}

	public ScrollTextView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		setSingleLine(true);
		mPaint = getPaint();
		mPaint.setColor(Color.BLACK);
		Log.d(TAG, "构造方法:  mText = " + mText);
	}

	public ScrollTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		Log.i(TAG, "onAttachedToWindow");
		// 1秒之后加载字幕
		startCaption();
	}

	public void startCaption() {
		// The text starts just past the right edge.
		startX = getMeasuredWidth();
		handler.sendEmptyMessageDelayed(1, 1000);
	}

	public void setCaption(Caption caption) {
		if (caption == null) {
			return ;
		}
		String bgColor = caption.getBgColor();
		String text = caption.getContent();
		setText(text);
		// Measured after setText so the width matches the new caption.
		textWidth = getTextWidth();

		if (!TextUtils.isEmpty(bgColor)) {
			setBackgroundColor(Color.parseColor(bgColor));
		}
		String fontColor = caption.getFontColor();
		if (!TextUtils.isEmpty(fontColor)) {
			// Goes through the paint, because onDraw draws with mPaint rather than the TextView's
			// normal text rendering.
			setTextColor(fontColor);
		}
		int delay = caption.getDuring();
		if (delay > 0) {
            // Speed is derived from the current startX and text width, so it must follow the width
            // update above.
            setSpeed(10);
            startScroll();
			handler.sendEmptyMessageDelayed(2, delay * 1000);
		}
	}

	/**
	 * 获得基准线
	 */
	private float getBaseLineY() {
		Log.d(TAG, "getBaseLineY");
		if (mPaint == null) {
			mPaint = getPaint();
		}
		Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
		textHeight = fontMetrics.bottom - fontMetrics.top;
		// Centres the glyph box vertically: height 100, top -30 and bottom 8 give 50 + 19 - 8 =
		// 61.
		return getMeasuredHeight() / 2 + textHeight / 2 - fontMetrics.bottom;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A new width moves the start back to the new right edge.
		startX = getMeasuredWidth();
		Log.i(TAG, "onSizeChanged-----textWidth = " + w + "textHeight = "
				+ h + " | startX = " + oldw + " | text = " + oldh);
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Done after layout, since the baseline needs the measured height.
		startY = getBaseLineY();
		textWidth = getTextWidth();
		Log.i(TAG, "onLayout-----textWidth = " + textWidth + "textHeight = "
				+ textHeight + " | startX = " + startX + " | text = " + getText());
		
	}

	@Override
	protected void onDraw(Canvas canvas) {

		mText = getText().toString();
		if (TextUtils.isEmpty(mText)) {
			return;
		}
		startX -= mSpeed; // 每次向左移动mSpeed个像素

		canvas.drawText(mText, startX, startY, mPaint);
		// Once the right end of the text is past the left edge, the view hides and resets for the
		// next caption.
		if (startX < -textWidth) { // 文字完全移出控件后停止滚动
            Log.i(TAG, "滚动结束了~~~~~~");
            stopScroll();
		}

		// Requesting another frame keeps the animation running until paused or stopped.
		if (!isStart || isStop) {
			return;
		}

		invalidate();
	}
	
	public void setTextColor(String stringColorARGB) {
		// 通过画笔设置文字颜色
		if (mPaint == null) {
			mPaint = getPaint();
		}
		if (!TextUtils.isEmpty(stringColorARGB)) {
			mPaint.setColor(Color.parseColor(stringColorARGB));
		}
	}

	/**
	 * 获得文本长度
	 */
	private float getTextWidth() {
		Log.d(TAG, "getTextWidth");
		TextPaint paint = getPaint();
		String str = getText().toString();
		return paint.measureText(str);

	}

	/**
	 * 开始滚动
	 */
	public void startScroll() {
		Log.d(TAG, "startScroll");
		// stopScroll hides the view, so a new scroll must show it again.
		if (getVisibility() != View.VISIBLE) {
			setVisibility(View.VISIBLE);
		}
		isStart = true;
		isStop = false;
		invalidate();
	}

	public void startScrollTimer(long millis) {
		startScroll();
		postDelayed(new Runnable() {
			@Override
			public void run() {
			}
		}, millis);
	}

	/**
	 * 暂停滚动
	 */
	public void pauseScroll() {
		// startX is kept, so startScroll resumes from the same place.
		isStop = true;
	}

	/**
	 * 停止滚动
	 */
	public void stopScroll() {
		Log.d(TAG, "stopScroll");
		isStop = true;
		startX = getMeasuredWidth();
		setVisibility(View.GONE);
	}

	/**
	 * 返回文字每次移动的距离，值越大移动越快
	 */
	public float getSpeed() {
		return mSpeed;
	}

	/**
	 * 设置速度
	 */
	public void setSpeed(int speed) {
	    Log.d("xing", "setSpeed："+speed);
		// The distance to cover is spread over speed * 95 frames: startX 1000 and text width 200
		// give 1400 / 950, about 1.47 px per frame at speed 10.
		mSpeed = (startX + getTextWidth() * 2) / (speed * 95);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		Log.i(TAG, "onDetachedFromWindow");
		stopScroll();
		// Without this, queued messages would keep changing captions on a detached view.
		handler.removeMessages(1);
        handler.removeMessages(2);
	}
}

/*
 * Countdown on a main-looper handler. onStar fixes an end time on the elapsed-time clock and runs
 * tick. tick computes the whole seconds left, reports them as days, hours, minutes and seconds,
 * and reschedules itself one second later until no time is left. A listener must be set before
 * onStar, and reSet cancels the next pending tick.
 */
package com.velriro.xgshapowei.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 倒计时: onStar 后每秒回调一次剩余的天、时、分、秒, 到 0 时回调 timeEnd
 */
public class TimerUtils {

	public interface ClockListener {
		/** 剩余的天、时、分、秒 */
		void timeDown(long... mlong);

		void timeEnd();

		void remainSetNumMinutes();
	}

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private ClockListener mListener;
	private long endTime;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			// Adding 500 rounds to the nearest second: 2,400 ms left gives 2, and 2,600 ms gives
			// 3.
			long left = (endTime - SystemClock.elapsedRealtime() + 500) / 1000;
			if (left <= 0) {
				mListener.timeEnd();
				return;
			}
			// Example: 90,061 seconds is reported as 1 day, 1 hour, 1 minute and 1 second.
			mListener.timeDown(left / 86400, left / 3600 % 24, left / 60 % 60, left % 60);
			mHandler.postDelayed(this, 1000);
		}
	};

	public void setClockListener(ClockListener listener) {
		mListener = listener;
	}

	/** 开始倒计时 ms 毫秒 */
	public void onStar(long ms) {
		endTime = SystemClock.elapsedRealtime() + ms;
		// The first tick runs at once on the caller's thread; later ticks run on the main thread.
		tick.run();
	}

	public void reSet() {
		mHandler.removeCallbacks(tick);
	}

	/** 两位数的文本 */
	public String[] getTimerText(long... mlong) {
		String[] text = new String[mlong.length];
		for (int i = 0; i < mlong.length; i++) {
			// Pads only values below 10: 7 gives 07, and 12 stays 12.
			text[i] = (mlong[i] < 10 ? "0" : "") + mlong[i];
		}
		return text;
	}
}

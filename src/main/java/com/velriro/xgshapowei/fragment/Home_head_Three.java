/*
 * Shows a three-module home header (a timed zero-price panel and two promotion panels) and keeps a
 * live countdown for the first one. setData sends two requests through mHandler: the ad bundle
 * comes back under 201 and fills the panels through setValue(FourAd), and the time triple comes
 * back under 1002 and starts the countdown through setValue(TimerBean). The ads stored there are
 * the ones onClick later opens. findBiyid must run before setListener and onDestroyView, because
 * it creates the mTimers those methods use.
 */
package com.velriro.xgshapowei.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.xgshapowei.AppContext;
import com.velriro.xgshapowei.R;
import com.velriro.xgshapowei.activity.FragmentManagerActivity_txt;
import com.velriro.xgshapowei.base.BaseFragment2;
import com.velriro.xgshapowei.bean.AdBean;
import com.velriro.xgshapowei.bean.FourAd;
import com.velriro.xgshapowei.bean.TimerBean;
import com.velriro.xgshapowei.utils.ImageHelp;
import com.velriro.xgshapowei.utils.StringUtils;
import com.velriro.xgshapowei.utils.TimerUtils;
import com.velriro.xgshapowei.utils.ToasUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Home_head_Three extends BaseFragment2 implements View.OnClickListener {

	private RelativeLayout linLay_one; // 0元抢购的模块布局
	private RelativeLayout relay_two; // 游戏活动
	private RelativeLayout relay_three; // 超值优惠

	private TextView tv_oneTitle; // 0元抢购
	private TextView tv_twoTitle;
	private TextView tv_threeTitle;

	private TextView tv_twoHint; // 游戏活动提示
	private TextView tv_threeHint;

	private TextView tv_hour; // 时
	private TextView tv_min; // 分
	private TextView tv_sec; // 秒
	private TextView tv_oneHint; // 0元区时间提示

	private ImageView iv_onePic; // 0元抢购的图片
	private ImageView iv_twoPic; // 游戏活动的图片
	private ImageView iv_threePic; // 超值的图片

	/**
	 * Stay null until an ad reply arrives, and any that the reply leaves null make a click on that
	 * module do nothing.
	 */
	private AdBean one, two, three; // 三个模块的广告
	private TimerUtils mTimers;

	@Override
	public View setContext(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.home_head_three, container, false);
	}

	@Override
	public void initTopBar() {

	}

	@Override
	public void findBiyid() {
		linLay_one = (RelativeLayout) view.findViewById(R.id.linLay_one);
		relay_two = (RelativeLayout) view.findViewById(R.id.relay_two);
		relay_three = (RelativeLayout) view.findViewById(R.id.relay_three);

		tv_oneTitle = (TextView) view.findViewById(R.id.tv_oneTitle);
		tv_twoTitle = (TextView) view.findViewById(R.id.tv_twoTitle);
		tv_threeTitle = (TextView) view.findViewById(R.id.tv_threeTitle);

		tv_twoHint = (TextView) view.findViewById(R.id.tv_twoHint);
		tv_threeHint = (TextView) view.findViewById(R.id.tv_threeHint);

		tv_hour = (TextView) view.findViewById(R.id.tv_hour);
		tv_min = (TextView) view.findViewById(R.id.tv_min);
		tv_sec = (TextView) view.findViewById(R.id.tv_sec);

		tv_oneHint = (TextView) view.findViewById(R.id.tv_oneHint);

		iv_onePic = (ImageView) view.findViewById(R.id.iv_onePic);
		iv_twoPic = (ImageView) view.findViewById(R.id.iv_twoPic);
		iv_threePic = (ImageView) view.findViewById(R.id.iv_threePic);

		// Image sizes come from screen width: with a width of 1080, the first image is 540 by 540
		// and the other two are 540 by 270.
		int pic_h = AppContext.SCREEN_WIDTH / 2;
		int pic_h2 = pic_h / 2;
		RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(
				pic_h, pic_h);
		RelativeLayout.LayoutParams mLayoutParams2 = new RelativeLayout.LayoutParams(
				pic_h, pic_h2);

		iv_onePic.setLayoutParams(mLayoutParams);
		iv_twoPic.setLayoutParams(mLayoutParams2);
		iv_threePic.setLayoutParams(mLayoutParams2);

		mTimers = new TimerUtils();
	}

	@Override
	public void onDestroyView() {
		// This is the same reSet that setValue calls before each restart, so the countdown is
		// cleared before its text views are torn down.
		mTimers.reSet();
		super.onDestroyView();
	}

	@Override
	public void setListener() {
		linLay_one.setOnClickListener(this);
		relay_two.setOnClickListener(this);
		relay_three.setOnClickListener(this);

		mTimers.setClockListener(new TimerUtils.ClockListener() {

			@Override
			public void timeDown(long... mlong) {
				// Only slots 1 to 3 of the returned array are shown here, as hour, minute and
				// second.
				String[] mLongStr = mTimers.getTimerText(mlong);
				tv_hour.setText(mLongStr[1]);
				tv_min.setText(mLongStr[2]);
				tv_sec.setText(mLongStr[3]);
			}

			@Override
			public void timeEnd() {
				tv_oneHint.setText("活动已结束");
				tv_hour.setText("00");
				tv_min.setText("00");
				tv_sec.setText("00");
				// When a countdown runs out, the times are fetched again. The new reply goes
				// through setValue(TimerBean), so a finished countdown to the start can roll into
				// a countdown to the end.
				mAbsHttpHelp.requestIndexZeroBuyTime(mHandler, null,
						TimerBean.class, 1002);
			}

			@Override
			public void remainSetNumMinutes() {

			}
		});
	}

	@Override
	public void onClick(View v) {
		String title;
		// Each module opens the same activity with its own code (12, 10 or 11). It uses the ad's
		// title, or a fixed default title when that title is empty.
		switch (v.getId()) {
		case R.id.relay_three:
			if (three != null) {

				if (!StringUtils.mUtils.isEmptys(three.getItemtitle())) {
					title = three.getItemtitle();
				} else {
					title = "超值优惠";
				}

				goActivityForBundleBean(FragmentManagerActivity_txt.class,
						11, title, null);
			}
			break;
		case R.id.relay_two:
			if (two != null) {
				if (!StringUtils.mUtils.isEmptys(two.getItemtitle())) {
					title = two.getItemtitle();
				} else {
					title = "游戏活动";
				}
				goActivityForBundleBean(FragmentManagerActivity_txt.class,
						10, title, null);

			}
			break;

		case R.id.linLay_one:
			if (one != null) {

				if (!StringUtils.mUtils.isEmptys(one.getItemtitle())) {
					title = one.getItemtitle();
				} else {
					title = "0元抢购";
				}
				goActivityForBundleBean(FragmentManagerActivity_txt.class,
						12, title, null);

			}

			break;

		default:
			break;
		}
	}

	/**
	 * Codes 10 and 12 only show a toast, and 201 and 1002 route the reply to the matching setValue
	 * overload. Returning false lets the Handler's own handleMessage run as well.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			String str = null;
			switch (msg.what) {
			case 10:
				str = "网络异常";

				break;

			case 12:
				str = "暂无数据";
				break;

			case 201:
				FourAd mBean = (FourAd) msg.obj;
				setValue(mBean);
				break;
			case 1002:
				TimerBean mTimer = (TimerBean) msg.obj;
				setValue(mTimer);

				break;

			default:
				break;
			}

			if (str != null) {
				ToasUtils.Utils.showTxt(mContext, str);
			}

			return false;
		}
	});

	@Override
	public void setData() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", "1"));
		params.add(new BasicNameValuePair("cityCode", AppContext.cityCode));
		params.add(new BasicNameValuePair("order", "1,0"));
		// Both requests share mHandler and are told apart only by the codes 201 and 1002.
		mAbsHttpHelp.requestThreeList(mHandler, params, FourAd.class, 201);
		mAbsHttpHelp.requestIndexZeroBuyTime(mHandler, null, TimerBean.class,
				1002);

	}

	/**
	 * Holds the span handed to mTimers.onStar. It is 0 when there is no activity.
	 */
	private long distanceTime = 0;

	private void setValue(TimerBean mTimer) {

		// Long.parseLong throws NumberFormatException if any of the three time strings is null or
		// not a number.
		long end = Long.parseLong(mTimer.getCloseTime());
		long star = Long.parseLong(mTimer.getOpenTime());
		long now = Long.parseLong(mTimer.getNowTime());

		// A zero in any of the three times, or a now at or past close, means there is no activity.
		// The countdown is not restarted in that case.
		if (end == 0 || star == 0 || now == 0 || now >= end) {
			distanceTime = 0;
			tv_oneHint.setText("活动已结束");
			return;
		}

		// Inside [open, close) it counts down to close, before open to open. With open 1000, close
		// 5000: now 3000 gives 2000 to end, and now 500 gives 500 to start.
		if (now >= star && now < end) {
			tv_oneHint.setText("距离结束");
			distanceTime = end - now;
		} else {
			tv_oneHint.setText("距离开始");
			distanceTime = star - now;
		}
		// The timer is reset before each start, so a second timer reply never leaves two
		// countdowns running.
		mTimers.reSet();
		mTimers.onStar(distanceTime);
	}

	/**
	 * Maps ads 0, 1 and 2 to modules one, two and three. A null ad leaves that module's existing
	 * text and image unchanged. Only modules two and three show a subtitle hint.
	 */
	private void setValue(FourAd mBean) {

		one = mBean.getAd0();
		if (one != null) {
			tv_oneTitle.setText(one.getItemtitle());
			// The picture address is built from the ad's item url before ImageHelp loads it into
			// the view.
			String url = StringUtils.mUtils.getHTTP_LXQ_AD_PIC_URL(one
					.getItemurl());
			ImageHelp.Load(url, iv_onePic);
		}

		two = mBean.getAd1();
		if (two != null) {
			tv_twoHint.setText(two.getSubTitle());
			tv_twoTitle.setText(two.getItemtitle());
			String url = StringUtils.mUtils.getHTTP_LXQ_AD_PIC_URL(two
					.getItemurl());
			ImageHelp.Load(url, iv_twoPic);
		}

		three = mBean.getAd2();
		if (three != null) {
			tv_threeHint.setText(three.getSubTitle());
			tv_threeTitle.setText(three.getItemtitle());
			String url = StringUtils.mUtils.getHTTP_LXQ_AD_PIC_URL(three
					.getItemurl());
			ImageHelp.Load(url, iv_threePic);
		}
	}
}

/*
 * Hosts the app's main screen, where a bottom tab fragment picks the content fragment to show and
 * this activity swaps fragments and reshapes the shared title bar to match. Setup runs through the
 * base class hooks: setContext sets the layout and configures Umeng, initTopBar wires title bar
 * clicks that branch on the current tab's type, and findBiyid starts location, sharing and update
 * checks, finds the bottom fragment and restores any cached login. ChangeFragment records the
 * shown tab in mCurrentFragment, which the click handlers and the back key read. Pressing back on
 * the type 101 tab asks before exiting, and confirming stops services and exits the app.
 */
package com.velriro.xgshapowei.activity;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.alibaba.fastjson.JSONObject;
import com.dtr.zxing.activity.CaptureActivity;
import com.velriro.xgshapowei.AppConfig;
import com.velriro.xgshapowei.AppManager;
import com.velriro.xgshapowei.R;
import com.velriro.xgshapowei.base.BaseFragmentActivity;
import com.velriro.xgshapowei.bean.TabFragment;
import com.velriro.xgshapowei.bean.UserInfo;
import com.velriro.xgshapowei.constant.CoinAction;
import com.velriro.xgshapowei.constant.Constants;
import com.velriro.xgshapowei.fragment.Fragment_main_bottom_tab;
import com.velriro.xgshapowei.interfaces.FirstRefreshDate;
import com.velriro.xgshapowei.interfaces.FragmentOnClick;
import com.velriro.xgshapowei.interfaces.TabFragmentChange;
import com.velriro.xgshapowei.utils.BaiduLocationHelp;
import com.velriro.xgshapowei.utils.FileUtil;
import com.velriro.xgshapowei.utils.LoginHelp;
import com.velriro.xgshapowei.utils.StringUtils;
import com.velriro.xgshapowei.utils.ToasUtils;
import com.velriro.xgshapowei.utils.Tools;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

/**
 * 主界面
 */
public class MainActivity extends BaseFragmentActivity implements
		ISimpleDialogListener, TabFragmentChange,FragmentOnClick {

	/** 标题栏:标题 */
	private TextView tv_title;
	/** 标题栏:logo */
	private ImageView iv_logo;
	/** 标题栏: 右上菜单按钮 */
	private ImageButton mRightIcon;

	/** 标题栏: 左上菜单按钮 */
	private ImageButton common_left_one;

	/** 退出确认对话框请求码 */
	private static final int CODE = 434;

	/**
	 * A positive answer on a dialog with this request code opens PersonDetailActivity in
	 * onPositiveButtonClicked; it is public, so code outside this class can use it.
	 */
	public static final int CODE_INFO = 4305;


	/** 当前显示的fragme */
	private TabFragment mCurrentFragment;

	/** 底部按钮 */
	private Fragment_main_bottom_tab mBottom_Fragment;

	/** Fragment事务管理器 */
	private FragmentTransaction trx;

	/**
	 * Radio group inside the title bar; it is hidden at start and shown only by menu state 4.
	 */
	private RadioGroup mRadioGroup;

	/** 标题栏: 右上显示文本 */
	private TextView common_right_txt;

	/**
	 * Turns off Umeng's automatic per-activity page tracking, so onResume and onPause below report
	 * to MobclickAgent themselves.
	 */
	@Override
	public void setContext() {
		setContentView(R.layout.activity_main);
		MobclickAgent.setDebugMode(false);
		// 在线参数配置
		MobclickAgent.updateOnlineConfig(mContext);
		// 关闭Activity自带的页面统计
		MobclickAgent.openActivityDurationTrack(false);

	}

	@Override
	public void initTopBar() {
		// initActionBar inflates the two-part title layout, and the radio group is looked up in
		// the view it returns, while the other title views are found through the activity.
		mRadioGroup = (RadioGroup) initActionBar(R.layout.common_title_frame_two).findViewById(R.id.mRadioGroup);
		tv_title = (TextView) findViewById(R.id.common_title);
		common_right_txt = (TextView) findViewById(R.id.common_right_txt);
		mRightIcon = (ImageButton) findViewById(R.id.common_right_one);
		common_left_one = (ImageButton) findViewById(R.id.common_left_one);
		iv_logo = (ImageView) findViewById(R.id.iv_logo);
		mRightIcon.setImageResource(R.drawable.ic_search);
		mRadioGroup.setVisibility(View.GONE);
		common_right_txt.setVisibility(View.GONE);
		/** 标题栏：中间文本 */
		tv_title.setVisibility(View.VISIBLE);
		tv_title.setText("发现沙坡尾");
		/** 标题：左按钮 */
		common_left_one.setVisibility(View.VISIBLE);
		/** 标题：右按钮 */
		mRightIcon.setVisibility(View.VISIBLE);
		// This second call replaces the search icon set above, so the right button starts with the
		// scan icon.
		mRightIcon.setImageResource(R.drawable.ic_scan);
		iv_logo.setVisibility(View.GONE);
		mRightIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The action depends on the type of the tab now shown: 101 opens the scanner with
				// extra type 1, 102 opens search, 104 only shows a toast, and other types do
				// nothing.
				switch (mCurrentFragment.getType()) {
				case 101:// 扫码
					Intent mIntent = new Intent(mContext, CaptureActivity.class);
					mIntent.putExtra("type", 1);
					startActivity(mIntent);
					break;
				case 102:// 搜索
					goActivtiy(SearchActivity.class);
					break;
				case 104:
					ToasUtils.Utils.showToast("帮助中心", mContext);
					break;
				default:
					break;
				}
			}
		});
		common_left_one.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// The left button acts only on tab type 101, where it opens search.
				switch (mCurrentFragment.getType()) {
				case 101:// 搜索
					goActivtiy(SearchActivity.class);
					break;
				default:
					break;
				}
			}
		});
		common_right_txt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (mCurrentFragment.getType()) {
				case 103:
					// Opens the contact screen only when LoginHelp reports a logged-in user.
					if(LoginHelp.mHelp.isLogin(app, mContext)){
						goActivtiy(MessageManager_ContactActivity.class);
					}
					break;
				default:
					break;
				}

			}
		});
		mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Choosing the second radio button needs a login; without one the check is forced
				// back to the first button, which fires this listener again with radioBtn_1.
				// Otherwise the checked id goes to the current content fragment if it implements
				// FirstRefreshDate.
				if ((checkedId == R.id.radioBtn_2)
						&& !LoginHelp.mHelp.isLogin(app, mContext)) {
					mRadioGroup.check(R.id.radioBtn_1);
				} else {
					if (mCurrentFragment.getmFragment() instanceof FirstRefreshDate) {
						((FirstRefreshDate) mCurrentFragment.getmFragment()).ReFreshDate(checkedId);
					}
				}
			}
		});
	}

	@Override
	public void findBiyid() {

		// Registers this activity as the location listener before initLocation starts the client
		// held by the application object.
		BaiduLocationHelp.getInstance().Listener(this); // 地图定位
		BaiduLocationHelp.getInstance().initLocation(app, app.mLocationClient, null);
		ShareSDK.initSDK(this);

		// ShareSDK timeouts in milliseconds: 5 seconds to connect and 10 seconds to read.
		ShareSDK.setConnTimeout(5000);
		ShareSDK.setReadTimeout(10000);

		setRate();
		// umeng 更新
		Tools.tools.umengUpdateListenerConfig();
		UmengUpdateAgent.update(this);
		// Copies city.db into Constants.PHONE_PATH.
		FileUtil.mUtils.copyCityDBFile(null, this, Constants.PHONE_PATH,
				"city.db");
		// The bottom tab fragment is declared in the layout at fg_bottom, so it is found here, not
		// created; dispatchKeyEvent and fragmentOnClick forward to it.
		mBottom_Fragment = (Fragment_main_bottom_tab) (getSupportFragmentManager()
				.findFragmentById(R.id.fg_bottom));
		// Restores login state from the stored login type and the cached user JSON.
		isLogin();
		WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false).registerApp("WX_APP_ID_PLACEHOLDER");


	}

	@Override
	public void setListener() {

	}

	@Override
	public void setData() {


	}


	@Override
	public void ChangeFragment(TabFragment oldFragment,
			TabFragment mCurrentFragment) {
		// Each switch uses a new transaction: the old fragment is hidden, not removed, so its
		// views and state survive, and the new one is added to fmLay_content only on its first
		// showing, then shown and committed.
		trx = getSupportFragmentManager().beginTransaction();
		if (oldFragment != null) {
			trx.hide(oldFragment.getmFragment());
		}
		if (mCurrentFragment != null) {
			if (!mCurrentFragment.getmFragment().isAdded()) {
				trx.add(R.id.fmLay_content, mCurrentFragment.getmFragment());
			}
			trx.show(mCurrentFragment.getmFragment()).commit();
			// The parameter shadows the field, so the field is set through this below, after the
			// title bar has been reshaped.
			changeTopMenu(mCurrentFragment);
			// 标记当前的Fragment
			this.mCurrentFragment = mCurrentFragment;
		}
	}



	/**
	 * Sets title bar visibility from the tab's menu state: 1 shows the title and right text, 2 the
	 * title and right icon, 3 the title only, 4 the radio group and right icon with no title, and
	 * 5 the title with both icon buttons. Any other state leaves the bar as it was. An empty
	 * title, empty right text or icon id 0 keeps what was shown before, so a state 2 tab with icon
	 * id 0 keeps the previous tab's right icon.
	 */
	private void changeTopMenu(TabFragment mCurrentFragment) {
		int type = mCurrentFragment.getMenuState();
		switch (type) {
		case 1:
			if (mRadioGroup != null) {
				common_left_one.setVisibility(View.GONE);
				mRadioGroup.setVisibility(View.GONE);
				mRightIcon.setVisibility(View.GONE);
				iv_logo.setVisibility(View.GONE);
				tv_title.setVisibility(View.VISIBLE);
				common_right_txt.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(mCurrentFragment
						.getRight_txt_str())) {
					common_right_txt.setText(mCurrentFragment
							.getRight_txt_str());
				}
				String title = mCurrentFragment.getTitle();
				if (!TextUtils.isEmpty(title)) {
					tv_title.setText(title);
				}
			}
			break;
		case 2:
			if (mRadioGroup != null) {
				mRadioGroup.setVisibility(View.GONE);
				common_left_one.setVisibility(View.GONE);
				tv_title.setVisibility(View.VISIBLE);
				common_right_txt.setVisibility(View.GONE);
				mRightIcon.setVisibility(View.VISIBLE);
				iv_logo.setVisibility(View.GONE);
				String title = mCurrentFragment.getTitle();
				if (!TextUtils.isEmpty(title)) {
					tv_title.setText(title);
				}
				if (mCurrentFragment.getRight_menuIConId() != 0) {
					mRightIcon.setImageResource(mCurrentFragment
							.getRight_menuIConId());
				}
			}
			break;
		case 3:
			if (mRadioGroup != null) {
				mRadioGroup.setVisibility(View.GONE);
				common_left_one.setVisibility(View.GONE);
				tv_title.setVisibility(View.VISIBLE);
				common_right_txt.setVisibility(View.GONE);
				mRightIcon.setVisibility(View.GONE);
				iv_logo.setVisibility(View.GONE);
				String title = mCurrentFragment.getTitle();
				if (!TextUtils.isEmpty(title)) {
					tv_title.setText(title);
				}
			}
			break;
		case 4:
			if (mRadioGroup != null) {
				mRadioGroup.setVisibility(View.VISIBLE);
				common_left_one.setVisibility(View.GONE);
				common_right_txt.setVisibility(View.GONE);
				tv_title.setVisibility(View.GONE);
				mRightIcon.setVisibility(View.VISIBLE);
				iv_logo.setVisibility(View.GONE);
				if (mCurrentFragment.getRight_menuIConId() != 0) {
					mRightIcon.setImageResource(mCurrentFragment
							.getRight_menuIConId());
				}
			}
			break;
		case 5:
			if (mRadioGroup != null) {
				mRadioGroup.setVisibility(View.GONE);
				tv_title.setVisibility(View.VISIBLE);
				common_left_one.setVisibility(View.VISIBLE);
				common_right_txt.setVisibility(View.GONE);
				mRightIcon.setVisibility(View.VISIBLE);
				iv_logo.setVisibility(View.GONE);
				if (mCurrentFragment.getRight_menuIConId() != 0) {
					mRightIcon.setImageResource(mCurrentFragment.getRight_menuIConId());
				}
				if (mCurrentFragment.getLeft_menuIConId() != 0) {
					common_left_one.setImageResource(mCurrentFragment.getLeft_menuIConId());
				}
				String title = mCurrentFragment.getTitle();
				if (!TextUtils.isEmpty(title)) {
					tv_title.setText(title);
				}
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 拦截返回键：首页弹出退出确认，其他页面切回首页
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the back key's ACTION_DOWN is handled, so the matching ACTION_UP passes to super.
		// Off tab type 101, the bottom fragment is sent index 0, and on type 101 the exit dialog
		// is shown with request code CODE. Returning true consumes the press, so the default back
		// handling never finishes the activity.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN)
		{
			if (mCurrentFragment.getType() != 101) {
				if (mBottom_Fragment instanceof FragmentOnClick) {
					mBottom_Fragment.fragmentOnClick(0);
				}
			} else {
				SimpleDialogFragment.createBuilder(this,
						getSupportFragmentManager()).setTitle("是否退出")
						.setMessage("亲，在逛会儿吧！").setPositiveButtonText("退出")
						.setNegativeButtonText("再看看").setRequestCode(CODE)
						.setTag("custom-tag").show();
			}
			return true;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}

	@Override
	public void onPositiveButtonClicked(int requestCode) {
		// On exit, location and ShareSDK are stopped, the network receiver is unregistered and
		// Umeng is told the process ends, then AppManager exits the app.
		if (requestCode == CODE) {
			BaiduLocationHelp.getInstance()
					.stop(mContext, app.mLocationClient);
			ShareSDK.stopSDK(this);
			mBottom_Fragment = null;
			app.unRegisterReceiverNet();
			MobclickAgent.onKillProcess(mContext);
			AppManager.getAppManager().AppExit(mContext);
		}else if (requestCode == CODE_INFO) {
			goActivtiy(PersonDetailActivity.class);
		}
	}

	@Override
	public void onNegativeButtonClicked(int requestCode) {
		printlnOut("Cancel");
	}

	public TabFragment getmCurrentFragment() {
		return mCurrentFragment;
	}

	public void setmCurrentFragment(TabFragment mCurrentFragment) {
		this.mCurrentFragment = mCurrentFragment;
	}

	public Fragment_main_bottom_tab getmBottom_Fragment() {
		return mBottom_Fragment;
	}

	public void setmBottom_Fragment(Fragment_main_bottom_tab mBottom_Fragment) {
		this.mBottom_Fragment = mBottom_Fragment;
	}

	/**
	 * Forwards a tab index to the bottom tab fragment; it does nothing while mBottom_Fragment is
	 * null, as after the exit confirmation clears it.
	 */
	@Override public void fragmentOnClick(int id) {
		if (mBottom_Fragment instanceof FragmentOnClick) {
			mBottom_Fragment.fragmentOnClick(id);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}
	@Override
	public void onNeutralButtonClicked(int requestCode) {

	}

	/**
	 * 手动再次检查登录状态
	 */
	private void isLogin(){
		// Type 0 clears the login and 3003 goes straight to the cached user JSON. Any other type
		// is looked up as a ShareSDK platform, and the cache is used only if that platform still
		// holds a user name.
		int type =  AppConfig.getInstance().getLoginType(mContext);
		log.i("login_type--:"+type);
		switch (type){
			case 0:
				LoginHelp.mHelp.cancelLogin(app);
				break;
			case 3003:
				getLoginCache();
			break;
		default:
			Platform plat = LoginHelp.mHelp.getPLPlatform(mContext, type);
			if (plat == null || StringUtils.mUtils.isEmptys(plat.getDb().getUserName())){
				LoginHelp.mHelp.cancelLogin(app);
			}else{
				getLoginCache();
			}
			break;
		}

	}


	/**
	 * 获取登录用户数据
	 */
	private void getLoginCache() {
		// An empty cached string clears the login; otherwise fastjson parses it into UserInfo,
		// which is set as the current user, and a coin request for the login action is sent with
		// null and 0 as its other arguments.
		String strLogin = AppConfig.getInstance().getLoginJson(mContext);
		log.i("获取用户数据--:" + strLogin);
		if (StringUtils.mUtils.isEmptys(strLogin)) {
			LoginHelp.mHelp.cancelLogin(app);
		} else {
			UserInfo mInfo = JSONObject.parseObject(strLogin,
					UserInfo.class);

			LoginHelp.mHelp.setUserInfo(mInfo, app);
			requestCoinAPI(null, CoinAction.ACION_LOGIN,0);
		}
	}


	@Override protected void onDestroy() {
		super.onDestroy();
	}

	@Override protected void onResume() {
		super.onResume();
		// 友盟统计单独使用Activity的时候
		MobclickAgent.onResume(this);
	}

	@Override protected void onPause() {
		super.onPause();
		// 友盟统计单独使用Activity的时候
		MobclickAgent.onPause(this);
	}
}

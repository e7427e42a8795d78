/*
 * Activity that shows the BundleBean title with its own layout and adds a visible share button to
 * the title bar. Its content container holds an Article_code_Fragment built from the bean's type
 * and the bean itself. Tapping share looks up whatever fragment sits in the container.
 */
package com.velriro.xgshapowei.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.velriro.xgshapowei.R;
import com.velriro.xgshapowei.bean.BundleBean;
import com.velriro.xgshapowei.fragment.Article_code_Fragment;

/**
 * 上面轮播图, 下面是 BundleBean 的二维码页; 标题栏的分享按钮调用该页的 show()
 */
public class ActionBarTwo_FragmentActivity extends FragmentManagerActivity_txt {

	public interface ShowShare {
		void show();
	}

	/**
	 * activity_two must contain a view with id fmLay_content, because setData adds the fragment
	 * there and the share button looks it up.
	 */
	@Override
	public void setContext() {
		setContentView(R.layout.activity_two);
	}

	@Override
	public void initTopBar() {
		// The parent must run first, because it inflates the custom title bar that getCustomView
		// returns on the next line.
		super.initTopBar();
		TextView share = (TextView) getActionBar().getCustomView().findViewById(R.id.common_right_txt);
		share.setText("分享");
		share.setVisibility(View.VISIBLE);
		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fmLay_content);
				// The tap does nothing when the container is empty or holds a fragment without
				// ShowShare.
				if (fragment instanceof ShowShare) {
					((ShowShare) fragment).show();
				}
			}
		});
	}

	@Override
	protected Fragment getFragment(BundleBean bean) {
		return Article_code_Fragment.newInstance(bean.getType(), bean);
	}
}

/*
 * Activity that reads a BundleBean from the intent, puts a title into a custom action bar and lets
 * getFragment choose the content for an id'd container. BaseFragmentActivity calls setContext,
 * initTopBar and then setData, so mBean is set before getFragment reads it. Subclasses change the
 * content by overriding getFragment or setContext.
 */
package com.velriro.xgshapowei.activity;

import android.support.v4.app.Fragment;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velriro.xgshapowei.R;
import com.velriro.xgshapowei.base.BaseFragmentActivity;
import com.velriro.xgshapowei.bean.BundleBean;
import com.velriro.xgshapowei.fragment.Project_Article_Modle_Fragment;

import java.io.Serializable;

/**
 * 标题栏显示 BundleBean(或 "title")的标题, 下面放该类型的 Fragment; 没有时只有标题
 */
public class FragmentManagerActivity_txt extends BaseFragmentActivity {

	protected BundleBean mBean;

	@Override
	public void setContext() {
		FrameLayout content = new FrameLayout(this);
		// The fixed id lets setData add the fragment and later find it again.
		content.setId(R.id.fmLay_content);
		setContentView(content);
	}

	@Override
	public void initTopBar() {
		Serializable bean = getIntent().getSerializableExtra("bean");
		// A missing or wrong-typed extra becomes an empty BundleBean, whose type reads 0, so
		// getFragment returns null and only the title shows.
		mBean = bean instanceof BundleBean ? (BundleBean) bean : new BundleBean();
		// The bean's title wins, and the plain title extra is used only when that is null; the
		// extra may be null too, which leaves the title blank.
		String title = mBean.getTitle() != null ? mBean.getTitle() : getIntent().getStringExtra("title");
		((TextView) initActionBar(R.layout.common_title_frame_two).findViewById(R.id.common_title))
				.setText(title);
	}

	@Override
	public void findBiyid() {
	}

	@Override
	public void setListener() {
	}

	@Override
	public void setData() {
		Fragment fragment = getFragment(mBean);
		// Adding is skipped when the container already holds a fragment, for example one the
		// fragment manager restored after rotation, which prevents a second copy.
		if (fragment != null && getSupportFragmentManager().findFragmentById(R.id.fmLay_content) == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.fmLay_content, fragment).commit();
		}
	}

	/** 专题店铺(类型 26 与 28, 专题为 other_type) */
	protected Fragment getFragment(BundleBean bean) {
		if (bean.getType() == 26 || bean.getType() == 28) {
			// For a bean of type 26 with other_type 5, the fragment is built for 5, and the bean's
			// own type is not passed on.
			return Project_Article_Modle_Fragment.newInstance(bean.getOther_type());
		}
		return null;
	}
}

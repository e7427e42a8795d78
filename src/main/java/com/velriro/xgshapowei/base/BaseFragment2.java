/*
 * Fragment base that builds its view through setContext and then runs the four setup steps in a
 * fixed order. It also provides helpers that open an activity with a BundleBean under the bean
 * extra, the key FragmentManagerActivity_txt reads back.
 */
package com.velriro.xgshapowei.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velriro.xgshapowei.bean.BaseBean;
import com.velriro.xgshapowei.bean.BundleBean;
import com.velriro.xgshapowei.external.shareSDK.PopWindowsShareHelp;
import com.velriro.xgshapowei.widget.SmallLoadingDialog;

/**
 * Fragment 基类: onCreateView 用 setContext 的视图, 再依次调用 initTopBar, findBiyid,
 * setListener, setData
 */
public abstract class BaseFragment2 extends BaseFragment {

	protected Resources mResources;
	protected LayoutInflater mInflater;
	protected PopWindowsShareHelp mShareHelp;
	protected SmallLoadingDialog mDialog;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// This runs after the parent's onAttach, so mContext and app are already set when
		// resources are fetched.
		mResources = context.getResources();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mInflater = inflater;
		// view must be assigned before initTopBar, because subclasses such as BaseListFragment
		// look up children in it there.
		view = setContext(inflater, container);
		initTopBar();
		findBiyid();
		setListener();
		// setData runs last, so it can rely on the views and listeners set up by the earlier
		// steps.
		setData();
		return view;
	}

	public abstract View setContext(LayoutInflater inflater, ViewGroup container);

	public void dismissDialog() {
		// Nothing here creates mDialog, so the call does nothing until a subclass assigns and
		// shows one.
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}

	public void printlnOut(String msg) {
		Log.i(getClass().getSimpleName(), msg);
	}

	/**
	 * Overridable hook that supplies the BundleBean instance; goActivityForBundleBean then fills
	 * in the type, title and bean on whatever this returns.
	 */
	public BundleBean setBundleBean() {
		return new BundleBean();
	}

	/** 打开 cls, 附带 "bean" */
	public void goActivtiy(Class<?> cls, BundleBean bean) {
		Intent intent = new Intent(mContext, cls);
		// The bean is stored as a Serializable extra, so the receiver reads it with
		// getSerializableExtra and gets it back by serialization, not as the same object.
		intent.putExtra("bean", bean);
		startActivity(intent);
	}

	public void goActivityForBundleBean(Class<?> cls, int type, String title, BaseBean bean) {
		BundleBean mBundleBean = setBundleBean();
		mBundleBean.setType(type);
		mBundleBean.setTitle(title);
		mBundleBean.setmBean(bean);
		goActivtiy(cls, mBundleBean);
	}
}

/*
 * Fragment base that captures the context, the application as AppContext and a fresh AbsHttpHelp
 * in onAttach. These fields are therefore ready before any view creation. Subclasses declare the
 * four setup steps and must call them themselves.
 */
package com.velriro.xgshapowei.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.velriro.xgshapowei.AppContext;
import com.velriro.xgshapowei.http.AbsHttpHelp;

/**
 * Fragment 基类, 子类在 onCreateView 中自行调用 initTopBar, findBiyid, setListener, setData
 */
public abstract class BaseFragment extends Fragment {

	protected View view;
	protected Context mContext;
	protected AppContext app;
	protected AbsHttpHelp mAbsHttpHelp;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mContext = context;
		// This throws ClassCastException if the application object is not an AppContext.
		app = (AppContext) context.getApplicationContext();
		mAbsHttpHelp = new AbsHttpHelp(context);
	}

	public abstract void initTopBar();

	public abstract void findBiyid();

	public abstract void setListener();

	public abstract void setData();

	/** 刷新数据, 由子类实现 */
	public void ReFreshDate() {
	}
}

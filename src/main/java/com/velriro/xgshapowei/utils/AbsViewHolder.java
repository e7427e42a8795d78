/*
 * Inflates a row layout once, tags the row view with its holder, and caches child views by id in a
 * SparseArray, so lookups on a recycled row skip findViewById.
 */
package com.velriro.xgshapowei.utils;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 列表行的视图缓存
 */
public class AbsViewHolder {

	private final SparseArray<View> mViews = new SparseArray<View>();
	private final View mConvertView;

	private AbsViewHolder(Context context, ViewGroup parent, int layoutId) {
		mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		mConvertView.setTag(this);
	}

	/**
	 * A non-null convertView must be a row built by this class, because its tag is cast back to
	 * the holder; layoutId is used only when inflating.
	 */
	public static AbsViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
		if (convertView == null) {
			return new AbsViewHolder(context, parent, layoutId);
		}
		return (AbsViewHolder) convertView.getTag();
	}

	public View getConvertView() {
		return mConvertView;
	}

	@SuppressWarnings("unchecked")
	public <V extends View> V getView(int viewId) {
		// An id that isn't found is stored as null, and get returns null for it again, so that id
		// is searched for each time.
		View view = mViews.get(viewId);
		if (view == null) {
			view = mConvertView.findViewById(viewId);
			mViews.put(viewId, view);
		}
		return (V) view;
	}

	/** 取出视图并设置其布局参数 */
	public <V extends View> V getView(int viewId, ViewGroup.LayoutParams params) {
		V view = getView(viewId);
		view.setLayoutParams(params);
		return view;
	}
}

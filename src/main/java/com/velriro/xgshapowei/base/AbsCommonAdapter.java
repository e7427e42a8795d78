/*
 * Generic BaseAdapter that owns a private item list and one row layout. getView gets a recycled or
 * new row holder from AbsViewHolder and passes it with the item and position to the subclass's
 * convert. Callers change the data only through addData or clearData, and each change that alters
 * data notifies the list view.
 */
package com.velriro.xgshapowei.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velriro.xgshapowei.AppContext;
import com.velriro.xgshapowei.utils.AbsViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一行布局的通用适配器, 子类在 convert 中填充一行
 */
public abstract class AbsCommonAdapter<T> extends BaseAdapter {

	protected Context mContext;
	protected AppContext app;
	private final int layoutId;
	/**
	 * The list is filled by copying elements in, so later changes to a caller's list do not reach
	 * the adapter.
	 */
	private final List<T> mDatas = new ArrayList<T>();

	public AbsCommonAdapter(Context context, int layoutId, AppContext app) {
		this.mContext = context;
		this.layoutId = layoutId;
		this.app = app;
	}

	public abstract void convert(AbsViewHolder helper, T item, int pos);

	/** append 为 false 时替换原数据, 为 true 时追加 */
	public void addData(List<T> list, boolean append) {
		if (!append) {
			mDatas.clear();
		}
		// A null list with append false simply empties the adapter, and with append true it leaves
		// the data as it was while still notifying.
		if (list != null) {
			mDatas.addAll(list);
		}
		notifyDataSetChanged();
	}

	public void clearData(boolean isRefresh) {
		// A false flag leaves both the data and the view untouched.
		if (isRefresh) {
			mDatas.clear();
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public T getItem(int position) {
		// A position outside 0 to getCount minus 1 throws IndexOutOfBoundsException.
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Using the position as the id means ids shift whenever items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AbsViewHolder holder = AbsViewHolder.get(mContext, convertView, parent, layoutId);
		convert(holder, getItem(position), position);
		return holder.getConvertView();
	}
}

/*
 * Shows a grid of service entries and turns a tapped position into an Activity launch. Positions
 * 0, 3 and 4 open CommonWebDetailActivity with a fixed title and map URL. Position 1 opens
 * JMFWActivity with its own title and URL. Position 2 opens CaptureActivity with type 2. Any other
 * position launches nothing.
 */
package com.velriro.xgshapowei.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dtr.zxing.activity.CaptureActivity;
import com.velriro.xgshapowei.R;
import com.velriro.xgshapowei.activity.CommonWebDetailActivity;
import com.velriro.xgshapowei.activity.JMFWActivity;
import com.velriro.xgshapowei.adapter.BBXGridViewAdapter;
import com.velriro.xgshapowei.base.BaseFragment2;

public class Public_Fragment extends BaseFragment2 {

	private GridView mGridView;

	private BBXGridViewAdapter mAdapter;

	@Override
	public View setContext(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.public_layout, container, false);
	}

	@Override
	public void initTopBar() {
	}

	/**
	 * Relies on the base class having inflated the layout from setContext into view before this
	 * runs.
	 */
	@Override
	public void findBiyid() {
		mGridView = (GridView) view.findViewById(R.id.mGridView);
		// The grid's cells come from BBXGridViewAdapter, and their order must match the position
		// cases in the click listener.
		mAdapter = new BBXGridViewAdapter(mContext);
		mGridView.setAdapter(mAdapter);
	}

	@Override
	public void setListener() {
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {
				// Stays null for any position without a case, which the check before startActivity
				// relies on.
				Intent mIntent = null;
				switch (pos) {
				case 0: {
					mIntent = new Intent(mContext, CommonWebDetailActivity.class);
					mIntent.putExtra("title", "交通设施");
					// The web screen reads the "title" and "url" extras to label the page and load
					// this search.
					mIntent.putExtra("url", "http://map.baidu.com/mobile/webapp/place/list/c=194&qt=s&wd=%E5%8E%A6%E6%B8%AF%20%20%20%20%20%E4%BA%A4%E9%80%9A%E8%AE%BE%E6%96%BD&pn=0/refer_query=%7B%22qt%22%3A%22s%22%2C%22wd%22%3A%22%E4%BA%A4%E9%80%9A%E8%AE%BE%E6%96%BD%22%2C%22c%22%3A%22194%22%7D&refer_pagestate=%7B%7D&list_type=business_area&dist_name=%E5%8E%A6%E6%B8%AF&keep_stay=1/?fromhash=1");
				}
					break;
				case 1: {
					mIntent = new Intent(mContext, JMFWActivity.class);
					mIntent.putExtra("title", "警民服务");
					// JMFWActivity receives the same title and url extras as the web screens.
					mIntent.putExtra("url", "http://wap.portal.example/newapp/xm110/");
				}
					break;
				case 2: {
					mIntent = new Intent(mContext, CaptureActivity.class);
										// The capture screen receives only an int type of 2 and no
										// title or URL.
										mIntent.putExtra("type", 2);
				}
					break;
				case 3: {
					mIntent = new Intent(mContext, CommonWebDetailActivity.class);
					mIntent.putExtra("title", "公厕引导");
					mIntent.putExtra("url", "http://map.baidu.com/mobile/webapp/place/list/c=194&qt=s&wd=%E5%8E%A6%E6%B8%AF%20%20%20%20%20%E5%85%AC%E5%8E%95&pn=0/refer_query=%7B%22qt%22%3A%22s%22%2C%22wd%22%3A%22%E5%85%AC%E5%8E%95%22%2C%22c%22%3A%22194%22%7D&refer_pagestate=%7B%7D&list_type=business_area&dist_name=%E5%8E%A6%E6%B8%AF&keep_stay=1/?fromhash=1");
				}
					break;
				case 4: {
					mIntent = new Intent(mContext, CommonWebDetailActivity.class);
					mIntent.putExtra("title", "生活服务");
					mIntent.putExtra("url", "http://map.baidu.com/mobile/webapp/place/list/c=194&qt=s&wd=%E5%8E%A6%E6%B8%AF%20%20%20%20%20%E7%94%9F%E6%B4%BB%E6%9C%8D%E5%8A%A1&pn=0/refer_query=%7B%22qt%22%3A%22s%22%2C%22wd%22%3A%22%E7%94%9F%E6%B4%BB%E6%9C%8D%E5%8A%A1%22%2C%22c%22%3A%22194%22%7D&refer_pagestate=%7B%7D&list_type=business_area&dist_name=%E5%8E%A6%E6%B8%AF&keep_stay=1/?fromhash=1");
				}
					break;
				// Positions beyond 4 leave mIntent null, so a tap there does nothing.
				default:
					break;
				}
				// Launches only when one of the cases built an Intent.
				if (mIntent != null) {
					startActivity(mIntent);
				}
			}
		});
	}

	@Override
	public void setData() {
	}

}

/*
 * Shows the shops of one special subject as a paged list under a header that carries the subject's
 * picture, description and shop count. The subject id comes from the "type" argument and becomes
 * the specialSubjectId of every page request. The base list class calls requestData for each page.
 * The response then arrives as one bean whose own fields fill the header and whose nested shop
 * list is fed to the adapter. Tapping a shop opens its detail screen with the shop's Commonbean
 * attached.
 */
package com.velriro.xgshapowei.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.xgshapowei.AppContext;
import com.velriro.xgshapowei.R;
import com.velriro.xgshapowei.activity.GPZDetailActivity;
import com.velriro.xgshapowei.base.AbsCommonAdapter;
import com.velriro.xgshapowei.base.BaseListFragment;
import com.velriro.xgshapowei.bean.Commonbean;
import com.velriro.xgshapowei.bean.ProjectShopBean;
import com.velriro.xgshapowei.utils.AbsViewHolder;
import com.velriro.xgshapowei.utils.DisplayUtil;
import com.velriro.xgshapowei.utils.ImageHelp;
import com.velriro.xgshapowei.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Project_Article_Modle_Fragment extends
		BaseListFragment<ProjectShopBean> {
	public final static int TYPE_1 = 1;
	public final static int TYPE_2 = 2;
	public final static int TYPE_3 = 3;
	public final static int TYPE_4 = 4;
	public final static int TYPE_5 = 5;
	public final static int TYPE_6 = 6;

	/**
	 * Subject id read from the "type" argument in onCreate; stays 0 when no arguments are set.
	 */
	private int mId;

	/**
	 * The int is stored under "type", which onCreate reads back into mId, not into the type field.
	 */
	public static Fragment newInstance(int type) {
		Fragment f = new Project_Article_Modle_Fragment();
		Bundle b = new Bundle();
		b.putInt("type", type);
		f.setArguments(b);
		return f;
	}
	private int type = -1;
	private boolean isFirst = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle mBundle = getArguments();
		if (mBundle != null) {
			mId = mBundle.getInt("type");
		}
	}

	@Override
	public void findBiyid() {
	}

	@Override
	public void setListener() {
		mListView.setDivider(mResources
				.getDrawable(android.R.color.transparent));
		mListView.setDividerHeight(DisplayUtil.dip2px(mContext, 10));
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				// Converts the list position to an adapter index by assuming two rows come before
				// the first shop, so position 2 maps to item 0.
				ProjectShopBean mBean = mAdapter.getItem(pos - 2);
				if (mBean != null) {
					Commonbean mItem = mBean.getJsonShop();
					if (mItem != null) {
						Intent mIntent = new Intent(mContext, GPZDetailActivity.class);
						// Mode code 301 is passed to the detail screen together with the shop
						// bean.
						mIntent.putExtra("type", 301);
						mIntent.putExtra("bean", mItem);
						startActivity(mIntent);
					}
				}
			}
		});
	}

	@Override
	public void setData() {
	}

	@Override
	public View setContext(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.common_pull_listview, container, false);
	}

	private AbsCommonAdapter<ProjectShopBean> mAdapter;

	@Override
	public ListAdapter getAdapter(List<ProjectShopBean> mLists) {
		int pic_w = AppContext.SCREEN_WIDTH;
		// The picture keeps a height of 0.58 times the screen width, e.g. a width of 1080 gives
		// (int) 626.4 = 626 pixels.
		int pic_h = (int) (pic_w * 0.58);
		final RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(
				pic_w, pic_h);
		// The single LayoutParams instance built above is shared by the picture of every row.
		mAdapter = new AbsCommonAdapter<ProjectShopBean>(mContext,
				R.layout.project_item, app) {

			@Override
			public void convert(AbsViewHolder helper, ProjectShopBean item,
					int pos) {
				ImageView iv_pic = helper.getView(R.id.iv_pic, mParams);
				ImageView iv_enjoy = helper.getView(R.id.iv_enjoy);
				TextView tv_name = helper.getView(R.id.tv_name);
				TextView tv_desc = helper.getView(R.id.tv_desc);

				// Each item is expected to carry a non-null jsonShop, which supplies both the name
				// and the id for the picture URL.
				tv_name.setText(item.getJsonShop().getShopName());
				String desc = item.getDetail();
				// A placeholder text replaces an empty detail so the row never shows a blank
				// description.
				if (StringUtils.mUtils.isEmptys(desc)) {
					desc = "暂无描述";
				}
				tv_desc.setText(desc);

				// The picture URL is built from the shop id plus the item's picUrl; an empty
				// result falls back to the bundled default image.
				String url = StringUtils.mUtils.getLHXS_ZT_SHOP_PIC(item
						.getJsonShop().getId(), item.getPicUrl());
				if (!StringUtils.mUtils.isEmptys(url)) {
					ImageHelp.Load(url, iv_pic);
				} else {
					iv_pic.setImageResource(R.drawable.default_long_big);
				}
				// Only isEnjoy == 1 shows the selected icon; any other value shows the normal one.
				if(item.getIsEnjoy()==1){
					iv_enjoy.setImageResource(R.drawable.ic_shop_enjoy_pre);
				}else{
					iv_enjoy.setImageResource(R.drawable.ic_shop_enjoy_nor);
				}
			}
		};
		return mAdapter;
	}

	@Override
	public boolean isLoad() {
		return true;
	}

	@Override
	public void requestData(Handler mHandler, int Page, int state,
			List<ProjectShopBean> mLists) {
		// The "list" key and the state value are passed through to the HTTP helper together with
		// the page parameters.
		mAbsHttpHelp.requesaHome_jDSubjectShopList(mHandler, mLists,
				getListParams(Page), "list", ProjectShopBean.class, state);
	}

	private List<NameValuePair> getListParams(int index) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		
		// Each page asks for 20 shops of the subject in mId, with status 1 and order "0,0".
		params.add(new BasicNameValuePair("pageNo", index + ""));
		params.add(new BasicNameValuePair("pageSize", "20"));
		params.add(new BasicNameValuePair("specialSubjectId", mId +""));
		params.add(new BasicNameValuePair("status", "1"));
		params.add(new BasicNameValuePair("order", "0,0"));
		return params;
	}

	
	/**
	 * Left empty because results come through the Object overload, which unpacks the response
	 * bean.
	 */
	@Override
	public void addData(List<ProjectShopBean> mLists, boolean append) {
	}
	/**
	 * Header views are filled from the top-level bean, and only a non-empty nested shop list
	 * reaches the adapter. An empty page leaves the current rows untouched.
	 */
	@Override
	public void addData( Object mObj,boolean append) {
		if(mObj != null){
			ProjectShopBean mItem = (ProjectShopBean)mObj;
			tv_head_desc.setText(mItem.getDetail());
			tv_number.setText(mItem.getTotalSubjectShop() + "个推荐店铺");
			String url = StringUtils.mUtils.getLHXS_ZT_PIC(mItem.getPicUrl());
			ImageHelp.Load(url, iv_head_pic,false);
			List<ProjectShopBean> mLists = mItem.getSubjectShopList();
			if(mLists != null && mLists.size() > 0){
				mAdapter.addData(mLists, append);
			}
		}
	}

	@Override
	public void clearData(boolean isRefresh) {
		// Delegates to the adapter, so getAdapter must already have run.
		mAdapter.clearData(isRefresh);
	}

	@Override
	public View addHeadView() {
		// The head view is inflated against mListView without attaching it; initHead caches its
		// views for later updates.
		View view_head = mInflater.inflate(R.layout.project_head, mListView,
				false);
		initHead(view_head);
		return view_head;
	}

	@Override
	protected View addFootView() {
		return null;
	}

	/**
	 * Set by initHead and written in addData(Object), so the header must be added before the first
	 * response arrives.
	 */
	private ImageView iv_head_pic;
	private TextView tv_number;
	private TextView tv_head_desc;

	private void initHead(View v) {
		// Uses the same width-to-height ratio as the list pictures so that the header image
		// matches them.
		int pic_w = AppContext.SCREEN_WIDTH;
		int pic_h = (int) (pic_w * 0.58);
		final RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(
				pic_w, pic_h);
		iv_head_pic = (ImageView) v.findViewById(R.id.iv_head_pic);
		iv_head_pic.setLayoutParams(mParams);
		tv_number = (TextView) v.findViewById(R.id.tv_number);
		tv_head_desc = (TextView) v.findViewById(R.id.tv_head_desc);
	}

}

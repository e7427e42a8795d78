/*
 * Lists shop items for the home page on top of BaseListFragment, which calls requestData with a
 * page number and hands the results to addData and clearData. getAdapter creates the
 * GpzListViewAdapter that addData, clearData and the item click all use, so it must run before any
 * of them. A tap opens the same detail screen, with the same type 301, that the slideshow uses for
 * its type 1 ads.
 */
package com.velriro.xgshapowei.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.velriro.xgshapowei.R;
import com.velriro.xgshapowei.activity.GPZDetailActivity;
import com.velriro.xgshapowei.adapter.GpzListViewAdapter;
import com.velriro.xgshapowei.base.BaseListFragment;
import com.velriro.xgshapowei.bean.Commonbean;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Home_shangchao_Fragment extends BaseListFragment<Commonbean> {

    private GpzListViewAdapter mAdapter = null;

    public static Home_shangchao_Fragment newInstance() {
        return new Home_shangchao_Fragment();
    }

    @Override
    public View setContext(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.common_pull_listview, container, false);
    }

    /**
     * 设置监听
     */
    @Override
    public void setListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int pos, long id) {
                Intent mIntent = new Intent(mContext, GPZDetailActivity.class);
                mIntent.putExtra("type", 301);
                // The item at pos - 1 is sent, so list position 1 opens adapter item 0.
                mIntent.putExtra("bean", mAdapter.getItem(pos - 1));
                startActivity(mIntent);
            }
        });

    }

    @Override
    public boolean isLoad() {
        return true;
    }

    /**
     * 设置数据请求
     */
    @Override
    public void requestData(Handler handler, int pages, int what, List<Commonbean> mLists) {
        // The request parameters are built fresh for each page, and replies go to the handler and
        // code that the base class passes in.
        mAbsHttpHelp.requesaHome_dianshangList(handler, mLists, getListParams(pages), Commonbean.class, what);
    }

    /**
     * 设置请求网络所需参数
     * @param pages 传进来的pageNo
     */
    private List<NameValuePair> getListParams(int pages){
        // The filters and sort are fixed, and only pageNo changes: for example, pages 2 gives
        // pageNo "2" with pageSize 20.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("status", "1"));
        params.add(new BasicNameValuePair("shopType", "1"));
        params.add(new BasicNameValuePair("pageNo", pages + ""));
        params.add(new BasicNameValuePair("pageSize", "20"));
        params.add(new BasicNameValuePair("order", "0,0"));
        return params;
    }

    @Override
    public void addData(List<Commonbean> mLists, boolean append) {
        mAdapter.addData(mLists, append);
    }

    @Override
    public void clearData(boolean isRefresh) {
        mAdapter.clearData(isRefresh);
    }

    @Override
    public View addHeadView() {
        return null;
    }

    @Override
    public ListAdapter getAdapter(List<Commonbean> mLists) {
        // The mLists argument is not passed to the adapter. A new adapter replaces mAdapter each
        // time this runs.
        mAdapter = new GpzListViewAdapter(mContext, 101, app);
        return mAdapter;
    }

    @Override
    public void setData() {
    }

    @Override
    public void findBiyid() {

    }

}

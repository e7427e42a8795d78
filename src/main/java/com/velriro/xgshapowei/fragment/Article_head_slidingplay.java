/*
 * Shows a carousel of ad banners and opens a matching screen when a banner is tapped. findBiyid
 * creates mLists, and setData hands that list to the shared HTTP helper, which fills it and posts
 * a result code to mHandler. Code 201 loads the list into the carousel, 13 calls addADPhoto with
 * nulls, and 10, 12 and 14 show a toast. setListener must build mPlayView before a response
 * arrives, because every handler case that loads pictures uses it. The click listener reads the
 * banner's type and link to pick a destination, and most types treat the link as a numeric id.
 */
package com.velriro.xgshapowei.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velriro.xgshapowei.AppContext;
import com.velriro.xgshapowei.R;
import com.velriro.xgshapowei.activity.CouponDetailActivity;
import com.velriro.xgshapowei.activity.FragmentManagerActivity_Btn;
import com.velriro.xgshapowei.activity.FragmentManagerActivity_Btn_three;
import com.velriro.xgshapowei.activity.FragmentManagerActivity_txt;
import com.velriro.xgshapowei.activity.GPZDetailActivity;
import com.velriro.xgshapowei.activity.ProduceDetailActivity;
import com.velriro.xgshapowei.activity.StringWebActivity;
import com.velriro.xgshapowei.base.BaseFragment2;
import com.velriro.xgshapowei.bean.ActivityBean;
import com.velriro.xgshapowei.bean.AdBean;
import com.velriro.xgshapowei.bean.BundleBean;
import com.velriro.xgshapowei.bean.Commonbean;
import com.velriro.xgshapowei.external.slidingplayview.AbSlidingPlayView;
import com.velriro.xgshapowei.external.slidingplayview.MySlidingPlayView;
import com.velriro.xgshapowei.utils.StringUtils;
import com.velriro.xgshapowei.utils.ToasUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Article_head_slidingplay extends BaseFragment2 {

    /**
     * Shared with the request helper, which fills it; the click listener indexes it by carousel
     * position.
     */
    private List<AdBean> mLists = null;

    private MySlidingPlayView mPlayView;

    @Override
    public View setContext(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.ab_slidingplay_view, container, false);
    }

    @Override
    public void initTopBar() {
    }

    @Override
    public void findBiyid() {
        // Created here so setData passes this same instance to the request, and clicks read the
        // filled data from it.
        mLists = new ArrayList<AdBean>();
    }

    @Override
    public void setListener() {
        mPlayView = new MySlidingPlayView(view, app, mContext);
        mPlayView.getmSlidingPlayView().setPointVisibily(true);
        // Banner height is 5/16 of the screen width, using integer division: a width of 1080 gives
        // 5400 / 16 = 337 px.
        int piw_h = AppContext.SCREEN_WIDTH * 5 / 16;
        mPlayView.setPhoto_height(piw_h);
        mPlayView.setOnItemClickListener(new AbSlidingPlayView.AbOnItemClickListener() {

            @Override
            public void onClick(int position) {
                // Taps are ignored until the list has entries.
                if (mLists != null && mLists.size() > 0) {
                    AdBean mBean = mLists.get(position);
                    Intent mIntent = null;
                    // Parses the type text as an int, so a non-numeric value throws
                    // NumberFormatException. Types 1 to 3 build an Intent that is started below.
                    // Types 4, 5 and 7 launch through goActivtiy, and type 6 launches through
                    // goActivityForBundleBean. Any other number does nothing.
                    switch (Integer.parseInt(mBean.getLeixing())) {
                        case 1:
                            Commonbean commonbean = new Commonbean();
                            // For types 1 to 5 the link must be a numeric id; type 7 uses it as a
                            // URL instead.
                            commonbean.setId(Integer.parseInt(mBean.getLink()));
                            mIntent = new Intent();
                            mIntent.setClass(mContext, GPZDetailActivity.class);
                            // 301 is the type value sent with the GPZDetailActivity intent.
                            mIntent.putExtra("type", 301);
                            mIntent.putExtra("bean", commonbean);

                            break;
                        case 2:
                            mIntent = new Intent();
                            mIntent.setClass(mContext, CouponDetailActivity.class);
                            mIntent.putExtra("id", Integer.parseInt(mBean.getLink()));
                            break;
                        case 3:
                            Commonbean commonbean2 = new Commonbean();
                            commonbean2.setId(Integer.parseInt(mBean.getLink()));
                            mIntent = new Intent();
                            mIntent.setClass(mContext, ProduceDetailActivity.class);
                            mIntent.putExtra("bean", commonbean2);
                            break;
                        case 4:
                            BundleBean mBundleBean = setBundleBean();
                            ActivityBean activityBean = new ActivityBean();
                            activityBean.setId(Integer.parseInt(mBean.getLink()));
                            // Types 4 and 5 both wrap the id in an ActivityBean. They differ in
                            // the bundle type (1 vs 5) and in the target activity.
                            mBundleBean.setmBean(activityBean);
                            String title = mBean.getItemtitle();
                            // Falls back to a fixed title when the banner has none.
                            if (StringUtils.mUtils.isEmptys(title))
                                title = "活动详情";
                            mBundleBean.setTitle(title);
                            mBundleBean.setType(1);
                            goActivtiy(FragmentManagerActivity_Btn_three.class, mBundleBean);
                            break;
                        case 5:
                            BundleBean mBundleBean2 = setBundleBean();
                            mBundleBean2.setType(5);
                            ActivityBean mActivityBean = new ActivityBean();
                            mActivityBean.setId(Integer.parseInt(mBean.getLink()));
                            mBundleBean2.setmBean(mActivityBean);
                            String title2 = mBean.getItemtitle();
                            if (StringUtils.mUtils.isEmptys(title2))
                                title2 = "活动详情";
                            mBundleBean2.setTitle(title2);
                            goActivtiy(FragmentManagerActivity_Btn.class, mBundleBean2);
                            break;
                        case 6:
                            if (mBean != null) {
                                // An empty subtitle becomes "0元抢购" before it is passed on as the
                                // title, with type 12.
                                if (StringUtils.mUtils.isEmptys(mBean.getSubTitle()))
                                    mBean.setSubTitle("0元抢购");
                            }
                            goActivityForBundleBean(FragmentManagerActivity_txt.class, 12, mBean.getSubTitle(), null);
                            break;

                        case 7:
                            BundleBean mBean2 = new BundleBean();
                            mBean2.setType(7);
                            mBean2.setTitle(mBean.getItemtitle());
                            mBean2.setUrl(mBean.getLink());
                            goActivtiy(StringWebActivity.class, mBean2);
                            break;
                    }
                    // Only types 1 to 3 set mIntent; the other cases have already launched their
                    // screen.
                    if (mIntent != null)
                        startActivity(mIntent);
                }
            }
        });
    }

    @Override
    public void setData() {
        // Asks for page 0 with up to 19 ads for the current AppContext.cityCode.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("clientType", "android"));
        params.add(new BasicNameValuePair("code", "AND0013"));
        params.add(new BasicNameValuePair("cityCode", AppContext.cityCode));
        params.add(new BasicNameValuePair("pageSize", "19"));
        params.add(new BasicNameValuePair("pageNo", "0"));

        // 201 is passed as the code to report; mHandler's case 201 then loads mLists into the
        // carousel.
        mAbsHttpHelp.requesHomeAdList(mHandler, mLists, params, AdBean.class, 201);
    }

    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message message) {
            String msg = null;
            switch (message.what) {
                case 13:
                    // Code 13 calls addADPhoto with a null list and a null second argument.
                    mPlayView.addADPhoto(null, null);
                    break;
                case 201:
                    mPlayView.addADPhoto(mLists, "0");
                    break;
                case 10:// 网络异常，请重试！
                    msg = "可能网络异常，请重试！";
                    break;

                case 12:// 操作失败，请重试！
                    msg = "操作失败，请重试！";
                    break;

                case 14:// 解析数据异常！
                    msg = "解析数据异常！";
                    break;

            }
            // The dialog is dismissed for every message, and a toast is shown only for the error
            // codes that set msg.
            dismissDialog();
            if (msg != null)
                ToasUtils.Utils.showTxt(mContext, msg);
            return false;
        }
    });
}

/*
 * Shows a QR code for the article URL held in the bundle bean, and lets the user save it to the
 * gallery or share it. onCreate reads the arguments written by newInstance, and setData turns the
 * URL into a 600x600 bitmap shown in iv_pic. The save button runs savePhoto on a worker thread,
 * which writes the file, registers it in MediaStore and posts the outcome to mHandler. mHandler
 * turns the button into a "view" button through saveSuccess, so later clicks open the file with
 * toPhoto. The share button and taps on the image open the share popup, whose data callback is set
 * in initTopBar.
 */
package com.velriro.xgshapowei.fragment;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velriro.xgshapowei.R;
import com.velriro.xgshapowei.activity.ActionBarTwo_FragmentActivity;
import com.velriro.xgshapowei.base.BaseFragment2;
import com.velriro.xgshapowei.bean.ArticleBean;
import com.velriro.xgshapowei.bean.BaseBean;
import com.velriro.xgshapowei.bean.BundleBean;
import com.velriro.xgshapowei.external.shareSDK.InfoItem;
import com.velriro.xgshapowei.external.shareSDK.PopWindowsShareHelp;
import com.velriro.xgshapowei.utils.BitmapUtils;
import com.velriro.xgshapowei.utils.DisplayUtil;
import com.velriro.xgshapowei.utils.EncodingHandler;
import com.velriro.xgshapowei.utils.ImageUtils;
import com.velriro.xgshapowei.utils.StringUtils;
import com.velriro.xgshapowei.utils.ToasUtils;
import com.velriro.xgshapowei.widget.SmallLoadingDialog;
import com.google.zxing.WriterException;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Article_code_Fragment extends BaseFragment2 implements ActionBarTwo_FragmentActivity.ShowShare {

    private int type;
    private ImageView iv_pic;
    private TextView tv_save;
    private TextView tv_share;
    private TextView tv_path;

    /**
     * Text encoded into both QR codes; stays null when no bean was passed.
     */
    private String url;
    /**
     * Built once in setData and written to disk by savePhoto; null if encoding failed.
     */
    private Bitmap mBitmap;
    /**
     * Assigned on the save worker thread and read by toPhoto only after mHandler has reported
     * success.
     */
    private String filePath;

    /**
     * Decides what a click on tv_save does: save the image, or open the image already saved.
     */
    private boolean saveSuccess = false;

    private BundleBean mBean;

    /**
     * The bean is optional; when it is null, no "bean" key is stored, so onCreate leaves mBean and
     * url null and no QR code is drawn.
     */
    public static Article_code_Fragment newInstance(int type, BaseBean mBean) {
        Article_code_Fragment f = new Article_code_Fragment();
        Bundle b = new Bundle();
        if (mBean != null)
            b.putSerializable("bean", mBean);
        b.putInt("type", type);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("type");
        // Expects the serialized bean to be a BundleBean, because the value is cast without a
        // check.
        mBean = (BundleBean) getArguments().getSerializable("bean");
        if (mBean != null)
            url = mBean.getUrl();
    }

    @Override
    public View setContext(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.gpz_detail_code, container, false);
    }

    @Override
    public void initTopBar() {
        mShareHelp = PopWindowsShareHelp.getInstant();
        // The callback fills the share item only when mBean wraps a non-null ArticleBean;
        // otherwise the InfoItem is left as the popup supplied it.
        mShareHelp.setmShareItemClickListener(new PopWindowsShareHelp.OnShareItemClickListener() {
            @Override
            public void OnShareInitData(Context context, InfoItem mInfoItem) {
                if (mBean != null) {
                    ArticleBean mNewBean = (ArticleBean) mBean.getmBean();
                    if (mNewBean != null) {
                        // The share thumbnail is a 120dp square, converted to pixels for this
                        // screen.
                        int pic_w = DisplayUtil.dip2px(mContext, 120);
                        mInfoItem.setImg_width(pic_w);
                        mInfoItem.setImg_height(pic_w);

                        mInfoItem.setmBannerType(-1);
                        mInfoItem.setmKeyID(String.valueOf(mBean.getId()));
                        mInfoItem.setmTitle(mBean.getTitle());
                        mInfoItem.setmContent(mResources.getString(R.string.txt_share_kk_p, "文章"));
                        mInfoItem.setmTime(StringUtils.mUtils.getData(new Date()));
                        mInfoItem.setmCommentCount(null);
                        mInfoItem.setmSourceFrom(getResources().getString(R.string.app_name));
                        try {
                            mInfoItem.setType(2);
                            // The shared picture is a separate 300px QR code of the same URL; if
                            // encoding throws, the image stays unset but the fields below are
                            // still filled.
                            mInfoItem.setmBitmapImg(BitmapUtils.bitmap2ByteArray(EncodingHandler.createQRCode(url, 300)));
                        } catch (WriterException e) {
                            e.printStackTrace();
                        }
                        mInfoItem.setmUserName(null);
                        mInfoItem.setmSourceUrl(url);
                        mInfoItem.setmHeadPath(url);
                    }
                }
            }
        });
    }

    @Override
    public void findBiyid() {
        iv_pic = (ImageView) view.findViewById(R.id.ic_pic);
        int size = DisplayUtil.dip2px(mContext, 300);
        // Forces the preview to a 300dp square whatever size the layout declares.
        iv_pic.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        tv_save = (TextView) view.findViewById(R.id.tv_save);
        tv_share = (TextView) view.findViewById(R.id.tv_share);
        tv_path = (TextView) view.findViewById(R.id.tv_path);
        tv_share.setVisibility(View.VISIBLE);
    }

    @Override
    public void setListener() {
        tv_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                View view = getActivity().getWindow().getDecorView();
                mShareHelp.initPopWindows(mContext, view);
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The first click saves; after a successful save the same button opens the stored
                // file instead.
                if (!saveSuccess)
                    savePhoto();
                else
                    toPhoto(filePath);
            }
        });
        iv_pic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                show();
            }
        });
    }

    /**
     * Without a bean there is nothing to save, and the save fails. Otherwise expects mBean to hold
     * an ArticleBean and mBitmap to be set by setData. Writing happens off the main thread, and the
     * result comes back through mHandler so views change only on its thread.
     */
    private void savePhoto() {
        mDialog.setTxtMsg("保存中.....");
        mDialog.show();
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (mBean == null) {
                    mHandler.sendEmptyMessage(0);
                    return;
                }
                StringBuilder mBuilder = new StringBuilder();
                // Whitespace is stripped so the title fits a file name, e.g. "My Article" becomes
                // "MyArticle_<time>_code.jpg"; a null title is appended as the text "null".
                String title = ((ArticleBean) mBean.getmBean()).getTitle();
                if (!StringUtils.mUtils.isEmptys(title))
                    title = title.replaceAll("\\s*", "");
                mBuilder.append(title);
                mBuilder.append("_");
                mBuilder.append(StringUtils.mUtils.getData(new SimpleDateFormat("yyyy-MM-dd-HH:mm", Locale.getDefault()), System.currentTimeMillis()));
                mBuilder.append("_code.jpg");
                printlnOut("fileName--" + mBuilder);
                filePath = ImageUtils.mUtils.getDCIMDefaultPath() + "/" + mBuilder;
                // saveToLocal yields the written path, or null when writing fails, and that result
                // picks message 1 or 0.
                String path = ImageUtils.mUtils.saveToLocal(mContext, mBitmap, filePath);
                Message msg = mHandler.obtainMessage();
                if (path != null) {
                    // The gallery entry is added only after the file exists, and before the result
                    // is posted.
                    ContentResolverPhoto(mBuilder.toString());
                    msg.obj = path;
                    msg.what = 1;
                } else {
                    msg.what = 0;
                }
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Registers the file in MediaStore so it shows up in the gallery. notifyChange then tells
     * observers about the new row, when the provider made one.
     */
    private void ContentResolverPhoto(String fileName) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.TITLE, fileName);
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, new Date().getTime());
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        // 保存图片
        ContentResolver resolver = mContext.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri != null)
            resolver.notifyChange(uri, null);
    }

    /**
     * Built with the looper of the thread that constructs the fragment. what 0 means failure and
     * what 1 means success with the path in obj; the loading dialog is dismissed in both cases.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    saveSuccess(false);
                    tv_path.setVisibility(View.GONE);
                    ToasUtils.Utils.showTxt(mContext, "保存失败\n有可能存储空间不足,请稍后重试！");
                    break;
                case 1:
                    saveSuccess(true);
                    tv_path.setVisibility(View.VISIBLE);
                    tv_path.setText("保存路径：\n" + msg.obj.toString());
                    ToasUtils.Utils.showTxt(mContext, "保存成功");
                    break;
            }
            dismissDialog();
            return false;
        }
    });

    @Override
    public void setData() {
        // The dialog is created here, so setData must run before any save click, because savePhoto
        // shows mDialog.
        mDialog = new SmallLoadingDialog(mContext);
        if (mBean != null)
            try {
                // On WriterException the preview stays empty and mBitmap stays null.
                mBitmap = EncodingHandler.Create2DCode(url, 600, 600);
                iv_pic.setImageBitmap(mBitmap);
            } catch (WriterException e) {
                e.printStackTrace();
            }
    }

    @Override
    public void show() {
        // ShowShare entry point; it opens the same popup as the share button, anchored to the
        // window's decor view.
        View view = getActivity().getWindow().getDecorView();
        mShareHelp.initPopWindows(mContext, view);
    }

    /**
     * Keeps the flag and the button label together, so the label always matches what the next
     * click will do.
     */
    private void saveSuccess(boolean isSuccess) {
        this.saveSuccess = isSuccess;
        if (isSuccess)
            tv_save.setText("查看保存的图片");
        else
            tv_save.setText("保存到手机相册");
    }

    private void toPhoto(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file != null && file.isFile()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), "image/*");
                startActivity(intent);
            }
        }
    }
}

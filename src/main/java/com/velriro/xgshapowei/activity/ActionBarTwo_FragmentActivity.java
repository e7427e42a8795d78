package com.velriro.xgshapowei.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.velriro.xgshapowei.R;
import com.velriro.xgshapowei.base.BaseFragmentActivity;
import com.velriro.xgshapowei.bean.BundleBean;
import com.velriro.xgshapowei.fragment.Article_code_Fragment;

/**
 * 上面轮播图, 下面是 BundleBean 的二维码页; 标题栏的分享按钮调用该页的 show()
 */
public class ActionBarTwo_FragmentActivity extends BaseFragmentActivity {

	public interface ShowShare {
		void show();
	}

	private BundleBean mBean;

	@Override
	public void setContext() {
		setContentView(R.layout.activity_two);
	}

	@Override
	public void initTopBar() {
		mBean = (BundleBean) getIntent().getSerializableExtra("bean");
		View bar = initActionBar(R.layout.common_title_frame_two);
		((TextView) bar.findViewById(R.id.common_title)).setText(mBean.getTitle());
		TextView share = (TextView) bar.findViewById(R.id.common_right_txt);
		share.setText("分享");
		share.setVisibility(View.VISIBLE);
		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fmLay_content);
				if (fragment instanceof ShowShare) {
					((ShowShare) fragment).show();
				}
			}
		});
	}

	@Override
	public void findBiyid() {
	}

	@Override
	public void setListener() {
	}

	@Override
	public void setData() {
		if (getSupportFragmentManager().findFragmentById(R.id.fmLay_content) == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.fmLay_content,
					Article_code_Fragment.newInstance(mBean.getType(), mBean)).commit();
		}
	}
}

/*
 * Robolectric tests of the article screen opened from a home list row. The first test checks that
 * the QR code decodes back to the article's URL. Saving writes a picture under the DCIM folder and
 * registers it with the media store, and the same button then opens the saved file. Sharing to
 * Wechat fills title, text, URL, site and a 300 px wide image. The second test forces a failed
 * save by putting folders where the picture file would go, and checks that a code page given no
 * article fails the same way. Helpers such as main, opens, click, waitFor and bean come from
 * TestSupport.
 */
package com.velriro.xgshapowei;

import static com.velriro.xgshapowei.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.velriro.xgshapowei.activity.ArticleWebActivity;
import com.velriro.xgshapowei.activity.MainActivity;
import com.velriro.xgshapowei.fragment.Article_code_Fragment;
import com.velriro.xgshapowei.utils.ImageUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

	/** The screen a tap on the home list's row opens (2 is the first article). */
	private static ArticleWebActivity openArticle(int row) throws Exception {
		// The activity is built from the intent that opens returns for the tap, so the article's
		// bean reaches it as in the app.
		MainActivity main = main();
		((ListView) main.findViewById(R.id.mListView)).performItemClick(null, row, 0);
		return Robolectric.buildActivity(ArticleWebActivity.class,
				opens(main, ArticleWebActivity.class)).setup().get();
	}

	@Test
	public void articleScreenShowsTheUrlsQrCodeSavesItAndSharesIt() throws Exception {
		final ArticleWebActivity article = openArticle(3);
		final View root = article.getWindow().getDecorView();
		String url = bean(article.getIntent()).getUrl();
		Bitmap code = ((BitmapDrawable) ((ImageView) root.findViewById(R.id.ic_pic)).getDrawable()).getBitmap();
		int[] pixels = new int[code.getWidth() * code.getHeight()];
		code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
		// PURE_BARCODE tells the reader the bitmap holds only the code, so the raw pixels decode
		// without searching for the code first.
		assertEquals(url, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels))),
				java.util.Map.of(com.google.zxing.DecodeHintType.PURE_BARCODE, true)).getText());

		click(root, R.id.tv_save);
		waitFor(() -> root.findViewById(R.id.tv_path).getVisibility() == View.VISIBLE);
		// tv_path shows a label and then the path; removing the label leaves just the file path,
		// which must exist and be non-empty.
		String path = text(root, R.id.tv_path).replace("保存路径：\n", "");
		assertTrue(path.startsWith(ImageUtils.mUtils.getDCIMDefaultPath() + "/老街夜游_"));
		assertTrue(new File(path).length() > 0);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				shadowOf(article.getContentResolver()).getInsertStatements().get(0).getUri());
		// After a save the button text changes, and a second click sends ACTION_VIEW for the saved
		// file instead of saving again.
		assertEquals("查看保存的图片", text(root, R.id.tv_save));
		click(root, R.id.tv_save);
		Intent view = next(article);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(path, view.getData().getPath());

		click(root, R.id.common_right_txt);
		// The share targets sit in a popup window; child 0 is tapped, and the checks on the Wechat
		// platform confirm that it shared there.
		ViewGroup targets = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication())
				.getLatestPopupWindow().getContentView();
		targets.getChildAt(0).performClick();
		Platform.ShareParams shared = ShareSDK.getPlatform(article, "Wechat").getShared();
		assertEquals("老街 夜 游", shared.getTitle());
		assertEquals("分享一篇文章给你", shared.getText());
		assertEquals(url, shared.getUrl());
		assertEquals("发现沙坡尾", shared.getSite());
		assertEquals(300, BitmapFactory.decodeByteArray(shared.getImageData(), 0,
				shared.getImageData().length).getWidth());
	}

	@Test
	public void aSaveThatCannotWriteSaysSoAndKeepsTheButton() throws Exception {
		final ArticleWebActivity article = openArticle(2);
		final View root = article.getWindow().getDecorView();
		// a folder where this minute's (or the next's) picture would be written
		for (long t = System.currentTimeMillis(); t < System.currentTimeMillis() + 120000; t += 60000) {
			assertTrue(new File(ImageUtils.mUtils.getDCIMDefaultPath(), "故事1_"
					+ new SimpleDateFormat("yyyy-MM-dd-HH:mm", Locale.getDefault()).format(t) + "_code.jpg").mkdirs());
		}
		click(root, R.id.tv_save);
		waitFor(() -> ShadowToast.showedToast("保存失败\n有可能存储空间不足,请稍后重试！"));
		// A failed save leaves the path hidden, the button text unchanged and no media store
		// insert.
		assertEquals(View.GONE, root.findViewById(R.id.tv_path).getVisibility());
		assertEquals("保存到手机相册", text(root, R.id.tv_save));
		assertTrue(shadowOf(article.getContentResolver()).getInsertStatements().isEmpty());

		// a code page given no article has nothing to save
		article.getSupportFragmentManager().beginTransaction()
				.replace(R.id.fmLay_content, Article_code_Fragment.newInstance(2, null)).commitNow();
		// Toasts are cleared so the wait below sees only the second failure.
		ShadowToast.reset();
		click(root, R.id.tv_save);
		waitFor(() -> ShadowToast.showedToast("保存失败\n有可能存储空间不足,请稍后重试！"));
		assertEquals("保存到手机相册", text(root, R.id.tv_save));
	}
}

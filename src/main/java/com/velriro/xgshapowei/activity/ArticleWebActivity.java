package com.velriro.xgshapowei.activity;

/**
 * 文章页: 轮播图与文章的二维码
 */
public class ArticleWebActivity extends ActionBarTwo_FragmentActivity {
}

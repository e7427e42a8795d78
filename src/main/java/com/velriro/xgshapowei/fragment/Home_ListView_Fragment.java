package com.velriro.xgshapowei.fragment;

/**
 * 首页 main_home_2 中的文章列表
 */
public class Home_ListView_Fragment extends Home_Home_Fragment {
}

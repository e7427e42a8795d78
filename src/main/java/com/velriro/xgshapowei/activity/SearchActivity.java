package com.velriro.xgshapowei.activity;

/**
 * 搜索: 只显示传来的标题
 */
public class SearchActivity extends FragmentManagerActivity_Btn_three {
}

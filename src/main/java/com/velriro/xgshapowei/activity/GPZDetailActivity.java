package com.velriro.xgshapowei.activity;

/**
 * 店铺详情: 只显示传来的标题
 */
public class GPZDetailActivity extends FragmentManagerActivity_Btn_three {
}

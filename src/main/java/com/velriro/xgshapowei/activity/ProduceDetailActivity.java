package com.velriro.xgshapowei.activity;

/**
 * 商品详情: 只显示传来的标题
 */
public class ProduceDetailActivity extends FragmentManagerActivity_Btn_three {
}

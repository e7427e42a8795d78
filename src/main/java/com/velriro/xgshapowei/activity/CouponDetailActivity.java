package com.velriro.xgshapowei.activity;

/**
 * 优惠券详情: 只显示传来的标题
 */
public class CouponDetailActivity extends FragmentManagerActivity_Btn_three {
}

package com.velriro.xgshapowei.activity;

/**
 * 个人资料: 只显示传来的标题
 */
public class PersonDetailActivity extends FragmentManagerActivity_Btn_three {
}

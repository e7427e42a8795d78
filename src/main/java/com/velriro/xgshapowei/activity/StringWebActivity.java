package com.velriro.xgshapowei.activity;

/**
 * 网页: 只显示传来的标题
 */
public class StringWebActivity extends FragmentManagerActivity_Btn_three {
}

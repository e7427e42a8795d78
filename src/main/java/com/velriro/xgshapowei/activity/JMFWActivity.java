package com.velriro.xgshapowei.activity;

/**
 * 警民服务: 只显示传来的标题
 */
public class JMFWActivity extends FragmentManagerActivity_Btn_three {
}

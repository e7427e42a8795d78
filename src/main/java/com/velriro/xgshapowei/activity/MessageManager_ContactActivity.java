package com.velriro.xgshapowei.activity;

/**
 * 消息联系人: 只显示传来的标题
 */
public class MessageManager_ContactActivity extends FragmentManagerActivity_Btn_three {
}

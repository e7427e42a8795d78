package com.velriro.xgshapowei.bean;

import java.io.Serializable;

/** 所有数据对象的基类, 可放入 Intent 与 Bundle */
public class BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;
}

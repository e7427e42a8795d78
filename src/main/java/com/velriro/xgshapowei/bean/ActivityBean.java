/*
 * Serializable data object holding only an integer id.
 */
package com.velriro.xgshapowei.bean;

public class ActivityBean extends BaseBean {
	private int id;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
}

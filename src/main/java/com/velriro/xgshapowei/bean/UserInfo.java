/*
 * Serializable logged-in user wrapping a Member, whose id BaseFragmentActivity sends as memberId.
 */
package com.velriro.xgshapowei.bean;

public class UserInfo extends BaseBean {
	private Member member;

	public Member getMember() { return member; }
	public void setMember(Member member) { this.member = member; }

	/** 会员 */
	public static class Member extends BaseBean {
		private int id;

		public int getId() { return id; }
		public void setId(int id) { this.id = id; }
	}
}

/*
 * Plain mutable holder for the content of one share. The share popup creates a fresh instance for
 * each tap and lets the share listener fill it through the setters. It then reads title, content,
 * image bytes, source URL and source name back through the getters to build the platform
 * parameters. Every field keeps its Java default, null or 0, until a setter runs.
 */
package com.velriro.xgshapowei.external.shareSDK;

/**
 * 一次分享的内容, 由 OnShareInitData 填写
 */
public class InfoItem {
	private int img_width;
	private int img_height;
	private int mBannerType;
	private String mKeyID;
	private String mTitle;
	private String mContent;
	private String mTime;
	private String mCommentCount;
	private String mSourceFrom;
	private int type;
	/**
	 * Encoded image bytes, passed on unchanged as the share's image data; the setter stores the
	 * array it is given, and the getter returns that same array.
	 */
	private byte[] mBitmapImg;
	private String mUserName;
	private String mSourceUrl;
	private String mHeadPath;

	public void setImg_width(int img_width) { this.img_width = img_width; }
	public void setImg_height(int img_height) { this.img_height = img_height; }
	public void setmBannerType(int mBannerType) { this.mBannerType = mBannerType; }
	public void setmKeyID(String mKeyID) { this.mKeyID = mKeyID; }
	public String getmTitle() { return mTitle; }
	public void setmTitle(String mTitle) { this.mTitle = mTitle; }
	public String getmContent() { return mContent; }
	public void setmContent(String mContent) { this.mContent = mContent; }
	public void setmTime(String mTime) { this.mTime = mTime; }
	public void setmCommentCount(String mCommentCount) { this.mCommentCount = mCommentCount; }
	public String getmSourceFrom() { return mSourceFrom; }
	public void setmSourceFrom(String mSourceFrom) { this.mSourceFrom = mSourceFrom; }
	public void setType(int type) { this.type = type; }
	public byte[] getmBitmapImg() { return mBitmapImg; }
	public void setmBitmapImg(byte[] mBitmapImg) { this.mBitmapImg = mBitmapImg; }
	public void setmUserName(String mUserName) { this.mUserName = mUserName; }
	public String getmSourceUrl() { return mSourceUrl; }
	public void setmSourceUrl(String mSourceUrl) { this.mSourceUrl = mSourceUrl; }
	public void setmHeadPath(String mHeadPath) { this.mHeadPath = mHeadPath; }
}

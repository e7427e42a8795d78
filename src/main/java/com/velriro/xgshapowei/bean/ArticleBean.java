/*
 * Serializable article record with an integer id, a title and content. views and isfrontcover are
 * kept as strings, not numbers or flags, so callers parse them if needed. Unset strings stay null.
 */
package com.velriro.xgshapowei.bean;

public class ArticleBean extends BaseBean {
	private int articleId;
	private String title;
	private String views;
	private String content;
	private String isfrontcover;

	public int getArticleId() { return articleId; }
	public void setArticleId(int articleId) { this.articleId = articleId; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getViews() { return views; }
	public void setViews(String views) { this.views = views; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public String getIsfrontcover() { return isfrontcover; }
	public void setIsfrontcover(String isfrontcover) { this.isfrontcover = isfrontcover; }
}

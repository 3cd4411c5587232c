/*
 * Holds one fan part as an article string and a price; the article is its primary key, and CFan
 * keeps five such parts.
 */
package com.cytenor.helpman.data.persist;

import com.cytenor.common.Debug;

public class CFanPart implements IPersistentObject {
	private static Debug debug = Debug.getDebug(CFan.class);

	public Object getPrimaryKey() {
		return getArticle();
	}

	public double getPrice() {
		return m_nPrice;
	}

	public String getArticle() {
		return m_strArticle;
	}

	public void setPrice(double price) {
		m_nPrice = price;
	}

	public void setArticle(String article) {
		m_strArticle = article;
	}

	protected String m_strArticle;

	protected double m_nPrice;
}

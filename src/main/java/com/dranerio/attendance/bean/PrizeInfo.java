/*
 * A serializable prize entry: int id, quantity, integral and sort values alongside photo URL,
 * title, content and reciveWay text. There is only the default constructor, so objects are filled
 * through the setters. Until set, every int is 0 and every String is null.
 */
package com.dranerio.attendance.bean;

import java.io.Serializable;

public class PrizeInfo implements Serializable {


	private int id;

	private String photoUrl;

	private String title;

	private String content;

	private int quantity;

	/**
	 * integral and sort are plain ints; no range or ordering is enforced here.
	 */
	private int integral;

	private int sort;

	private String reciveWay;


	public String getContent() {
		return content;
	}

	public int getId() {
		return id;
	}

	public int getIntegral() {
		return integral;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public int getQuantity() {
		return quantity;
	}

	public String getReciveWay() {
		return reciveWay;
	}

	public int getSort() {
		return sort;
	}

	public String getTitle() {
		return title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIntegral(int integral) {
		this.integral = integral;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setReciveWay(String reciveWay) {
		this.reciveWay = reciveWay;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}

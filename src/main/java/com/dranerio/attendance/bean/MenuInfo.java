/*
 * A menu entry with icon, text and background values. The three constructors set text alone, icon
 * and text, or all three, and any int they leave unset stays 0.
 */
package com.dranerio.attendance.bean;

public class MenuInfo {

	private int menuIcon;  //菜单图标
	private String menuText;  //菜单文字
	/**
	 * Set only by the three-argument constructor or by setBg; otherwise it is 0.
	 */
	private int bg;

	public MenuInfo(String menuText){
		this.menuText = menuText;
	}

	public MenuInfo(int menuIcon, String menuText){
		this.menuIcon = menuIcon;
		this.menuText = menuText;
	}

	public MenuInfo(int menuIcon, String menuText, int bg){
		this.menuIcon = menuIcon;
		this.menuText = menuText;
		this.bg = bg;
	}

	public int getBg(){
		return bg;
	}

	public int getMenuIcon(){
		return menuIcon;
	}

	public String getMenuText(){
		return menuText;
	}

	public void setBg(int bg){
		this.bg = bg;
	}

	public void setMenuIcon(int menuIcon){
		this.menuIcon = menuIcon;
	}

	public void setMenuText(String menuText){
		this.menuText = menuText;
	}
}

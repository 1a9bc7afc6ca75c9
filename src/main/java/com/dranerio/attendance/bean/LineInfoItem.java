/*
 * One route step: an int lineType code paired with a text description, both set in the constructor
 * and changeable through setters.
 */
package com.dranerio.attendance.bean;

public class LineInfoItem {

	private int lineType;
	private String lineDescription;

	public LineInfoItem(int lineType, String lineDescription){
		this.lineType = lineType;
		this.lineDescription = lineDescription;
	}

	public String getLineDescription(){
		return lineDescription;
	}

	public int getLineType(){
		return lineType;
	}

	public void setLineDescription(String lineDescription){
		this.lineDescription = lineDescription;
	}

	public void setLineType(int lineType){
		this.lineType = lineType;
	}

}

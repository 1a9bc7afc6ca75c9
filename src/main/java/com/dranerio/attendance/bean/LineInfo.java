/*
 * Describes one computed route. It holds the travel time, distance and light count as display
 * strings, the ordered steps as LineInfoItem entries, an int index, and the AMap bus or drive
 * route result it came from. All values come in through one constructor and can be replaced
 * through setters. The fixed serialVersionUID keeps the serialized form compatible across builds
 * as long as the fields stay the same.
 */
package com.dranerio.attendance.bean;

import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;

import java.io.Serializable;
import java.util.List;

public class LineInfo implements Serializable{

	private static final long serialVersionUID = -7922838022031622726L;
	private String useTime;
	private String distance;
	private String lightNum;
	private List<LineInfoItem> lineInfoItem;
	/**
	 * An int index supplied by the caller; nothing here checks its range.
	 */
	private int position;
	private BusRouteResult busRouteResult;
	private DriveRouteResult driveRouteResult;

	/**
	 * Stores the given list and route result references directly, without copying. Later changes
	 * to the caller's list therefore show through getLineInfoItem, and the reverse is also true.
	 */
	public LineInfo(String useTime, String distance, String lightNum, List<LineInfoItem> lineInfoItem, int position, BusRouteResult busRouteResult, DriveRouteResult driveRouteResult){
		this.useTime = useTime;
		this.distance = distance;
		this.lightNum = lightNum;
		this.lineInfoItem = lineInfoItem;
		this.position = position;
		this.busRouteResult = busRouteResult;
		this.driveRouteResult = driveRouteResult;
	}

	public BusRouteResult getBusRouteResult(){
		return busRouteResult;
	}

	public String getDistance(){
		return distance;
	}

	public DriveRouteResult getDriveRouteResult(){
		return driveRouteResult;
	}

	public String getLightNum(){
		return lightNum;
	}

	public List<LineInfoItem> getLineInfoItem(){
		return lineInfoItem;
	}

	public int getPosition(){
		return position;
	}

	public String getUseTime(){
		return useTime;
	}

	public void setBusRouteResult(BusRouteResult busRouteResult){
		this.busRouteResult = busRouteResult;
	}

	public void setDistance(String distance){
		this.distance = distance;
	}

	public void setDriveRouteResult(DriveRouteResult driveRouteResult){
		this.driveRouteResult = driveRouteResult;
	}

	public void setLightNum(String lightNum){
		this.lightNum = lightNum;
	}

	public void setLineInfoItem(List<LineInfoItem> lineInfoItem){
		this.lineInfoItem = lineInfoItem;
	}

	public void setPosition(int position){
		this.position = position;
	}

	public void setUseTime(String useTime){
		this.useTime = useTime;
	}
}

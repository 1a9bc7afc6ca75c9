/*
 * Pairs a rank number and integral total with a nested ShortUserResponse and a separate userRowId,
 * all set and read directly.
 */
package com.dranerio.attendance.bean.response;

public class IntegralRankResponse {
	private long rankNumber;
	private int totalIntegral;
	private ShortUserResponse user;
	/**
	 * userRowId is held apart from user, and nothing checks that the two refer to the same record.
	 */
	private String userRowId;
	
	
	public long getRankNumber() {
		return rankNumber;
	}
	public int getTotalIntegral() {
		return totalIntegral;
	}
	public ShortUserResponse getUser() {
		return user;
	}
	public String getUserRowId() {
		return userRowId;
	}
	public void setRankNumber(long rankNumber) {
		this.rankNumber = rankNumber;
	}
	public void setTotalIntegral(int totalIntegral) {
		this.totalIntegral = totalIntegral;
	}
	public void setUser(ShortUserResponse user) {
		this.user = user;
	}
	public void setUserRowId(String userRowId) {
		this.userRowId = userRowId;
	}
	
	
	
}

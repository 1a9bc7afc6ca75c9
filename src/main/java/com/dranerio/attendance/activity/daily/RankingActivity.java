/*
 * Shows the user's rank summary and switchable ranking lists. loadData starts two tasks, one for
 * the user's own rank and one for the lists. showSummary reads the user's overall entry at index 0
 * and monthly entry at index 1. allRanks holds the lists, and showRankList picks one from the
 * radio choice and binds it to a new adapter. A radio change that comes before allRanks is filled
 * only records the choice.
 */
package com.dranerio.attendance.activity.daily;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.adapter.IntegralRankAdapter;
import com.dranerio.attendance.bean.response.IntegralRankResponse;
import com.dranerio.attendance.service.IntegralService;

import java.util.List;

/**
 * 排名
 */
public class RankingActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

	@ViewInject(R.id.tv_my_sort)
	TextView mySortText;
	@ViewInject(R.id.tv_my_integral)
	TextView myIntegralText;
	@ViewInject(R.id.tv_month_sort)
	TextView monthSortText;
	@ViewInject(R.id.tv_month_integral)
	TextView monthIntegralText;
	@ViewInject(R.id.rb_rank)
	RadioGroup rankGroup;
	@ViewInject(R.id.listview)
	ListView listView;
	@ViewInject(R.id.tv_right)
	TextView rightText;
	
	private IntegralService integralService;
	private IntegralRankAdapter adapter;
	/**
	 * showRankList reads indices 0, 1 and 2, so this must hold at least three lists before it is
	 * called.
	 */
	List<List<IntegralRankResponse>> allRanks;
	private List<IntegralRankResponse> currentRanks;
	/**
	 * Default 1 shows the list at index 1 until the radio group changes.
	 */
	private int rankType = 1;
	
	/**
	 * Needs at least two entries: index 0 gives the overall rank and total points, and index 1 the
	 * current month's.
	 */
	void showSummary(List<IntegralRankResponse> ranks){
		mySortText.setText("我的总排名 : " + ranks.get(0).getRankNumber());
		myIntegralText.setText("累计积分 : " + ranks.get(0).getTotalIntegral());
		
		monthSortText.setText("本月排名 : " + ranks.get(1).getRankNumber());
		monthIntegralText.setText("本月积分 : " + ranks.get(1).getTotalIntegral());
	}
	
	private void loadMyRank() {
		new RankingLoadTask(this, getIntegralService()).execute(new Void[0]);
	}
	
	private void loadRankList() {
		new RankingListLoadTask(this, getIntegralService()).execute(new Void[0]);
	}
	
	/**
	 * The mapping is not in order: type 1 uses index 1, type 2 uses index 2 and type 3 uses index
	 * 0. Example: choosing rb_last_month sets type 2 and shows allRanks.get(2). A new adapter is
	 * made on each switch.
	 */
	final void showRankList(){
		switch(rankType){
		case 1:
			currentRanks = allRanks.get(1);
			break;
		case 2:
			currentRanks = allRanks.get(2);
			break;
		case 3:
			currentRanks = allRanks.get(0);
			break;
		}
		adapter = new IntegralRankAdapter(this, currentRanks);
		listView.setAdapter(adapter);
	}
	
	private IntegralService getIntegralService(){
		if (integralService == null) {
			integralService = new IntegralService(getApplicationContext());
		}
		return integralService;
	}
	
	@Override
	public void setupLayout() {
		setContentView(R.layout.activity_ranking);
	}

	@Override
	public void initData() {
	}

	@Override
	public void initViews() {
		super.setTopTitleRes(R.string.text_ranking);
		rightText.setVisibility(View.VISIBLE);
		rightText.setText("活动规则");
		rankGroup.setOnCheckedChangeListener(this);
	}
	
	@OnClick(R.id.tv_prizes)
	public void clickMyPrizes(View v){
		startActivity(new Intent(this, MyPrizesActivity.class));
	}
	
	@OnClick(R.id.tv_right)
	public void clickActivityRule(View v){
		startActivity(new Intent(this, ActivityRule.class));
	}

	@Override
	public void loadData() {
		loadMyRank();
		loadRankList();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch(checkedId){
		case R.id.rb_month:
			rankType = 1;
			break;
		case R.id.rb_last_month:
			rankType = 2;
			break;
		case R.id.rb_sort:
			rankType = 3;
			break;
		}
		// Skips the list update until allRanks has been set; a later call to showRankList then
		// uses the choice stored here.
		if(allRanks != null){
			showRankList();
		}
	}

}

package com.dranerio.attendance.activity.daily;

import android.widget.ListView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.service.IntegralService;

public class MyPrizesActivity extends BaseActivity {

    @ViewInject(R.id.listview)
    ListView listView;

    private IntegralService prizeDatabase;

    private void loadPrizes() {
        new PrizeLoadTask(this, getPrizeDatabase()).execute(new Void[0]);
    }

    private IntegralService getPrizeDatabase() {
        if (this.prizeDatabase == null) {
            this.prizeDatabase = new IntegralService(getApplicationContext());
        }
        return prizeDatabase;
    }

    @Override
    public void setupLayout() {
        setContentView(R.layout.activity_my_prizes);
    }

    @Override
    public void initViews() {
        super.setTopTitle("我的奖品");
    }

    @Override
    public void loadData() {
        loadPrizes();
    }

}

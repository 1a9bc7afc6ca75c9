/*
 * Loads prizes into a list screen by starting PrizeLoadTask from loadData, with this activity and
 * an IntegralService.
 */
package com.dranerio.attendance.activity.daily;

import android.widget.ListView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.service.IntegralService;

public class MyPrizesActivity extends BaseActivity {

    @ViewInject(R.id.listview)
    ListView listView;

    private IntegralService integralService;

    private void loadPrizes() {
        new PrizeLoadTask(this, getIntegralService()).execute(new Void[0]);
    }

    /**
     * Created once, with the application context, on first use and reused afterwards.
     */
    private IntegralService getIntegralService() {
        if (this.integralService == null) {
            this.integralService = new IntegralService(getApplicationContext());
        }
        return integralService;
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

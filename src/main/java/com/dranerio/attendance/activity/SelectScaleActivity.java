/*
 * Shows one wheel over the strings in the scale array resource, starting at the third entry, and
 * returns the chosen string and its position. initViews loads the list, sets up the adapter and
 * wheel, seeds selectedScale and selectedIndex, and then adds change and scroll listeners built
 * with this activity. Complete returns those two fields under "text" and "index"; cancel returns
 * no result.
 */
package com.dranerio.attendance.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.manager.ActivityStack;
import com.dranerio.attendance.wheel.widget.views.WheelView;

import java.util.ArrayList;
import java.util.Arrays;

public class SelectScaleActivity extends BaseActivity {


    ScaleWheelAdapter scaleAdapter;

    /**
     * Chosen string and its index in scaleList; initViews seeds both and clickComplete returns
     * them.
     */
    String selectedScale;
    int selectedIndex;

    private int selectedTextSize=24;
    private int normalTextSize=14;

    private ArrayList<String> scaleList=new ArrayList<>();

    @ViewInject(R.id.wv_scale)
    WheelView scaleWheel;


    @Override
    public void setupLayout() {
        setContentView(R.layout.activity_select_scale);
    }


    /**
     * The item view whose text equals centerValue gets the larger size and color_blue_top, and
     * every other view gets the normal size and black. Each view is cast, so the adapter's item
     * views must be TextViews.
     */
    public void highlightItem(String centerValue,ScaleWheelAdapter adapter){
        ArrayList<View> views=adapter.getItemViews();
        int itemCount=views.size();
        for(int i=0;i<itemCount;i++){
            TextView view=(TextView)views.get(i);
            if(centerValue.equals(view.getText().toString())){
                view.setTextSize(selectedTextSize);
                view.setTextColor(getResources().getColor(R.color.color_blue_top));
            }else {
                view.setTextSize(normalTextSize);
                view.setTextColor(getResources().getColor(R.color.black));
            }
        }
    }

    @Override
    public void initViews() {
        loadScales();
        // Index 2 is used for the adapter, the wheel and both fields so they agree at start; the
        // scale array needs at least three entries or scaleList.get(2) throws.
        scaleAdapter=new ScaleWheelAdapter(this,activity,scaleList,2,selectedTextSize,normalTextSize);
        scaleWheel.setVisibleItems(5);
        scaleWheel.setViewAdapter(scaleAdapter);
        scaleWheel.setCurrentItem(2);
        selectedIndex=2;
        selectedScale=scaleList.get(2);

        scaleWheel.addChangingListener(new ScaleChangedListener(this));
        scaleWheel.addScrollingListener(new ScaleScrollListener(this));

    }

    @OnClick(R.id.btn_cancel)
    public void clickCancel(View view){
        // Finishes without setResult, so the caller gets the default canceled result.
        ActivityStack.getInstance().finishActivity(activity);
    }

    @OnClick(R.id.btn_complete)
    public void clickComplete(View view){
        Intent intent=new Intent();
        intent.putExtra("text", selectedScale);
        intent.putExtra("index",selectedIndex);
        this.setResult(RESULT_OK, intent);

        ActivityStack.getInstance().finishActivity(activity);

    }

    @Override
    public void loadData() {

    }


    public void loadScales(){
        // Clears first so that a repeat call replaces the list instead of appending to it.
        scaleList.clear();
        scaleList.addAll(Arrays.asList(getResources().getStringArray(R.array.scale)));
    }


}

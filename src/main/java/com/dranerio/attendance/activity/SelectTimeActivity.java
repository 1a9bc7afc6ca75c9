/*
 * Lets the user pick an hour and a minute on two wheels that start at the current time, and
 * returns the choice as an hours:minutes string. setTime keeps hour, minute, their zero-padded
 * strings and timeStr in step. initViews fills both lists, centres each wheel on the current value
 * and adds change and scroll listeners built with this activity. Complete returns timeStr under
 * "Time"; cancel returns no result.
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
import java.util.Calendar;

public class SelectTimeActivity extends BaseActivity {


    TimeWheelAdapter hourAdapter;
    TimeWheelAdapter minuteAdapter;

    /**
     * Last values passed to setTime: hour 0 to 23, minute 0 to 59.
     */
    int hour;
    int minute;


    private int selectedTextSize=24;
    private int normalTextSize=14;

    String hourStr;
    String minuteStr;

    /**
     * Built by setTime and returned unchanged by clickComplete.
     */
    String timeStr;


    @ViewInject(R.id.wv_hour)
    WheelView hourWheel;

    @ViewInject(R.id.wv_minute)
    WheelView minuteWheel;

    private ArrayList<String> hourList=new ArrayList<>();
    private ArrayList<String> minuteList=new ArrayList<>();


    @Override
    public void setupLayout() {
        setContentView(R.layout.activity_select_time);
    }


    /**
     * Pads values below 10 with a leading zero, so hour 9 and minute 5 give "09:05".
     */
    public void setTime(int hour,int minute){
        if(hour<10){
            this.hourStr="0"+hour;
        }else {
            this.hourStr=String.valueOf(hour);
        }

        if(minute<10){
            this.minuteStr="0"+minute;
        }else {
            this.minuteStr=String.valueOf(minute);
        }

        this.hour=hour;
        this.minute=minute;

        this.timeStr=this.hourStr + ":" + this.minuteStr;
    }


    /**
     * The item view whose text equals centerValue gets the larger size and color_blue_top, and the
     * rest get the normal size and black. Each view is cast, so the adapter's item views must be
     * TextViews.
     */
    public void highlightItem(String centerValue,TimeWheelAdapter adapter){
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
        initCurrentTime();

        fillHours();
        // The lists start at "00", so an hour or a minute is its own index and needs no offset,
        // unlike lists starting at "01".
        hourAdapter=new TimeWheelAdapter(this,activity,hourList,hour,selectedTextSize,normalTextSize);
        hourWheel.setVisibleItems(5);
        hourWheel.setViewAdapter(hourAdapter);
        hourWheel.setCurrentItem(hour);

        fillMinutes();
        minuteAdapter=new TimeWheelAdapter(this,activity,minuteList,minute,selectedTextSize,normalTextSize);
        minuteWheel.setVisibleItems(5);
        minuteWheel.setViewAdapter(minuteAdapter);
        minuteWheel.setCurrentItem(minute);


        // register change and scroll listeners on each wheel
        hourWheel.addChangingListener(new HourChangedListener(this));
        hourWheel.addScrollingListener(new HourScrollListener(this));
        minuteWheel.addChangingListener(new MinuteChangedListener(this));
        minuteWheel.addScrollingListener(new MinuteScrollListener(this));


    }

    @OnClick(R.id.btn_cancel)
    public void clickCancel(View view){
        // Finishes without setResult, so the caller gets the default canceled result.
        ActivityStack.getInstance().finishActivity(activity);
    }

    @OnClick(R.id.btn_complete)
    public void clickComplete(View view){
        Intent intent=new Intent();
        // timeStr holds whatever setTime stored last; this is the time initViews read if nothing
        // changed it since.
        intent.putExtra("Time", timeStr);
        this.setResult(RESULT_OK, intent);

        ActivityStack.getInstance().finishActivity(activity);
    }

    @Override
    public void loadData() {

    }


    /**
     * Appends "00" to "23" without clearing, so it is meant to run once; fillMinutes does the same
     * with "00" to "59".
     */
    public void fillHours(){
        for(int i=0;i<=23;i++){
            if(i<10){
                hourList.add("0" + i);
            }else {
                hourList.add(String.valueOf(i));
            }
        }
    }

    public void fillMinutes(){
        for(int i=0;i<=59;i++){
            if(i<10){
                minuteList.add("0" + i);
            }else {
                minuteList.add(String.valueOf(i));
            }
        }
    }

    public int getCurrentHour(){
        Calendar calendar=Calendar.getInstance();
        // HOUR_OF_DAY gives 0 to 23, which matches the hour list's indexes.
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public int getCurrentMinute(){
        Calendar calendar=Calendar.getInstance();
        return calendar.get(Calendar.MINUTE);
    }

    public void initCurrentTime(){
        setTime(getCurrentHour(),getCurrentMinute());
    }

}

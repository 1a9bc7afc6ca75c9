/*
 * Lets the user pick a date on three wheels (year, month and day) that start at today, and hands
 * the chosen date back to the caller as a string. setDate is the one place where the year, month
 * and day fields, their zero-padded strings and dateStr change together. It also writes the date
 * and weekday into dateText, so dateText must already be injected when initViews calls
 * initCurrentDate. initViews builds each list, wraps it in a DateWheelAdapter, centres the wheel
 * on today and then gives each wheel change and scroll listeners built with this activity.
 * Complete returns dateStr under "Date"; cancel returns no result.
 */
package com.dranerio.attendance.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.manager.ActivityStack;
import com.dranerio.attendance.util.DateUtil;
import com.dranerio.attendance.wheel.widget.views.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

public class SelectDateActivity extends BaseActivity {


    /**
     * Adapters for the three wheels; initViews builds each one over its list with the index to
     * start at and the two text sizes.
     */
    DateWheelAdapter yearAdapter;
    DateWheelAdapter monthAdapter;
    DateWheelAdapter dayAdapter;

    /**
     * Last values passed to setDate; month runs 1 to 12, as getCurrentMonth gives it.
     */
    int year;
    int month;
    private int day;

    /**
     * Text sizes for the centred item and for the others, given to each adapter and used by
     * highlightItem.
     */
    int selectedTextSize = 24;
    int normalTextSize = 14;
    /**
     * Days in the month last passed to setMaxDayOfMonth; initViews hands it to fillDays to size
     * the day list.
     */
    int maxDayOfMonth;

    String yearStr;
    String monthStr;
    String dayStr;

    /**
     * Date as setDate last built it: year, month and day joined by "-", with month and day padded
     * to two digits.
     */
    String dateStr;


    @ViewInject(R.id.tv_date)
    TextView dateText;

    private ArrayList<String> yearList=new ArrayList<>();
    private ArrayList<String> monthList=new ArrayList<>();
    ArrayList<String> dayList=new ArrayList<>();

    @ViewInject(R.id.wv_year)
    WheelView yearWheel;

    @ViewInject(R.id.wv_month)
    WheelView monthWheel;

    @ViewInject(R.id.wv_day)
    WheelView dayWheel;

    @Override
    public void setupLayout() {
        setContentView(R.layout.activity_select_date);
    }

    /**
     * Picks the month length by switch: 31 for months 1, 3, 5, 7, 8, 10 and 12, and 30 for 4, 6, 9
     * and 11. February gets 29 when the year is divisible by 4 and not by 100, else 28. A month
     * outside 1 to 12 matches no case and leaves maxDayOfMonth as it was.
     */
    public void setMaxDayOfMonth(int year,int month){
        boolean isLeapYear;
        if(year%4==0&&year%100!=0){
            isLeapYear=true;
        }else {
            isLeapYear=false;
        }
        for(int i=1;i<=12;i++){
            switch (month){
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    maxDayOfMonth=31;
                    break;
                case 2:
                    if(isLeapYear){
                        maxDayOfMonth=29;
                    }else {
                        maxDayOfMonth=28;
                    }

                    break;
                case 4:
                case 6:
                case 9:
                case 11:
                    maxDayOfMonth=30;
                    break;
            }
        }
    }

    /**
     * Pads a month or day below 10 with a leading zero, so month 3 and day 12 give "03" and "12".
     * It then stores the numbers, recomputes maxDayOfMonth and rebuilds dateStr. It does not
     * refill dayList from the new month length.
     */
    public void setDate(int year,int month,int day){
        this.yearStr=String.valueOf(year);
        if(month<10){
            this.monthStr="0"+month;
        }else {
            this.monthStr=""+month;
        }
        if(day<10){
            this.dayStr="0"+day;
        }else {
            this.dayStr=""+day;
        }
        this.year=year;
        this.month=month;
        this.day=day;
        setMaxDayOfMonth(year,month);
        this.dateStr=yearStr + "-" + monthStr + "-" + dayStr;
        // dateText shows dateStr, two spaces, then the weekday name that DateUtil works out by
        // parsing dateStr with DateUtil.dateFormat, so that format and the string built above must
        // agree.
        dateText.setText(dateStr+"  "+DateUtil.getWeekdayName(dateStr,DateUtil.dateFormat));
    }

    /**
     * Restyles every item view the adapter holds. The view whose text equals centerValue gets the
     * larger size and color_blue_top, and all others get the normal size and black. Each view is
     * cast to TextView, so the adapter's item views must be TextViews. If no text matches, every
     * item ends up normal.
     */
    public void highlightItem(String centerValue,DateWheelAdapter adapter){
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
        initCurrentDate();

        fillYears();
        // The year list runs from ten years back to ten ahead, so index 10 is the current year;
        // the adapter and the wheel both start there.
        yearAdapter=new DateWheelAdapter(this,activity,yearList,10,selectedTextSize,normalTextSize);
        yearWheel.setVisibleItems(5);
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCurrentItem(10);

        fillMonths();
        // The month and day lists start at "01", so value m sits at index m - 1.
        monthAdapter=new DateWheelAdapter(this,activity,monthList,month-1,selectedTextSize,normalTextSize);
        monthWheel.setVisibleItems(5);
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setCurrentItem(month-1);

        // initCurrentDate already set maxDayOfMonth through setDate, so the day list fits the
        // current month.
        fillDays(maxDayOfMonth);
        dayAdapter=new DateWheelAdapter(this,activity,dayList,day-1,selectedTextSize,normalTextSize);
        dayWheel.setVisibleItems(5);
        dayWheel.setViewAdapter(dayAdapter);
        dayWheel.setCurrentItem(day-1);

        // register change and scroll listeners on each wheel
        yearWheel.addChangingListener(new YearChangedListener(this));
        yearWheel.addScrollingListener(new YearScrollListener(this));
        monthWheel.addChangingListener(new MonthChangedListener(this));
        monthWheel.addScrollingListener(new MonthScrollListener(this));
        dayWheel.addChangingListener(new DayChangedListener(this));
        dayWheel.addScrollingListener(new DayScrollListener(this));

    }

    @OnClick(R.id.btn_cancel)
    public void clickCancel(View view){
        // Finishes without setResult, so the caller gets Android's default canceled result.
        ActivityStack.getInstance().finishActivity(activity);
    }

    @OnClick(R.id.btn_complete)
    public void clickComplete(View view){
        Intent intent=new Intent();
        // Returns the dateStr that setDate stored last; this is today's date if setDate was not
        // called again.
        intent.putExtra("Date", dateStr);
        this.setResult(RESULT_OK, intent);
        ActivityStack.getInstance().finishActivity(activity);

    }

    @Override
    public void loadData() {

    }


    /**
     * Clears the list before refilling it with "01" through dayCount, so it can be called again after the
     * month changes.
     */
    public void fillDays(int dayCount){
        dayList.clear();
        for(int i=1;i<=dayCount;i++){
            if(i<10){
                dayList.add("0"+i);
            }else {
                dayList.add(String.valueOf(i));
            }
        }
    }

    /**
     * Appends 21 years, from the current year minus 10 to plus 10, without clearing first, so it
     * is meant to run once; initViews relies on index 10 being the current year.
     */
    public void fillYears(){
        for(int i=getCurrentYear()-10;i<=getCurrentYear()+10;i++){
            yearList.add(String.valueOf(i));
        }
    }

    public void fillMonths(){
        monthList.clear();
        for(int i=1;i<=12;i++){
            if(i<10){
                monthList.add("0"+i);
            }else{
                monthList.add(String.valueOf(i));
            }
        }
    }

    public int getCurrentYear(){
        Calendar calendar=Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    public int getCurrentMonth(){
        Calendar calendar=Calendar.getInstance();
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12, the range that setDate and
        // setMaxDayOfMonth expect.
        return calendar.get(Calendar.MONTH)+1;
    }

    public int getCurrentDay(){
        Calendar calendar=Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public void initCurrentDate(){
        setDate(getCurrentYear(),getCurrentMonth(),getCurrentDay());
    }
}

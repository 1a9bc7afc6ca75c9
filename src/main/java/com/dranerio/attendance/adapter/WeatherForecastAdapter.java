/*
 * Shows a multi-day forecast as rows from activity_weather_item. bindItem fills the weekday and
 * the low and high temperatures from the item's text fields. styleItem sets an icon chosen from
 * the forecast code and decoded from an app asset, and shows the today label on the first row
 * only. Icons are read from assets again each time a row is styled.
 */
package com.dranerio.attendance.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranerio.attendance.R;
import com.dranerio.attendance.bean.response.WeatherForecast;
import com.dranerio.attendance.holder.ForecastHolder;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class WeatherForecastAdapter extends BaseHolderAdapter<WeatherForecast, ForecastHolder> {

    public WeatherForecastAdapter(Context context, List<WeatherForecast> items) {
        super(context, R.layout.activity_weather_item, items);
    }

    @Override
    protected ForecastHolder newHolder() {
        return new ForecastHolder();
    }

    @Override
    protected void initViews(int position, View contentView, ForecastHolder holder) {
        holder.weekView = (TextView) contentView.findViewById(R.id.tv_week);
        holder.todayView = (TextView) contentView.findViewById(R.id.tv_today);
        holder.iconView = (ImageView) contentView.findViewById(R.id.img_icon);
        holder.lowView = (TextView) contentView.findViewById(R.id.tv_low);
        holder.highView = (TextView) contentView.findViewById(R.id.tv_high);
    }

    @Override
    protected void bindItem(int position, ForecastHolder holder, WeatherForecast item) {
        bindText(position, holder, item);
    }

    @Override
    protected void styleItem(int position, ForecastHolder holder, WeatherForecast item) {
        bindIcon(position, holder, item);
    }

    protected void bindIcon(int position, ForecastHolder holder, WeatherForecast item) {
        String fileName = null;
        // Codes do not map to icons in numeric order: 18 shares the icon of 5 to 7, 40 shares that
        // of 11 and 12, and 44 shares that of 26 to 31. Codes not listed leave fileName null, and
        // the row no icon.
        int code = item.getCode();
        // maps the forecast code to an icon file in assets
        switch (code) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                //沙尘暴
                fileName = "shachenbao.png";
                break;
            case 5:
            case 6:
            case 7:
            case 18:
                //雨夹雪
                fileName = "yujiaxue.png";
                break;
            case 8:
            case 9:
            case 10:
                fileName = "xiaoyu.png";
                break;
            case 11:
            case 12:
            case 40:
                fileName = "zhenyu.png";
                break;
            case 13:
            case 14:
            case 15:
            case 16:
                //小雪
                fileName = "xiaoxue.png";
                break;
            case 17:
                fileName = "zhongxue.png";
                break;
            case 19:
                fileName = "yangsha.png";
                break;
            case 20:
            case 21:
                fileName = "wu.png";
                break;
            case 22:
                fileName = "fuchen.png";
                break;
            case 23:
            case 24:
            case 25:
                fileName = "yin.png";
                break;
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 44:
                fileName = "duoyun.png";
                break;
            case 32:
            case 33:
            case 34:
                //晴
                fileName = "qing.png";
                break;
            case 35:
                //大雨
                fileName = "dayu.png";
                break;
            case 36:
            case 37:
            case 38:
            case 39:
                //暴雨
                fileName = "dabaoyu.png";
                break;
            case 41:
            case 43:
                //暴雪
                fileName = "dabaoxue.png";
                break;
            case 42:
                //大雪
                fileName = "daxue.png";
                break;
            case 45:
            case 46:
            case 47:
                //雷阵雨
                fileName = "leizhenyu.png";
                break;
        }
        // loadAssetBitmap can also return null when the asset cannot be opened, and
        // setImageBitmap(null) then clears the icon.
        Bitmap bitmap = fileName == null ? null : loadAssetBitmap(fileName);
        holder.iconView.setImageBitmap(bitmap);
        // INVISIBLE keeps the label's space, so every row has the same layout. Resetting it on
        // each bind stops a reused view at a later position from keeping the label.
        holder.todayView.setVisibility(View.INVISIBLE);
        if (position == 0) {
            holder.todayView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the named asset, decodes it and closes the stream. On IOException it prints the trace
     * and returns null.
     */
    private Bitmap loadAssetBitmap(String fileName) {
        Bitmap bitmap = null;
        try {
            InputStream is = getContext().getResources().getAssets().open(fileName);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * The weekday is the second space-separated word of the text, so text "a b c" shows "b". Text
     * with no space makes split return one element, and index 1 throws
     * ArrayIndexOutOfBoundsException.
     */
    protected void bindText(int position, ForecastHolder holder, WeatherForecast item) {
        holder.weekView.setText(item.getText().split(" ")[1]);
        // Low and high are shown as stored, with a Celsius suffix, so a low of 3 reads "3°C".
        holder.lowView.setText(item.getLow() + "°C");
        holder.highView.setText(item.getHigh() + "°C");
    }

}

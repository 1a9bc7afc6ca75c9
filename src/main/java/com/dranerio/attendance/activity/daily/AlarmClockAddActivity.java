/*
 * Edits one alarm: with an AlarmInfo extra it updates that alarm, and without one it creates a new
 * one. initData picks the mode and copies the repeat days and ringtone from the stored alarm, then
 * initViews and loadData fill the form from it; initViews expects initData to have run first. The
 * dialog, the spinner and the ringtone picker change reportDays, musicUri and musicName. On save
 * the form is copied into alarmInfo and written to the database, the alarm is handed to
 * AlarmScheduler, and RESULT_OK is returned before the screen finishes.
 */
package com.dranerio.attendance.activity.daily;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.adapter.TextListAdapter;
import com.dranerio.attendance.bean.AlarmInfo;
import com.dranerio.attendance.cache.AlarmScheduler;
import com.dranerio.attendance.manager.ActivityStack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class AlarmClockAddActivity extends BaseActivity {

    @ViewInject(R.id.tv_right)
    TextView rightText;
    @ViewInject(R.id.time)
    TimePicker timePicker;
    @ViewInject(R.id.repeat)
    Spinner repeatSpinner;
    @ViewInject(R.id.ring)
    TextView ringText;
    @ViewInject(R.id.onoff)
    CheckBox onOffCheck;
    @ViewInject(R.id.et_remark)
    EditText remarkEdit;

    /**
     * Repeat weekdays, 0 for Sunday through 6 for Saturday; empty means no repeat. When editing,
     * this becomes the stored alarm's own list, so sorting it also reorders that list.
     */
    List<Integer> reportDays = new ArrayList<>();

    private AlarmInfo alarmInfo;
    private final int ringtoneRequestCode = 100;
    private String musicUri;
    private String musicName;

    final void showRepeatDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("选择项");
        String[] weeks = super.getResources().getStringArray(R.array.week);
        boolean[] checked = new boolean[weeks.length];
        for (int i = 0, j = weeks.length; i < j; i++) {
            // list entries start with Monday; stored days use 0 for Sunday
            int day = (i + 1) % 7;
            // Worked through: the sixth entry (i = 5) maps to 6 and the last (i = 6) maps to 0, so
            // a stored list {0, 6} pre-checks the last two entries.
            checked[i] = reportDays.contains(day);
        }
        builder.setMultiChoiceItems(weeks, checked, new WeekdayChoiceListener(this));
        // The cancel listener gets a copy of reportDays taken before any box is toggled, so it
        // still holds the selection as it was when the dialog opened.
        builder.setPositiveButton(R.string.cancel, new CancelDialogListener(this, new ArrayList<Integer>(reportDays)));
        builder.setNegativeButton(R.string.ok, new DismissDialogListener(this));
        AlertDialog dialog = builder.create();
        // Not cancelable, so the dialog can only close through one of its two buttons.
        dialog.setCancelable(false);
        dialog.show();
    }


    private void insertAlarm() {
        alarmInfo = new AlarmInfo();
        fillAlarmFromForm();
        try {
            // saveBindingId writes the generated row id back into alarmInfo, so the scheduler call
            // that follows sees the new alarm's id.
            super.getDb().saveBindingId(alarmInfo);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private void updateAlarm() {
        fillAlarmFromForm();
        try {
            super.getDb().update(alarmInfo);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both save paths use this, so new and edited alarms get the same fields: type 1, the current
     * ringtone choice, the remark, the picker time, the repeat days, open set to true, and an
     * interval of 10 when the checkbox is ticked or 0 otherwise.
     */
    private void fillAlarmFromForm() {
        alarmInfo.setType(1);
        alarmInfo.setMusic(musicUri);
        alarmInfo.setMusicName(musicName);
        String remark = this.remarkEdit.getText().toString();
        alarmInfo.setRemark(remark);
        int hour = this.timePicker.getCurrentHour();
        int minute = this.timePicker.getCurrentMinute();
        alarmInfo.setHour(hour);
        alarmInfo.setMinute(minute);
        // Days are sorted before storing, so loadData and the dialog see them in ascending order;
        // an empty selection is stored as null rather than as an empty list.
        if (reportDays != null && !reportDays.isEmpty()) {
            Collections.sort(reportDays);
            alarmInfo.setReport(reportDays);
        } else {
            alarmInfo.setReport(null);
        }
        alarmInfo.setOpen(true);
        if (this.onOffCheck.isChecked()) {
            alarmInfo.setInterval(10);
        } else {
            alarmInfo.setInterval(0);
        }
    }


    @Override
    public void setupLayout() {
        setContentView(R.layout.activity_alarm_clock_add);
    }

    @Override
    public void initData() {
        try {
            // Without extras this throws, and the catch leaves alarmInfo null, which every later
            // step treats as a new alarm.
            alarmInfo = (AlarmInfo) super.getIntent().getExtras().getSerializable("AlarmInfo");
        } catch (Exception e) {
        }
        if (alarmInfo != null) {
            if (alarmInfo.getReport() != null) {
                reportDays = alarmInfo.getReport();
            }
            this.musicUri = alarmInfo.getMusic();
            this.musicName = alarmInfo.getMusicName();
        }
    }

    @Override
    public void initViews() {
        super.setTopTitleRes(R.string.text_alarm);
        this.rightText.setVisibility(View.VISIBLE);
        Calendar calendar = Calendar.getInstance();
        // A new alarm starts at the current time. An edited one shows its stored time, with the
        // checkbox on when its interval is above 0 and the default ring label when it has no
        // ringtone name.
        if (alarmInfo == null) {
            this.timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
            this.timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        } else {
            this.timePicker.setCurrentHour(alarmInfo.getHour());
            this.timePicker.setCurrentMinute(alarmInfo.getMinute());
            this.onOffCheck.setChecked(alarmInfo.getInterval() > 0);
            this.remarkEdit.setText(alarmInfo.getRemark());
            if (TextUtils.isEmpty(alarmInfo.getMusicName())) {
                this.ringText.setText("默认");
            } else {
                this.ringText.setText(alarmInfo.getMusicName());
            }
        }
    }

    @OnClick(R.id.tv_right)
    public void clickSaveAlarm(View view) {
        // alarmInfo is still null on the first save of a new alarm; insertAlarm creates it, so the
        // calls below always have an object.
        if (alarmInfo == null) {
            insertAlarm();
        } else {
            updateAlarm();
        }
        if (alarmInfo.isOpen()) {
            AlarmScheduler.scheduleAlarm(alarmInfo, super.activity, true);
        } else {
            AlarmScheduler.cancel(alarmInfo, super.activity);
        }
        super.setResult(RESULT_OK);
        ActivityStack.getInstance().finishActivity(super.activity);
    }

    @Override
    public void loadData() {
        List<String> repeatOptions = Arrays.asList(super.getResources().getStringArray(R.array.spinner_array));
        TextListAdapter listAdapter = new TextListAdapter(super.activity, repeatOptions);
        this.repeatSpinner.setAdapter(listAdapter);
        int selectIndex = 0;
        // Worked through: stored days {1,2,3,4,5} give index 2, {0,1,2,3,4} has five days but
        // includes Sunday and gives 3, and no stored days leave index 0.
        if (this.alarmInfo != null && this.alarmInfo.getReport() != null && !this.alarmInfo.getReport().isEmpty()) {
            this.reportDays = this.alarmInfo.getReport();
            int size = this.reportDays.size();
            // 1: every day, 2: Monday to Friday, 3: custom days
            if (size >= 7) {
                selectIndex = 1;
            } else if (size == 5 && !this.reportDays.contains(6) && !this.reportDays.contains(0)) {
                selectIndex = 2;
            } else {
                selectIndex = 3;
            }
        }
        this.repeatSpinner.setSelection(selectIndex);
        this.repeatSpinner.setOnItemSelectedListener(new RepeatItemSelectedListener(this));
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == ringtoneRequestCode && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            // The picker's silent entry gives no uri: no ringtone chosen, as in a new alarm.
            Ringtone ringtone = uri == null ? null : RingtoneManager.getRingtone(this, uri);
            String ringName = ringtone == null ? null : ringtone.getTitle(this);
            this.ringText.setText(ringName == null ? "默认" : ringName);
            // musicUri and musicName only reach the database on save, so backing out of this
            // screen keeps the stored ringtone.
            this.musicUri = uri == null ? null : uri.toString();
            this.musicName = ringName;
        }
    }

    @OnClick(R.id.ring)
    public void clickSelectRingtone(View view) {
        Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "选择闹钟铃声");
        // The picker is pre-set to the stored alarm's ringtone, not to a choice made earlier on
        // this screen.
        if (this.alarmInfo != null && !TextUtils.isEmpty(alarmInfo.getMusic())) {
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(alarmInfo.getMusic()));
        }
        startActivityForResult(intent, ringtoneRequestCode);
    }


}

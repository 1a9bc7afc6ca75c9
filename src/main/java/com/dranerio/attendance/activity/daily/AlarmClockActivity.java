/*
 * Lists the stored alarms of type 1 and opens AlarmClockAddActivity both for adding, with no
 * extra, and for editing, with the tapped AlarmInfo as an extra. The list reloads from the
 * database on every onResume, and again when the add or edit screen returns RESULT_OK. A long
 * press asks for confirmation before deleting, through listeners that are given the alarm and the
 * dialog.
 */
package com.dranerio.attendance.activity.daily;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.adapter.AlarmListAdapter;
import com.dranerio.attendance.bean.AlarmInfo;
import com.dranerio.attendance.view.ConfirmDialog;

import java.util.List;

public class AlarmClockActivity extends BaseActivity implements AdapterView.OnItemLongClickListener {

    @ViewInject(R.id.tv_right)
    TextView rightText;
    @ViewInject(R.id.listview)
    ListView listView;

    /**
     * Shared by the add and edit launches, so a single check in onActivityResult covers both.
     */
    private int requestCode = 1;

    private void confirmDelete(final AlarmInfo alarmInfo) {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage("是否删除?");
        dialog.setPositiveButton(super.getString(R.string.ok), new AlarmDeleteClickListener(this, alarmInfo, dialog));
        dialog.setNegativeButton(super.getString(R.string.cancel), new DialogDismissClickListener(this, dialog));
    }


    final void loadAlarms() {
        try {
            // Type 1 matches the type AlarmClockAddActivity writes on save; on a database error
            // the previous adapter is left in place.
            List<AlarmInfo> list = super.getDb().findAll(Selector.from(AlarmInfo.class).where("type", "=", "1"));
            this.listView.setAdapter(new AlarmListAdapter(this, list));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setupLayout() {
        setContentView(R.layout.activity_alarm_clock);
    }

    @Override
    public void initViews() {
        super.setTopTitleRes(R.string.text_alarm);
        this.rightText.setText("添加");
        this.rightText.setVisibility(View.VISIBLE);
        listView.setOnItemLongClickListener(this);
    }

    @OnClick(R.id.tv_right)
    public void clickAddAlarm(View view) {
        Intent intent = new Intent(this, AlarmClockAddActivity.class);
        startActivityForResult(intent, this.requestCode);
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            loadAlarms();
        }
    }

    @OnItemClick(R.id.listview)
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        Intent intent = new Intent(this, AlarmClockAddActivity.class);
        AlarmInfo info = (AlarmInfo) parent.getAdapter().getItem(position);
        // Passed as a Serializable under the key AlarmInfo, which AlarmClockAddActivity reads to
        // switch into edit mode.
        intent.putExtra("AlarmInfo", info);
        startActivityForResult(intent, this.requestCode);
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final AlarmInfo alarmInfo = (AlarmInfo) parent.getAdapter().getItem(position);
        confirmDelete(alarmInfo);
        // Returning true consumes the long press, so the item click that opens the editor does not
        // fire as well.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here also covers the first display, since loadData does nothing.
        loadAlarms();
    }
}

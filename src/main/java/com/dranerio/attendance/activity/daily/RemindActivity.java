/*
 * Lists reminders kept in the local database as AlarmInfo rows of type 2. Both the add button and
 * a tap on an item open RemindAddActivity for a result under the same request code, and an OK
 * result reloads the list. A tap passes the chosen alarm for editing. A long press builds a
 * confirm dialog whose buttons get RemindDeleteClickListener and RemindCancelClickListener.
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
import com.dranerio.attendance.adapter.RemindListAdapter;
import com.dranerio.attendance.bean.AlarmInfo;
import com.dranerio.attendance.view.ConfirmDialog;

import java.util.List;

/**
 * 提醒列表
 */
public class RemindActivity extends BaseActivity implements AdapterView.OnItemLongClickListener {


	@ViewInject(R.id.tv_right)
	TextView rightText;
	@ViewInject(R.id.listview)
	ListView listView;
	
	/**
	 * One code serves both adding and editing, so onActivityResult reloads after either.
	 */
	private int requestCode = 1;
	

	/**
	 * The chosen alarm and the dialog go to the delete listener, and the dialog alone to the
	 * cancel listener.
	 */
	private void showDeleteDialog(AlarmInfo alarm){
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setMessage("是否删除?");
		dialog.setPositiveButton(getString(R.string.ok), new RemindDeleteClickListener(this, alarm, dialog));
		dialog.setNegativeButton(getString(R.string.cancel), new RemindCancelClickListener(this, dialog));
	}
	
	@Override
	public void setupLayout() {
		setContentView(R.layout.activity_remind);
	}

	@Override
	public void initData() {
	}

	@Override
	public void initViews() {
		super.setTopTitleRes(R.string.text_remind);
		rightText.setText("添加");
		rightText.setVisibility(View.VISIBLE);
		listView.setOnItemLongClickListener(this);
	}
	
	@OnClick(R.id.tv_right)
	public void clickAddAlarm(View v){
		startActivityForResult(new Intent(this, RemindAddActivity.class), requestCode);
	}

	@Override
	public void loadData() {
		try {
			// Type "2" is the value RemindAddActivity.fillAlarm stores, so only reminders made
			// there appear. On a DbException the stack trace is printed and the adapter is left as
			// it was.
			List<AlarmInfo> alarms = super.getDb().findAll(Selector.from(AlarmInfo.class).where("type", "=", "2"));
			listView.setAdapter(new RemindListAdapter(this, alarms));
		} catch (DbException e) { e.printStackTrace(); }
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == this.requestCode && resultCode == RESULT_OK){
			loadData();
		}
	}

	@OnItemClick(R.id.listview)
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final AlarmInfo alarm = (AlarmInfo)parent.getAdapter().getItem(position);
		Intent intent = new Intent(this, RemindAddActivity.class);
		// Sent under the key "AlarmInfo", which RemindAddActivity.initData reads to switch from
		// creating to editing.
		intent.putExtra("AlarmInfo", alarm);
		startActivityForResult(intent, requestCode);
	}

	@Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		final AlarmInfo alarm = (AlarmInfo)parent.getAdapter().getItem(position);
		showDeleteDialog(alarm);
        // Returning true marks the long press as handled, so the ListView does not also deliver a
        // normal item click.
        return true;
    }

}

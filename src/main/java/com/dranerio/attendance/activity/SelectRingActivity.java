/*
 * Shows alarm ringtones in a single-choice list backed by a RingListAdapter. The adapter's
 * selected index picks the entry in ringtones to preview, stop and return. Both click handlers
 * index into ringtones, so it must be filled before the user can tap. Each handler stops the tone
 * at the current index before moving on, and onDestroy stops any tone still playing. The system
 * picker is started with request code 10, which onActivityResult checks before returning its uri.
 */
package com.dranerio.attendance.activity;

import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.adapter.RingListAdapter;
import com.dranerio.attendance.manager.ActivityStack;
import com.dranerio.attendance.util.RingtoneUtil;

import java.util.List;

/**
 * Lists alarm ringtones. Clicking an item previews it, complete returns "data" (the uri) and
 * "title", and cancel opens the system picker, whose choice is returned the same way.
 */
public class SelectRingActivity extends BaseActivity {
    /**
     * Both click handlers cast this list's adapter to RingListAdapter.
     */
    @ViewInject(R.id.listview)
    ListView ringListView;
    /**
     * Ringtones in list order, so any position or selected index of the adapter is also an index
     * here.
     */
    List<Ringtone> ringtones;
    int ringType;

    /**
     * Asks the system picker for alarm tones only; request code 10 routes its answer to
     * onActivityResult.
     */
    private void launchRingtonePicker(){
        Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE,
                RingtoneManager.TYPE_ALARM);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "设置闹铃铃声");
        startActivityForResult(intent, 10);
    }

    @Override
    public void setupLayout() {
        super.setContentView(R.layout.activity_select_ring);
    }

    @Override
    public void initData() {
        // Read from the "type" extra, 0 when absent.
        ringType=getIntent().getIntExtra("type",0);
    }

    @Override
    public void initViews() {
        super.setTopTitle("选择铃声");
        ringListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    @Override
    public void loadData() {
        // The ringtone list is loaded by LoadRingTask. Progress is shown before the task
        // starts.
        showProgress(null);
        LoadRingTask task=new LoadRingTask(this);
        task.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A canceled picker skips this block, so no result is set and the caller gets the default
        // canceled result.
        if(requestCode==10&&resultCode==RESULT_OK){
            //消息携带的uri数据
            Uri uri=data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            Log.e("selectRingActivity","uri:"+uri);
            // The picked ringtone goes back to the caller as complete sends it; silent sends none.
            Intent intent=new Intent();
            if(uri!=null){
                intent.putExtra("data",uri.toString());
                // The title comes from the Ringtone that RingtoneManager builds for the picked
                // uri.
                intent.putExtra("title",RingtoneManager.getRingtone(this,uri).getTitle(this));
            }
            this.setResult(RESULT_OK,intent);
        }
        // The picker's answer, or its cancel, closes this screen too.
        if(requestCode==10){
            ActivityStack.getInstance().finishActivity(activity);
        }
    }

    @OnClick({R.id.btn_cancel,R.id.btn_complete})
    public void onClick(View view){
        // Stops the tone at the selected index first, so neither button leaves a preview playing;
        // ringtones must hold that index.
        int index=((RingListAdapter)ringListView.getAdapter()).getSelectedIndex();

        Ringtone ringtone=ringtones.get(index);
        if(ringtone.isPlaying()){
            ringtone.stop();
        }
        switch (view.getId()){
            case R.id.btn_cancel:
                launchRingtonePicker();
                // Stays open for the picker's answer, which onActivityResult hands on.
                return;
            case R.id.btn_complete:
                RingtoneUtil ringtoneUtil=new RingtoneUtil(this);
                // The returned uri comes from RingtoneUtil for the alarm type and the selected
                // index.
                String uri=ringtoneUtil.getRingtoneUri(RingtoneManager.TYPE_ALARM,index,null);
                Intent intent=new Intent();
                intent.putExtra("data",uri);
                intent.putExtra("title", ringtone.getTitle(this));
                this.setResult(RESULT_OK,intent);
                break;
            default:
                break;
        }
        ActivityStack.getInstance().finishActivity(activity);
    }

    @OnItemClick(R.id.listview)
    public void onItemClick(AdapterView<?> parent,View view,int position,long id){
        // Stops the previous selection's preview before moving the selection, so only the newly
        // tapped tone plays.
        RingListAdapter adapter=(RingListAdapter)parent.getAdapter();

        Ringtone ringtone;
        ringtone=ringtones.get(adapter.getSelectedIndex());
        if(ringtone.isPlaying()){
            ringtone.stop();
        }

        adapter.setSelectedIndex(position);
        ringtone = ringtones.get(adapter.getSelectedIndex());
        ringtone.play();

        RingtoneUtil ringtoneUtil=new RingtoneUtil(this);
        Uri uri=ringtoneUtil.getDefaultRingtoneUri(RingtoneManager.TYPE_ALARM);
        Toast.makeText(this, "path:" + uri.toString(), Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A preview still playing stops with the screen, however it was left.
        if (ringtones != null) {
            for (Ringtone ringtone : ringtones) {
                if (ringtone.isPlaying()) {
                    ringtone.stop();
                }
            }
        }
    }
}

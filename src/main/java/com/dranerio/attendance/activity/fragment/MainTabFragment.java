/*
 * Builds the main tab bar, hosting one embedded activity per tab through a LocalActivityManager,
 * and picks which tab set to show from the stored user's product type, user type and admin flag.
 * onCreateContentView creates the manager and inflates the layout; initData then runs one of four
 * setup methods. Each calls tabHost.setup with the manager and adds tabs whose content is an
 * intent for an activity class chosen by tab position. Tab changes are forwarded to the host
 * activity, which must implement TabSwitchListener. Resume, pause and destroy are relayed to the
 * manager so the embedded activities follow this fragment's lifecycle.
 */
package com.dranerio.attendance.activity.fragment;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.daily.DailyManagerActivity;
import com.dranerio.attendance.activity.manager.ManagementPortalActivity;
import com.dranerio.attendance.activity.message.MessageActvity;
import com.dranerio.attendance.activity.personal.PersonalPortalActivity;
import com.dranerio.attendance.activity.position.PositionAttendanceActivity;

public class MainTabFragment extends BaseFragment implements TabHost.OnTabChangeListener{
    @ViewInject(R.id.tabhost)
    TabHost tabHost;
    /**
     * Set in onAttach to the host activity; onTabChanged calls it without a null check.
     */
    private TabSwitchListener listener;
    private LayoutInflater inflater;
    private LocalActivityManager activityManager;
    /**
     * Title and icon arrays are parallel: entry i of a titles array pairs with entry i of the
     * matching icons array. The setup loops run over the titles length, so each icons array needs
     * at least as many entries as its titles array.
     */
    private String[] adminTabTitles = new String[]{"","",""};
    private String[] fullTabTitles = new String[]{"","","",""};
    private int[] fullTabIcons = new int[]{R.drawable.tab_message,
            R.drawable.tab_personal, R.drawable.tab_position, R.drawable.tab_daily};
        
    private int[] adminTabIcons = new int[]{R.drawable.tab_personal,
            R.drawable.tab_manager, R.drawable.tab_daily};
    
    private String[] userTabTitles = new String[]{"",""};
    private int[] userTabIcons = new int[]{R.drawable.tab_personal, R.drawable.tab_daily};
        
    /**
     * Each tab indicator is inflated from main_tab_item with no parent, then its title text and
     * icon are filled in.
     */
    private View createTabView(String title, int iconId) {
        View view = inflater.inflate(R.layout.main_tab_item, null);
        TextView titleView = (TextView) view.findViewById(R.id.tab_title);
        titleView.setText(title);
        
        ImageView menuIcon = (ImageView) view.findViewById(R.id.tab_icon);
        menuIcon.setImageResource(iconId);
        return view;
    }
    
    private TabHost.TabSpec createTabSpec(String title, int iconId,
            Class<?> activityClass, int index) {
        // The tab position is stored as an int extra on the intent that launches the tab's
        // activity.
        Intent intent = new Intent( activity, activityClass);
        intent.putExtra("", index);
        // The title is also the tab tag, and that tag is what onTabChanged hands to the listener.
        return tabHost.newTabSpec(title).setIndicator(createTabView(title,
                iconId)).setContent(intent);
    }
    
    private void setupTabsFromResources() {
        // TabHost needs setup with a LocalActivityManager before tabs whose content is an intent
        // can be added; otherwise adding such a tab throws IllegalStateException.
        tabHost.setup(activityManager);

        String[] tabTitles = getResources().getStringArray(R.array.main_tabname);
        // Titles and icons come from two resource arrays read side by side; the count is taken
        // from the titles array.
        TypedArray tabIcons = getResources().obtainTypedArray(R.array.main_tabdrawable);
        
        int length = tabTitles.length;
        
        for(int i=0; i<length; i++){
            
            Class<?> activityClass = null;
            
            // Positions 0 to 4 map to the message, personal portal, management portal, position
            // attendance and daily manager screens.
            switch(i) {
            case 0:
                activityClass = MessageActvity.class;
                break;
            case 1:
                activityClass = PersonalPortalActivity.class;
                break;
            case 2:
                activityClass = ManagementPortalActivity.class;
                break;
            case 3:
                activityClass = PositionAttendanceActivity.class;
                break;
            case 4:
                activityClass = DailyManagerActivity.class;
                break;
            }
            
            tabHost.addTab(createTabSpec(tabTitles[i],
                        tabIcons.getResourceId(i, 0), activityClass, i));
        }
        
        // The TypedArray is recycled only after every icon id has been read.
        tabIcons.recycle();
        
    }
    
    /**
     * 非管理员用户显示的tab
     * 逻辑同setupTabsFromResources
     */
    private void setupFullTabs(){
        tabHost.setup(activityManager);
        
        // Four tabs: message, personal portal, position attendance and daily manager, the
        // resource-based mapping without the management portal.
        int length = fullTabTitles.length;
        for(int i=0; i<length; i++){
            
            Class<?> activityClass = null;
            
          switch(i) {
          case 0:
              activityClass = MessageActvity.class;
              break;
          case 1:
              activityClass = PersonalPortalActivity.class;
              break;
          case 2:
              activityClass = PositionAttendanceActivity.class;
              break;
          case 3:
              activityClass = DailyManagerActivity.class;
              break;
          }
          
        tabHost.addTab(createTabSpec(fullTabTitles[i],
                    fullTabIcons[i], activityClass, i));
        }
    }
    
    /**
     * 管理员tab
     */
    private void setupAdminTabs(){
        tabHost.setup(activityManager);
        
        // Three tabs: personal portal, management portal and daily manager.
        int length = adminTabTitles.length;
        for(int i=0; i<length; i++){
            
            Class<?> activityClass = null;
            
          switch(i) {
          case 0:
              activityClass = PersonalPortalActivity.class;
              break;
          case 1:
              activityClass = ManagementPortalActivity.class;
              break;
          case 2:
              activityClass = DailyManagerActivity.class;
              break;
          }
          
        tabHost.addTab(createTabSpec(adminTabTitles[i],
                    adminTabIcons[i], activityClass, i));
        }
    }
    
    /**
     * 员工
     */
    private void setupUserTabs(){
        tabHost.setup(activityManager);
        
        // Two tabs: personal portal and daily manager.
        int length = userTabTitles.length;
        for(int i=0; i<length; i++){
            
            Class<?> activityClass = null;
            
          switch(i) {
          case 0:
              activityClass = PersonalPortalActivity.class;
              break;
          case 1:
              activityClass = DailyManagerActivity.class;
              break;
          }
          
        tabHost.addTab(createTabSpec(userTabTitles[i],userTabIcons[i], activityClass, i));
        }
    }
    

    @Override
    public View onCreateContentView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // Single mode keeps only one embedded activity resumed at a time; dispatchCreate passes
        // the saved state to the embedded activities.
        activityManager = new LocalActivityManager(activity, true);
        activityManager.dispatchCreate(savedInstanceState);

        return inflater.inflate(R.layout.main_fragment_content, container,
                false);
    }

    @Override
    public void initData() {
        // A four-way choice. The outer test compares the product type with a fixed string and
        // chooses between the full and resource-based sets and the user and admin sets. Inside, a
        // user whose type differs from a fixed string and whose isAppAdmin is not 1 gets the
        // smaller staff set; everyone else gets the admin set. For example, isAppAdmin equal to 1
        // always takes the admin branch of whichever product branch applies. Each getCloudUser
        // call queries the database again.
        if (getCloudUser().getProductType().equals("")) {
            if (!getCloudUser().getUserType().equals("")
                    && getCloudUser().getIsAppAdmin() != 1) {//普通权限员工
                setupFullTabs();
            } else {
                setupTabsFromResources();// 管理员权限
            }
        } else {
            if (!getCloudUser().getUserType().equals("")
                    && getCloudUser().getIsAppAdmin() != 1) {//普通权限员工
                setupUserTabs();
            } else {
                setupAdminTabs();// 管理员权限
            }
        }
        // The listener is attached after tab 0 is selected, so the initial selection is not
        // reported through onTabChanged.
        tabHost.setCurrentTab(0);
        tabHost.setOnTabChangedListener(this);
    }

    @Override
    public void initListeners() {
        
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement TabSwitchListener; otherwise a ClassCastException
            // is thrown again, with the activity's string form in its message.
            listener = (TabSwitchListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + "");
        }
        
    }

    @Override
    public void onTabChanged(String tabId) {
        listener.onTabSelected(tabId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relays resume so the current embedded activity resumes along with the fragment.
        activityManager.dispatchResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tells the manager whether the host activity is finishing while the embedded activities
        // are paused.
        activityManager.dispatchPause(activity.isFinishing());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the embedded activities, passing the same finishing flag.
        activityManager.dispatchDestroy(activity.isFinishing());
    }


}

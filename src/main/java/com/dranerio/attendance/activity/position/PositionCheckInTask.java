/*
 * Sends a location check-in request in the background and shows its outcome. onPreExecute shows
 * progress, runAction calls PositionCheckInService.checkIn, and onPostExecute passes the response
 * to onCheckInResult. A null response only clears progress, leaving the photo and form as they
 * were.
 */
package com.dranerio.attendance.activity.position;

import android.view.View;

import com.dranerio.attendance.R;
import com.dranerio.attendance.service.PositionCheckInService;
import com.dranerio.attendance.bean.param.PositionCheckInRequest;
import com.dranerio.attendance.bean.response.PositionCheckInResponse;
import com.dranerio.attendance.manager.AsyncActionTask;
import com.dranerio.attendance.view.CheckInResultDialog;

class PositionCheckInTask extends AsyncActionTask<PositionCheckInService, Void, Void, PositionCheckInResponse> {
    
    final PositionAttendanceActivity activity;
    private final PositionCheckInRequest request;
    /**
     * 1 for check-in, 2 for check-out; passed on to CheckInResultDialog.
     */
    private final int checkInType;
    
    PositionCheckInTask(PositionAttendanceActivity activity,
            PositionCheckInService service,
            PositionCheckInRequest request,
            int checkInType) {
        super(service);
        this.activity = activity;
        this.request = request;
        this.checkInType = checkInType;
    }

    @Override
    protected PositionCheckInResponse runAction(
            PositionCheckInService service, Void... params) {
        return service.checkIn(request);
    }

    protected void onCheckInResult(PositionCheckInResponse result) {
        activity.dismissProgress();
        // After success the photo is used up: photoPath is cleared and the camera placeholder
        // returns, so the next check-in needs a new photo. A fresh dialog replaces checkInPopup
        // and is shown before its time and position are filled in.
        if (result != null) {
            activity.photoPath = null;
            activity.deleteImage.setVisibility(View.GONE);
            activity.photoImage.setImageResource(R.drawable.camera);
            activity.checkInPopup = new CheckInResultDialog(activity.activity, checkInType);
            activity.checkInPopup.show();

            // The T in the server time becomes a space and everything from the first dot is cut,
            // so 08:30:15.123 after the date becomes 08:30:15. Without a dot, indexOf gives -1,
            // substring throws, and the catch keeps the string with only the T replaced.
            String attTime = result.getAttTime().replace("T", " ");
            try {
                int dotIndex = attTime.indexOf(".");
                attTime = attTime.substring(0, dotIndex);
            } catch (Exception e) {
                // no fractional seconds: keep the time as it is
            }
            
            activity.checkInPopup.setTime(attTime);
            activity.checkInPopup.setPosition(result.getPosition());
            activity.checkInPopup.setOnCloseClickListener(new PopupCloseListener(this));
        }
    }

    @Override
    protected void onPostExecute(PositionCheckInResponse result) {
        onCheckInResult(result);
    }

    @Override
    protected void onPreExecute() {
        activity.showProgress(null);
    }
    
}

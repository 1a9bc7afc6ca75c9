/*
 * Collects shipping details for redeeming the prize passed in the PrizeResponse extra, checks them
 * field by field, and hands a filled ExchangeRequest to ExchangeSubmitTask along with a lazily
 * created IntegralService.
 */
package com.dranerio.attendance.activity.daily;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dranerio.attendance.R;
import com.dranerio.attendance.activity.BaseActivity;
import com.dranerio.attendance.bean.param.ExchangeRequest;
import com.dranerio.attendance.bean.response.PrizeResponse;
import com.dranerio.attendance.service.IntegralService;
import com.dranerio.attendance.util.ToastUtil;
import com.dranerio.attendance.util.ValidateUtil;

public class ExchangeActivity extends BaseActivity {

    @ViewInject(R.id.et_name)
    EditText nameEdit;
    @ViewInject(R.id.et_phone)
    EditText phoneEdit;
    @ViewInject(R.id.et_address)
    EditText addressEdit;
    @ViewInject(R.id.et_zip_code)
    EditText zipEdit;

    private IntegralService integralService;

    private PrizeResponse prize;

    /**
     * Created on first use with the application context, then reused.
     */
    private IntegralService getIntegralService() {
        if (this.integralService == null) {
            this.integralService = new IntegralService(getApplicationContext());
        }
        return integralService;
    }

    @Override
    public void setupLayout() {
        setContentView(R.layout.activity_exchange);
    }

    @Override
    public void initData() {
        // The starting intent must carry extras holding a PrizeResponse, since prize.getId() is
        // read on submit.
        this.prize = (PrizeResponse) super.getIntent().getExtras().getSerializable("PrizeResponse");
    }

    @Override
    public void initViews() {
        super.setTopTitle("兑换");
    }

    @Override
    public void loadData() {

    }

    @OnClick(R.id.btn_submit)
    public void clickSubmit(View view) {
        // Checks run in form order (name, phone, address, zip code) and stop at the first failure
        // with a toast, so only one message shows per tap; phone and zip code are first tested for
        // empty and then for format through ValidateUtil.
        String realName = this.nameEdit.getText().toString();
        if (TextUtils.isEmpty(realName)) {
            ToastUtil.show(super.activity, "请输入姓名");
        } else {
            String phoneNum = this.phoneEdit.getText().toString();
            if (TextUtils.isEmpty(phoneNum)) {
                ToastUtil.show(super.activity, "请输入手机号码");
            } else if (!ValidateUtil.isPhone(phoneNum)) {
                ToastUtil.show(super.activity, "手机号码格式有误");
            } else {
                String address = this.addressEdit.getText().toString();
                if (TextUtils.isEmpty(address)) {
                    ToastUtil.show(super.activity, "请输入详细地址");
                } else {
                    String zipCode = this.zipEdit.getText().toString();
                    if (TextUtils.isEmpty(zipCode)) {
                        ToastUtil.show(super.activity, "请输入邮编");
                    } else if (!ValidateUtil.isPostcode(zipCode)) {
                        ToastUtil.show(super.activity, "邮编格式有误");
                    } else {
                        // Reached only when all four fields pass; the request joins the prize id
                        // and the current user's row id with the typed details.
                        ExchangeRequest request = new ExchangeRequest();
                        request.setExchangeId(prize.getId());
                        request.setAddress(address);
                        request.setPhoneNumber(phoneNum);
                        request.setPostNo(zipCode);
                        request.setUserRowId(super.getCurrentUser().getUserRowId());
                        request.setRealName(realName);
                        // Submission runs in ExchangeSubmitTask with this activity and the
                        // service, and clickSubmit itself returns at once.
                        new ExchangeSubmitTask(this, getIntegralService(), request).execute(new Void[0]);
                    }
                }
            }
        }
    }


}

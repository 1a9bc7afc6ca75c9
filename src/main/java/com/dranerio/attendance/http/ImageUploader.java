/*
 * Uploads a bitmap as PNG bytes to the source host. upload starts an ImageUploadTask, which calls
 * getValidToken in the background and then transferImage. transferImage posts without blocking and
 * routes progress and results through UploadCallback. The user token is cached in TokenStore and
 * reused until close to expiry.
 */
package com.dranerio.attendance.http;

import android.graphics.Bitmap;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.dranerio.attendance.AttendApplication;
import com.dranerio.attendance.bean.ClientToken;
import com.dranerio.attendance.bean.param.AuthParam;
import com.dranerio.attendance.bean.param.ImageOpt;
import com.dranerio.attendance.cache.TokenStore;
import com.dranerio.attendance.util.BitmapUtil;

import java.util.Date;

import org.apache.http.entity.ByteArrayEntity;

public class ImageUploader {
    private String host;
    private final String blank = "";

    public ImageUploader() {
        host = AttendApplication.getInstance().getSourceHost();
    }

    /**
     * The URL ends with each option's string form joined by '|', or "default" when no option is
     * given. With a null listener no callback is attached, so the outcome is ignored.
     */
    void transferImage(Bitmap bitmap, String imageName,String accessToken, ListRequestCallback callback, ImageOpt... options) {
        StringBuffer url = new StringBuffer(host);
        url.append("/api/Upload/Transfer/")
                .append(imageName)
                .append("?")
                .append(blank);
        if (options != null && options.length > 0) {
            for (ImageOpt opt : options)
                url.append(opt).append("|");
            url.deleteCharAt(url.length() - 1);
        } else {
            url.append("default");
        }
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", String.format("Bearer %s", accessToken));
        ByteArrayEntity entity = new ByteArrayEntity(BitmapUtil.compressToPng(bitmap));
        params.setBodyEntity(entity);
        HttpUtils httpUtils = new HttpUtils();
        UploadCallback uploadCallback=null;
        if (callback != null) {
            uploadCallback=new UploadCallback(this,callback);

        }

        httpUtils.send(HttpMethod.POST,url.toString(),params,uploadCallback);
    }

    protected ClientToken getValidToken() {
        ClientToken ct = TokenStore.getInstance().getUserToken();
        // Refreshes when no token is cached or fewer than 10 seconds of it remain; expiresIn is in
        // seconds. Example: expiresIn 3600 and an update 3595 s ago give 3,600,000 <= 3,595,000 +
        // 10,000, so a new token is fetched.
        if (ct == null || ct.getExpiresIn() * 1000 <= System.currentTimeMillis() - ct.getUpdateTime().getTime() + 10 * 1000) {
            AuthParam authParam = AttendApplication.getInstance().getAuthParam();
            ct = new TokenRequester().requestToken(host, authParam);
            if (ct != null) {
                // The expiry check above needs this time, so it is stamped on every fresh token.
                ct.setUpdateTime(new Date());
            }

            // Stores the result even when null, so a failed request clears the cached token and
            // the next call tries again.
            TokenStore.getInstance().setUserToken(ct);
        }
        return ct;
    }

    public void upload(Bitmap bitmap, String imageName,
            ListRequestCallback callback, ImageOpt... options) {
        new ImageUploadTask(this,bitmap,imageName,callback,options).execute();
    }
}

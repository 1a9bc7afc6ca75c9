/*
 * Runs the first step of an image upload. onPreExecute tells the listener the upload started,
 * doInBackground fetches or refreshes the user token through the uploader, and onPostExecute on
 * the UI thread either hands the bitmap to transferImage with that token or reports failure.
 */
package com.dranerio.attendance.http;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.dranerio.attendance.bean.ClientToken;
import com.dranerio.attendance.bean.param.ImageOpt;

class ImageUploadTask extends AsyncTask<Void,Void,ClientToken> {
    final ImageUploader uploader;
    private final Bitmap bitmap;
    private final String fileName;
    private final ListRequestCallback callback;
    private final ImageOpt[] options;

    ImageUploadTask(ImageUploader uploader, Bitmap bitmap, String fileName, ListRequestCallback callback, ImageOpt[] options) {
        this.uploader = uploader;
        this.bitmap = bitmap;
        this.fileName = fileName;
        this.callback = callback;
        this.options = options;
    }

    /**
     * Blocking call that may request a new token over the network, which is why it runs in
     * doInBackground.
     */
    protected ClientToken loadToken(Void... params) {
        return uploader.getValidToken();

    }

    /**
     * A null token or one without an access token is reported as HttpException 401 with "get token
     * fail"; with no listener the upload is dropped without notice.
     */
    protected void onToken(ClientToken token){
        if (token != null && !TextUtils.isEmpty(token.getAccessToken()))
        {
            uploader.transferImage(bitmap,
                    fileName, token.getAccessToken(), callback, options);
        }
        else if (callback != null)
        {
            callback.onFailure(
                    new HttpException(401),
                    "get token fail");
        }
    }

    @Override
    protected ClientToken doInBackground(Void... params) {
        return  loadToken(params);

    }

    @Override
    protected void onPostExecute(ClientToken clientToken) {
        onToken(clientToken);
    }

    @Override
    protected void onPreExecute() {
        if (callback != null) {
            callback.onStart();
        }
    }
}

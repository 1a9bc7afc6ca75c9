/*
 * Fetches an OAuth token with a blocking POST to host/OAuth/Token, authenticating the client with
 * HTTP Basic and sending a form-encoded body. The reply is parsed straight into ClientToken. An
 * encoding, network or HTTP error is printed and null is returned, which callers treat as no
 * token.
 */
package com.dranerio.attendance.http;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.dranerio.attendance.bean.ClientToken;
import com.dranerio.attendance.bean.param.AuthParam;
import com.dranerio.attendance.localservice.AuthodService;
import com.dranerio.attendance.util.Base64;
import com.dranerio.attendance.util.JSONUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;

public class TokenRequester {

    public ClientToken requestToken(String host, AuthParam authParam) {
        ClientToken result = null;
        try {
            RequestParams params = new RequestParams();
            // Basic credentials are clientId:clientSecret in Base64; getBytes uses the platform
            // default charset.
            String tokenHead = authParam.getClientId() + ":" + authParam.getClientSecret();
            String basic = Base64.encode(tokenHead.getBytes());
            params.addHeader("Authorization", "Basic " + basic);
            params.addHeader("Content-Type", "application/x-www-form-urlencoded");

            HttpEntity entity = new StringEntity(buildFormBody(authParam), "UTF-8");
            params.setBodyEntity(entity);

            HttpUtils httpUtils = new HttpUtils();
            // sendSync blocks, so this must be called off the UI thread, as ImageUploadTask does
            // through getValidToken.
            ResponseStream responseStream = httpUtils.sendSync(
                    HttpMethod.POST, buildTokenUrl(host),
                    params);
            String json = responseStream.readString();

            // No update time is set here; ImageUploader stamps it after the call for its expiry
            // check.
            result = JSONUtils.fromJson(json, ClientToken.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return result;
    }

    /** The same form-encoded body as the token service sends. */
    public String buildFormBody(AuthParam authParam) {
        return AuthodService.buildRequestBody(authParam);
    }

    public String buildTokenUrl(String host) {
        return host + "/OAuth/Token";
    }

}

/*
 * Builds API URLs from an ApiRequest, sends blocking JSON GET or POST calls with a bearer token,
 * and turns the reply into the caller's result type. getData and postData share one path: buildUrl
 * joins host, segments and query, then sendGet or sendPost adds headers and sends. A JSON object
 * reply is parsed with JSONUtils, while non-JSON text or a failure becomes a WSData subclass from
 * errorResult carrying a code and message. The calls block, so they must run off the UI thread.
 */
package com.dranerio.attendance.http;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.dranerio.attendance.AttendApplication;
import com.dranerio.attendance.bean.manager.WSData;
import com.dranerio.attendance.bean.manager.WSDataState;
import com.dranerio.attendance.cache.TokenStore;
import com.dranerio.attendance.util.JSONUtils;

import java.io.IOException;
import java.nio.charset.UnsupportedCharsetException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public class ApiClient {
    /**
     * Read once at construction; an empty host makes joinUrl return an empty URL.
     */
    private String host;
    private final String blank = "";
    public ApiClient() {
        host = AttendApplication.getInstance().getHost();
    }
    /**
     * Every GET carries the client token's bearer header whatever the request's authorized flag
     * says; a cache expiry of 0 keeps xUtils from answering with a cached copy.
     */
    private ResponseStream sendGet(String url,RequestParams params) throws HttpException {

        params.addHeader("Authorization", String.format("Bearer %s", TokenStore.getInstance().getClientToken().getAccessToken()));
        params.addHeader("Content-Type", "application/json");
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(0L);
        return httpUtils.sendSync(HttpMethod.GET, url, params);
    }

    /**
     * Adds the bearer header only when the request is marked authorized, and attaches the body
     * only when it is non-empty, encoded as UTF-8.
     */
    private ResponseStream sendPost(String url,RequestParams params,String body,ApiRequest apiRequest) throws HttpException {
        if (apiRequest.isAuthorized())
            params.addHeader("Authorization",
                    String.format("Bearer %s", TokenStore.getInstance().getClientToken().getAccessToken()));
        params.addHeader("Content-Type", "application/json");

        try {
            if(!TextUtils.isEmpty(body)) {
                params.setBodyEntity(new StringEntity(body, "UTF-8"));
            }

            HttpUtils httpUtils = new HttpUtils();
            httpUtils.configCurrentHttpCacheExpiry(0L);
            return httpUtils.sendSync(HttpMethod.POST,url,params);

        } catch (UnsupportedCharsetException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Serializes the request body to JSON, posts it and maps the reply: a JSON object is parsed
     * into T, and other text becomes a RESULT_FAIL result whose message is that text. An
     * HttpException yields its exception code with an empty message, and an IOException while
     * reading yields RESULT_FAIL.
     */
    public <T> T postData(ApiRequest apiRequest, TypeToken<T> resultType){
        T result=null;
        String json=null;
        RequestParams params = new RequestParams();
        try {
            json=sendPost(buildUrl(apiRequest),params,toJson(apiRequest.getBody()),apiRequest).readString();
            if(isJson(json))
            {
                result = JSONUtils.fromJson(json, resultType);
            }
            else
            {
                result=(T) errorResult(resultType.getType(),WSDataState.RESULT_FAIL, json);
            }
        }  catch (HttpException e) {
            e.printStackTrace();
            result=(T) errorResult(resultType.getType(),e.getExceptionCode(), "");
        } catch (IOException e) {
            e.printStackTrace();
            result=(T) errorResult(resultType.getType(),WSDataState.RESULT_FAIL, "");
        }
        return result;
    }

    /**
     * True only when the text parses as a JSON object; arrays, bare values and malformed text all
     * count as not JSON and go down the failure path.
     */
    static boolean isJson(String json)
    {
        try {
            return JsonParser.parseString(json).isJsonObject();
        } catch (JsonParseException e) {
            return false;
        }
    }

    /**
     * Creates an empty instance of the raw class behind resultType (Foo for a Foo<Bar> token) and
     * sets its code and message. That class must extend WSData and have an accessible no-argument
     * constructor; otherwise asSubclass throws, or null comes back after a reflection failure.
     */
    protected Object errorResult(Type resultType, int code, String msg)
    {
        WSData ws=null;
        try {
            ws=TypeToken.get(resultType).getRawType().asSubclass(WSData.class).newInstance();
            ws.setMessage(msg);
            ws.setCode(code);

        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return ws;
    }

    protected String buildUrl(ApiRequest apiRequest)
    {
        return joinUrl(host, apiRequest);
    }

    protected String toJson(Object obj)
    {
        return JSONUtils.toJson(obj,false);
    }

    /**
     * Example: host H, segments Attend and List, and query pageIndex=1, pageSize=20 give
     * H/api/Attend/List?pageIndex=1&pageSize=20, though HashMap order may swap the pairs. Segments
     * and keys go in unencoded. An empty host or null request gives an empty string.
     */
    protected String joinUrl(String host, ApiRequest apiRequest) {

        StringBuffer urlBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(host) && apiRequest != null) {
            urlBuffer.append(host)
                    .append("/api");
            if (apiRequest.getSegments() != null && !apiRequest.getSegments().isEmpty()) {
                for (Object segment : apiRequest.getSegments())
                    urlBuffer.append("/").append(segment);
            }
            if (apiRequest.getQuery() != null && !apiRequest.getQuery().isEmpty()) {
                Iterator iter = apiRequest.getQuery().entrySet().iterator();
                urlBuffer.append("?");
                while (iter.hasNext()) {
                    // each value is percent-encoded, so a space or '&' in it stays one value
                    Map.Entry entry = (Map.Entry) iter.next();
                    urlBuffer.append(entry.getKey()).append("=")
                            .append(Uri.encode(String.valueOf(entry.getValue()))).append("&");
                }
                // Drops the '&' left after the last pair.
                urlBuffer.deleteCharAt(urlBuffer.length() - 1);
            }
        }
        return urlBuffer.toString();
    }

    /**
     * Paging query for setQuery; joinUrl turns the Integer values into text with String.valueOf.
     */
    public Map<String,?> pageParams(int pageIndex, int pageSize){
        Map<String,Object> params=new HashMap<String,Object>();
        params.put("pageIndex",pageIndex);
        params.put("pageSize",pageSize);
        return params;
    }

    /**
     * Same reply mapping as postData, but over GET with no body.
     */
    public <T> T getData(ApiRequest apiRequest, TypeToken<T> resultType) {
        T result=null;
        String json=null;
        RequestParams params = new RequestParams();
        try {
            json=sendGet(buildUrl(apiRequest),params).readString();
            if(isJson(json))
            {
                result = JSONUtils.fromJson(json, resultType);
            }
            else
            {
                result=(T) errorResult(resultType.getType(),WSDataState.RESULT_FAIL, json);
            }

        }  catch (HttpException e) {
            e.printStackTrace();
            result=(T) errorResult(resultType.getType(),e.getExceptionCode(), "");
        } catch (IOException e) {
            e.printStackTrace();
            result=(T) errorResult(resultType.getType(),WSDataState.RESULT_FAIL, "");
        }
        return result;
    }
}

/*
 * Collects the pieces of one API call, namely path segments, a query map, a body object and
 * whether a POST should carry the bearer token, which ApiClient reads to build the URL and
 * request.
 */
package com.dranerio.attendance.http;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ApiRequest {
    private List<Object> segments;
    private Map<String,?> query;
    private Object body;
    /**
     * Defaults to true; only sendPost consults it.
     */
    private boolean authorized=true;

    public List<Object> getSegments() {
        return segments;
    }

    /**
     * Creates the list on first use, so getSegments stays null until a segment or path is added.
     */
    public void addSegment(Object seg)
    {
        if(segments==null){
            segments=new ArrayList<Object>();
        }
        segments.add(seg);
    }

    /**
     * Splits on '/' and skips empty pieces, so "/Attend//List/" adds Attend and List; an empty or
     * null path adds nothing.
     */
    public void addPath(String path)
    {
        if(!TextUtils.isEmpty(path)){
            String[] segs=path.split("/");
            if(segments==null){
                segments=new ArrayList<Object>();
            }
            for(String segment:segs)
            {
                if(!TextUtils.isEmpty(segment)) {
                    segments.add(segment);
                }
            }
        }
    }

    public void setQuery(Map<String,?> query) {
        this.query = query;
    }

    public void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    }

    public void setBody(Object body) {
        this.body = body;
    }

    public boolean isAuthorized() {
        return authorized;
    }

    public Object getBody() {
        return body;
    }

    public Map<String,?> getQuery() {
        return query;
    }
}

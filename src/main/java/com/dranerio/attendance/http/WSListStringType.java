/*
 * Subclassing TypeToken keeps WSListData<String> as a full generic type at runtime, so Gson can
 * parse the string elements.
 */
package com.dranerio.attendance.http;

import com.google.gson.reflect.TypeToken;
import com.dranerio.attendance.bean.manager.WSListData;

class WSListStringType extends TypeToken<WSListData<String>> {
    final UploadCallback owner;
    WSListStringType(UploadCallback owner){
        this.owner=owner;
    }
}

// Stand-in for the Qiniu upload SDK's UpCompletionHandler (end of one upload).
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    /** response holds "key" (and "hash") when info.isOK(). */
    void complete(String key, ResponseInfo info, JSONObject response);
}

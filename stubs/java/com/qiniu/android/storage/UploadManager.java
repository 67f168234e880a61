// Stand-in for the Qiniu upload SDK's UploadManager: no Qiniu server is reachable, so an upload is stored as a file under java.io.tmpdir/qiniu-uploads and its key reported to the handler.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class UploadManager {
    /**
     * Nothing here reads the stored configuration, so its chunk size, timeouts and zone have no
     * effect, unlike in Qiniu's UploadManager.
     */
    private final Configuration configuration;

    public UploadManager(Configuration configuration) {
        this.configuration = configuration;
    }

    private static File storageDir() {
        return new File(System.getProperty("java.io.tmpdir"), "qiniu-uploads");
    }

    /**
     * Stores the bytes under the key (a null key becomes the SHA-1 hex of the bytes) and reports
     * the outcome on the main thread.
     */
    public void put(final byte[] data, String key, String token, final UpCompletionHandler completionHandler,
            final UploadOptions options) {
        ResponseInfo info;
        JSONObject response = null;
        final String hash = sha1Hex(data);
        final String storedKey = key == null ? hash : key;
        if (TextUtils.isEmpty(token)) {
            info = new ResponseInfo(401, "no upload token");
        } else if (options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
            info = new ResponseInfo(-2, "cancelled");
        } else {
            try {
                File file = new File(storageDir(), storedKey);
                File dir = file.getParentFile();
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new IOException("can't create " + dir);
                }
                FileOutputStream out = new FileOutputStream(file);
                try {
                    out.write(data);
                } finally {
                    out.close();
                }
                response = new JSONObject();
                response.put("key", storedKey);
                response.put("hash", hash);
                info = new ResponseInfo(200, null);
            } catch (IOException e) {
                info = new ResponseInfo(-1, e.getMessage());
            } catch (JSONException e) {
                info = new ResponseInfo(-1, e.getMessage());
            }
        }
        final ResponseInfo result = info;
        final JSONObject body = response;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Progress is reported only once, as 1.0, just before a successful completion,
                // whereas Qiniu's SDK reports it in steps while the bytes are sent.
                if (result.isOK() && options != null && options.progressHandler != null) {
                    options.progressHandler.progress(storedKey, 1.0);
                }
                completionHandler.complete(storedKey, result, body);
            }
        });
    }

    private static String sha1Hex(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

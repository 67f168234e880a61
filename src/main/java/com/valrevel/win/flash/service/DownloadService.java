/*
 * Runs on the IntentService worker thread, one intent at a time. It streams the response body of
 * the given URL into files/apk/<name>, overwriting any file with that name. Failures are only
 * logged, and nothing is reported back to the caller.
 */
package com.valrevel.win.flash.service;

import android.app.IntentService;
import android.content.Intent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the APK named by the extras "download_apk_url" and "download_apk_name" into the app's
 * files directory (files/apk).
 */
public class DownloadService extends IntentService {

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String url = intent.getStringExtra("download_apk_url");
        String name = intent.getStringExtra("download_apk_name");
        File dir = new File(getFilesDir(), "apk");
        // The result is ignored; mkdirs also returns false when the directory already exists.
        dir.mkdirs();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            InputStream in = connection.getInputStream();
            // Opened only after the connection gives a stream, so a failed request creates no
            // file.
            OutputStream out = new FileOutputStream(new File(dir, name));
            try {
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } finally {
                out.close();
                in.close();
            }
        } catch (IOException e) {
            // An IOException while connecting, reading or writing ends the download; a partly
            // written file stays on disk.
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}

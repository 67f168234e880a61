// Stand-in for the AWS S3 TransferUtility: no S3 bucket is reachable, so an upload is copied to <files dir>/s3/<bucket>/<key> on this device.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TransferUtility {
    private static int nextId = 1;

    private final File root;

    public TransferUtility(Context context) {
        this.root = new File(context.getFilesDir(), "s3");
    }

    /** Copies the file to the bucket's folder under the key; the observer reports the outcome. */
    public TransferObserver upload(String bucket, String key, File file) {
        int id;
        synchronized (TransferUtility.class) {
            id = nextId++;
        }
        try {
            File target = new File(new File(root, String.valueOf(bucket)), key);
            File dir = target.getParentFile();
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("can't create " + dir);
            }
            // The copy finishes on the caller's thread before upload returns; the real upload
            // queues the transfer and returns at once.
            copy(file, target);
            return new TransferObserver(id, file.length(), null);
        } catch (IOException e) {
            return new TransferObserver(id, file.length(), e);
        }
    }

    private static void copy(File from, File to) throws IOException {
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}

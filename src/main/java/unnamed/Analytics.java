/*
 * Each public tracking method only writes a debug line through Logger: the single-argument ones go
 * to recordPage, the two-argument ones to recordAction, and recordSystem logs directly. The
 * private helpers cover a separate flow. They build a pipe-separated report header, append lines
 * to record.tmp in the cache directory and rename it to record.txt. They also keep the last upload
 * times in UserSession and compare them with configured intervals. uploadFile posts any file as
 * multipart form data and returns the response text.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.valrevel.win.flash.base.App;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class Analytics {
    private static final String ENCODING = "utf-8";

    private static final int DEFAULT_TIMEOUT_MS = 10000;

    public static final String CODE_1 = "1";
    public static final String CODE_3 = "3";
    public static final String CODE_4 = "4";

    /**
     * Joins nine fields with '|': the letter a, version code, device id, the stored ip,
     * "longitude,latitude", user id, current millis, pageId, then targetId. When parentId is
     * non-empty it is added to the last field after a comma. Example: targetId "btn" and parentId
     * "home" end the header with "|btn,home", while a null or empty parentId leaves just "|btn".
     */
    private static String buildReportHeader(String pageId, String targetId,
                                            String parentId) {
        StringBuilder sb = new StringBuilder();
        sb.append("a");
        sb.append("|");
        sb.append(AppVersion.getVersionCode(App.getAppContext()));
        sb.append("|");
        sb.append(DeviceUtil.getDeviceId(App.getAppContext()));
        sb.append("|");
        sb.append(UserSession.getValue("ip"));
        sb.append("|");
        // Longitude comes before latitude in this field, which is joined with a comma inside the
        // pipe-separated record.
        sb.append(UserSession.getValue("longitude") + "," + UserSession.getValue("latitude"));
        sb.append("|");
        sb.append(UserSession.getUser().id);
        sb.append("|");
        sb.append(System.currentTimeMillis());
        sb.append("|");
        sb.append(pageId);
        sb.append("|");
        if (TextUtils.isEmpty(parentId)) {
            sb.append(targetId);
        } else {
            sb.append(targetId + "," + parentId);
        }
        return sb.toString();
    }

    /**
     * Comma-joins the device model, the numeric API level and the release name, in that order.
     */
    private static String getDeviceInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append(Build.MODEL);
        sb.append(",");
        sb.append(Build.VERSION.SDK_INT);
        sb.append(",");
        sb.append(Build.VERSION.RELEASE);
        return sb.toString();
    }

    /**
     * Nothing is stored or sent here. A null parentId shows in the log as the text null, because
     * of string concatenation.
     */
    public static void recordAction(String targetId, String parentId) {
        Logger.getInstance().debug("record-action", targetId+"--"+parentId);
    }

    /**
     * Every single-argument tracking method below ends up here with its pageId unchanged.
     */
    public static void recordPage(String pageId) {
        Logger.getInstance().debug("record-page", pageId);
    }

    public static void recordSystem(String error) {
        Logger.getInstance().debug("record-system", error);
    }

    /**
     * The page methods from here to trackEvent(String) differ only in name, and each forwards
     * pageId straight to recordPage.
     */
    public static void trackPage(String pageId) {
        recordPage(pageId);
    }

    public static void trackPageStart(String pageId) {
        recordPage(pageId);
    }

    public static void logPage(String pageId) {
        recordPage(pageId);
    }

    public static void postPageTrack(String pageId) {
        recordPage(pageId);
    }

    public static void track(String pageId) {
        recordPage(pageId);
    }

    public static void trackEvent(String pageId) {
        recordPage(pageId);
    }

    /**
     * The two-argument methods from here to recordEvent each pass targetId and parentId unchanged
     * to recordAction.
     */
    public static void trackEvent(String targetId, String parentId) {
        recordAction(targetId, parentId);
    }

    public static void track(String targetId, String parentId) {
        recordAction(targetId, parentId);
    }

    public static void onEvent(String targetId, String parentId) {
        recordAction(targetId, parentId);
    }

    public static void logEvent(String targetId, String parentId) {
        recordAction(targetId, parentId);
    }

    public static void postEventTrack(String targetId, String parentId) {
        recordAction(targetId, parentId);
    }

    public static void recordEvent(String targetId, String parentId) {
        recordAction(targetId, parentId);
    }

    /**
     * The body is empty, so calling it sets nothing up and has no required order with the other
     * methods.
     */
    public static void init() {
    }

    /**
     * Renames record.tmp to record.txt so that the next appendRecord starts a fresh tmp file.
     * renameTo reports failure only through its boolean result, which is not read here, so a
     * missing record.tmp leaves the directory as it was.
     */
    private static void rotateRecordFile() {
        String dir = AppStorage.CachePaths.getCacheDir();
        File appDir = new File(dir);
        // mkdirs also creates any missing parent directories, so the File objects below point into
        // an existing directory.
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        File tmpFile = new File(appDir, "record.tmp");
        File txtFile = new File(appDir, "record.txt");
        tmpFile.renameTo(txtFile);
    }

    /**
     * Appends content plus a newline to record.tmp, using the platform default charset for the
     * bytes. On an IOException the trace is printed and the line is dropped. The debug log line is
     * written only after a successful write and close.
     */
    private static void appendRecord(String content) {
        String dir = AppStorage.CachePaths.getCacheDir();
        File appDir = new File(dir);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        File file = new File(appDir, "record.tmp");

        FileOutputStream fos = null;
        byte[] data = (content + "\n").getBytes();
        try {
            // Append mode keeps the lines already in record.tmp instead of truncating the file.
            fos = new FileOutputStream(file, true);
            fos.write(data);
            fos.flush();
            fos.close();
            Logger.getInstance().debug("RECORD", content);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void recordUploadTime() {
        UserSession.putValue("upload_time",
                String.valueOf(System.currentTimeMillis()));
    }

    private static void recordCrashUploadTime() {
        UserSession.putValue("upload_crash_time",
                String.valueOf(System.currentTimeMillis()));
    }

    /**
     * When no time is stored, the default "0" parses to 0, so the first isUploadDue check sees a
     * very large interval and returns true. A stored value that is not a decimal long makes
     * parseLong throw NumberFormatException.
     */
    private static long getUploadTime() {
        return Long.parseLong(UserSession.getValue("upload_time", 0 + ""));
    }

    private static long getCrashUploadTime() {
        return Long.parseLong(UserSession.getValue("upload_crash_time", 0 + ""));
    }

    /**
     * Compares the milliseconds since the last upload with upload_per_time, which defaults to
     * 60000. The test is strictly greater, so reaching the interval exactly is not yet due.
     * Example: last upload at 1,000,000 and now 1,060,000 gives 60000, not due; at 1,060,001 it is
     * due.
     */
    private static boolean isUploadDue() {
        long current = System.currentTimeMillis();
        long lastTime = getUploadTime();
        long interval = current - lastTime;
        long services = Long.parseLong(UserSession.getValue("upload_per_time", 60000 + ""));
        return interval > services;
    }

    /**
     * Uses its own keys, upload_crash_time and upload_crash_per_time, so the crash schedule runs
     * apart from the record schedule.
     */
    private static boolean isCrashUploadDue() {
        long current = System.currentTimeMillis();
        long lastTime = getCrashUploadTime();
        long interval = current - lastTime;
        long services = Long.parseLong(UserSession.getValue(
                "upload_crash_per_time", 60000 + ""));
        return interval > services;
    }

    /**
     * Stores the timestamp on a new thread, so the caller does not wait. An isUploadDue check made
     * right afterwards may still read the previous time.
     */
    private static void recordUploadTimeAsync() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                recordUploadTime();
            }
        }).start();
    }

    /**
     * The thread body only logs and stores the crash upload time, so the next isCrashUploadDue
     * check measures from now.
     */
    private static void uploadCrashAsync() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                Logger.getInstance().debug("RECORD", "upload crash...");
                recordCrashUploadTime();
            }
        }).start();
    }

    /**
     * Returns the record.txt path that rotateRecordFile renames into. The file itself may not
     * exist yet.
     */
    private static File getRecordFile() {
        String dir = AppStorage.CachePaths.getCacheDir();
        File appDir = new File(dir);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        return new File(appDir, "record.txt");
    }

    /**
     * Crash output lives in AppStorage's crash directory, apart from the record files in the cache
     * directory.
     */
    private static File getFlashCrashFile() {
        String dir = AppStorage.getCrashDir();
        File appDir = new File(dir);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        return new File(appDir, "flash_crash.txt");
    }

    /**
     * Builds an SSL context whose only trust manager is TrustAllCertificates and passes no key
     * managers, so no client certificate is offered. Its socket factory becomes the default for
     * HttpsURLConnection instances created after this call.
     */
    private static void installTrustAllCertificates() throws Exception {
        TrustManager[] trustAllCerts = new TrustManager[]{new TrustAllCertificates()};
        SSLContext sc = SSLContext.getInstance("SSL");
        sc.init(null, trustAllCerts, null);
        HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
    }

    /**
     * Both check methods hand the chain to the platform's default X509TrustManager. A chain that
     * the system store rejects therefore makes them throw CertificateException.
     */
    static class TrustAllCertificates implements
            TrustManager, X509TrustManager {

        /**
         * Builds a new TrustManagerFactory on every call, with no caching, and initialises it with
         * a null KeyStore so it uses the system trust store. It returns the first X509TrustManager
         * found. Setup errors are wrapped in CertificateException, and finding no X509 manager
         * also throws.
         */
        private static X509TrustManager platformTrustManager() throws CertificateException {
            try {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(
                        TrustManagerFactory.getDefaultAlgorithm());
                tmf.init((KeyStore) null);
                for (TrustManager tm : tmf.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        return (X509TrustManager) tm;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new CertificateException(e);
            }
            throw new CertificateException("No X509TrustManager available");
        }

        /**
         * The interface gives this method no checked exceptions, so a lookup failure returns an
         * empty array instead of propagating.
         */
        @Override
        public X509Certificate[] getAcceptedIssuers() {
            try {
                return platformTrustManager().getAcceptedIssuers();
            } catch (CertificateException e) {
                return new X509Certificate[0];
            }
        }

        public boolean acceptsClientCertificate(X509Certificate[] certs) {
            return true;
        }

        public boolean acceptsServerCertificate(X509Certificate[] certs) {
            return true;
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            platformTrustManager().checkServerTrusted(chain, authType);
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            platformTrustManager().checkClientTrusted(chain, authType);
        }
    }

    /**
     * Sends the file as a single multipart part and returns the response body with every line
     * ending in "\n". Any exception is printed and returns the empty string; this includes an HTTP
     * error status, since getInputStream throws on those. The connection is always released in
     * finally.
     */
    public static String uploadFile(File file, String actionUrl) {
        String result = "";
        String BOUNDARY = "---------------------------123821742118716"; // 数据分隔线
        HttpURLConnection con = null;
        try {
            URL url = new URL(actionUrl);
            con = (HttpURLConnection) url.openConnection();

            con.setConnectTimeout(5 * 1000); // 连接超时
            con.setReadTimeout(30 * 1000); // 读取超时
            con.setDoOutput(true); // 允许输出
            con.setDoInput(true);
            con.setUseCaches(false); // 不允许使用缓存
            con.setRequestMethod("POST"); // 请求方式
            con.setRequestProperty("Connection", "Keep-Alive"); // 维持长连接
            con.setRequestProperty("User-Agent",
                    "Mozilla/5.0 (Windows; U; Windows NT 6.1; zh-CN; rv:1.9.2.6)");
            // The boundary named in this header must match the delimiters written into the body,
            // or the server cannot split out the part.
            con.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);

            DataOutputStream ds = new DataOutputStream(con.getOutputStream());
            String fileName = file.getName();

            StringBuffer sb1 = new StringBuffer();
            sb1.append("\r\n");
            sb1.append("--"); // 必须多两道线
            sb1.append(BOUNDARY);
            sb1.append("\r\n");
            // The part header carries only a filename parameter, with no name parameter, followed
            // by its own Content-Type line and a blank line.
            sb1.append("Content-Disposition: form-data; filename=\"" + fileName
                    + "\"\r\n");
            sb1.append("Content-Type:multipart/form-data\r\n\r\n");

            byte[] sb1_byte = sb1.toString().getBytes();
            ds.write(sb1_byte);

            DataInputStream fStream = new DataInputStream(new FileInputStream(
                    file));
            int length = -1;
            int size = 1024;
            byte[] buffer = new byte[size];
            // Only length bytes are written, so a short final read does not resend stale bytes
            // left in the 1024-byte buffer.
            while ((length = fStream.read(buffer)) != -1) {
                ds.write(buffer, 0, length);
            }
            fStream.close();

            // 结束标示数据
            String end_data = "\r\n--" + BOUNDARY + "--\r\n"; // 定义最后数据分隔线
            ds.write(end_data.getBytes());
            ds.flush();
            ds.close();

            // 请求成功，读取返回内容
            StringBuffer msg = new StringBuffer();
            // No charset is given, so the response is decoded with the platform default. Reading
            // the input is also the point where the request completes and the status is checked.
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    con.getInputStream()));
            String s = null;
            while ((s = reader.readLine()) != null) {
                msg.append(s).append("\n");
            }
            result = msg.toString();
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (con != null)
                con.disconnect();
        }
        return result;
    }
}

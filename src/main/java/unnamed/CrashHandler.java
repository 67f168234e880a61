/*
 * Installs a process-wide handler for uncaught exceptions that records the crash and then restarts
 * the app. init must run first, because it stores the Context and saves the handler that was
 * installed before. On a crash, uncaughtException shows a toast on a helper thread and gathers the
 * app version and device model into deviceInfo. It then writes those lines plus the stack trace to
 * a fixed-name file, passes the exception to the earlier handler, starts MainActivity and kills
 * the process.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.util.ArrayMap;
import android.widget.Toast;

import com.valrevel.win.flash.ui.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * 自定义异常处理类
 * <p>有异常的时候，收集异常信息。</p>
 *
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static final String TAG = "CrashHandler";
    /**
     * Created eagerly when the class loads and handed out by getInstance, so init and
     * uncaughtException share the same fields.
     */
    private static CrashHandler instance = new CrashHandler();

    private Context context;
    // 系统默认的 UncaughtException 处理类
    private Thread.UncaughtExceptionHandler defaultHandler;
    // 文件名称
    private String crashFileName = "flash_crash.txt";
    //　设备信息
    private ArrayMap<String, String> deviceInfo = new ArrayMap<String, String>();
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    /**
     * Static guard set on the first crash and never reset, so any later uncaught exception,
     * including one thrown while this handler runs, returns at once instead of recursing.
     */
    private static boolean isHandlingCrash = false;

    // 保证只有一个 CrashHandler 实例
    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }


    /**
     * 初始化
     */
    public void init(Context context) {
        this.context = context;
        // The earlier handler must be read before replacing it; reading after the set would return
        // this handler and chain it to itself.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (!isHandlingCrash) {
            isHandlingCrash = true;
        } else {
            return;
        }

        //异常信息
        handleException(ex);
        if (defaultHandler != null) {
            // The earlier handler runs only after the file is written, so the crash record exists
            // before that handler takes over.
            defaultHandler.uncaughtException(thread, ex);
        }
        //重定向到main Activity中
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        context.startActivity(intent);
        //退出程序
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 自定义错误处理
     *
     * @return 是否处理了该异常信息 true:处理了  false:未处理
     */
    private boolean handleException(Throwable ex) {
        boolean isHandle = false;
        if (ex == null) return isHandle;

        new Thread() {
            @Override
            public void run() {
                // Toast needs a thread with a Looper, so this helper thread prepares one;
                // Looper.loop() then blocks the thread to let the toast show until the process is
                // killed.
                Looper.prepare();
                Toast.makeText(context, "很抱歉，程序出现异常，即将退出。", Toast.LENGTH_LONG).show();
                Looper.loop();
            }
        }.start();

        // Device info is gathered before saving so that the key=value header lines are already in
        // the map when saveCrashInfoToFile reads it.
        collectDeviceInfo(context);
        saveCrashInfoToFile(ex);
        isHandle = true;
        return isHandle;
    }

    public static Intent createViewFileIntent(String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_ACTIVITY_NEW_TASK is added so that the intent can be started from a non-Activity
        // Context.
        intent.setDataAndType(Uri.fromFile(new File(filePath)), "text/plain");
        return intent;
    }


    /**
     * 收集设备参数信息
     */
    public void collectDeviceInfo(Context cxt) {
        try {
            PackageManager pm = cxt.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(cxt.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A null versionName is stored as the text "null", so the map never holds a null
                // value.
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";

                deviceInfo.put("A24", "crash");
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
                deviceInfo.put("model", Build.MODEL);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存错误信息到文件中
     *
     * @return 返回 文件名称
     */
    private String saveCrashInfoToFile(Throwable ex) {
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            sb.append(entry.getKey() + "=" + entry.getValue() + "\n");
        }

        Writer writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        ex.printStackTrace(pw);
        Throwable cause = ex.getCause();
        // 循环着把所有的异常信息写入writer中
        while (cause != null) {
            // printStackTrace already includes the "Caused by" sections, so each cause also
            // appears again on its own.
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        pw.close();// 记得关闭
        String result = writer.toString();
        sb.append(result);

        try {
            long timestamp = System.currentTimeMillis();
            String time = dateFormat.format(new Date());
            String fileName = crashFileName;
            // The file is written only when external storage is mounted, yet fileName is returned
            // either way; null comes back only if writing throws.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String path = AppStorage.getCrashDir();
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The path and file name are joined by plain concatenation, so getCrashDir must
                // end with a separator; the fixed name and non-append stream mean each crash
                // replaces the previous file.
                FileOutputStream fos = new FileOutputStream(path + fileName);
                fos.write(sb.toString().getBytes());
                fos.close();
            }
            return fileName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

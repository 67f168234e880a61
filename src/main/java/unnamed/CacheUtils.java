/*
 * Measures and clears the app's cache directories: the internal cache dir always, and the external
 * cache dir only when external storage reports MEDIA_MOUNTED. getCacheSize sums sizes with
 * recursive getFileSize walks and turns the total into a display string with formatFileSize.
 * clearAllCache walks the same trees with deleteRecursively, which deletes files but leaves
 * directories in place.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Cache 工具类
 */
public class CacheUtils {
    /**
     * 获取 cache大小
     */
    public static String getCacheSize(Context context) {
        long fileSize = 0;
        try {
            // Any exception from the walks is printed, and the total gathered so far is still
            // formatted.
            fileSize = getFileSize(context.getCacheDir());
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                fileSize += getFileSize(context.getExternalCacheDir());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatFileSize(fileSize);
    }

    /**
     * 清除缓存
     */
    public static void clearAllCache(Context context) {
        /** delete javaCache */
        Logger.getInstance().debug("clearAllCache", context.getCacheDir().getAbsolutePath());
        deleteRecursively(context.getCacheDir());
        // The storage state is checked the same way as in getCacheSize, so sizing and clearing
        // cover the same directories.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteRecursively(context.getExternalCacheDir());
            Logger.getInstance().debug("clearAllCache", context.getExternalCacheDir().getAbsolutePath());
        }
    }

    /**
     * 递归删除缓存（目录本身保留，只删除其中的文件）
     *
     * @return 文件已删除或目录已清空时返回 true
     */
    private static boolean deleteRecursively(File fileOrDirectory) {
        boolean success = false;
        if (fileOrDirectory != null) {
            if (fileOrDirectory.isDirectory()) {
                String[] children = fileOrDirectory.list();
                success = true;
                // The loop stops at the first child that fails to delete, and that false
                // propagates up through every enclosing directory.
                for (int i = 0; i < children.length && success; i++) {
                    success = deleteRecursively(new File(fileOrDirectory, children[i]));
                }
            } else {
                success = fileOrDirectory.delete();
            }
        }
        return success;
    }

    /**
     * 获取文件大小
     */
    public static long getFileSize(File file) throws Exception {
        long size = 0;
        try {
            File[] files = file.listFiles();
            // Only regular files add their length, and directory entries add nothing themselves;
            // if listFiles yields null, the resulting exception is caught below and 0 is returned.
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    size = size + getFileSize(files[i]);
                } else {
                    size = size + files[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public static String formatFileSize(double fileSize) {
        // Thresholds step by 1024, e.g. 500 bytes gives 0.49 and prints "0K", 1536 bytes prints
        // "1.50KB", and 3145728 bytes prints "3.00MB".
        double result = fileSize / (double) 1024;
        if (result < 1) {
            return "0K";
        } else {
            if ((result / (double) 1024) < 1) {
                return new BigDecimal(Double.toString(result)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
            } else {
                result /= 1024;
                if ((result / (double) 1024) < 1) {
                    return new BigDecimal(Double.toString(result)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
                } else {
                    result /= 1024;
                    if ((result / (double) 1024) < 1) {
                        return new BigDecimal(Double.toString(result)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
                    } else {
                        return new BigDecimal(result / (double) 1024).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
                    }
                }
            }
        }
    }
}

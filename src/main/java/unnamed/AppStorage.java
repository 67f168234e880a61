/*
 * Computes a fixed tree of directory paths under a storage root and creates those directories on
 * disk. The root lives in the shared static cacheRoot. getRootDir fills it lazily with the
 * external storage directory when it is unset and storage is mounted. initFromContext overwrites
 * it with the app's external cache directory and then calls createDirs to build the tree again.
 * Every path getter, including those in the nested classes, rebuilds its string from getRootDir on
 * each call, so paths follow the root after it changes.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class AppStorage {

	/**
	 * Null or empty means unset; once getRootDir or initFromContext stores a non-empty value,
	 * getRootDir returns it without checking storage again.
	 */
	private static String cacheRoot = null;

	static {
		createDirs();
	}

	private static void createDirs() {
		// The static block runs this on the first use of the class, even before initFromContext's
		// body, under whatever root getRootDir picks then; initFromContext runs it again under its root.
		// If storage is unmounted, the root is null and the paths begin with "null".
		ensureDir(getAppDir(), false);
		ensureDir(getProductDir(), false);
		ensureDir(TempPaths.getImageDir(), true);
		ensureDir(DownloadPaths.getUpgradeDir(), false);
		ensureDir(DownloadPaths.getStartPageDir(), true);
		ensureDir(CachePaths.getImageDir(), true);
		ensureDir(ReportPaths.getLogDir(), false);
	}

	public static void initFromContext(Context context) {
		// When storage is not mounted nothing changes: cacheRoot keeps its previous value and no
		// directories are created.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File appExternalCache = context.getExternalCacheDir();
			cacheRoot = appExternalCache.getAbsolutePath();
			createDirs();
		}
	}

	public static String getRootDir() {
		// If storage is unmounted here, cacheRoot stays unset and null is returned, so the next
		// call tries again.
		if (cacheRoot == null || cacheRoot.length() == 0) {
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				cacheRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
			}
		}
		return cacheRoot;
	}

	public static String getCrashDir() {
		return getRootDir() + "/com.valrevel.win.flash/crashes/";
	}

	public static String getAppDir() {
		return getRootDir() + File.separator + "com.valrevel.win.flash";
	}

	public static String getProductDir() {
		return getAppDir() + File.separator + "product";
	}

	/**
	 * Returns true only if path ends up as a directory; a regular file at path is deleted first,
	 * and any exception is printed and yields false.
	 */
	public static boolean ensureDir(String path, boolean hideFromMedia) {
		try {
			File dir = new File(path);
			if (dir.exists()) {
				if (!dir.isDirectory()) {
					dir.delete();
					dir.mkdirs();
				}
			} else {
				dir.mkdirs();
			}
			if (dir.isDirectory() && hideFromMedia) {
				File nomedia = new File(dir, ".nomedia");
				if (!nomedia.exists()) {
					nomedia.createNewFile();
				}
			}
			return dir.isDirectory();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public static class TempPaths {

		public static String getTempDir() {
			return AppStorage.getProductDir() + File.separator + "temp";
		}

		public static String getImageDir() {
			return getTempDir() + File.separator + "image";
		}
	}

	public static class DownloadPaths {

		public static String getDownloadDir() {
			return AppStorage.getProductDir() + File.separator + "download";
		}

		public static String getUpgradeDir() {
			return getDownloadDir() + File.separator + "upgrade";
		}

		public static String getStartPageDir() {
			return getDownloadDir() + File.separator + "startpage";
		}
	}

	public static class CachePaths {

		public static String getCacheDir() {
			return AppStorage.getProductDir() + File.separator + "cache";
		}

		public static String getImageDir() {
			return getCacheDir() + File.separator + "image";
		}
	}

	public static class ReportPaths {

		public static String getReportDir() {
			return AppStorage.getProductDir() + File.separator + ".report";
		}

		public static String getLogDir() {
			return getReportDir() + File.separator + "log";
		}
	}
}

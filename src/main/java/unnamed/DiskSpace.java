/*
 * Holds a file's filesystem capacity and available bytes, filled once by create from StatFs block
 * counts. Otherwise the setters are plain field writes, and toString prints the path, the free
 * bytes and the total bytes.
 */
package unnamed;

import android.os.StatFs;

import java.io.File;

public class DiskSpace {
	private long totalSpace;

	private long freeSpace;

	private File file;

	public DiskSpace() {
	}

	public static DiskSpace create(File file) {
		DiskSpace body = new DiskSpace();
		body.setFile(file);
		try {
			StatFs statfs = new StatFs(file.getAbsolutePath());
			long blockSize = statfs.getBlockSize();
			long totalBlocks = statfs.getBlockCount();
			long availableBlocks = statfs.getAvailableBlocks();
			// Sizes are block count times block size in long arithmetic, e.g. 1000 blocks of 4096
			// bytes give 4096000.
			body.setTotalSpace(totalBlocks * blockSize);
			body.setFreeSpace(availableBlocks * blockSize);
		} catch (Exception exception) {
			body.setFreeSpace(0L);
			body.setTotalSpace(0L);
		}
		return body;
	}

	public File getFile() {
		return file;
	}

	public void setTotalSpace(long totalSpace) {
		this.totalSpace = totalSpace;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public long getTotalSpace() {
		return totalSpace;
	}

	public void setFreeSpace(long freeSpace) {
		this.freeSpace = freeSpace;
	}

	public long getFreeSpace() {
		return this.freeSpace;
	}

	@Override
	public final String toString() {
		String path = file == null ? "NULL" : file.getAbsolutePath();
		return String.format("[%s : %d / %d]", path, this.getFreeSpace(),
				this.getTotalSpace());
	}
}

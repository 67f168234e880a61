/*
 * Each call wraps one platform directory in a DiskSpace through DiskSpace.create, the external
 * storage root or the data directory. Nothing is cached here.
 */
package unnamed;

import android.os.Environment;

/**
 * The device's external and internal storage, with their sizes.
 */
public class StorageSelector {

    public static DiskSpace getExternalStorage() {
        return DiskSpace.create(Environment.getExternalStorageDirectory());
    }

    public static DiskSpace getInternalStorage() {
        return DiskSpace.create(Environment.getDataDirectory());
    }
}

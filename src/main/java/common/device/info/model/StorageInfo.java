package common.device.info.model;

/**
 * Size and free space of a storage volume, in bytes.
 */
public class StorageInfo {
    public long total;
    public long free;
}

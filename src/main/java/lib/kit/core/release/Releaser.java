package lib.kit.core.release;

/**
 * Something that holds work or resources until it is released.
 */
public interface Releaser {
    void release();
}

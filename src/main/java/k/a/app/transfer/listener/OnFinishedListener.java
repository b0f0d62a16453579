/*
 * Single-method callback signalling that an operation has finished.
 */
package k.a.app.transfer.listener;

public interface OnFinishedListener {
    void onFinished();
}

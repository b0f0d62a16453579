/*
 * Callback pair signalling the start and the finish of a boost operation.
 */
package app.boost2;

public interface BoostProgressListener {
    void onStart();

    void onFinish();
}

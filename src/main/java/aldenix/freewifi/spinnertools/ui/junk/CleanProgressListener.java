package aldenix.freewifi.spinnertools.ui.junk;

/**
 * Steps of the junk clean flow that the scanning and progress pages report to their host.
 */
public interface CleanProgressListener {
    void onScanStart();

    void onRescan();

    void onNothingToClean();

    void onCleanFinished();

    void onProgressFinished();
}

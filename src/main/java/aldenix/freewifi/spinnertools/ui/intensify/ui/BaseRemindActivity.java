/*
 * Base for reminder pages: on creation it records a wake for the subclass's reminder type, then
 * calls initLayout so the subclass can build its screen. Wake times and record deletions go to the
 * app database on TaskExecutor rather than the calling thread.
 */
package aldenix.freewifi.spinnertools.ui.intensify.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.toolkit.base.thread.TaskExecutor;

import core.app.main.report.ErrorReporter;

import aldenix.freewifi.spinnertools.app.WifiApp;
import aldenix.freewifi.spinnertools.ui.junk.data.db.AppDatabase;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.base.BaseActivity;

public abstract class BaseRemindActivity extends BaseActivity {

    public abstract String getRemindType();

    /**
     * Stores the current time as the wake time for this page's type; reached only through
     * recordWake's background task.
     */
    private void saveWakeTime(){
        AppDatabase.getInstance(WifiApp.getContext())
                .getGeneralResultDao().updateWakeTime(getRemindType(), System.currentTimeMillis());
    }

    public void clearRecord(String action){
        // Deletes every row whose type equals action, off the calling thread.
        TaskExecutor.getInstance().execute(() -> {
            AppDatabase.getInstance(WifiApp.getContext())
                    .getGeneralResultDao().deleteByType(action);
        });
    }

    public void recordWake(){
        TaskExecutor.getInstance().execute(() -> saveWakeTime());
        // The report is sent at once, while the database write above is only queued.
        ErrorReporter.report("wake", getRemindType());
    }

    public void initLayout() {

    }

    @Override
    public void onBackPressed() {
        // The page finishes whether or not the exit ad is shown; the ad shows once.
        if (shouldShowExitAd() && !exitAdShown) {
            showExitAd();
            exitAdShown = true;
        }
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The wake is recorded before the subclass layout is built.
        recordWake();
        initLayout();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}

/*
 * Shows the current time as 24-hour "HH:mm" text in the default locale, set on construction, on
 * attach and on each ACTION_TIME_TICK broadcast while attached.
 */
package com.android.scene.charge.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@SuppressLint("AppCompatCustomView")
public class TimeView extends TextView {

    public TimeReceiver receiver = new TimeReceiver();

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTime();
    }

    public final void initTime() {
        updateTime();
    }

    public final void updateTime() {
        // A new formatter is built on each call; HH runs from 0 to 23, so 9:05 pm reads 21:05.
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String timeString = timeFormat.format(new Date(System.currentTimeMillis()));
        setText(timeString);

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        getContext().registerReceiver(receiver, intentFilter);
        // Refreshes immediately because ticks arrive only at minute boundaries, and minutes may
        // have passed while detached.
        updateTime();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().unregisterReceiver(receiver);
    }

    public class TimeReceiver	extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateTime();
        }
    }
}

package com.telbevan.college.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;

/**
 * A countdown shown in a text view as minutes and seconds (mm:ss); when it ends the view shows
 * 00:00 and the TimeIsFinsh listener, if any, is called.
 */
public class CountDownMSTimerUtils extends CountDownTimer {
    private final TextView textView;
    private TimeIsFinsh timeIsFinsh;

    public CountDownMSTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setText(format((millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        textView.setText(format(0));
        if (timeIsFinsh != null) {
            timeIsFinsh.timeIsFinshListener();
        }
    }

    private static String format(long seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public void setTimeIsFinsh(TimeIsFinsh timeIsFinsh) {
        this.timeIsFinsh = timeIsFinsh;
    }

    public interface TimeIsFinsh {
        void timeIsFinshListener();
    }
}

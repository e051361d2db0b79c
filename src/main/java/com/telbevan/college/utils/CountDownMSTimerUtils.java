/*
 * Drives a TextView from CountDownTimer's callbacks: each tick rewrites the text, and onFinish
 * restores or zeroes it and then calls the listener. Whether the view acts as a button is decided
 * once, in the constructor, from the label and the view's clickable state at that moment.
 */
package com.telbevan.college.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;

/**
 * A countdown shown in a text view as minutes and seconds (mm:ss), after a label if one is given;
 * when it ends the view shows 00:00 and the TimeIsFinsh listener, if any, is called. A clickable
 * view without a label (a "send again" button) takes no tap while the countdown runs, and at its
 * end shows its own text again and takes taps; a labelled one (跳过, 付款) keeps taking taps.
 */
public class CountDownMSTimerUtils extends CountDownTimer {
    private final TextView textView;
    private final String label;
    private final boolean button;
    private final CharSequence buttonText;
    private TimeIsFinsh timeIsFinsh;
    private boolean isFinshWithListener = true;

    public CountDownMSTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        this(textView, millisInFuture, countDownInterval, "", 1);
    }

    /** The label goes before the time (type 1, which every caller passes). */
    public CountDownMSTimerUtils(TextView textView, long millisInFuture, long countDownInterval, String label, int type) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.label = label;
        button = label.isEmpty() && textView.isClickable();
        buttonText = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (button) textView.setClickable(false);
        // Remaining time is rounded up to whole seconds, so 59,001 ms and 60,000 ms both show
        // "01:00", 58,999 ms shows "00:59", and a positive remainder never shows 00:00.
        textView.setText(label + format((millisUntilFinished + 999) / 1000));
    }

    /** Also ends the countdown when called early; the listener is called unless turned off. */
    @Override
    public void onFinish() {
        // cancel stops further ticks when this is called before the time has run out.
        cancel();
        // buttonText was read in the constructor, so text set on the view afterwards is not what
        // comes back.
        textView.setText(button ? buttonText : label + format(0));
        textView.setClickable(button);
        if (isFinshWithListener && timeIsFinsh != null) {
            timeIsFinsh.timeIsFinshListener();
        }
    }

    private static String format(long seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public void setTimeIsFinsh(TimeIsFinsh timeIsFinsh) {
        this.timeIsFinsh = timeIsFinsh;
    }

    public void setIsFinshWithListener(boolean isFinshWithListener) {
        this.isFinshWithListener = isFinshWithListener;
    }

    public interface TimeIsFinsh {
        void timeIsFinshListener();
    }
}

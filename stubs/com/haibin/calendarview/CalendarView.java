/* A replacement of the haibin CalendarView (not served here): only the members that the app calls. */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * A month grid under a week bar. A marked day shows its scheme text on its scheme colour; a tap
 * selects a day, and a horizontal swipe or scrollToCalendar turns the month.
 */
public class CalendarView extends LinearLayout {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final LinearLayout weekBar;
    private final TextView[] cells = new TextView[42];
    private final GestureDetector gestures;
    private final int curYear;
    private final int curMonth;
    private int year;
    private int month;
    private Calendar selected;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnDateSelectedListener dateListener;
    private OnYearChangeListener yearListener;
    private OnMonthChangeListener monthListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        weekBar = new LinearLayout(context);
        addView(weekBar);
        for (String w : WEEK) {
            weekBar.addView(cell(w, 32));
        }
        for (int r = 0; r < 6; r++) {
            LinearLayout row = new LinearLayout(context);
            addView(row);
            for (int c = 0; c < 7; c++) {
                TextView cell = cell("", 52);
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selected = (Calendar) v.getTag();
                        show(year, month);
                        if (dateListener != null) {
                            dateListener.onDateSelected(selected, true);
                        }
                    }
                });
                cells[r * 7 + c] = cell;
                row.addView(cell);
            }
        }
        java.util.Calendar now = java.util.Calendar.getInstance();
        curYear = now.get(java.util.Calendar.YEAR);
        curMonth = now.get(java.util.Calendar.MONTH) + 1;
        selected = day(curYear, curMonth, now.get(java.util.Calendar.DAY_OF_MONTH));
        show(curYear, curMonth);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (Math.abs(vx) <= Math.abs(vy)) {
                    return false;
                }
                int m = month + (vx < 0 ? 1 : -1);
                turnTo(year + (m > 12 ? 1 : m < 1 ? -1 : 0), (m + 11) % 12 + 1);
                return true;
            }
        });
    }

    private TextView cell(String text, int heightDp) {
        TextView t = new TextView(getContext());
        t.setLayoutParams(new LayoutParams(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp,
                getResources().getDisplayMetrics()), 1));
        t.setGravity(Gravity.CENTER);
        t.setTextSize(14);
        t.setText(text);
        return t;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestures.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /** Week bar background and the colour of its texts. */
    public void setWeek(int backgroundRes, int textColor) {
        weekBar.setBackgroundResource(backgroundRes);
        for (int i = 0; i < weekBar.getChildCount(); i++) {
            ((TextView) weekBar.getChildAt(i)).setTextColor(textColor);
        }
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    /** Marks the days whose toString() is a key; each takes the scheme and colour of its value. */
    public void setSchemeDate(Map<String, Calendar> map) {
        schemes = map;
        show(year, month);
    }

    /** Shows the month of the given day and selects that day. */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        // smoothScroll is never read here, so the month is redrawn at once; in the library, true
        // animates the turn to that month.
        selected = day(year, month, day);
        turnTo(year, month);
    }

    private void turnTo(int y, int m) {
        boolean newYear = y != year;
        show(y, m);
        if (newYear && yearListener != null) {
            yearListener.onYearChange(y);
        }
        if (monthListener != null) {
            monthListener.onMonthChange(y, m);
        }
    }

    private Calendar day(int y, int m, int d) {
        Calendar c = new Calendar();
        c.setYear(y);
        c.setMonth(m);
        c.setDay(d);
        Calendar mark = schemes.get(c.toString());
        if (mark != null) {
            c.setScheme(mark.getScheme());
            c.setSchemeColor(mark.getSchemeColor());
        }
        return c;
    }

    private void show(int y, int m) {
        year = y;
        month = m;
        java.util.Calendar first = new java.util.GregorianCalendar(y, m - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 0; i < cells.length; i++) {
            TextView cell = cells[i];
            int d = i - offset + 1;
            if (d < 1 || d > days) {
                cell.setText("");
                cell.setTag(null);
                cell.setBackground(null);
                cell.setClickable(false);
                continue;
            }
            Calendar c = day(y, m, d);
            cell.setTag(c);
            cell.setClickable(true);
            boolean isSelected = selected != null && selected.toString().equals(c.toString());
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(8);
            bg.setColor(c.hasScheme() ? c.getSchemeColor() : Color.TRANSPARENT);
            bg.setStroke(isSelected ? 4 : 0, Color.parseColor("#0086e6"));
            cell.setBackground(bg);
            SpannableString text = new SpannableString(c.hasScheme() ? d + "\n" + c.getScheme() : String.valueOf(d));
            text.setSpan(new RelativeSizeSpan(0.75f), String.valueOf(d).length(), text.length(), 0);
            cell.setText(text);
            cell.setTextColor(c.hasScheme() ? Color.WHITE : c.isCurrentDay() ? Color.parseColor("#0086e6") : Color.parseColor("#333333"));
            cell.setTypeface(null, c.isCurrentDay() ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }
}

/*
 * Shows a month calendar of the user's course timetable and opens a day's detail when a marked day
 * is picked. initData takes the calendar's current year and month and writes the header. It then
 * requests the year range used by the picker and the empty state, and requests the timetable for
 * "year-month", whose reply is drawn as coloured marks on the shown month. Tapping the header
 * opens a year and month picker that edits tempYear and tempMonth, and only on confirm copies them
 * into selectYear, selectMonth, year and month and asks again. Swiping the calendar updates the
 * same fields through onMonthChange, and yearMonths holds the key of the last request.
 */
package com.telbevan.college.view.my.activity;

import android.content.Intent;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.telbevan.college.R;
import com.telbevan.college.base.BaseAct;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.model.bean.TimetablerangeBean;
import com.telbevan.college.model.bean.TimetablesBean;
import com.telbevan.college.net.HomePageLoader;
import com.telbevan.college.net.MySubscriber;
import com.telbevan.college.utils.PopWindowUtils;
import com.telbevan.college.view.courseonline.activity.CommonActivity;
import com.telbevan.college.widget.DividerItemDecoration;
import com.lanretor.baselibrary.utils.DensityHelper;
import com.lanretor.baselibrary.utils.IntentUtils;
import com.lanretor.baselibrary.utils.recycler.BaseRecyclerAdapter;
import com.lanretor.baselibrary.utils.recycler.RecyclerViewHolder;
import com.lanretor.baselibrary.utils.recycler.RvManagerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCourseActivity extends BaseAct implements CalendarView.OnDateSelectedListener, CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener {

    CalendarView mCalendarView;
    TextView tvCalendarview;
    LinearLayout allCalendarview;
    TextView tvEmpty;
    Button btnEmpty;
    RelativeLayout layoutEmpty;

    /**
     * Key of the last timetable request: year and month joined by "-" without padding, so month 3
     * gives "<year>-3", not "-03". Replies for any other key are dropped.
     */
    private String yearMonths;
    /**
     * Becomes true the first time today's marked date is selected; from then on, selecting it
     * opens its detail.
     */
    boolean isCurrentDay = false;
    private HomePageLoader loader;
    /**
     * Years from the range reply, null until that reply arrives; the picker uses it as its year
     * list.
     */
    private List<Integer> listYear;
    /**
     * year and month are the month shown and the one setTimeTables marks. selectYear and
     * selectMonth feed the header. tempYear and tempMonth hold the picker's choice until confirm.
     */
    int year, month, tempMonth, tempYear, selectYear, selectMonth;
    private String uid;
    /** The marked days of the month shown, each with its course. */
    private List<TimetablesBean> timetables = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_course;
    }

    @Override
    protected void initView() {
        super.initView();
        getTitleView().setText("我的课程表");

        tvEmpty.setText("您还没有课程表哦~");
        // The empty-state button opens the full course list and closes this screen, so Back does
        // not return here.
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(mContext, CommonActivity.class, "全部课程");
                finish();
            }
        });


        mCalendarView.setWeek(R.mipmap.bg_course_bottom, Color.parseColor("#ffffff"));
        // The activity itself handles date picks, year changes and month swipes.
        mCalendarView.setOnDateSelectedListener(this);
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnMonthChangeListener(this);
    }

    /**
     * Builds the year and month picker in a bottom pop-up over a dimmed window, with years from
     * listYear on the left and months 1 to 12 on the right. Choices stay in tempYear and tempMonth
     * until the confirm button applies them.
     */
    private void popWindow() {
        View view = PopWindowUtils.popWindowCommon(MyCourseActivity.this, R.layout.pop_layout_class_detail_common);
        PopWindowUtils.popWindowshowAtLocationParent(MyCourseActivity.this, Gravity.BOTTOM);
        PopWindowUtils.popupWindowsetWindowAlpha(0.6f, this);

        View pop_miss = view.findViewById(R.id.pop_miss);
        View all_pop_common_title = view.findViewById(R.id.all_pop_common_title);
        all_pop_common_title.setBackgroundResource(R.color.color_f4);
        TextView tv_pop_title_common = view.findViewById(R.id.tv_pop_title_common);
        View all_select_time = view.findViewById(R.id.all_select_time);
        all_select_time.setBackgroundResource(R.color.color_f4);
        CheckBox cb_item_time = view.findViewById(R.id.cb_item_time);
        all_select_time.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams allSelectTimeLayoutParams = all_select_time.getLayoutParams();
        // Fixes the picker area at 180 dp, so both lists scroll inside it.
        allSelectTimeLayoutParams.height = (int) DensityHelper.dp2px(this, 180);
        all_select_time.setLayoutParams(allSelectTimeLayoutParams);
        cb_item_time.setVisibility(View.GONE);
        final RecyclerView rv_item_left = view.findViewById(R.id.rv_item_left);
        RecyclerView rv_item_right = view.findViewById(R.id.rv_item_right);
        rv_item_right.setLayoutManager(RvManagerUtils.setLayoutManager(this, RecyclerView.VERTICAL));
        rv_item_left.setLayoutManager(RvManagerUtils.setLayoutManager(this, RecyclerView.VERTICAL));
        rv_item_right.setBackgroundResource(R.color.white);
        rv_item_right.setPadding((int) DensityHelper.dp2px(this, 50), 0, 0, 0);

        Button btn_common = view.findViewById(R.id.btn_common);
        btn_common.setText("确定");
        tv_pop_title_common.setText("选择时间");
        view.findViewById(R.id.iv_cut_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissPopupWindow();
            }
        });
        pop_miss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissPopupWindow();
            }
        });
        // The picker starts on the shown month, and tempYear and tempMonth are its working copy.
        tempMonth = month;
        tempYear = year;
        // Months are kept as the strings "1" to "12"; bindData and the click handler parse them
        // back to ints to compare with tempMonth.
        final List<String> listMonth = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            listMonth.add(i + "");
        }

        final BaseRecyclerAdapter<Integer> adapterLeft = new BaseRecyclerAdapter<Integer>(this, listYear) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_layout_screen_tag;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, Integer item) {

                TextView tv_item_tag = holder.getTextView(R.id.tv_item_tag);
                View allItem = holder.getView(R.id.all_item);
                ViewGroup.LayoutParams allItemParams = allItem.getLayoutParams();
                allItemParams.height = (int) DensityHelper.dp2px(MyCourseActivity.this, 60);
                allItem.setLayoutParams(allItemParams);

                holder.getImageView(R.id.iv_tag).setVisibility(View.GONE);
                tv_item_tag.setText(item + "");
                // The staged year is drawn white with blue text and every other year grey, so a
                // redraw after a tap moves the highlight.
                if (tempYear == item) {
                    tv_item_tag.setBackgroundResource(R.color.white);
                    tv_item_tag.setTextColor(Color.parseColor("#0086e6"));
                } else {
                    tv_item_tag.setBackgroundResource(R.color.color_f4);
                    tv_item_tag.setTextColor(Color.parseColor("#595959"));
                }
            }
        };
        rv_item_left.setAdapter(adapterLeft);
        final BaseRecyclerAdapter<String> adapterRight = new BaseRecyclerAdapter<String>(this, listMonth) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_pop_screen;
            }


            @Override
            public void bindData(RecyclerViewHolder holder, int position, String item) {
                TextView tv = holder.getTextView(R.id.tv_item_screen);
                TextView tvNomal = holder.getTextView(R.id.tv_item_screen_nomal);
                tv.setText(item + "月");
                tvNomal.setText(item + "月");
                // Each row holds two text views, and the highlighted one is visible only for the
                // staged month.
                if (tempMonth == Integer.parseInt(item)) {
                    tv.setVisibility(View.VISIBLE);
                    tvNomal.setVisibility(View.GONE);
                } else {
                    tv.setVisibility(View.GONE);
                    tvNomal.setVisibility(View.VISIBLE);
                }
            }
        };
        adapterLeft.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // Choosing a year resets the staged month to 1 and redraws both lists, so the
                // month list shows month 1 marked.
                tempYear = listYear.get(pos);
                tempMonth = 1;
                adapterLeft.notifyDataSetChanged();
                adapterRight.notifyDataSetChanged();
            }
        });
        rv_item_right.addItemDecoration(new DividerItemDecoration(this, Color.parseColor("#e7e7e7"), 1, 1, 2));
        rv_item_right.setAdapter(adapterRight);
        adapterRight.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                int newMonth = Integer.parseInt(listMonth.get(pos));
                // Tapping the month already staged leaves tempMonth unchanged, but the list is
                // still redrawn.
                if (newMonth != tempMonth) {
                    tempMonth = newMonth;
                }
                adapterRight.notifyDataSetChanged();
            }
        });
        btn_common.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectYear = tempYear;
                selectMonth = tempMonth;
                // Only a real change updates the header and moves the calendar. For example, shown
                // month 5 and staged month 5 of the same year skip both steps but still request
                // again.
                if (selectYear != year || selectMonth != month) {
                    setCalenderForTextView();
                    // Moves the calendar to day 1 of the chosen month.
                    mCalendarView.scrollToCalendar(selectYear, selectMonth, 1, true);
                    // year and month change only after the move, so setTimeTables then marks days
                    // in the new month.
                    year = selectYear;
                    month = selectMonth;
                }
                // The timetable is requested again even when nothing changed, and its reply is
                // matched against this new key.
                yearMonths = year + "-" + month;
                selectTimetables(yearMonths);
                PopWindowUtils.dismissPopupWindow();
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        // Starts from the calendar's current month; selectYear and selectMonth are set equal so
        // the header matches it.
        year = mCalendarView.getCurYear();
        month = mCalendarView.getCurMonth();
        selectYear = year;
        selectMonth = month;
        Log.i(TAG, "年: " + year + "月:" + month);

        setCalenderForTextView();

        // The range and timetable requests run side by side, and neither waits for the other.
        selectTimetablerange();

        yearMonths = year + "-" + month;

        selectTimetables(yearMonths);


        // The header row opens the picker, whose year list shows the years from the range reply
        // once it has arrived.
        allCalendarview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow();
            }
        });


    }

    private void selectTimetablerange() {
        loader = new HomePageLoader(this);
        loader.timetablerange().subscribe(new MySubscriber<BaseBean<List<TimetablerangeBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<TimetablerangeBean>> datas) {
                // Only code 1 is used: its years feed the picker, and an empty range shows the
                // empty-state layout while a non-empty one hides it.
                if (datas.getCode() == 1) {
                    setTimeCouser(datas.getData());
                    layoutEmpty.setVisibility(datas.getData().isEmpty() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    private void selectTimetables(String dataMonth) {
        loader = new HomePageLoader(this);
        loader.timetables(dataMonth).subscribe(new MySubscriber<BaseBean<List<TimetablesBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<TimetablesBean>> datas) {
                // Only the reply for the month asked last is drawn: setTimeTables puts its days
                // in the month shown, so a late reply for an earlier month would mark wrong days.
                if (datas.getCode() == 1 && dataMonth.equals(yearMonths)) {
                    timetables = datas.getData();
                    setTimeTables(timetables);
                }
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    /**
     * Replaces listYear with each range entry's range_year parsed as an int; a non-numeric year
     * throws NumberFormatException.
     */
    private void setTimeCouser(List<TimetablerangeBean> data) {
        listYear = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            listYear.add(Integer.parseInt(data.get(i).getRange_year()));
        }
    }

    /**
     * Marks days of the shown month. Each entry's timetable_day becomes a Calendar in year and
     * month, keyed by its toString, with colour and label chosen by timetable_status "1", "2" or
     * "3". Any other status is left unmarked, and a later entry for the same day replaces an
     * earlier one in the map.
     */
    private void setTimeTables(List<TimetablesBean> timetableList) {
        Map<String, Calendar> map = new HashMap<>();
        for (int i = 0; i < timetableList.size(); i++) {
            if (timetableList.get(i).getTimetable_status().equals("1")) {
                map.put(getSchemeCalendar(year, month, Integer.parseInt(timetableList.get(i).getTimetable_day()), Color.parseColor("#fe3b3c"), "即将开课").toString(),
                        getSchemeCalendar(0, 0, 5, Color.parseColor("#fe3b3c"), "即将开课"));
            } else if (timetableList.get(i).getTimetable_status().equals("2")) {
                map.put(getSchemeCalendar(year, month, Integer.parseInt(timetableList.get(i).getTimetable_day()), Color.parseColor("#18cc58"), "有课").toString(),
                        getSchemeCalendar(year, month, Integer.parseInt(timetableList.get(i).getTimetable_day()), Color.parseColor("#18cc58"), "有课"));
            } else if (timetableList.get(i).getTimetable_status().equals("3")) {
                map.put(getSchemeCalendar(year, month, Integer.parseInt(timetableList.get(i).getTimetable_day()), Color.parseColor("#e0ca00"), "结课").toString(),
                        getSchemeCalendar(year, month, Integer.parseInt(timetableList.get(i).getTimetable_day()), Color.parseColor("#e0ca00"), "结课"));
            }
        }
        // The whole map is handed to the calendar in one call.
        mCalendarView.setSchemeDate(map);
    }

    /**
     * The header uses selectYear and selectMonth and pads months below 10, so month 3 gives "/03"
     * and month 11 gives "/11".
     */
    private void setCalenderForTextView() {
        if (selectMonth < 10) {
            tvCalendarview.setText(selectYear + "/0" + selectMonth);
        } else {
            tvCalendarview.setText(selectYear + "/" + selectMonth);
        }
    }

    /**
     * Builds a library Calendar for one day, carrying the mark colour and label that
     * onDateSelected checks with hasScheme and doIntent forwards with getScheme.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }


    /**
     * Unmarked days do nothing, and a marked day other than today opens its detail at once. A
     * marked today opens only once isCurrentDay is true: the first selection of it just sets the
     * flag, and later ones open the detail.
     */
    @Override
    public void onDateSelected(Calendar calendar, boolean isClick) {
        if (calendar.hasScheme() && !calendar.isCurrentDay()) {
            doIntent(calendar);
        } else if (calendar.isCurrentDay() && calendar.hasScheme() && isCurrentDay) {
            doIntent(calendar);
        }
        // This check runs after the branches above, so the selection that sets the flag does not
        // itself open the detail.
        if (calendar.isCurrentDay() && calendar.hasScheme() && !isCurrentDay) {
            isCurrentDay = true;
        }
    }

    private void doIntent(Calendar calendar) {
        // Passes the day's course as "data", the day's scheme label as "type", plus its year, month,
        // day and week.
        int week = calendar.getWeek();
        Intent intent = new Intent(mContext, MyCourseDetailActivity.class);
        // If several entries share the day, the last one wins. With none, no "data" extra is put
        // and the detail gets only the date fields.
        for (TimetablesBean t : timetables) {
            if (Integer.parseInt(t.getTimetable_day()) == calendar.getDay()) {
                intent.putExtra("data", t);
            }
        }
        intent.putExtra("type", calendar.getScheme());
        intent.putExtra("year", calendar.getYear());
        intent.putExtra("month", calendar.getMonth());
        intent.putExtra("day", calendar.getDay());
        intent.putExtra("week", week);
        startActivity(intent);
    }

    /**
     * Year changes need nothing here; month swipes are handled in onMonthChange.
     */
    @Override
    public void onYearChange(int year) {

    }

    @Override
    public void onMonthChange(int year, int month) {
        Log.i(TAG, "bindData: " + year + "--month---" + month);
        // Tracks calendar swipes so the header, the picker and the query follow the visible month.
        selectMonth = month;
        selectYear = year;
        // The shown month is updated so later marks land in it, but no timetable is requested here
        // for the new month.
        this.year = year;
        this.month = month;
        setCalenderForTextView();
    }
}

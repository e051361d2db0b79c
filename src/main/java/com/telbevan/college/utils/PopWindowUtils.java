/*
 * Builds every popup on one static PopupWindow: newPop closes whatever is showing, inflates the
 * layout and replaces the field, and each public show method then fills and positions it. Most
 * return the inflated view or list so the caller can add click handling.
 * popWindowshowAtLocationParent and popupWindowsetWindowAlpha act on the current field, so they
 * must follow a call that built a popup; before any such call, the field is null.
 */
package com.telbevan.college.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telbevan.college.R;
import com.telbevan.college.model.bean.FiletypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's popups. One is open at a time: each show replaces the last, and
 * dismissPopupWindow closes it.
 */
public class PopWindowUtils {
    private static PopupWindow popupWindow;

    public static PopupWindow getPopWindow() {
        // Null before the first popup; after a dismiss it still returns the closed window.
        return popupWindow;
    }

    public static void dismissPopupWindow() {
        // Does nothing when no popup exists or when it is already closed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private static View newPop(Activity activity, int layout, int width) {
        dismissPopupWindow();
        // Inflating with no parent ignores the layout root's size, which is why width is passed in
        // and height is set to wrap content.
        View view = LayoutInflater.from(activity).inflate(layout, null);
        // The true argument makes the popup focusable, so it takes back presses and keyboard
        // input.
        popupWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Older Android versions close a popup on outside touch only when it has a background, so
        // a transparent one is set.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        return view;
    }

    /** The message screen's menu below anchor: 一键已读 (btn_msg_read) and 删除 (btn_msg_delete). */
    public static View showMsgPop(Activity activity, View anchor) {
        View view = newPop(activity, R.layout.pop_layout_msg, ViewGroup.LayoutParams.WRAP_CONTENT);
        // showAsDropDown places the menu under the anchor's bottom-left corner.
        popupWindow.showAsDropDown(anchor);
        return view;
    }

    /**
     * Asks before the pay page is left: tv_finsh leaves it, tv_cancel stays. Callers may give
     * the texts and tv_finsh other meanings.
     */
    public static View showExitOrderPayActivity(final Activity activity) {
        View view = newPop(activity, R.layout.pop_layout_exit_order, ViewGroup.LayoutParams.MATCH_PARENT);
        view.findViewById(R.id.tv_finsh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before finish keeps the popup from outliving its activity's window.
                dismissPopupWindow();
                activity.finish();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        // Anchored to the decor view, so it shows centred over the whole window.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        return view;
    }

    /**
     * A prompt in the middle: tv_pop_title, tv_pop_content, and btn_sumbit and tv_pop_cancel,
     * which close it until the caller gives btn_sumbit its own click. Type 1 asks whether to test
     * again (callers may give it other texts); type 2 thanks for a feedback.
     */
    public static View showTestAgain(Activity activity, int type) {
        View view = newPop(activity, R.layout.pop_layout_test_again, ViewGroup.LayoutParams.MATCH_PARENT);
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        };
        // Both buttons close the popup by default; a caller's setOnClickListener on btn_sumbit
        // replaces this.
        view.findViewById(R.id.btn_sumbit).setOnClickListener(dismiss);
        view.findViewById(R.id.tv_pop_cancel).setOnClickListener(dismiss);
        // Types other than 2 keep the texts the layout defines.
        if (type == 2) {
            ((TextView) view.findViewById(R.id.tv_pop_title)).setText("提交成功");
            ((TextView) view.findViewById(R.id.tv_pop_content)).setText("感谢您的反馈，我们会尽快处理");
            // A thank-you needs no choice, so only btn_sumbit stays.
            view.findViewById(R.id.tv_pop_cancel).setVisibility(View.GONE);
        }
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        return view;
    }

    /** A filter's choices below anchor, the one at pos marked; the caller handles the taps. */
    public static ListView showScreenPop(Activity activity, View anchor, List<String> list, final int pos) {
        View view = newPop(activity, R.layout.pop_layout_screen, ViewGroup.LayoutParams.MATCH_PARENT);
        // Colours are read once, outside getView, rather than on every row.
        final int selected = activity.getResources().getColor(R.color.color_blue);
        final int normal = activity.getResources().getColor(R.color.color_333);
        ListView listView = view.findViewById(R.id.lv_screen);
        listView.setAdapter(new ArrayAdapter<String>(activity, R.layout.item_screen_text, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView handles row reuse and the text; the colour is set on every row so
                // that a recycled view loses an old highlight.
                TextView text = (TextView) super.getView(position, convertView, parent);
                // A pos outside the list, such as -1, marks no row.
                text.setTextColor(position == pos ? selected : normal);
                return text;
            }
        });
        popupWindow.showAsDropDown(anchor);
        return listView;
    }

    /** A popup of layout over the whole window, shown by popWindowshowAtLocationParent. */
    public static View popWindowCommon(Activity activity, int layout) {
        View view = newPop(activity, layout, ViewGroup.LayoutParams.MATCH_PARENT);
        // Height is raised to fill the window, overriding the wrap content that newPop set;
        // showing is left to popWindowshowAtLocationParent.
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    public static void popWindowshowAtLocationParent(Activity activity, int gravity) {
        // Must follow popWindowCommon or another builder; gravity picks where the popup sits over
        // the decor view.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), gravity, 0, 0);
    }

    /** Dims the activity to alpha until the popup closes. */
    public static void popupWindowsetWindowAlpha(float alpha, final Activity activity) {
        CommonUtils.setWindowAlpha(alpha, activity);
        // This replaces any dismiss listener set before, and full alpha comes back on any
        // dismissal, including newPop closing it for the next popup.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.setWindowAlpha(1f, activity);
            }
        });
    }

    /** The materials' course types below anchor, the one at pos marked. */
    public static ListView showScreenfilePop(Activity activity, View anchor, List<FiletypeBean.CourseTypeBean> list, int pos) {
        List<String> names = new ArrayList<>();
        for (FiletypeBean.CourseTypeBean type : list) {
            // Names keep the list's order, so pos indexes the same entry in both lists.
            names.add(type.getFile_type());
        }
        return showScreenPop(activity, anchor, names, pos);
    }

    /** The materials' exam types below anchor, the one at pos marked. */
    public static ListView showScreenTestPop(Activity activity, View anchor, List<FiletypeBean.TestTypeBean> list, int pos) {
        List<String> names = new ArrayList<>();
        for (FiletypeBean.TestTypeBean type : list) {
            names.add(type.getFile_type());
        }
        return showScreenPop(activity, anchor, names, pos);
    }

    /** A sheet at the bottom: a title, its text and 知道了, which closes it. */
    private static View showTextPop(Activity activity, String title, String text) {
        View view = newPop(activity, R.layout.pop_layout_text, ViewGroup.LayoutParams.MATCH_PARENT);
        ((TextView) view.findViewById(R.id.tv_pop_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_pop_text)).setText(text);
        view.findViewById(R.id.tv_pop_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        // Shown at the bottom edge of the window.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        return view;
    }

    /** All the services of a course, one a line. */
    public static void showCourseService(Activity activity, List<String> services) {
        // Services are joined one per line; an empty list shows an empty text.
        showTextPop(activity, "增值服务", TextUtils.join("\n", services));
    }

    /** What the course's one-to-one class is. */
    public static void show1vs1(Activity activity) {
        showTextPop(activity, "1对1辅导", "老师一对一授课，上课时间灵活，课程内容按测评结果定制。");
    }

    /** What the course's package is. */
    public static void showPackage(Activity activity) {
        showTextPop(activity, "组合套餐", "多门课程组合报名，享受套餐优惠价。");
    }
}

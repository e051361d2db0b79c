/*
 * Lists the user's study materials under two filter tabs, course materials and exam materials. On
 * start it requests the type lists for both tabs (filetype) and an initial material list (filelist
 * with an empty type id, type "1" and free flag "1"). Tapping a tab opens a popup of that tab's
 * types; picking one records its position, resets the other tab's position and label, and requests
 * materials for that type id, with type "1" for courses or "2" for exams. Each list reply replaces
 * the adapter's rows and toggles the empty-state layout.
 */
package com.telbevan.college.view.my.activity;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.telbevan.college.R;
import com.telbevan.college.base.BaseAct;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.model.bean.FileListBean;
import com.telbevan.college.model.bean.FiletypeBean;
import com.telbevan.college.net.HomePageLoader;
import com.telbevan.college.net.MySubscriber;
import com.telbevan.college.utils.PopWindowUtils;
import com.telbevan.college.widget.DividerItemDecoration;
import com.lanretor.baselibrary.utils.DensityHelper;
import com.lanretor.baselibrary.utils.recycler.BaseRecyclerAdapter;
import com.lanretor.baselibrary.utils.recycler.RecyclerViewHolder;
import com.lanretor.baselibrary.utils.recycler.RvManagerUtils;

import java.util.ArrayList;
import java.util.List;

/***************
 * 功能: 我的资料
 ***************/
public class MyMaterialActivity extends BaseAct {

    @BindView(R.id.tv_tag_one)
    TextView tvTagOne;
    @BindView(R.id.tv_tag_two)
    TextView tvTagTwo;
    @BindView(R.id.all_tag_three)
    RelativeLayout allTagThree;
    @BindView(R.id.rv_item)
    RecyclerView rvItem;
    @BindView(R.id.layout_empty)
    RelativeLayout layout_empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.btn_empty)
    Button btn_empty;
    private HomePageLoader loader;

    //课程分类
    List<FiletypeBean.CourseTypeBean> mCourseTypelist;
    //考试分类
    List<FiletypeBean.TestTypeBean> mtestTypelist;

    /**
     * 选择的位置
     */
    int selectLeftPos = 0;
    /**
     * Index of the chosen exam type, passed to the exam popup as its selected position and reset
     * to 0 whenever a course type is picked.
     */
    int selectRightPos = 0;
    /**
     * Indexes the one-entry list built in initView, so only 0 is valid there.
     */
    int selectTopPos = 0;

    /**
     * Built in initData with null data; setFileList fills it and attaches it to rvItem.
     */
    private BaseRecyclerAdapter<FileListBean> mFileListAdapter;
    private List<FileListBean> mFileList;
    private String uid;
    /**
     * Free flag sent with every tab-filtered request; nothing in this class changes it from "1".
     */
    private String mIsfree="1";

    @Override
    protected void initView() {
        super.initView();
        // Starts the type request; its reply replaces both type lists through setData, and until
        // then the popups get the empty lists created below.
        getFiletype();
        getTitleView().setText("学习资料");
        // Only two tabs are used on this screen, so the third tab container is hidden.
        allTagThree.setVisibility(View.GONE);
        tvTagOne.setText("课程资料");
        tvTagTwo.setText("考试资料");
        tv_empty.setText("暂无相关资料哦");
        btn_empty.setVisibility(View.GONE);
        mCourseTypelist = new ArrayList<>();
        mtestTypelist = new ArrayList<>();

        // The course tab starts highlighted in blue, while the exam tab shows a gray down arrow.
        tvTagOne.setTextColor(Color.parseColor("#008df2"));
        tvTagTwo.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.mipmap.down_icon_all_gray), null);
        // The title-bar label reads its text from this single-entry list at selectTopPos, so with
        // the default 0 it shows "Vip".
        List<String> list = new ArrayList<>();
        list.add("Vip");
        getTvUserTestText().setVisibility(View.VISIBLE);
        getTvUserTestText().setText(list.get(selectTopPos));
        getTvUserTestText().setTextSize(15);
        // Converts 5 dp to pixels so the gap between the label text and its drawable scales with
        // screen density.
        getTvUserTestText().setCompoundDrawablePadding((int) DensityHelper.dp2px(mContext, 5));

    }


    @OnClick(R.id.tv_tag_one)
    void tagOne() {
        tvTagOne.setTextColor(Color.parseColor("#008df2"));
        tvTagTwo.setTextColor(Color.parseColor("#333333"));
        // The popup receives the current course type list and selectLeftPos; the ListView it
        // returns is used below to attach the selection handler.
        final ListView listView = PopWindowUtils.showScreenfilePop(MyMaterialActivity.this, tvTagOne, mCourseTypelist, selectLeftPos);
        listView.setBackgroundColor(Color.parseColor("#f4f4f4"));
        tvTagOne.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.up_icon_all_blue), null);//更改标志

        tvTagTwo.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.down_icon_all_gray), null);//更改标志
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking course type 2, for example, sets selectLeftPos to 2, resets
                // selectRightPos to 0 and puts the exam tab back to its default label, so only one
                // filter is active at a time.
                selectLeftPos = position;
                selectRightPos=0;
                tvTagOne.setText(mCourseTypelist.get(position).getFile_type());
                tvTagTwo.setText("考试资料");
                // Type "1" marks a course request; the type id comes from the same entry whose
                // name was just put on the tab.
                getFileList(mCourseTypelist.get(position).getType_id(), "1",mIsfree);
                PopWindowUtils.dismissPopupWindow();
            }
        });
        // When the popup closes, the course arrow points down again but stays blue, matching the
        // still-highlighted course tab.
        PopWindowUtils.getPopWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvTagOne.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.down_icon_all_blue), null);//更改标志
            }
        });
    }


    /**
     * Mirrors tagOne for exam types, swapping which tab is highlighted and which position is kept.
     */
    @OnClick(R.id.tv_tag_two)
    void tagTwo() {
        tvTagTwo.setTextColor(Color.parseColor("#008df2"));
        tvTagOne.setTextColor(Color.parseColor("#333333"));
        // Both popups are anchored to tvTagOne; this one receives mtestTypelist and
        // selectRightPos.
        final ListView listView = PopWindowUtils.showScreenTestPop(MyMaterialActivity.this, tvTagOne, mtestTypelist, selectRightPos);
        listView.setBackgroundColor(Color.parseColor("#f4f4f4"));
        tvTagTwo.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.up_icon_all_blue), null);//更改标志
        tvTagOne.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.down_icon_all_gray), null);//更改标志
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectRightPos = position;
                selectLeftPos=0;
                tvTagTwo.setText(mtestTypelist.get(position).getFile_type());
                tvTagOne.setText("课程资料");
                // Type "2" marks an exam request, with the type id taken from the chosen exam
                // entry.
                getFileList(mtestTypelist.get(position).getType_id(), "2",mIsfree);
                PopWindowUtils.dismissPopupWindow();
            }
        });
        PopWindowUtils.getPopWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvTagTwo.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.down_icon_all_blue), null);//更改标志
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Initial request with an empty type id, type "1" and free flag "1", made before any tab
        // choice.
        getFileList("","1","1");
        // The adapter starts with null data, which is why setFileList checks for null before
        // clearing.
        mFileListAdapter = new BaseRecyclerAdapter<FileListBean>(mContext, null) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.layout_item_course;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, FileListBean item) {
                ImageView iv_live = holder.getImageView(R.id.iv_live);
                ImageView ivLogoItem = holder.getImageView(R.id.iv_logo_item);
                TextView tvTitleItem = holder.getTextView(R.id.tv_title_item);
                TextView tvSumItem = holder.getTextView(R.id.tv_sum_item);
                TextView tvCourseCenter = holder.getTextView(R.id.tv_course_center);
                TextView tvCouponTag = holder.getTextView(R.id.tv_coupon_tag);
                View viewBottom = holder.getView(R.id.all_bottom);
                // Rows reuse the course item layout, so the parts that don't apply to materials
                // (bottom bar, coupon tag, live icon) are hidden, and tvCourseCenter is reused as
                // the price label.
                viewBottom.setVisibility(View.GONE);
                // 资料、测试 不显示字
                tvCouponTag.setVisibility(View.GONE);
                // 文字显示 vip
                tvCourseCenter.setVisibility(View.VISIBLE);
                iv_live.setVisibility(View.GONE);

                /**加载网络图片*/
                Glide.with(mContext).load(item.getMaterial_img()).into(ivLogoItem);
                tvTitleItem.setText(item.getMaterial_title());


                // A material_isvip of "0" shows "免费"; any other value, such as "1", shows "Vip专享".
                if(item.getMaterial_isvip().equals("0")){
                    tvCourseCenter.setText("免费");
                }else {
                    tvCourseCenter.setText("Vip专享");
                }
                tvCourseCenter.setTextColor(Color.parseColor("#ff595c"));
                tvCourseCenter.setTextSize(15);
                // The study count is shown beside the two-person icon on the left.
                tvSumItem.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_two_person), null, null, null);
                tvSumItem.setText(item.getMaterial_studyCount());
                tvSumItem.setTextColor(Color.parseColor("#666666"));

            }
        };

        rvItem.setLayoutManager(RvManagerUtils.setLayoutManager(mContext, LinearLayoutManager.VERTICAL));
        rvItem.addItemDecoration(new DividerItemDecoration(mContext, mContext.getResources().getColor(R.color.color_f4), 7, 7));

    }


    private void getFiletype() {
         // Stores the loader in the shared field, which getFileList overwrites with a new instance
         // on each request.
         loader = new HomePageLoader(MyMaterialActivity.this);
         loader.filetype().subscribe(new MySubscriber<BaseBean<FiletypeBean>>() {
             @Override
             public void onSuccess(BaseBean<FiletypeBean> datas) {
                 // Only code 1 replaces the type lists; other codes keep the lists already in
                 // place.
                 if (datas.getCode() == 1) {
                     setData(datas.getData());
                 }
             }

             @Override
             protected void onFinish() {
             }
         });
    }

    private void getFileList(String type_id, String type,String isFree) {
       loader = new HomePageLoader(MyMaterialActivity.this);
        Log.e("eee","isfree:"+isFree);
        loader.filelist(type_id, type, isFree).subscribe(new MySubscriber<BaseBean<List<FileListBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<FileListBean>> datas) {
                // Only code 1 updates the rows; otherwise the previous list and empty-state stay
                // as they were.
                if (datas.getCode() == 1) {
                    setFileList(datas.getData());
                }
            }

            @Override
            protected void onFinish() {
            }
        });
    }



    private void setFileList(List<FileListBean> result) {
        mFileList = result;
        // The adapter's data may be null because it was created with null; clearing before addAll
        // makes each reply replace the rows rather than append to them.
        if(mFileListAdapter.getData()!=null)
        mFileListAdapter.getData().clear();
        mFileListAdapter.addAll(mFileList);
        // The adapter is set again on every reply, which makes rvItem rebind all rows.
        rvItem.setAdapter(mFileListAdapter);
        // An empty reply shows layout_empty with the "暂无相关资料哦" text set in initView; a non-empty
        // one hides it.
        if(mFileList.size()==0){
            layout_empty.setVisibility(View.VISIBLE);
        }else {
            layout_empty.setVisibility(View.GONE);
        }
        Log.e("sss","size"+mFileList.size());
    }

    private void setData(FiletypeBean data) {
        // Empties the old lists, then points the fields at the reply's lists, so any popup opened
        // afterwards receives the new lists.
        mCourseTypelist.clear();
        mtestTypelist.clear();
        mCourseTypelist = data.getCourse_type();
        mtestTypelist = data.getTest_type();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_material;
    }
}

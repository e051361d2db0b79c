/*
 * Shows a material's menu as a list, plus a text description, behind two tabs, with the data taken
 * from the fragment arguments. initData reads the description, the material type and the
 * serialized menu list, fills the bottom text and builds the list adapter. catalog() and content()
 * switch which of the list and the text is visible. A tapped row either opens a detail screen with
 * its menu id or becomes the selected row and posts an EventPlayPath. selectPos is shared between
 * the click listener and bindData, so the highlighted row follows the last row played.
 */
package com.telbevan.college.view.my.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telbevan.college.R;
import com.telbevan.college.base.BaseFrag;
import com.telbevan.college.model.bean.FileDetBean;
import com.telbevan.college.model.event.EventPlayPath;
import com.telbevan.college.view.my.activity.MyFiledetActivity;
import com.lanretor.baselibrary.utils.recycler.BaseRecyclerAdapter;
import com.lanretor.baselibrary.utils.recycler.RecyclerViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyFileDetFragment extends BaseFrag {
    @BindView(R.id.rv_item)
    RecyclerView rvItem;
    @BindView(R.id.tv_catalog)
    TextView tvCatalog;
    @BindView(R.id.v_line_catalog)
    View vLineCatalog;
    @BindView(R.id.all_catalog)
    RelativeLayout allCatalog;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.v_line_content)
    View vLineContent;
    @BindView(R.id.all_content)
    RelativeLayout allContent;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_bottom_content)
    TextView tvBottomContent;
    /**
     * -1 matches no adapter position, so no row gets the grey background until the first tap on a
     * material that is not type "1".
     */
    int selectPos = -1;
    /**
     * Set in initData and read by the row click listener, so a row click needs initData to have
     * run first.
     */
    private String material_type;


    /**
     * Shows the list and hides the bottom text; content() does the opposite, so after either
     * handler runs only one of rvItem and tvBottomContent is visible.
     */
    @OnClick(R.id.all_catalog)
    void catalog() {
        vLineCatalog.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the underline's space in the layout, so the tab row
        // does not shift when the selection moves.
        vLineContent.setVisibility(View.INVISIBLE);
        tvBottomContent.setVisibility(View.GONE);
        rvItem.setVisibility(View.VISIBLE);
        tvCatalog.setTextColor(Color.parseColor("#008df2"));
        tvContent.setTextColor(Color.parseColor("#666666"));

    }

    @OnClick(R.id.all_content)
    void content() {
        vLineCatalog.setVisibility(View.INVISIBLE);
        vLineContent.setVisibility(View.VISIBLE);
        tvBottomContent.setVisibility(View.VISIBLE);
        rvItem.setVisibility(View.GONE);
        tvContent.setTextColor(Color.parseColor("#008df2"));
        tvCatalog.setTextColor(Color.parseColor("#666666"));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_list;
    }

    @Override
    public void initView(View view) {
        // Forces the content tab visible whatever visibility the layout gives it.
        allContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // The arguments must be non-null and must carry "fileinfo", "material_type" and
        // "videofiledetdata", set by whoever creates this fragment.
        String fileinfo = getArguments().getString("fileinfo");
        material_type = getArguments().getString("material_type");

        tvBottomContent.setText(fileinfo);

        // Unchecked cast: the serialized argument has to be a List of MaterialMenuBean, or the
        // cast fails when rows are bound.
        List<FileDetBean.MaterialMenuBean> datas = (List<FileDetBean.MaterialMenuBean>) getArguments().getSerializable("videofiledetdata");
        Log.e("qq", "sss:" + datas.size());
        rvItem.setLayoutManager(new LinearLayoutManager(context));
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<FileDetBean.MaterialMenuBean>(context, datas) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, FileDetBean.MaterialMenuBean item) {
                // The title is parsed as HTML and joined to "" to turn the Spanned into a plain
                // String, so tags are stripped and any styling they carried is dropped.
                holder.setText(R.id.item_tv, "" + Html.fromHtml(item.getMenu_title()));
                holder.getImageView(R.id.iv).setVisibility(View.GONE);
                // Every visible row is rebound after notifyDataSetChanged, so the row selected
                // before turns white again and only the current selectPos stays grey.
                if (position == selectPos) {
                    holder.itemView.setBackgroundColor(Color.parseColor("#e7e7e7"));
                } else {
                    holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
                }
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_layout_video_list;
            }
        };

        rvItem.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                FileDetBean.MaterialMenuBean menu = (FileDetBean.MaterialMenuBean) adapter.getData().get(position);
                // Type "1" opens MyFiledetActivity with the row's menu id under the "menuid" extra
                // and leaves selectPos unchanged.
                if (material_type.equals("1")) {
                    String menu_id = menu.getMenu_id();
                    Log.e("sss", "点击文本目录:" + menu_id);
                    Intent intent = new Intent();
                    intent.putExtra("menuid", menu_id);
                    intent.setClass(getActivity(), MyFiledetActivity.class);
                    startActivity(intent);
                } else if (material_type.equals("2")) {
                    Log.e("sss", "音频:");
                    // Tapping the row that is already selected does nothing. For example, with
                    // selectPos 2, a tap on row 2 posts nothing, while a tap on row 4 sets
                    // selectPos to 4, rebinds the list and posts that row's menu_video.
                    if (position != selectPos) {
                        selectPos = position;
                        adapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new EventPlayPath(menu.getMenu_video(), true));
                    }
                } else {
                    Log.e("sss", "视频:");
                    if (position != selectPos) {
                        selectPos = position;
                        adapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new EventPlayPath(menu.getMenu_video(), true));
                    }

                }

            }
        });
    }
}

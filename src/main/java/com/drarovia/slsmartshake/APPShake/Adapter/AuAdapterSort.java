/*
 * Shows the same automations as a grid for reordering and choosing which are shown: long-press
 * drag moves an item, and a tap toggles a per-automation show flag stored through DataUtil under
 * its autoID. A drag calls sortData, which moves the item, tells the RecyclerView, then renumbers
 * every sortNum to its index and writes the list back through AutoBeanSqlUtil. The constructor
 * sorts the list by sortNum, so positions and stored order agree before the first drag.
 */
package com.drarovia.slsmartshake.APPShake.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovia.slsmartshake.AD.MyApp;
import com.drarovia.slsmartshake.Bean.SQL.AutoBean;
import com.drarovia.slsmartshake.Bean.SQL.AutoBeanSqlUtil;
import com.drarovia.slsmartshake.R;
import com.drarovia.slsmartshake.Util.DataUtil;
import com.drarovia.slsmartshake.Util.ImgUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AuAdapterSort extends RecyclerView.Adapter {

    /**
     * Sorted in place by the constructor and reordered in place by drags.
     */
    private List<AutoBean> mList;
    private Context mContext;
    SwipeMenuRecyclerView mIdGridview;//自定义的gridview，包括拖动删除效果等等。

    public AuAdapterSort(Context context, SwipeMenuRecyclerView mIdGridview, List<AutoBean> mList) {
        this.mContext = context;
        this.mIdGridview = mIdGridview;
        this.mList = mList;
        initGridView();
        sortList(this.mList);

    }

    /**
     * 初始化GridView
     */
    private void initGridView() {
        mIdGridview.setItemViewSwipeEnabled(false);//侧滑的功能,是否启动侧滑
        // Long-press drag is on here, which is what lets a drag reach onItemMove and so sortData.
        mIdGridview.setLongPressDragEnabled(true);//长按拖动
        OnItemMoveListener onItemMoveListener = new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                int from = srcHolder.getAdapterPosition();
                int to = targetHolder.getAdapterPosition();
                sortData(from, to);
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            }
        };
        mIdGridview.setLongPressDragEnabled(true);
        mIdGridview.setOnItemMoveListener(onItemMoveListener);
        mIdGridview.setOnItemStateChangedListener(new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            }
        });
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the sort layout, which carries the selection icons and the repeat text.
        View view = View.inflate(mContext, R.layout.base_item_auto_gridview_sort, null);
        return new AutoViewHolder(view);
    }


    /**
     * 数据的绑定显示
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bingView(holder, position);
    }

    /**
     * 绑定View
     *
     * @param holder
     * @param position
     */
    private void bingView(RecyclerView.ViewHolder holder, final int position) {
        final AutoViewHolder viewHolder = (AutoViewHolder) holder;
        final AutoBean autoBean = mList.get(position);
        ImgUtil.setAutoIcon(viewHolder.autoIcon, autoBean.getAutoIcon());
        // The time row is made visible on every bind in this adapter.
        viewHolder.timeLayout.setVisibility(View.VISIBLE);
        //选中判断
        if (DataUtil.getShowAuto(MyApp.getInstance(), autoBean.getAutoID())) {
            viewHolder.chose.setVisibility(View.VISIBLE);
            viewHolder.unChose.setVisibility(View.GONE);
            viewHolder.itemView.setAlpha(1.0f);
        } else {
            viewHolder.chose.setVisibility(View.GONE);
            viewHolder.unChose.setVisibility(View.VISIBLE);
            viewHolder.itemView.setAlpha(0.3f);
        }
        String name = autoBean.getAutoName();
        viewHolder.name.setText(name);
        // Shows the action count and repeat count, e.g. 3 actions repeated 2 times.
        viewHolder.repeat.setText("详情：" + autoBean.getActionList().size() + "动作，" + autoBean.getRepeatNum() + "次，");
        //短按切换是否显示
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //选中判断
                if (DataUtil.getShowAuto(MyApp.getInstance(), autoBean.getAutoID())) {
                    DataUtil.setShowAuto(MyApp.getInstance(), autoBean.getAutoID(), false);
                    viewHolder.chose.setVisibility(View.GONE);
                    viewHolder.unChose.setVisibility(View.VISIBLE);
                    viewHolder.itemView.setAlpha(0.3f);
                } else {
                    DataUtil.setShowAuto(MyApp.getInstance(), autoBean.getAutoID(), true);
                    viewHolder.chose.setVisibility(View.VISIBLE);
                    viewHolder.unChose.setVisibility(View.GONE);
                    viewHolder.itemView.setAlpha(1.0f);
                }
            }
        });
    }

    /**
     * 获取自动化数量
     *
     * @return
     */
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * 数据增删排序
     *
     * @param fromPosition
     * @param toPosition
     */
    public void sortData(int fromPosition, int toPosition) {
        try {
            // A move, as notifyItemMoved shows it: in the grid a drag straight down targets the cell
            // two places on. Invalid positions throw and are caught below.
            Collections.rotate(mList.subList(Math.min(fromPosition, toPosition), Math.max(fromPosition, toPosition) + 1), fromPosition < toPosition ? -1 : 1);
            notifyItemMoved(fromPosition, toPosition);
            //刷新更新排序
            for (int i = 0; i < mList.size(); i++) {
                // Renumbers sortNum to index after the move, e.g. [A,B,C,D] dragged from 0 to 2
                // becomes [B,C,A,D] with B=0, C=1, A=2, D=3, and passes the whole list to addList.
                mList.get(i).setSortNum(i);
                AutoBeanSqlUtil.getInstance().addList(mList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The search term is accepted but not used; the new list is shown as given, without
     * re-sorting.
     */
    public void setData(List<AutoBean> list, String searchName) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * Holds the views of one row, found once when the row is inflated.
     */
    private class AutoViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView autoIcon;
        TextView name;
        TextView repeat;
        TextView detail;
        ImageView more;
        LinearLayout lMain;
        ImageView chose;
        ImageView unChose;
        LinearLayout timeLayout;

        public AutoViewHolder(View itemView) {
            super(itemView);
            this.autoIcon = itemView.findViewById(R.id.auto_icon);
            this.name = itemView.findViewById(R.id.id_name);
            this.repeat = itemView.findViewById(R.id.id_repeat);
            this.detail = itemView.findViewById(R.id.id_detail);
            this.more = itemView.findViewById(R.id.id_more);
            this.lMain = itemView.findViewById(R.id.id_lmain);
            this.chose = itemView.findViewById(R.id.id_chose);
            this.unChose = itemView.findViewById(R.id.id_unchose);
            this.timeLayout = itemView.findViewById(R.id.id_time_layout);
        }
    }

    //排序
    private void sortList(List<AutoBean> list) {
        // Ascending by sortNum with a stable sort, so ties keep their incoming order.
        Collections.sort(list, new Comparator<AutoBean>() {
            @Override
            public int compare(AutoBean autoBean, AutoBean t1) {
                int res = 0;
                if (autoBean.getSortNum() > t1.getSortNum()) {
                    res = 1;
                } else if (autoBean.getSortNum() == t1.getSortNum()) {
                    res = 0;
                } else {
                    res = -1;
                }
                return res;
            }
        });
    }
}

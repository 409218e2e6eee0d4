/*
 * Shows stored automations as a RecyclerView grid in sortNum order and turns touches into actions:
 * a tap opens a confirm dialog that posts a start event on EventBus, a long press opens the
 * editor, and the more icon opens a bottom menu to edit, copy, send to desktop or delete. The list
 * comes in through the constructor or setData, or is reloaded in full from AutoBeanSqlUtil after a
 * copy or delete, and each reload is sorted before notifyDataSetChanged. sortData renumbers
 * sortNum to list index and writes the list back, so the stored order follows the shown one. An
 * optional search term is highlighted in names.
 */
package com.drarovia.slsmartshake.APPShake.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.drarovia.slsmartshake.AD.MyApp;
import com.drarovia.slsmartshake.APPShake.AcData;
import com.drarovia.slsmartshake.APPShake.AuUtils;
import com.drarovia.slsmartshake.Bean.ChangeAutoBean;
import com.drarovia.slsmartshake.Bean.DoAutoBean;
import com.drarovia.slsmartshake.Bean.SQL.ActionBean;
import com.drarovia.slsmartshake.Bean.SQL.AutoBean;
import com.drarovia.slsmartshake.Bean.SQL.AutoBeanSqlUtil;
import com.drarovia.slsmartshake.R;
import com.drarovia.slsmartshake.Util.ImgUtil;
import com.drarovia.slsmartshake.Util.LayoutDialogUtil;
import com.drarovia.slsmartshake.Util.MyTimeUtils;
import com.drarovia.slsmartshake.Util.ShortCutUtils;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class AuAdapter extends RecyclerView.Adapter {
    private static final String TAG = "AuAdapter";

    /**
     * Backing list; the constructor sorts it in place, and copy or delete replace it with a fresh
     * database read.
     */
    private List<AutoBean> mList;
    private Context mContext;
    SwipeMenuRecyclerView mIdGridview;//自定义的gridview，包括拖动删除效果等等。
    /**
     * Holds the run-confirm dialog built on the latest tap; its two buttons dismiss whatever
     * dialog this field refers to when they are clicked.
     */
    private Dialog mDailog;
    private Intent mIntent;
    /**
     * Search term highlighted in item names; null or empty means names are shown plain.
     */
    private String mSearchName;

    public AuAdapter(Context context, SwipeMenuRecyclerView mIdGridview, List<AutoBean> beanList) {
        this.mContext = context;
        this.mIdGridview = mIdGridview;
        this.mList = beanList;
        // Sorting here makes positions 0..n-1 follow sortNum before the first bind, which sortData
        // relies on when it renumbers by index.
        initGridView();
        sortList(mList);
    }

    /**
     * 初始化GridView
     */
    private void initGridView() {
        // Swipe and long-press drag are both switched off here, unlike AuAdapterSort; the move
        // listener still routes any move to sortData.
        mIdGridview.setItemViewSwipeEnabled(false);//侧滑的功能,是否启动侧滑
        mIdGridview.setLongPressDragEnabled(false);//长按拖动
        OnItemMoveListener onItemMoveListener = new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // Adapter positions at the moment of the move; these are the indexes sortData
                // swaps.
                int from = srcHolder.getAdapterPosition();
                int to = targetHolder.getAdapterPosition();
                sortData(from, to);
                return true;
            }
            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            }
        };
        mIdGridview.setLongPressDragEnabled(false);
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
        // Inflated without a parent, so the root's layout params from the XML are not applied
        // against the RecyclerView.
        View view = View.inflate(mContext, R.layout.base_item_auto_gridview, null);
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
    private void bingView(RecyclerView.ViewHolder holder, int position) {

        AutoViewHolder viewHolder = (AutoViewHolder) holder;
        // The listeners below capture this bean, so each click acts on the automation bound at
        // this position when the row was bound.
        AutoBean mAutoBean = mList.get(position);
        String name = mAutoBean.getAutoName();

        ImgUtil.setAutoIcon(viewHolder.autoIcon, mAutoBean.getAutoIcon());

        // The accessibility marker appears when at least one action needs it; see checkAsAction.
        if (checkAsAction(mAutoBean)) {
            viewHolder.as.setVisibility(View.VISIBLE);
        } else {
            viewHolder.as.setVisibility(View.GONE);
        }
        viewHolder.as.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.warning("出现该图标，说明此动作需要开启无障碍！");
            }
        });

        if (TextUtils.isEmpty(mSearchName)){
            viewHolder.name.setText(name);
        }else{
            // Wraps every occurrence of the search term in a red font tag before Html.fromHtml,
            // e.g. name 'Home wifi' with term 'wifi' becomes 'Home <font
            // color='#FF0000'>wifi</font>'; String.replace is literal, so matching is
            // case-sensitive.
            String lightStr = name.replace(mSearchName, "<font color='#FF0000'>"+mSearchName+"</font>");
            viewHolder.name.setText(Html.fromHtml(lightStr));
        }
        // Shows the number of actions, so a bean with an empty action list reads 0.
        viewHolder.detail.setText("包含动作：" + mAutoBean.getActionList().size() + "个");

        //长按跳转编辑自动化
        viewHolder.autoMore.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Opens the editor for this automation and its group without posting
                // ChangeAutoBean, unlike the item long press below.
                AuUtils.gotAddActionActivity(mContext, mAutoBean.getAutoID(), mAutoBean.getGroupID());
                return true;
            }
        });

        viewHolder.autoMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreDialog(mAutoBean);
            }
        });

        //长按跳转编辑自动化
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                AuUtils.gotAddActionActivity(mContext, mAutoBean.getAutoID(), mAutoBean.getGroupID());
                // Posts ChangeAutoBean(true) after starting the editor, for EventBus subscribers
                // that react to automation changes.
                EventBus.getDefault().post(new ChangeAutoBean(true));
                return true;
            }
        });

        //短按弹出执行确认
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDailog = null;
                // An application context picks the system-level dialog builder; any other context
                // uses the normal one.
                if (mContext instanceof MyApp) {
                    mDailog = LayoutDialogUtil.createSysDailog(mContext, R.layout.dialog_tool_doauto);
                } else {
                    mDailog = LayoutDialogUtil.createDailog(mContext, R.layout.dialog_tool_doauto);
                }

                TextView tvDetail = mDailog.findViewById(R.id.tv_detail);
                TextView tvSure = mDailog.findViewById(R.id.tv_sure);
                ImageView ivCancel = mDailog.findViewById(R.id.iv_cancel);

                tvDetail.setText("您是否要执行：\n" + name);
                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismisses first, then posts DoAutoBean with the start type, leaving the
                        // run itself to whichever EventBus subscriber handles that event.
                        mDailog.dismiss();
                        EventBus.getDefault().post(new DoAutoBean(AcData.DOAUTO_TYPE_START, mAutoBean));
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDailog.dismiss();
                    }
                });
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
        // A null list is treated as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type, so every item uses the same holder and layout.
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
            // Swaps the two entries, e.g. [A,B,C,D] with from 1 and to 3 becomes [A,D,C,B].
            Collections.swap(mList, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
            //刷新更新排序
            for (int i = 0; i < mList.size(); i++) {
                // Renumbers sortNum to the new index, so the example gives A=0, D=1, C=2, B=3, and
                // passes the whole list to addList; an exception is only printed, which can leave
                // the list partly renumbered.
                mList.get(i).setSortNum(i);
                AutoBeanSqlUtil.getInstance().addList(mList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the shown list and search term together and redraws every item; the list is shown
     * as given, without re-sorting.
     */
    public void setData(List<AutoBean> list,String searchName) {
        this.mList = list;
        this.mSearchName =searchName;
        notifyDataSetChanged();
    }

    /**
     * Changes only the highlight; the list itself is not filtered here.
     */
    public void setSearchName(String name){
        this.mSearchName =name;
        notifyDataSetChanged();
    }

    /**
     * Caches the views of one row so binding does not search the layout again.
     */
    private class AutoViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView autoIcon;
        TextView name;
        TextView detail;
        ImageView autoMore;
        LinearLayout lMain;
        ImageView as;

        public AutoViewHolder(View itemView) {
            super(itemView);
            this.autoIcon = itemView.findViewById(R.id.auto_icon);
            this.name = itemView.findViewById(R.id.id_name);
            this.detail = itemView.findViewById(R.id.id_detail);
            this.lMain = itemView.findViewById(R.id.id_lmain);
            this.autoMore = itemView.findViewById(R.id.id_more);
            this.as = itemView.findViewById(R.id.id_as);
        }
    }
    public interface OnChoseItemListener {
        public void relsult(Set<String> set);
    }

    private void showMoreDialog(final AutoBean autoBean) {

        // Menu order fixes the positions handled in click: 0 edit, 1 copy, 2 send to desktop, 3
        // delete.
        List<LayoutDialogUtil.MenuBean> list = new ArrayList<>();
        list.add(new LayoutDialogUtil.MenuBean(R.drawable.mm_edit, "编辑自动化", null));
        list.add(new LayoutDialogUtil.MenuBean(R.drawable.copy, "复制自动化", null));
        list.add(new LayoutDialogUtil.MenuBean(R.drawable.mm_shortcut, "发送到桌面", null));
        list.add(new LayoutDialogUtil.MenuBean(R.drawable.mm_del, "删除自动化", null));

        LayoutDialogUtil.getInstance().buttomMenuDialog(mContext, list, new LayoutDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int pos) {
                switch (pos) {
                    //编辑自动化
                    case 0:
                        AuUtils.gotAddActionActivity(mContext, autoBean.getAutoID(), autoBean.getGroupID());
                        EventBus.getDefault().post(new ChangeAutoBean(true));
                        break;
                    //复制自动化
                    case 1:
                        copyAuto(autoBean);
                        break;
                    //删除自动化
                    case 3:
                        // The row is deleted only after the user confirms in this second dialog.
                        LayoutDialogUtil.showSureDialog(mContext, true, "温馨提示", "删除后不可恢复，您确定要删除:\n" + autoBean.getAutoName() + "吗？", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean isSure) {
                                if (isSure) {
                                    AutoBeanSqlUtil.getInstance().delByID(autoBean.getAutoID());
                                    ToastUtil.success("删除成功！");
                                    // Reloads every automation from the database, so after a
                                    // delete the adapter shows the full sorted table rather than a
                                    // list passed through setData.
                                    mList = AutoBeanSqlUtil.getInstance().searchAll();
                                    sortList(mList);
                                    notifyDataSetChanged();
                                    EventBus.getDefault().post(new ChangeAutoBean(true));
                                }
                            }
                        });
                        break;
                    //发送到桌面
                    case 2:
                        LayoutDialogUtil.showSureDialog(mContext, true, "温馨提示", "发送到桌面需开启相应权限：\n\n1.打开应用管理>>\n2.找到权限管理>>\n3.允许桌面快捷方式。\n", true, false, "前往开启", "我已开启", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean isSure) {
                                if (isSure) {
                                    try {
                                        // An icon string that decodes to a bitmap gives a shortcut
                                        // with that image, otherwise the plain shortcut call is
                                        // used; both cast the context to Activity, and any
                                        // exception, a failed cast included, ends in the failure
                                        // toast.
                                        Bitmap bitmap = ImgUtil.stringToBitMap(autoBean.getAutoIcon());
                                        if (bitmap != null) {
                                            ShortCutUtils.addShortcutBitmap((Activity) mContext, autoBean.getAutoName(), autoBean.getAutoID(), bitmap);
                                        } else {
                                            ShortCutUtils.addShortcut((Activity) mContext, autoBean.getAutoName(), autoBean.getAutoID());
                                        }
                                        ToastUtil.success("发送成功！");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        ToastUtil.err("发送失败！");
                                    }
                                } else {
                                    // The other answer opens this app's own settings screen
                                    // through ActionNormalSDK, using the application context.
                                    ActionNormalSDK.getInstance().gotoSelfSetting(MyApp.getContext());
                                }
                            }
                        });

                        break;
                }
            }
        }, false);
    }

    /**
     * Returns true on the first action whose type maps through ActionEnum.find to an entry with
     * isAs(); types for which find returns null are skipped, and an empty action list gives false.
     */
    private boolean checkAsAction(AutoBean bean) {
        List<ActionBean> list = bean.getActionList();
        for (ActionBean actionBean : list
                ) {
            AcData.ActionEnum actionType = AcData.ActionEnum.find(actionBean.getActionType());
            if (actionType != null) {
                if (actionType.isAs()) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Copies through a Gson round trip, so the copy shares no objects with the original.
     */
    private void copyAuto(AutoBean bean) {
        //复制到数据库
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        String aid = MyTimeUtils.createAutoID();
        String autoID = bean.getAutoID();
        // Replaces every occurrence of the old autoID in the JSON with the new one, so nested
        // fields that repeat the ID are rewritten too; replaceAll reads autoID as a regular
        // expression.
        String noRepeat = json.replaceAll(autoID, aid);
        AutoBean copyAuto = (new Gson()).fromJson(noRepeat, AutoBean.class);
        // Clears the database id carried over from the original and adds a name suffix before the
        // insert.
        copyAuto.setId(null);
        copyAuto.setAutoName(bean.getAutoName() + "_副本");
        AutoBeanSqlUtil.getInstance().add(copyAuto);
        ToastUtil.success("复制成功！");
        // The copy keeps the original's sortNum, so after the stable sort it sits beside the
        // original, in the order searchAll returns the two.
        mList = AutoBeanSqlUtil.getInstance().searchAll();
        sortList(mList);
        notifyDataSetChanged();
    }

    //排序
    private void sortList(List<AutoBean> list) {
        // Ascending by sortNum; Collections.sort is stable, so sortNums 3,1,1 become 1,1,3 with
        // the two 1s in their incoming order.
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

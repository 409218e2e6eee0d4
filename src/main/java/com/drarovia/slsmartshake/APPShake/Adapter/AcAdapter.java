/*
 * A reorderable RecyclerView adapter that shows a list of ActionBean rows and edits that list in
 * place. The constructor wires up the swipe-menu list: it sets a vertical layout, turns on
 * long-press drag and routes drag steps to sortData. Each bound row shows its name, icon, delay
 * and remark, and its buttons open dialogs that write changes back into the shared ActionBean
 * objects. Delete, paste, insert and copy-to-end change the list and then rewrite every sortNum.
 * The insert flow hands its target position to addBean through the static DataUtil.mInsertNum.
 */
package com.drarovia.slsmartshake.APPShake.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.drarovia.slsmartshake.AD.MyApp;
import com.drarovia.slsmartshake.APPShake.AcData;
import com.drarovia.slsmartshake.APPShake.AcDialog;
import com.drarovia.slsmartshake.APPShake.AuUtils;
import com.drarovia.slsmartshake.APPShake.DetailBean;
import com.drarovia.slsmartshake.Base.OnAcBeanListener;
import com.drarovia.slsmartshake.Base.OnDetailListener;
import com.drarovia.slsmartshake.Bean.SQL.ActionBean;
import com.drarovia.slsmartshake.R;
import com.drarovia.slsmartshake.Util.ApplicationInfoUtil;
import com.drarovia.slsmartshake.Util.DataUtil;
import com.drarovia.slsmartshake.Util.LayoutDialogUtil;
import com.drarovia.slsmartshake.Util.LogUtil;
import com.drarovia.slsmartshake.Util.MyTimeUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Uses a single row layout and one view type, and binds every row from the ActionBean at that
 * index in mList.
 */
public class AcAdapter extends RecyclerView.Adapter {

    private static final String TAG ="AcAdapter";

    /**
     * Holds only the most recent delay dialog, so editDelayTime can close an open one before it
     * builds a new one.
     */
    private Dialog mDialog;

    /**
     * The list is stored as the same reference the caller passed, so every edit made here is also
     * seen in the caller's list.
     */
    public AcAdapter(SwipeMenuRecyclerView recyclerView, List<ActionBean> list) {
        init(recyclerView);
        this.mList = list;
    }

    /**
     * Sets up layout, drag and drag styling on the given view. It does not attach this adapter to
     * the view; the caller has to do that.
     */
    public void init(SwipeMenuRecyclerView recyclerView){
        //设置mRecyclerView属性，这里是设定为listView样式
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyApp.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        //关闭滑动删除
        recyclerView.setItemViewSwipeEnabled(false);

        //开启长按拖动
        recyclerView.setLongPressDragEnabled(true);

        //拖拽移动监听
        OnItemMoveListener mItemMoveListener = new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // getAdapterPosition gives RecyclerView.NO_POSITION (-1) for a holder that is not
                // laid out. The try/catch in sortData absorbs the index error that follows.
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();
                sortData(fromPosition,toPosition);

                // Returning true tells the drag helper that the move was accepted, so the dragged
                // row keeps following the finger.
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                // Swipe is disabled in init, so this is never called.
            }
        };

        //开启拖拽移动功能
        recyclerView.setLongPressDragEnabled(true);
        //添加拖拽监听
        recyclerView.setOnItemMoveListener(mItemMoveListener);
        //设置item拖拽时的样式
        recyclerView.setOnItemStateChangedListener(new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // When the drag ends, full opacity and the normal background come back. A disabled
                // row's 0.3 alpha returns only on its next rebind.
                if (actionState == OnItemStateChangedListener.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setAlpha(1f);
                    viewHolder.itemView.findViewById(R.id.id_main).setBackgroundResource(R.drawable.color_bg);
                }else if (actionState == OnItemStateChangedListener.ACTION_STATE_DRAG){
                    // While a row is being dragged it turns half transparent and gets the red
                    // background, so the picked-up row stands out.
                    viewHolder.itemView.setAlpha(0.5f);

                    viewHolder.itemView.findViewById(R.id.id_main).setBackgroundResource(R.drawable.color_bg_red);

                }
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with a null parent uses the application context from MyApp rather than the
        // parent's context.
        View view= View.inflate(MyApp.getContext(),R.layout.base_item_action,null);
        return new ActionViewHolder(view);
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // All binding work is in bingView. The onBindViewHolder override only forwards to it.
        bingView(holder,position);
    }

    /**
     * A drag only calls notifyItemMoved and rebinds no row, so delete and more read the holder's
     * current position instead of this bind-time one.
     */
    private void bingView(RecyclerView.ViewHolder holder, int position) {
        ActionViewHolder actionHolder=(ActionViewHolder)holder;
        ActionBean actionBean=mList.get(position);
        String type=actionBean.getActionType();
        String jsonDetail=actionBean.getJsonDetail();
        // jsonDetail is parsed on every bind. Gson returns null for a null string, so detailBean
        // is only safe to read for types that always store detail.
        DetailBean detailBean=new Gson().fromJson( jsonDetail,DetailBean.class);
        // A stored type that is not an ActionEnum name leaves ae null.
        AcData.ActionEnum ae= AcData.ActionEnum.find(type);
        // The edit icon uses INVISIBLE rather than GONE, so it keeps its space and rows line up
        // whether or not they have detail.
        actionHolder.edit.setVisibility(ae != null && ae.isHasDetail()?View.VISIBLE:View.INVISIBLE);

        if (ae != null) {
            //名称控制
            switch (ae.getGroupType()){
                case APP:
                    // The label is position, colon, action name, underscore, app name. For
                    // example, position 2 of an action named Open for app Mail shows
                    // "2:Open_Mail".
                    actionHolder.name.setText(position + ":" + ae.getActionName() + "_" + detailBean.getAppName());

                    //加载APP图标
                    Drawable drawable = ApplicationInfoUtil.findAppIcon(MyApp.getContext(), detailBean.getPackName());
                    // The installed app's own icon goes into imgShort. If the package icon cannot
                    // be found, the action type's generic icon is shown in img instead.
                    if (drawable != null) {
                        actionHolder.img.setVisibility(View.GONE);
                        actionHolder.imgShort.setVisibility(View.VISIBLE);
                        Glide.with(MyApp.getContext())
                                .load(drawable)
                                .into(actionHolder.imgShort);
                    } else {
                        actionHolder.img.setVisibility(View.VISIBLE);
                        actionHolder.imgShort.setVisibility(View.GONE);
                        Glide.with(MyApp.getContext())
                                .load(getIconByActionType(actionBean.getActionType()))
                                .into(actionHolder.img);
                    }

                    break;
                case AUTO:
                    // AUTO rows take the name stored on the bean rather than the enum's fixed
                    // action name.
                    actionHolder.name.setText(position + ":" + actionBean.getActionName());
                    actionHolder.img.setVisibility(View.VISIBLE);
                    actionHolder.imgShort.setVisibility(View.GONE);
                    Glide.with(MyApp.getContext())
                            .load(getIconByActionType(actionBean.getActionType()))
                            .into(actionHolder.img);
                    break;
                default:
                    actionHolder.name.setText(position + ":" + ae.getActionName());
                    actionHolder.img.setVisibility(View.VISIBLE);
                    actionHolder.imgShort.setVisibility(View.GONE);
                    Glide.with(MyApp.getContext())
                            .load(getIconByActionType(actionBean.getActionType()))
                            .into(actionHolder.img);
                    break;
            }

        }

        // Disabled actions stay in the list but are dimmed to 0.3 alpha. The "more" menu toggles
        // this flag.
        if (actionBean.isEnable()){
            actionHolder.itemView.setAlpha(1.0f);
        }else {
            actionHolder.itemView.setAlpha(0.3f);
        }

        // The delay is shown as its raw number plus a unit suffix. For example, 500 with msUnit
        // true shows 500 followed by the ms_ string.
        if (actionBean.isMsUnit()) {
            actionHolder.time.setText(actionBean.getDelayTime()+MyApp.getContext().getString(R.string.ms_));
        }else {
            actionHolder.time.setText(actionBean.getDelayTime()+MyApp.getContext().getString(R.string.s_));

        }

        actionHolder.actionDetail.setText(AuUtils.getRemark(actionBean));


        actionHolder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the remove, sortNum is rewritten to match the index. Deleting index 1 from
                // rows numbered 0,1,2 leaves the two remaining rows numbered 0,1.
                mList.remove(actionHolder.getAdapterPosition());
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setSortNum(i);
                }
                ToastUtil.success("删除成功！");
                notifyDataSetChanged();
            }
        });

        actionHolder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so a row moved by drag since its last bind
                // still reports where it now sits.
                showMoreDialog(actionHolder.getAdapterPosition(),actionBean);
            }
        });

        actionHolder.sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the handle only shows a hint toast. Reordering happens through the
                // long-press drag enabled in init.
                ToastUtil.warning(MyApp.getContext().getString(R.string.l_p_d));
            }
        });

        actionHolder.timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current delay is passed in as text to prefill the dialog. The callback
                // writes both the value and the unit back onto this bean.
                editDelayTime(MyApp.getContext(), actionBean.isMsUnit(), "" + actionBean.getDelayTime(), new LayoutDialogUtil.EditDelayMethod() {
                    @Override
                    public void edit(int delay, boolean msUnit) {
                        actionBean.setDelayTime(delay);
                        actionBean.setMsUnit(msUnit);
                        notifyDataSetChanged();
                    }
                });
            }
        });

        actionHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row body edits only the free-text remark. The detail JSON and the
                // delay are left unchanged.
                LayoutDialogUtil.getInstance().edit(MyApp.getContext(), InputType.TYPE_CLASS_TEXT, MyApp.getContext().getString(R.string.note), MyApp.getContext().getString(R.string.i_order), actionBean.getActionRemark(), new LayoutDialogUtil.EditMethod() {
                    @Override
                    public void edit(String result) {
                        actionBean.setActionRemark(result);
                        notifyDataSetChanged();
                    }
                });
            }
        });

        actionHolder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String json = actionBean.getJsonDetail();
                // A row with stored detail JSON opens the type-specific detail editor. A row
                // without it falls back to the remark editor.
                if (!TextUtils.isEmpty(json)) {
                    DetailBean detailBean = new Gson().fromJson(json, DetailBean.class);
                    if (detailBean != null) {
                        // Enum.valueOf throws IllegalArgumentException unless the stored type is
                        // exactly a constant name of ActionEnum.
                        AcData.ActionEnum actionEnum = Enum.valueOf(AcData.ActionEnum.class,actionBean.getActionType());
                        AcDialog.getInstance().choseActionType(actionEnum,detailBean, 1, new OnDetailListener() {
                            @Override
                            public void result(boolean isChange, DetailBean result) {
                                // The row is rewritten only when the editor reports a change. The
                                // new detail replaces the old JSON as a whole.
                                if (isChange) {
                                    actionBean.setJsonDetail(new Gson().toJson(result));
                                    notifyDataSetChanged();
                                }
                            }
                        });
                    }
                }else {
                    LayoutDialogUtil.getInstance().edit(MyApp.getContext(), InputType.TYPE_CLASS_TEXT, MyApp.getContext().getString(R.string.note), MyApp.getContext().getString(R.string.i_order), actionBean.getActionRemark(), new LayoutDialogUtil.EditMethod() {
                        @Override
                        public void edit(String result) {
                            actionBean.setActionRemark(result);
                            notifyDataSetChanged();
                        }
                    });
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view can be bound before any data is set.
        return  mList==null ? 0:mList.size();
    }

    @Override
    public int getItemViewType(int position) {


        // Every row shares the one ActionViewHolder layout, so the view type is always 0.
        return 0;
    }

    public void sortData(int fromPosition, int toPosition) {


        try {
            // swap exchanges only the two given slots. With [A,B,C,D], a step from 2 to 3 gives
            // [A,B,D,C], and the loop below then numbers them 0 to 3.
            Collections.swap(mList, fromPosition, toPosition);
            //刷新数据
            this.notifyItemMoved(fromPosition, toPosition);
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setSortNum(i);
            }
        } catch (Exception ex) {
            // Any failure in the swap, such as a -1 position, is printed and the list is left as
            // it was before the swap.
            ex.printStackTrace();
        }

    }

    /**
     * Caches the views of base_item_action once per holder, so binding does not repeat the
     * findViewById lookups.
     */
    private class ActionViewHolder extends RecyclerView.ViewHolder {

        ImageView onBg;
        ImageView offBg;
        ImageView img;
        ImageView imgShort;
        ImageView more;
        ImageView edit;
        ImageView del;
        ImageView sort;

        TextView name;
        TextView actionDetail;
        LinearLayout detailLayout;
        LinearLayout timeLayout;
        TextView time ;

        public ActionViewHolder(View itemView) {
            super(itemView);
            onBg = itemView.findViewById(R.id.cb_bg);
            offBg = itemView.findViewById(R.id.cb_bg_gray);
            img = itemView.findViewById(R.id.id_img);
            imgShort = itemView.findViewById(R.id.id_img_short);
            more = itemView.findViewById(R.id.id_more);
            edit = itemView.findViewById(R.id.id_edit);
            del = itemView.findViewById(R.id.id_del);
            sort = itemView.findViewById(R.id.id_sort);
            name = itemView.findViewById(R.id.id_name);
            actionDetail = itemView.findViewById(R.id.id_detail_text);
            detailLayout = itemView.findViewById(R.id.id_detail_layout);
            timeLayout = itemView.findViewById(R.id.id_time_layout);
            time = itemView.findViewById(R.id.id_time);
        }
    }

    /**
     * The list shared with the caller. Every sortNum rewrite in this class sets each bean's
     * sortNum to its index.
     */
    private List<ActionBean> mList;

    public List<ActionBean> getData(){
        // Never returns null. A missing list is replaced by an empty one that later adds go into.
        if (mList == null){
            mList = new ArrayList<>();
        }

        return mList;
    }

    /**
     * Replaces the list reference without copying it and rebinds all rows.
     */
    public void setData(List<ActionBean> list){
        this.mList = list;
        notifyDataSetChanged();
    }

    public void addBean(ActionBean actionBean){

        LogUtil.d(TAG,"添加结果："+new Gson().toJson(actionBean));
        // bean is a field-by-field copy of the input. Only the append branch below adds this copy.
        ActionBean bean = new ActionBean(
                actionBean.getActionID(),
                actionBean.getActionType(),
                actionBean.getActionName(),
                actionBean.getActionRemark(),
                actionBean.getAutoID(),
                actionBean.getDelayTime(),
                actionBean.isMsUnit(),
                actionBean.getSortNum(),
                actionBean.getCreateTime(),
                actionBean.isEnable(),
                actionBean.isAs(),
                actionBean.getJsonDetail(),
                actionBean.getCaseValue());

        // DataUtil.mInsertNum is -1 unless the "insert" menu entry set it to the position of the
        // row to insert after.
        if ( DataUtil.mInsertNum != -1){
            for (ActionBean b : mList) {
                if (b.getSortNum() > DataUtil.mInsertNum){
                    b.setSortNum(b.getSortNum() + 1);
                }
            }
            // Later rows are shifted by one so the numbers stay unique. With mInsertNum 1 and rows
            // 0,1,2,3, rows 2,3 become 3,4 and the new action takes 2 at index 2.
            actionBean.setSortNum(DataUtil.mInsertNum + 1);
            mList.add(DataUtil.mInsertNum + 1, actionBean);

            //重置
            DataUtil.mInsertNum = -1;
        }else {
            // Appending gives the new bean sortNum equal to the old size, which is the index it
            // lands at.
            bean.setSortNum(mList.size());
            mList.add(bean);
        }

        notifyDataSetChanged();
    }

    /**
     * sortNum is the row's adapter position taken at click time. The menu index passed to the
     * click callback matches the order the five entries are added below.
     */
    private void showMoreDialog(int sortNum,ActionBean actionBean) {
        List<LayoutDialogUtil.MenuBean> list = new ArrayList<>();
        list.add(new LayoutDialogUtil.MenuBean(R.drawable.insert, "插入动作", null));
        list.add(new LayoutDialogUtil.MenuBean(R.drawable.copy, "复制动作", null));
        list.add(new LayoutDialogUtil.MenuBean(R.drawable.past, "粘贴动作", null));
        list.add(new LayoutDialogUtil.MenuBean(R.drawable.no_use, actionBean.isEnable() ? "屏蔽动作" : "取消屏蔽", null));
        list.add(new LayoutDialogUtil.MenuBean(R.drawable.past, "复制到最后", null));
        LayoutDialogUtil.getInstance().buttomMenuDialog(MyApp.getContext(), list, new LayoutDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int index) {

                switch (index) {
                    case 0:
                        //新动作插入到当前动作之后
                        DataUtil.mInsertNum = sortNum;

                        // The insert position is saved before the chooser opens, because addBean
                        // reads DataUtil.mInsertNum when the chosen action comes back and then
                        // resets it.
                        AcDialog.getInstance().choseAction(MyApp.getContext(), 1, new OnAcBeanListener() {
                            @Override
                            public void result(ActionBean newBean) {
                                if (newBean != null) {
                                    addBean(newBean);
                                    notifyDataSetChanged();
                                }
                            }
                        });
                        break;
                    case 1:
                        // Stores the bean object itself, not a snapshot, so edits made to that row
                        // before pasting show up in the pasted copy.
                        DataUtil.mCopyAction = actionBean;
                        ToastUtil.success("动作复制成功");
                        break;
                    case 2:
                        if (DataUtil.mCopyAction != null){
                            String json1 = new Gson().toJson(DataUtil.mCopyAction);
                            String uuid1 = MyTimeUtils.createID();
                            // Serializing and then replacing the action ID text with a fresh ID
                            // gives the paste its own identity. The fromJson below creates an
                            // independent object.
                            json1 =  json1.replaceAll(DataUtil.mCopyAction.getActionID(), uuid1);
                            // The pasted action goes right after the current row, and every row is
                            // then renumbered to its index.
                            mList.add(sortNum + 1, new Gson().fromJson(json1, ActionBean.class));
                            for (int i = 0; i < mList.size(); i++) {
                                mList.get(i).setSortNum(i);
                            }
                            notifyDataSetChanged();
                            ToastUtil.success("动作粘贴成功！");
                        }else {
                            ToastUtil.warning("请先复制一个动作到剪切板");
                        }

                        break;
                    case 3:
                        // Flips the enabled flag in place. The rebind applies the 0.3 or 1.0 alpha
                        // and switches the menu label.
                        actionBean.setEnable(!actionBean.isEnable());
                        notifyDataSetChanged();
                        break;
                    case 4:
                        String json = new Gson().toJson(actionBean);
                        String uuid = MyTimeUtils.createID();
                        json =  json.replaceAll(actionBean.getActionID(), uuid);
                        // Same ID-replacing clone as paste, but taken from this row and appended
                        // at the end of the list.
                        mList.add(new Gson().fromJson(json, ActionBean.class));
                        for (int i = 0; i < mList.size(); i++) {
                            mList.get(i).setSortNum(i);
                        }
                        notifyDataSetChanged();
                        ToastUtil.success("复制成功！");
                        break;
                }

            }
        }, false);
    }

    private int getIconByActionType(String actionType){

        // Needs the exact constant name of ActionEnum; any other type string makes Enum.valueOf
        // throw IllegalArgumentException.
        return Enum.valueOf(AcData.ActionEnum.class,actionType).getActionImg();
    }

    /**
     * 设置延时/时长
     */
    public void editDelayTime(Context context, boolean isMs, String dTime, LayoutDialogUtil.EditDelayMethod editDelayMethod) {

        try {
            // Closes a dialog that is still open, so only one delay editor is shown at a time.
            if (mDialog != null && mDialog.isShowing()){
                mDialog.dismiss();
            }

            // An Activity context gets a normal dialog. Any other context gets the system-level
            // dialog from createSysDailog.
            if (context instanceof Activity){
                mDialog = LayoutDialogUtil.createDailog(context, R.layout.dialog_tool_delaytime);
            }else {
                mDialog = LayoutDialogUtil.createSysDailog(context, R.layout.dialog_tool_delaytime);
            }


            final EditText editText = mDialog.findViewById(R.id.editText);
            final TextView tvUnit = mDialog.findViewById(R.id.tv_unit);
            final CheckBox tvCheck = mDialog.findViewById(R.id.tv_check);
            // The checkbox state is the unit: checked means milliseconds. Its label follows every
            // toggle so the text and the saved unit stay in step.
            tvCheck.setChecked(isMs);
            tvUnit.setText(isMs ? "毫秒" : "秒");
            tvCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        tvUnit.setText("毫秒");
                    } else {
                        tvUnit.setText("秒");
                    }
                }
            });
            final TextView sureView = mDialog.findViewById(R.id.tv_sure);
            TextView cancelView = mDialog.findViewById(R.id.tv_cancel);

            // Prefills the current value and puts the cursor at its end. An empty dTime leaves the
            // field blank.
            if (!TextUtils.isEmpty(dTime)) {
                editText.setText(dTime);
                editText.setSelection(dTime.length());
            }
            // Asks for the keyboard to be shown as soon as the dialog window appears.
            mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            // Without an Activity, the window is given an overlay type: TYPE_APPLICATION_OVERLAY
            // from Android O on, and TYPE_SYSTEM_ALERT before that.
            if (!(context instanceof Activity)){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    mDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }


            sureView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The keyboard is hidden before dismissing so it does not stay open once the
                    // dialog window is gone.
                    InputMethodManager mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    mInputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    mDialog.dismiss();

                    String result = editText.getText().toString();
                    // Empty input only shows a warning, and the callback is not called, so the
                    // bean keeps its old delay.
                    if (TextUtils.isEmpty(result)) {
                        ToastUtil.warning(context.getString(R.string.nepty));
                    } else {
                        if (editDelayMethod != null){
                            try {
                                // Input that does not parse as an int, such as "1.5" or a number
                                // beyond the int range, falls into the catch and is saved as 0
                                // with the chosen unit.
                                int delay = Integer.parseInt(result);
                                editDelayMethod.edit(delay, tvCheck.isChecked());
                            } catch (Exception e){
                                e.printStackTrace();
                                editDelayMethod.edit(0, tvCheck.isChecked());
                            }
                        }
                    }
                }

            });

            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel closes the dialog without calling the callback, so nothing on the
                    // bean changes.
                    InputMethodManager mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    mInputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    mDialog.dismiss();
                }
            });



        } catch (Exception e) {
            // Any exception while building the dialog is only printed, and in that case no dialog
            // is shown.
            e.printStackTrace();
        }

    }

}

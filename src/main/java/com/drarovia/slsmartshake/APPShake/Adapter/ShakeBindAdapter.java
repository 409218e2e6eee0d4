/*
 * Shows saved BindBean entries, each wrapping an ActionBean, as list rows. Each row has the bind
 * name (highlighted where a search term is set), an optional remark and an icon chosen by the
 * action's group type. The play button runs the action: directly for VIP or GDT mode, otherwise
 * sometimes after an ad. The more button opens a menu to set a remark, edit the action's detail or
 * delete the entry. Every change is written through BindBeanSqlUtil and followed by
 * notifyDataSetChanged. setData swaps in a new list and search term.
 */
package com.drarovia.slsmartshake.APPShake.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.drarovia.slsmartshake.AD.ADSDK;
import com.drarovia.slsmartshake.AD.MyApp;
import com.drarovia.slsmartshake.APPShake.AcData;
import com.drarovia.slsmartshake.APPShake.AcDialog;
import com.drarovia.slsmartshake.APPShake.AuUtils;
import com.drarovia.slsmartshake.APPShake.DetailBean;
import com.drarovia.slsmartshake.Base.OnDetailListener;
import com.drarovia.slsmartshake.Bean.SQL.ActionBean;
import com.drarovia.slsmartshake.Bean.SQL.AutoBeanSqlUtil;
import com.drarovia.slsmartshake.Bean.SQL.BindBean;
import com.drarovia.slsmartshake.Bean.SQL.BindBeanSqlUtil;
import com.drarovia.slsmartshake.Bind.BindFloatEditActivity;
import com.drarovia.slsmartshake.R;
import com.drarovia.slsmartshake.Util.ApplicationInfoUtil;
import com.drarovia.slsmartshake.Util.ImgUtil;
import com.drarovia.slsmartshake.Util.LayoutDialogUtil;
import com.drarovia.slsmartshake.Util.RandomUtil;
import com.drarovia.slsmartshake.wxapi.YYPaySDK;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class ShakeBindAdapter extends BaseAdapter {

    private Context mContext;
    private List<BindBean> mList;
    /**
     * Rebuilt on each call to jumpADd.
     */
    private Intent mIntent;
    /**
     * When non-empty, every match in a bind name is shown in red.
     */
    private String mSearchName;
    /**
     * Dismissed before the play action runs.
     */
    private Dialog mDialog;

    /**
     * Keeps the caller's list object, so a delete from the menu removes the entry from that same
     * list.
     */
    public ShakeBindAdapter(Context context, Dialog dialog, boolean isFromFloat1, List<BindBean> list) {
        mContext = context;
        mList = list;
        mDialog = dialog;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated every time, so each row's listeners capture only its own position
        // and beans.
        convertView = View.inflate(mContext, R.layout.base_item_float_edit, null);

        RoundedImageView autoIcon = convertView.findViewById(R.id.auto_icon);
        ImageView imgView = convertView.findViewById(R.id.id_img);
        ImageView imgShort = convertView.findViewById(R.id.id_img_short);
        TextView titleView = convertView.findViewById(R.id.id_name);
        TextView detailTV = convertView.findViewById(R.id.id_detail_text);
        ImageView moreIV = convertView.findViewById(R.id.id_more);
        ImageView playIv = convertView.findViewById(R.id.id_play);
        LinearLayout mainLayout = convertView.findViewById(R.id.id_main_layout);

        showItemView(position, autoIcon, imgView, imgShort, titleView, detailTV, moreIV, playIv, mainLayout);
        return convertView;
    }

    /**
     * Opens BindFloatEditActivity for the given bind ID, passed as the "bindID" extra.
     */
    private void jumpADd(String bindID) {
        mIntent = new Intent(mContext, BindFloatEditActivity.class);
        mIntent.putExtra("bindID", bindID);
        // Starting an activity from the application context rather than an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (mContext instanceof MyApp) {
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(mIntent);
    }

    /**
     * Fills one row and wires its play, more and body clicks. The listeners close over this row's
     * bindBean, actionBean and position.
     */
    private void showItemView(final int position, final RoundedImageView autoIcon, final ImageView imgView, ImageView imgShort, TextView titleView, TextView detailTV, ImageView moreIV, ImageView playIv, final LinearLayout mainLayout) {

        mainLayout.setVisibility(View.VISIBLE);
        final BindBean bindBean = mList.get(position);
        String content = bindBean.getBindName();
        if (TextUtils.isEmpty(mSearchName)) {
            titleView.setText(content);
        } else {
            // The replace is literal, case-sensitive and covers all matches. Example: name "Open
            // camera" with search "cam" becomes "Open <font color='#FF0000'>cam</font>era", which
            // Html.fromHtml renders with "cam" in red.
            titleView.setText(Html.fromHtml(content.replace(mSearchName, "<font color='#FF0000'>" + mSearchName + "</font>")));
        }
        final ActionBean actionBean = bindBean.getActionBean();
        // valueOf throws IllegalArgumentException when the stored type string matches no
        // ActionEnum constant.
        AcData.ActionEnum actionEnum = AcData.ActionEnum.valueOf(actionBean.getActionType());
        if (actionEnum.isHasDetail()) {
            detailTV.setVisibility(View.VISIBLE);
            // The remark line is shown only for action types flagged isHasDetail. Otherwise it is
            // hidden.
            detailTV.setText(AuUtils.getRemark(actionBean));
        } else {
            detailTV.setVisibility(View.GONE);
        }

        String json = actionBean.getJsonDetail();
        // Parsed once here. The APP branch reads the package name from it.
        DetailBean detailBean = new Gson().fromJson(json, DetailBean.class);

        if (actionEnum != null) {
            // Exactly one of the three icon views is visible per group. APP uses the installed
            // app's icon, AUTO uses the linked auto's icon and every other group uses the action
            // type's image.
            switch (actionEnum.getGroupType()) {
                case APP:
                    autoIcon.setVisibility(View.GONE);
                    imgView.setVisibility(View.GONE);
                    imgShort.setVisibility(View.VISIBLE);
                    Drawable drawable = ApplicationInfoUtil.findAppIcon(MyApp.getContext(), detailBean.getPackName());
                    // If no icon is found for the package, the default app icon is loaded instead.
                    if (drawable != null) {
                        Glide.with(MyApp.getContext()).load(drawable).into(imgShort);
                    } else {
                        Glide.with(MyApp.getContext()).load(R.drawable.icon).into(imgShort);
                    }
                    break;
                case AUTO:
                    autoIcon.setVisibility(View.VISIBLE);
                    imgView.setVisibility(View.GONE);
                    imgShort.setVisibility(View.GONE);
                    // Parsing the JSON and looking up the auto can both fail. Any exception falls
                    // back to the small default icon, so the row still renders.
                    try {
                        String jsonDetail = actionBean.getJsonDetail();
                        DetailBean autoDetail = new Gson().fromJson(jsonDetail, DetailBean.class);
                        ImgUtil.setAutoIcon(autoIcon, AutoBeanSqlUtil.getInstance().searchByID(autoDetail.getAutoID()).getAutoIcon());
                    } catch (Exception e) {
                        e.printStackTrace();
                        Glide.with(MyApp.getContext()).load(R.drawable.icon_small).into(autoIcon);
                    }
                    break;
                default:
                    autoIcon.setVisibility(View.GONE);
                    imgView.setVisibility(View.VISIBLE);
                    imgShort.setVisibility(View.GONE);
                    Glide.with(MyApp.getContext()).load(getIconByActionType(actionBean.getActionType())).into(imgView);
            }
        }

        playIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is closed first, even when the network check below then stops the
                // action.
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                // Without a network connection the action does not run, and a warning toast asks
                // the user to turn the network on.
                if (!ADSDK.getInstance().isNetworkConnected(MyApp.getContext())) {
                    ToastUtil.warning("请先打开网络");
                    return;
                }

                // GDT mode or a VIP account skips the ad logic completely.
                if (ADSDK.mIsGDT || YYPaySDK.getVip(MyApp.getContext())) {
                    // 是会员直接执行动作
                    AuUtils.doActionBean(actionBean);
                } else {
                    // 不是会员
                    int rand = RandomUtil.getRandomNum(1, 6);
                    // An ad is shown only when getRandomNum(1, 6) returns 3. The action runs in
                    // the callback whatever isSuccess is, so a failed ad still runs the action.
                    if (rand == 3) {
                        ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
                            @Override
                            public void result(boolean isSuccess) {
                                AuUtils.doActionBean(actionBean);
                            }
                        });
                    } else {
                        AuUtils.doActionBean(actionBean);
                    }
                }
            }
        });
        moreIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The order of this list fixes the indexes 0, 1 and 2 handled by the switch below:
                // remark, edit and delete.
                List<LayoutDialogUtil.MenuBean> menuList = new ArrayList<>();
                menuList.add(new LayoutDialogUtil.MenuBean(R.drawable.mm_remark, "标记动作", null));
                menuList.add(new LayoutDialogUtil.MenuBean(R.drawable.mm_edit, "编辑属性", null));
                menuList.add(new LayoutDialogUtil.MenuBean(R.drawable.mm_del, "删除动作", null));

                LayoutDialogUtil.getInstance().buttomMenuDialog(mContext,
                        menuList, new LayoutDialogUtil.OnMenuClickListener() {
                            @Override
                            public void click(int which) {
                                switch (which) {
                                    case 0:
                                        // Edits the action's remark. On save, the remark is set on
                                        // actionBean, the bean is reattached to bindBean, the
                                        // entry is written back with add and the list is redrawn.
                                        LayoutDialogUtil.getInstance().edit(MyApp.getContext(),
                                                InputType.TYPE_CLASS_TEXT,
                                                MyApp.getContext().getString(R.string.note),
                                                MyApp.getContext().getString(R.string.i_order),
                                                actionBean.getActionRemark(),
                                                new LayoutDialogUtil.EditMethod() {
                                                    @Override
                                                    public void edit(String str) {
                                                        actionBean.setActionRemark(str);
                                                        bindBean.setActionBean(actionBean);
                                                        BindBeanSqlUtil.getInstance().add(bindBean);
                                                        notifyDataSetChanged();
                                                    }
                                                });
                                        break;
                                    case 1:
                                        // Editing needs non-empty detail JSON that parses to a
                                        // bean. Otherwise a toast says there is nothing to edit.
                                        String json = actionBean.getJsonDetail();
                                        if (!TextUtils.isEmpty(json)) {
                                            DetailBean bean = new Gson().fromJson(json, DetailBean.class);
                                            if (bean != null) {
                                                AcData.ActionEnum ac = Enum.valueOf(AcData.ActionEnum.class, actionBean.getActionType());
                                                // AUTO actions are edited on the add-action screen
                                                // for their auto ID, and nothing is saved here.
                                                // Other groups reopen the type's own dialog with the
                                                // current detail.
                                                if (ac.getGroupType() == AcData.GroupEnum.AUTO) {
                                                    Log.d("FlaotAdapter", new Gson().toJson(actionBean));
                                                    AuUtils.gotAddActionActivity(mContext, bean.getAutoID(), "");
                                                } else {
                                                    AcDialog.getInstance().choseActionType(ac, bean, 1,
                                                            new OnDetailListener() {
                                                                @Override
                                                                public void result(boolean isSuccess, DetailBean bean) {
                                                                    // Only a successful result replaces the detail JSON
                                                                    // and persists the entry. A cancelled dialog leaves
                                                                    // it unchanged.
                                                                    if (isSuccess) {
                                                                        actionBean.setJsonDetail(new Gson().toJson(bean));
                                                                        bindBean.setActionBean(actionBean);
                                                                        BindBeanSqlUtil.getInstance().add(bindBean);
                                                                        notifyDataSetChanged();
                                                                    }
                                                                }
                                                            });
                                                }
                                            } else {
                                                ToastUtil.warning("当前动作无属性可编辑！");
                                            }
                                        } else {
                                            ToastUtil.warning("当前动作无属性可编辑！");
                                        }
                                        break;
                                    case 2:
                                        // Deletes the database row by bind ID, then removes the
                                        // item at this row's position. This relies on the list
                                        // still having the order it had when the row was built.
                                        // The redraw rebinds every row with fresh positions.
                                        BindBeanSqlUtil.getInstance().delByID(bindBean.getBindID());
                                        mList.remove(position);
                                        notifyDataSetChanged();
                                        ToastUtil.success("删除成功！");
                                        break;
                                }
                            }
                        }, false);
            }
        });

        // Setting a listener makes the layout clickable, so taps on the row body are absorbed here
        // and do nothing.
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Replaces the list reference and the search term, then redraws. A null or empty term shows
     * plain names.
     */
    public void setData(List<BindBean> list, String searchStr) {
        mList = list;
        mSearchName = searchStr;
        notifyDataSetChanged();
    }

    /**
     * Resolves the enum again from the type string, so an unknown type throws just as in the
     * valueOf call above.
     */
    private int getIconByActionType(String action) {
        return Enum.valueOf(AcData.ActionEnum.class, action).getActionImg();
    }
}

/*
 * Lists the actions that a shake binding can run and saves the row the user taps as that binding's
 * action. mState selects the list: 0 gives saved automations, 1 installed apps, 2 tools, 3 gesture
 * and key actions, 4 system settings. Each onResume runs init, which rebuilds mChoseAcBeanList and
 * gives the ListView a new ObjAdapter; setFind wires the search box, which filters that list by
 * name and passes the search text to the adapter for red highlighting. A row tap builds an
 * ActionBean, sometimes after a detail dialog, and addAction either creates a new BindBean or
 * replaces the action of the binding named by mBindID, then finishes the host activity. mContext
 * is static, so every instance of the fragment shares it.
 */
package com.drarovia.slsmartshake.Bind;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.drarovia.slsmartshake.AD.ADSDK;
import com.drarovia.slsmartshake.AD.MyApp;
import com.drarovia.slsmartshake.APPShake.AcData;
import com.drarovia.slsmartshake.APPShake.AcDialog;
import com.drarovia.slsmartshake.APPShake.AuUtils;
import com.drarovia.slsmartshake.APPShake.ChoseAcBean;
import com.drarovia.slsmartshake.APPShake.DetailBean;
import com.drarovia.slsmartshake.Base.OnDetailListener;
import com.drarovia.slsmartshake.Bean.AppBean;
import com.drarovia.slsmartshake.Bean.SQL.ActionBean;
import com.drarovia.slsmartshake.Bean.SQL.AutoBean;
import com.drarovia.slsmartshake.Bean.SQL.AutoBeanSqlUtil;
import com.drarovia.slsmartshake.Bean.SQL.BindBean;
import com.drarovia.slsmartshake.Bean.SQL.BindBeanSqlUtil;
import com.drarovia.slsmartshake.R;
import com.drarovia.slsmartshake.Util.ImgUtil;
import com.drarovia.slsmartshake.Util.LogUtil;
import com.drarovia.slsmartshake.Util.LoopUtils;
import com.drarovia.slsmartshake.Util.MyTimeUtils;
import com.drarovia.slsmartshake.Util.RandomUtil;
import com.drarovia.slsmartshake.wxapi.YYPaySDK;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class BindFragment extends Fragment implements View.OnClickListener {
    /**
     * Log tag passed to LogUtil when a binding's detail JSON is built.
     */
    private static final String TAG = "BindFragment";
    ImageView mIdClear;
    TextView mIdAddBt;
    TextView mIdDetail;
    LinearLayout mIdEmptyLayout;
    EditText mIdSearchEdit;
    LinearLayout mIdSearchLayout;
    ListView mIdListview;
    /**
     * Static, so it is shared across instances. It is set by the three-argument constructor or
     * else taken from the attached activity in onCreateView. Rows are inflated with it, Glide
     * loads with it, and addAction casts it to Activity in order to finish it.
     */
    private static Context mContext;
    /**
     * Picks the list that init builds, from 0 to 4. Any other value leaves the list empty and
     * leaves both layouts as the XML set them.
     */
    private int mState = 0;
    /**
     * Current search text. The text watcher writes it and ObjAdapter.setData overwrites it.
     * getView reads it for every row to decide whether to highlight.
     */
    private String mSearchName;
    Activity mActivity;
    /**
     * Id of the binding being edited. When it is null or empty, addAction creates a new binding
     * instead of updating one.
     */
    private String mBindID;
    /**
     * Action currently stored on the edited binding. getView marks a row checked when its action
     * name equals this action's name.
     */
    private ActionBean mActionBean;

    /**
     * Full unfiltered list for the current mState. The search filter always copies from it and
     * never changes it.
     */
    private List<ChoseAcBean> mChoseAcBeanList;
    private ObjAdapter mObjAdapter;

    /**
     * With this constructor mBindID stays null and mState stays 0, so the automation list appears
     * and taps create new bindings. mContext keeps whatever value the static field already holds.
     */
    public BindFragment() {
    }

    /**
     * The binding lookup runs synchronously here. mActionBean stays null when no binding matches,
     * and then every row shows unchecked.
     */
    public BindFragment(Context c, String bindID, int state) {
        mContext = c;
        mBindID = bindID;
        mState = state;

        BindBean b = BindBeanSqlUtil.getInstance().searchByID(mBindID);
        if (b != null) {
            mActionBean = b.getActionBean();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    public Activity getMyActivity() {
        return mActivity;
    }

    /**
     * Inflates through View.inflate with mContext rather than with the given inflater. Only the
     * add button gets its listener here; the search listeners are attached later, in init.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (mContext == null) {
            mContext = getMyActivity();
        }
        View v = View.inflate(mContext, R.layout.fragment_shake_bind_action, null);
        mIdAddBt = v.findViewById(R.id.id_add_bt);
        mIdDetail = v.findViewById(R.id.id_detail);
        mIdEmptyLayout = v.findViewById(R.id.id_empty_layout);
        mIdSearchEdit = v.findViewById(R.id.id_search_edit);
        mIdClear = v.findViewById(R.id.id_clear);
        mIdSearchLayout = v.findViewById(R.id.id_search_layout);
        mIdListview = v.findViewById(R.id.id_listview);
        mIdAddBt.setOnClickListener(this);
        return v;
    }

    /**
     * Running init on every resume rebuilds the list, so automations added in another screen
     * appear when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        init();
    }

    /**
     * setFind runs first because it needs the views found in onCreateView. Each case then fills
     * mChoseAcBeanList, and the adapter is created last over that same list object.
     */
    public void init() {
        setFind();
        mChoseAcBeanList = new ArrayList<>();
        switch (mState) {
            case 0:
                mIdSearchLayout.setVisibility(View.VISIBLE);
                // Each automation becomes an AUTO_NAME entry that keeps its autoID as the remark.
                // The click handler copies that remark into DetailBean.autoID.
                List<AutoBean> list = AutoBeanSqlUtil.getInstance().searchAll();
                if (list.size() > 0) {
                    for (AutoBean b : list) {
                        ChoseAcBean c = new ChoseAcBean(
                                AcData.GroupEnum.AUTO,
                                AcData.ActionEnum.AUTO_NAME,
                                b.getAutoName(),
                                b.getAutoID(),
                                R.drawable.auto_play,
                                false,
                                true,
                                26,
                                false
                        );
                        c.setAutoIconString(b.getAutoIcon());
                        mChoseAcBeanList.add(c);
                    }
                }
                // Only the automation list shows the empty layout. The other cases hide it without
                // checking their size.
                if (mChoseAcBeanList.size() == 0) {
                    mIdEmptyLayout.setVisibility(View.VISIBLE);
                } else {
                    mIdEmptyLayout.setVisibility(View.GONE);
                }
                break;
            case 1:
                mIdEmptyLayout.setVisibility(View.GONE);
                mIdSearchLayout.setVisibility(View.VISIBLE);
                LoopUtils.getAllAPP(new LoopUtils.OnAppListListener() {
                    @Override
                    public void result(List<AppBean> list) {
                        if (list.size() > 0) {
                            for (AppBean b : list) {
                                Drawable drawable = b.getAppIcon();
                                // The package name is stored as the remark. The click handler
                                // later copies it into DetailBean.packName, with the app name as
                                // appName.
                                ChoseAcBean c = new ChoseAcBean(
                                        AcData.GroupEnum.APP,
                                        AcData.ActionEnum.APP_OPEN,
                                        b.getAppName(),
                                        b.getPackageName(),
                                        R.drawable.app_open,
                                        false,
                                        false,
                                        26,
                                        false
                                );
                                c.setDrawable(drawable);
                                mChoseAcBeanList.add(c);
                                if (mObjAdapter != null) {
                                    mObjAdapter.setData(mChoseAcBeanList, "");
                                }
                            }
                        }
                    }
                });

                break;
            case 2:
                mIdEmptyLayout.setVisibility(View.GONE);
                mIdSearchLayout.setVisibility(View.GONE);
                // Cases 2, 3 and 4 list fixed ActionEnum sets in the order given, with search
                // hidden and no empty state.
                add(
                        AcData.ActionEnum.TOOL_SHORTCUT_SYSTEM,
                        AcData.ActionEnum.TOOL_SHORTCUT_APP_SHARE,
                        AcData.ActionEnum.TOOL_SHORTCUT_APP,
                        AcData.ActionEnum.TOOL_QQ,

                        AcData.ActionEnum.TOOL_CALL,
                        AcData.ActionEnum.TOOL_URL_SCHEME,
                        AcData.ActionEnum.TOOL_SYS_INTENT,
                        AcData.ActionEnum.TOOL_WEB,

                        AcData.ActionEnum.TOOL_ZXING_RESLOVE,
                        AcData.ActionEnum.TOOL_WX_SAO,
                        AcData.ActionEnum.TOOL_ZFB_SAO,
                        AcData.ActionEnum.TOOL_ZFB_SHOU,
                        AcData.ActionEnum.TOOL_ZFB_FU

                );
                break;
            case 3:
                mIdEmptyLayout.setVisibility(View.GONE);
                mIdSearchLayout.setVisibility(View.GONE);
                add(

                        AcData.ActionEnum.ACTION_CLICK_NORMAL,
                        AcData.ActionEnum.ACTION_SWIPE,
                        AcData.ActionEnum.ACTION_VOLUME_ADD,
                        AcData.ActionEnum.ACTION_VOLUME_DES,
                        AcData.ActionEnum.ACTION_BACK,
                        AcData.ActionEnum.ACTION_HOME,
                        AcData.ActionEnum.ACTION_RECENT,
                        AcData.ActionEnum.ACTION_POWER,
                        AcData.ActionEnum.ACTION_NOTIC_DOWN,
                        AcData.ActionEnum.ACTION_NOTIC_UP,
                        AcData.ActionEnum.ACTION_CLEAR,
                        AcData.ActionEnum.ACTION_SCREEN_ON,
                        AcData.ActionEnum.ACTION_SCREEN_LOCK,
                        AcData.ActionEnum.ACTION_SWIPE_BIG,
                        AcData.ActionEnum.ACTION_SWIPE_SMALL

                );
                break;
            case 4:
                mIdEmptyLayout.setVisibility(View.GONE);
                mIdSearchLayout.setVisibility(View.GONE);
                add(
                        AcData.ActionEnum.SYSTEM_LIGHT,
                        AcData.ActionEnum.SYSTEM_NOTC,

                        AcData.ActionEnum.SYSTEM_VOLUME_NUM,
                        AcData.ActionEnum.SYSTEM_SCREEN_NUM,
                        AcData.ActionEnum.SYSTEM_MODEL_QUEIT,
                        AcData.ActionEnum.SYSTEM_MODEL_VIBRARY,
                        AcData.ActionEnum.SYSTEM_MODEL_STANDER,

                        AcData.ActionEnum.SYSTEM_GOTO_SETTING,
                        AcData.ActionEnum.SYSTEM_GOTO_WIFI,
                        AcData.ActionEnum.SYSTEM_GOTO_FLY,

                        AcData.ActionEnum.SYSTEM_GOTO_DEV,
                        AcData.ActionEnum.SYSTEM_GOTO_TF,
                        AcData.ActionEnum.SYSTEM_GOTO_APP,
                        AcData.ActionEnum.SYSTEM_GOTO_AS

                );
                break;

        }

        // A fresh adapter replaces any earlier one on every init, so a previous filter is dropped
        // and the full list shows again.
        mObjAdapter = new ObjAdapter(mChoseAcBeanList);
        mIdListview.setAdapter(mObjAdapter);
    }

    /**
     * Copies each enum's own metadata into a ChoseAcBean, in the order the constructor expects, so
     * the order of the arguments becomes the order of the rows.
     */
    private void add(AcData.ActionEnum... actions) {
        for (AcData.ActionEnum a : actions) {
            mChoseAcBeanList.add(new ChoseAcBean(
                    a.getGroupType(),
                    a,
                    a.getActionName(),
                    a.getActionRemark(),
                    a.getActionImg(),
                    a.isAs(),
                    a.isVip(),
                    a.getAndroidOS(),
                    a.isHasDetail()));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onClick(View v) {
        // The add button opens the add-action screen through AuUtils with the application context
        // and two null arguments.
        switch (v.getId()) {
            case R.id.id_add_bt:
                AuUtils.gotAddActionActivity(MyApp.getContext(), null, null);
                break;

        }
    }


    /**
     * Clearing sets the text to "", which fires onTextChanged with an empty string. That restores
     * the full list and sets the search name to null.
     */
    private void setFind() {

        mIdClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIdSearchEdit.setText("");
            }
        });
        mIdSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The search name is saved before filtering so that setData and getView both see
                // the same term.
                mSearchName = s.toString();
                if (TextUtils.isEmpty(mSearchName)) {
                    mIdClear.setVisibility(View.GONE);
                    if (mObjAdapter != null) {
                        mObjAdapter.setData(mChoseAcBeanList, null);
                    }
                } else {
                    mIdClear.setVisibility(View.VISIBLE);
                    List<ChoseAcBean> list = new ArrayList<>();
                    // Matching uses String.contains, so it is case-sensitive; typing "Home" keeps
                    // only names that contain "Home". When the full list is empty, the adapter is
                    // left as it is.
                    if (mChoseAcBeanList != null && mChoseAcBeanList.size() > 0) {
                        for (ChoseAcBean b : mChoseAcBeanList) {
                            if (b.getActionName().contains(mSearchName) || b.getActionName().equals(mSearchName)) {
                                list.add(b);
                            }
                        }

                        if (mObjAdapter != null) {
                            mObjAdapter.setData(list, mSearchName);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Shows either the full list or a filtered copy of it. getItem and getItemId return fixed
     * values, so rows are reached only through mList.
     */
    private class ObjAdapter extends BaseAdapter {
        private List<ChoseAcBean> mList;

        public ObjAdapter(List<ChoseAcBean> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call rather than reusing convertView. Each row carries
            // its own click listener over its ChoseAcBean.
            final View v = View.inflate(mContext, R.layout.base_item_chose, null);

            final ImageView mIdImage = v.findViewById(R.id.id_img);
            RoundedImageView autoIcon = v.findViewById(R.id.auto_icon);
            ImageView mIdChecked = v.findViewById(R.id.id_checked);
            ImageView mIdUnchecked = v.findViewById(R.id.id_unchecked);
            TextView mIdName = v.findViewById(R.id.id_name);
            final ChoseAcBean choseAcBean = mList.get(position);
            // Automation rows decode their stored icon string through ImgUtil and fall back to
            // icon_small when it is empty. App rows load the Drawable captured in case 1. All
            // other rows load the enum's image resource into the plain ImageView.
            switch (choseAcBean.getActionType()) {
                case AUTO_NAME:
                    mIdImage.setVisibility(View.GONE);
                    autoIcon.setVisibility(View.VISIBLE);
                    String autoIconString = choseAcBean.getAutoIconString();
                    try {
                        if (TextUtils.isEmpty(autoIconString)) {
                            Glide.with(mContext)
                                    .load(R.drawable.icon_small)
                                    .into(autoIcon);
                        } else {
                            Glide.with(mContext)
                                    .load(ImgUtil.stringToBitMap(autoIconString))
                                    .into(autoIcon);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case APP_OPEN:
                    mIdImage.setVisibility(View.GONE);
                    autoIcon.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(choseAcBean.getDrawable())
                            .into(autoIcon);
                    break;
                default:
                    try {
                        mIdImage.setVisibility(View.VISIBLE);
                        autoIcon.setVisibility(View.GONE);
                        Glide.with(mContext)
                                .load(choseAcBean.getActionImg())
                                .into(mIdImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }

            // Highlighting replaces each occurrence of the search term with a red font tag before
            // Html.fromHtml. For example, the name "Volume up" with the search "up" becomes
            // "Volume <font color='#FF0000'>up</font>".
            String actionName = choseAcBean.getActionName();
            if (TextUtils.isEmpty(mSearchName)) {
                mIdName.setText(actionName);
            } else {
                mIdName.setText(Html.fromHtml(actionName.replace(mSearchName, "<font color='" + "#FF0000" + "'>" + mSearchName + "</font>")));
            }

            // Matching is by action name only, so every row with the stored name shows checked.
            if (mActionBean == null) {
                mIdChecked.setVisibility(View.GONE);
                mIdUnchecked.setVisibility(View.VISIBLE);
            } else {
                if (mActionBean.getActionName().equals(choseAcBean.getActionName())) {
                    mIdChecked.setVisibility(View.VISIBLE);
                    mIdUnchecked.setVisibility(View.GONE);
                } else {
                    mIdChecked.setVisibility(View.GONE);
                    mIdUnchecked.setVisibility(View.VISIBLE);
                }
            }
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Actions with details first open a dialog. The binding is saved only when its
                    // callback reports success, with the returned DetailBean serialized to JSON.
                    if (choseAcBean.isHasDetail()) {
                        // Passes the action type, null and 1 to AcDialog. Only a successful result
                        // builds and saves the ActionBean; a cancelled dialog leaves the binding
                        // unchanged.
                        AcDialog.getInstance().choseActionType(
                                choseAcBean.getActionType(),
                                null,
                                1,
                                new OnDetailListener() {
                                    @Override
                                    public void result(boolean success, DetailBean detailBean) {
                                        if (success) {
                                            ActionBean bean = new ActionBean();
                                            bean.setActionType(choseAcBean.getActionType().toString());
                                            bean.setActionName(choseAcBean.getActionName());
                                            bean.setEnable(true);
                                            String detailJSON = new Gson().toJson(detailBean);
                                            bean.setJsonDetail(detailJSON);
                                            addAction(bean);
                                        }
                                    }
                                }

                        );
                    } else {
                        // The type is stored as the enum's toString. addAction turns it back into
                        // the enum with valueOf, so the two must stay consistent.
                        ActionBean bean = new ActionBean();
                        bean.setActionType(choseAcBean.getActionType().toString());
                        bean.setActionName(choseAcBean.getActionName());
                        bean.setEnable(true);
                        // An automation keeps only its autoID in the detail JSON. addAction uses
                        // that id to look up the automation's name.
                        if (choseAcBean.getActionType() == AcData.ActionEnum.AUTO_NAME) {
                            DetailBean d = new DetailBean();
                            d.setAutoID(choseAcBean.getActionRemark());
                            String detailJSON = new Gson().toJson(d);
                            bean.setJsonDetail(detailJSON);
                            LogUtil.d(TAG, "绑定动作：" + detailJSON);
                        }

                        // An app keeps its display name and package name. addAction builds the
                        // bind name from appName.
                        if (choseAcBean.getActionType() == AcData.ActionEnum.APP_OPEN) {
                            DetailBean d = new DetailBean();
                            d.setAppName(choseAcBean.getActionName());
                            d.setPackName(choseAcBean.getActionRemark());
                            String detailJSON = new Gson().toJson(d);
                            bean.setJsonDetail(detailJSON);
                            LogUtil.d(TAG, "绑定动作：" + detailJSON);
                        }

                        // Actions with no detail and not of these two types are saved with no JSON
                        // detail.
                        addAction(bean);
                    }

                }
            });

            return v;
        }

        /**
         * Saves the chosen action, either as a new binding or onto the existing one, and then
         * closes the host activity on both paths.
         */
        private void addAction(ActionBean bean) {
            if (TextUtils.isEmpty(mBindID)) {
                String detailJSON = bean.getJsonDetail();
                // For the APP and AUTO groups the detail JSON must be present, because the bind
                // name is read from it. Other groups ignore detailBean.
                DetailBean detailBean = new Gson().fromJson(detailJSON, DetailBean.class);

                // The group of the restored enum decides how the binding is named.
                AcData.ActionEnum a = AcData.ActionEnum.valueOf(bean.getActionType());
                String bindName = bean.getActionName();
                if (a != null) {
                    // An APP binding is named from the action name plus "_" plus the app name; for
                    // example, "Open" and "Camera" give "Open_Camera". An AUTO binding takes the
                    // stored automation's name. Every other group uses the enum's action name.
                    switch (a.getGroupType()) {
                        case APP:
                            bindName = a.getActionName() + "_" + detailBean.getAppName();
                            break;
                        case AUTO:
                            AutoBean autoBean = AutoBeanSqlUtil.getInstance().searchByID(detailBean.getAutoID());
                            bindName = autoBean.getAutoName();
                            break;
                        default:
                            bindName = a.getActionName();
                            break;
                    }
                }

                // A new binding gets a fresh id from MyTimeUtils.createID, the B_SHAKE bind type,
                // the bind name, the current time and the chosen ActionBean. The remaining literal
                // arguments are passed exactly as shown.
                BindBean bb = new BindBean(
                        null,
                        MyTimeUtils.createID(),
                        AcData.BindEnum.B_SHAKE.toString(),
                        bindName,
                        "",
                        "",
                        "",
                        "",
                        1,
                        false,
                        true,
                        false,
                        MyTimeUtils.getCurrentTime(),
                        0,
                        bean
                );
                // The new binding is persisted through the same add call that the update path
                // uses.
                BindBeanSqlUtil.getInstance().add(bb);
            } else {
                BindBean bindBean = BindBeanSqlUtil.getInstance().searchByID(mBindID);
                // Only the action is swapped. The binding is written back through add with its
                // other fields as loaded; a binding deleted meanwhile is left deleted.
                if (bindBean != null) {
                    bindBean.setActionBean(bean);
                    BindBeanSqlUtil.getInstance().add(bindBean);
                }
            }
            // count is the upper bound given to RandomUtil. Only a draw of exactly 2 shows an ad
            // before finishing.
            int count = 4;
            // When ADSDK.mIsGDT is set or the user is VIP, the activity finishes at once with no
            // draw. The casts require mContext to be the host Activity.
            if (ADSDK.mIsGDT || YYPaySDK.getVip(MyApp.getContext())) {
                ((Activity) mContext).finish();
            }else {
                if (RandomUtil.getRandomNum(1, count) == 2) {
                    // The activity finishes in the ad callback whether or not the ad succeeded, so
                    // the screen always closes after a save.
                    ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
                        @Override
                        public void result(boolean success) {
                            ((Activity) mContext).finish();
                        }
                    });
                } else {
                    ((Activity) mContext).finish();
                }
             }
        }

        /**
         * Swaps the displayed list and writes the search term into the fragment's mSearchName,
         * which getView reads, then redraws. The list passed in is kept by reference, not copied.
         */
        public void setData(List<ChoseAcBean> list, String searchname) {
            mList = list;
            mSearchName = searchname;
            notifyDataSetChanged();
        }

    }
}

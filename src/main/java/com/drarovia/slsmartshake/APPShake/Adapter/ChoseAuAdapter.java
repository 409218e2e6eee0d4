/*
 * Lists AutoBean rows with a checked or unchecked mark and lets the user select up to mPickNum of
 * them by tapping rows. Each tap adds or removes the row's auto ID in a shared set, and the whole
 * list is then redrawn from that set. When the set is already full, a new pick first empties it,
 * so the tapped row starts a fresh selection. Callers read the chosen IDs through getSet.
 */
package com.drarovia.slsmartshake.APPShake.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarovia.slsmartshake.Bean.SQL.AutoBean;
import com.drarovia.slsmartshake.R;
import com.drarovia.slsmartshake.Util.ImgUtil;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChoseAuAdapter extends BaseAdapter {

    private Context mContext;
    private List<AutoBean> mList;
    /**
     * Selected auto IDs. Each row looks up its own state here by ID, so the marks do not depend on
     * row positions.
     */
    private Set<String> mSet = new HashSet<>();
    /**
     * Selection cap. With pickNum 1, tapping B while A is selected clears A and then adds B. With
     * pickNum 0, the empty set still counts as full, so one ID is added anyway.
     */
    private int mPickNum;

    public ChoseAuAdapter(Context context, List<AutoBean> list, int pickNum) {
        mContext = context;
        mList = list;
        mSet.clear();
        mPickNum = pickNum;
    }

    /**
     * Returns the adapter's own set rather than a copy, so a caller's changes show on the next
     * redraw.
     */
    public Set<String> getSet() {
        return mSet;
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
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates a new row on every call instead of reusing convertView, so no listener or mark
        // carries over from a recycled row.
        convertView = View.inflate(mContext, R.layout.base_item_chose_group_auto, null);
        TextView name = convertView.findViewById(R.id.id_name);
        ImageView checkedIV = convertView.findViewById(R.id.id_checked);
        ImageView uncheckedIV = convertView.findViewById(R.id.id_unchecked);
        RoundedImageView icon = convertView.findViewById(R.id.auto_icon);

        AutoBean autoBean = mList.get(position);
        ImgUtil.setAutoIcon(icon, autoBean.getAutoIcon());
        name.setText(autoBean.getAutoName());

        final String autoID = autoBean.getAutoID();

        // The mark comes only from mSet, so rebuilding a row always reflects the current
        // selection.
        if (mSet.contains(autoID)) {
            checkedIV.setVisibility(View.VISIBLE);
            uncheckedIV.setVisibility(View.GONE);
        } else {
            checkedIV.setVisibility(View.GONE);
            uncheckedIV.setVisibility(View.VISIBLE);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap on a selected row deselects it, and the cap check does not run.
                if (mSet.contains(autoID)) {
                    mSet.remove(autoID);
                } else {

                    // Selection limit reached: start a new selection
                    if (mSet.size() >= mPickNum) {
                        mSet.clear();
                    }
                    mSet.add(autoID);
                }
                // Redraws every row, so rows removed when the set was cleared also lose their
                // mark.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}

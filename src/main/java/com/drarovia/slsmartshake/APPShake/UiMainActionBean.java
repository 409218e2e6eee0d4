/*
 * Pairs an action type from AcData.ActionEnum with the DetailBean holding its settings; both are
 * set in the constructor, either can be replaced later, and nothing here checks them for null.
 */
package com.drarovia.slsmartshake.APPShake;

public class UiMainActionBean
{
    private AcData.ActionEnum mActionEnum;
    private DetailBean mDetailBean;

    public UiMainActionBean(AcData.ActionEnum actionEnum, DetailBean detailBean)
    {
        mActionEnum = actionEnum;
        mDetailBean = detailBean;
    }


    public AcData.ActionEnum getActionEnum() {
        return mActionEnum;
    }

    public void setActionEnum(AcData.ActionEnum actionEnum) {
        mActionEnum = actionEnum;
    }

    public DetailBean getDetailBean() {
        return mDetailBean;
    }

    public void setDetailBean(DetailBean detailBean) {
        mDetailBean = detailBean;
    }
}

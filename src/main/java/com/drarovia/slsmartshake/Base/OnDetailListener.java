/*
 * Callback that reports a success flag and a DetailBean to its caller.
 */
package com.drarovia.slsmartshake.Base;

import com.drarovia.slsmartshake.APPShake.DetailBean;

public interface OnDetailListener {
    void result(boolean suc, DetailBean detailBean);
}

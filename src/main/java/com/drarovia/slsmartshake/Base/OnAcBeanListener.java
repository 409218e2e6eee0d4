/*
 * Callback that hands a single ActionBean back to its caller.
 */
package com.drarovia.slsmartshake.Base;

import com.drarovia.slsmartshake.Bean.SQL.ActionBean;

public interface OnAcBeanListener {
    void result(ActionBean actionBean);
}

/*
 * Update type codes from the check reply, matched in setDialog.
 */
package com.nortevex.driver.components.common.util.update;

public interface UpdateConstant {

    int NO_UPDATE = 1; //不更新
    int OPTION_UPDATE = 2; //选择更新
    int FORCE_UPDATE = 3; //强迫更新
}

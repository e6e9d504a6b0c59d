/*
 * Callback through which a BaseFragment is handed over as the currently selected fragment.
 */
package com.nortevex.driver.interfaces;

import com.nortevex.driver.ui.base.BaseFragment;

public interface IBackPressHandle {
    void setSelectedFragment(BaseFragment backHandledFragment);
}

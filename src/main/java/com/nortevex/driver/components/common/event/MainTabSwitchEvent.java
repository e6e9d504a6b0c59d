/*
 * Carries the id of the tab to show. MainActivity acts only on tab_tasking and
 * rabtn_group_vip_welfare and ignores other ids.
 */
package com.nortevex.driver.components.common.event;

import com.nortevex.driver.common.base.BaseEvent;

/**
 * 通过 EventBus 通知主页切换tab, tabId 为目标tab的id
 */
public class MainTabSwitchEvent extends BaseEvent {

    private final int tabId;

    public MainTabSwitchEvent(int tabId) {
        this.tabId = tabId;
    }

    public int getTabId() {
        return tabId;
    }
}

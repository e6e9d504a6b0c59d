package com.nortevex.driver.components.personalcenter.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

public class UnreadMsgBean extends BaseBean {

	private static final long	serialVersionUID	= -7661942399975633280L;
	// 是否有未读消息 data{}
	@JSONField(name = "is_have_unread")
	private int					isHaveUnread;
	/**
	 * Derived from isHaveUnread and kept in step with it by setIsHaveUnread.
	 */
	private boolean				isHaveUnreadMsg;

	public int getIsHaveUnread() {
		return isHaveUnread;
	}

	/**
	 * Only 1 means unread messages exist. Any other value, such as 0 or 2, clears the flag.
	 */
	public void setIsHaveUnread(int isHaveUnread) {
		this.isHaveUnread = isHaveUnread;
		setHaveUnreadMsg(isHaveUnread == 1 ? true : false);
	}

	public boolean isHaveUnreadMsg() {
		return isHaveUnreadMsg;
	}

	public void setHaveUnreadMsg(boolean isHaveUnreadMsg) {
		this.isHaveUnreadMsg = isHaveUnreadMsg;
	}

}

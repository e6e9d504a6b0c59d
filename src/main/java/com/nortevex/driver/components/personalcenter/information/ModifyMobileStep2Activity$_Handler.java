package com.nortevex.driver.components.personalcenter.information;

import android.os.Message;

import com.fenlavel.common.WeakRefHandler;

public class ModifyMobileStep2Activity$_Handler extends WeakRefHandler<ModifyMobileStep2Activity> {
	public ModifyMobileStep2Activity$_Handler(ModifyMobileStep2Activity act) {
		super(act);
	}

	@Override
	protected void handleMessage(ModifyMobileStep2Activity act, Message msg) {
		// Skips the message when there is no activity or message, so late ticks are dropped.
		if (act == null || msg == null) {
			return;
		}

		switch (msg.what) {
			case ModifyMobileStep2Activity.WHAT_REFRESH_VERIFY_BUTTON:
				// arg1 holds the seconds left, as posted by the countdown timer.
				long second = msg.arg1;
				act.resetVerifyEnable(second);
				break;

			default:
				break;
		}
	}
}

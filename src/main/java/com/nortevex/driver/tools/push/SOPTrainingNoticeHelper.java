/*
 * Shows a training notice from a raw push payload as a dialog and reports the driver's answer to
 * the server. displayDialog reads title, text and action_param.training_type from the JSON; if
 * parsing fails, the error is printed and no dialog appears. Confirm replies with state 3 and
 * cancel with state 4 through SOPControl, and the dialog closes only after the server accepts the
 * reply.
 */
package com.nortevex.driver.tools.push;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.utils.JsonUtil;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog.DialogCallback;
import com.nortevex.driver.components.task.api.SOPControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import com.calterel.android.netframework.ResponseData;

import org.json.JSONObject;

public class SOPTrainingNoticeHelper {

    /**
     * State codes sent to replyTrainingState: 3 from the confirm button, 4 from the cancel button.
     */
    private static final int REPLY_ATTENDED = 3;
    private static final int REPLY_UNATTENDED = 4;

    public static void displayDialog(Context context, String pushMsg) {
        try {
            JSONObject jsonObj = new JSONObject(pushMsg);
            final String title = JsonUtil.getJsonString(jsonObj, "title");
            final String message = JsonUtil.getJsonString(jsonObj, "text");
            JSONObject actionParam = JsonUtil.getJsonObject(jsonObj, "action_param");
            final String trainingType = JsonUtil.getJsonString(actionParam, "training_type");
            showDialog(context, title, message, trainingType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void showDialog(final Context context, String title, String message, final String trainingType) {
        WithImageDialogUtil.showSOPTrainingDialog(context, title, message, new DialogCallback() {
            @Override
            public void confirmCallback(WithImageDialog alertDialog) {
                reply(context, REPLY_ATTENDED, trainingType, alertDialog);
            }

            @Override
            public void cancelCallback(WithImageDialog alertDialog) {
                reply(context, REPLY_UNATTENDED, trainingType, alertDialog);
            }

        });
    }

    static void reply(final Context context, int state, String trainingType, final DialogInterface dialog) {
        SOPControl control = new SOPControl();
        // The context is cast to Activity, so it must be one. The cast runs when a button is
        // pressed, outside the try block in displayDialog.
        control.replyTrainingState(state, trainingType, new NetListener<BaseBean>((Activity) context) {

            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> responseData) {
                dialog.dismiss();
            }

            @Override
            protected void onControlResponseError(ResponseData<BaseBean> responseData) {
                // On error the dialog stays open and a toast shows the server message, so the
                // driver can press again and resend.
                UIUtil.showToast(responseData.getDataMsg());
            }
        });
    }
}

/*
 * Shows a training notice dialog built from a JSON payload and sends the driver's answer to the
 * server. displayDialog reads the title, the text and the training_type nested inside
 * action_param, then hands them to showDialog. The confirm button replies with state 3 and the
 * cancel button with state 4, both through reply. reply closes the dialog only when the server
 * accepts the answer; otherwise it shows the server's message as a toast.
 */
package com.nortevex.driver.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.datacenter.bean.BaseBean;
import com.nortevex.driver.datacenter.conctrol.NetListener;
import com.nortevex.driver.datacenter.conctrol.SOPControl;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import org.json.JSONObject;

public class SOPTrainingNoticeHelper {

    private static final int REPLY_ATTENDED = 3;
    private static final int REPLY_UNATTENDED = 4;

    public static void displayDialog(Context context, String param) {
        // Any failure while parsing, such as malformed JSON, is printed and swallowed, so the
        // driver sees no dialog at all.
        try {
            JSONObject jsonObject = new JSONObject(param);
            String title = JsonUtil.getJsonString(jsonObject, "title");
            String text = JsonUtil.getJsonString(jsonObject, "text");
            JSONObject asJson = JsonUtil.getJsonObject(jsonObject, "action_param");
            String trainingType = JsonUtil.getJsonString(asJson, "training_type");

            showDialog(context, title, text, trainingType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void showDialog(final Context context, String title, String text, final String trainingType) {
        WithImageDialogUtil.showSOPTrainingDialog(context, title, text, new WithImageDialog.DialogCallback() {

            @Override
            public void confirmCallback(WithImageDialog dialog) {
                // Both buttons hand the dialog to reply instead of closing it here, so the dialog
                // stays on screen until the server answers.
                reply(context, REPLY_ATTENDED, trainingType, dialog);
            }

            @Override
            public void cancelCallback(WithImageDialog dialog) {
                reply(context, REPLY_UNATTENDED, trainingType, dialog);
            }
        });
    }

    static void reply(final Context context, int state, String trainingType, final DialogInterface dialog) {
        SOPControl sc = new SOPControl();
        // The context is cast to Activity, so callers must pass an Activity context or this line
        // throws a ClassCastException.
        sc.replyTrainingState(state, trainingType, new NetListener<BaseBean>((Activity) context) {
            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> result) {
                // The dialog is dismissed only on success, so after an error it stays open and the
                // driver can answer again.
                dialog.dismiss();
            }

            @Override
            protected void onControlResponseError(ResponseData<BaseBean> result) {
                // 提示错误信息
                UIUtil.showToast(result.getDataMsg());
            }

        });
    }

}

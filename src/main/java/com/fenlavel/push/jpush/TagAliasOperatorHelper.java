package com.fenlavel.push.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.TagAliasCallback;

import com.fenlavel.common.utils.LogUtil;

import java.util.Set;

/**
 * Sends the alias or the tags of a TagAliasBean to JPush; each request carries a sequence number
 * that its logged result names.
 */
public class TagAliasOperatorHelper {

    /** 设置 */
    public static final int ACTION_SET = 1;

    public static int sequence = 1;

    private static final TagAliasOperatorHelper sInstance = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return sInstance;
    }

    /**
     * Sends the bean's alias when isAliasAction, else its tags; the values are read now, so the
     * caller may reuse the bean.
     */
    public void handleAction(Context context, final int sequence, TagAliasBean bean) {
        if (bean == null || bean.action != ACTION_SET) {
            return;
        }
        TagAliasCallback callback = new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                LogUtil.d("tag/alias sequence " + sequence + " result " + code + " alias=" + alias + " tags=" + tags);
            }
        };
        if (bean.isAliasAction) {
            JPushInterface.setAliasAndTags(context, bean.alias, null, callback);
        } else {
            JPushInterface.setAliasAndTags(context, null, bean.tags, callback);
        }
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtil.d("onTagOperatorResult " + jPushMessage);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtil.d("onCheckTagOperatorResult " + jPushMessage);
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtil.d("onAliasOperatorResult " + jPushMessage);
    }

    public static class TagAliasBean {
        public int action;
        public Set<String> tags;
        public String alias;
        public boolean isAliasAction;
    }
}

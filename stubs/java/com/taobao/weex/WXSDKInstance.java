// Stand-in for Weex's WXSDKInstance (one rendered page); getContext() is its context.
// The JavaScript engine is not rebuilt: rendering a page hands the listener a plain view that names
// the page's bundle url.
package com.taobao.weex;

import android.content.Context;
import android.widget.TextView;

import com.taobao.weex.common.WXRenderStrategy;

import java.util.Map;

public class WXSDKInstance {

    private final Context context;
    private IWXRenderListener renderListener;

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        this.renderListener = listener;
    }

    public void renderByUrl(String pageName, String url, Map<String, Object> options, String jsonInitData,
                            WXRenderStrategy flag) {
        if (renderListener != null) {
            TextView page = new TextView(context);
            page.setText(url);
            renderListener.onViewCreated(this, page);
        }
    }

    public void onActivityDestroy() {
        renderListener = null;
    }
}

// Stand-in for Weex's InitConfig: its Builder sets the adapters (setImgAdapter, setHttpAdapter) and
// build() makes the config handed to WXSDKEngine.initialize(Application, InitConfig).
package com.taobao.weex;

import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;

public class InitConfig {

    private IWXImgLoaderAdapter imgAdapter;
    private IWXHttpAdapter httpAdapter;

    public static class Builder {

        private IWXImgLoaderAdapter imgAdapter;
        private IWXHttpAdapter httpAdapter;

        public Builder setImgAdapter(IWXImgLoaderAdapter imgAdapter) {
            this.imgAdapter = imgAdapter;
            return this;
        }

        public Builder setHttpAdapter(IWXHttpAdapter httpAdapter) {
            this.httpAdapter = httpAdapter;
            return this;
        }

        public InitConfig build() {
            InitConfig config = new InitConfig();
            config.imgAdapter = imgAdapter;
            config.httpAdapter = httpAdapter;
            return config;
        }
    }
}

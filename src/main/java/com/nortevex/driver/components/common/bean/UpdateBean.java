/*
 * Holds the result of an update check: an update type code, release note text, a package url and a
 * digest string. It has only getters and setters with no checks, so unset strings stay null and
 * updateType stays 0 until a parser or caller fills them.
 */
package com.nortevex.driver.components.common.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * 版本更新信息, 由 check_update 的返回填充
 */
public class UpdateBean extends BaseBean {

    private static final long serialVersionUID = 8170524405219673581L;

    /** UpdateConstant 中的更新类型 */
    private int updateType;

    private String releaseNote;

    private String url;

    private String packageMd5;

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public void setReleaseNote(String releaseNote) {
        this.releaseNote = releaseNote;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPackageMd5() {
        return packageMd5;
    }

    public void setPackageMd5(String packageMd5) {
        this.packageMd5 = packageMd5;
    }
}

/*
 * Holds the default page size used by the load-more condition logic.
 */
package com.calterel.refresh;

public interface Constant {

    /**
     * 默认加载条数
     */
    public static final int DEFAULT_PERPAGE = 20;

}

package com.nortevex.driver;

/**
 * Ids of compiled XML resources. Each can be read with Resources.getXml. The values run
 * consecutively from 2131230720.
 */
public final class R$xml {
    public static final int network_security_config = 2131230720;
    public static final int permission_file_paths = 2131230721;
    public static final int provider_paths = 2131230722;

    public R$xml() {
    }
}

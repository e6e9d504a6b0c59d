package com.nortevex.driver;

/**
 * Menu ids used to inflate options menus. main and main_scan are separate resources with ids
 * 2131886080 and 2131886081.
 */
public final class R$menu {
    public static final int main = 2131886080;
    public static final int main_scan = 2131886081;

    public R$menu() {
    }
}

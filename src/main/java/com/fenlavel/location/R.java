package com.fenlavel.location;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    private R() {}

    public static final class raw {
        public static final int empty=0x7f090002;
        public static final int empty_bak=0x7f090003;
        private raw() {}
    }

    public static final class string {
        private string() {}

        public static final int app_name=0x7f0a00b0;
        public static final int location_permission_denied=0x7f0a051f;
    }
}

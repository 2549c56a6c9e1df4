package io.dcloud.feature.share_sina;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int retry_btn_default = 0x7f070112;
        public static final int retry_btn_press = 0x7f070113;
        public static final int retry_btn_selector = 0x7f070114;
        public static final int weibosdk_common_shadow_top = 0x7f07016c;
        public static final int weibosdk_empty_failed = 0x7f07016d;


    }
}

package io.dcloud.feature.speech.ifly;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int sp_ifly_error_tips = 0x7f0d0069;


    }
}

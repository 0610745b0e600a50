package eu.evmenia.reboot;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class layout {
        public static final int activity_main=0x7f020000;
    }
    public static final class string {
        public static final int app_name=0x7f030000;
        public static final int message=0x7f030001;
    }
}

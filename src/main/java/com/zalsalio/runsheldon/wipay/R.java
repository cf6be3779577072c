package com.zalsalio.runsheldon.wipay;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int twitter_check=0x7f020001;
        public static final int twitter_check_off=0x7f020002;
        public static final int twitter_check_on=0x7f020003;
        public static final int twitter_icon=0x7f020004;
    }
    public static final class id {
        public static final int banner=0x7f050002;
        public static final int down_progress_bar=0x7f050008;
        public static final int down_progress_info=0x7f050009;
        public static final int down_title=0x7f050007;
        public static final int event_info=0x7f050005;
        public static final int event_title=0x7f050004;
        public static final int image=0x7f050000;
        public static final int panel_download=0x7f050006;
        public static final int panel_event=0x7f050003;
        public static final int panel_image=0x7f050001;
    }
    public static final class layout {
        public static final int wy_sdk_notification=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
    }
}

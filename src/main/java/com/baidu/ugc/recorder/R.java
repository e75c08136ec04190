package com.baidu.ugc.recorder;

public final class R {
    public static final class string {
        public static final int app_name = 2131623973;
        public static final int effect_reverse_fail = 2131623989;
        public static final int has_not_enough_sdcard_size = 2131624006;
        public static final int sticker_file_unexists = 2131624091;
        public static final int sticker_file_unkown = 2131624092;
        public static final int sticker_version_expired = 2131624093;
    }
    public static final class color {
        public static final int app_theme_color = 2131099679;
    }
}

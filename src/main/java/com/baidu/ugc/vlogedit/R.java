package com.baidu.ugc.vlogedit;

public final class R {

    public static final class string {
        public static final int app_name = 2131623973;
        public static final int effect_reverse_fail = 2131623989;
        public static final int has_not_enough_sdcard_size = 2131624006;
    }

    public static final class drawable {
        public static final int ic_delete = 2131230931;
        public static final int ic_edit = 2131230944;
        public static final int ic_scale = 2131230964;
        public static final int video_dotted_line = 2131231646;
    }

    public static final class color {
        public static final int app_theme_color = 2131099679;
    }
}

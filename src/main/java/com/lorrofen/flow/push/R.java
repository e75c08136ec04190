package com.lorrofen.flow.push;

public final class R {
    public R() {
    }

    public static final class style {
        public static final int push_NotificationContentStyle = 2131689986;
        public static final int push_NotificationTitleStyle = 2131689987;

        public style() {
        }
    }

    public static final class layout {
        public static final int push_custom_notification = 2131427927;

        public layout() {
        }
    }

    public static final class id {
        public static final int push_custom_icon_container = 2131297448;
        public static final int push_custom_msg_content = 2131297449;
        public static final int push_custom_msg_icon = 2131297450;
        public static final int push_custom_msg_time = 2131297451;
        public static final int push_custom_msg_title = 2131297452;

        public id() {
        }
    }

    public static final class drawable {
        public static final int ic_launcher = 2131230956;
        public static final int stat_sys_third_app_notify = 2131231601;

        public drawable() {
        }
    }
}

package com.baidu.bdtask.ui;

public final class R {
    public static final class anim {
        public static final int sdk_accelerate_quad = 2130772009;
        public static final int sdk_toast_enter = 2130772010;
        public static final int sdk_toast_exit = 2130772011;
    }

    public static final class color {
        public static final int task_sdk_process_back_color_default = 2131099973;
        public static final int task_sdk_process_force_color_default = 2131099974;
        public static final int task_sdk_text_button_color_default = 2131099975;
        public static final int task_sdk_text_color_default = 2131099976;
        public static final int task_sdk_toast_bg_color_default = 2131099977;
    }

    public static final class dimen {
        public static final int sdk_buoy_close_expend_size = 2131165748;
        public static final int sdk_buoy_content_height = 2131165749;
        public static final int sdk_buoy_content_margin_right = 2131165750;
        public static final int sdk_buoy_content_parent_height = 2131165751;
        public static final int sdk_buoy_content_parent_width = 2131165752;
        public static final int sdk_buoy_content_width = 2131165753;
        public static final int sdk_button_toast_btn_height = 2131165754;
        public static final int sdk_button_toast_btn_text_size = 2131165755;
        public static final int sdk_button_toast_btn_width = 2131165756;
        public static final int sdk_button_toast_text_margin_horizon = 2131165757;
        public static final int sdk_button_toast_text_margin_vertical = 2131165758;
        public static final int sdk_dialog_btn_text_size = 2131165759;
        public static final int sdk_dialog_content_height = 2131165760;
        public static final int sdk_dialog_content_width = 2131165761;
        public static final int sdk_normal_toast_text_padding_bottom = 2131165762;
        public static final int sdk_normal_toast_text_padding_left = 2131165763;
        public static final int sdk_normal_toast_text_padding_right = 2131165764;
        public static final int sdk_normal_toast_text_padding_top = 2131165765;
        public static final int sdk_toast_bg_stroke_width = 2131165766;
        public static final int sdk_toast_btn_view_corner_radius = 2131165767;
        public static final int sdk_toast_height = 2131165768;
        public static final int sdk_toast_view_corner_radius = 2131165769;
        public static final int sdk_toast_view_margin_bottom = 2131165770;
        public static final int sdk_toast_view_text_size = 2131165771;
        public static final int sdk_toast_width = 2131165772;
    }

    public static final class drawable {
        public static final int sdk_buoy_progress_horizontal = 2131231463;
        public static final int sdk_normal_toast_view_bg = 2131231464;
        public static final int sdk_toast_btn_bg = 2131231465;
    }

    public static final class id {
        public static final int buoy_close = 2131296390;
        public static final int buoy_container = 2131296391;
        public static final int dialog_btn_content = 2131296512;
        public static final int dialog_close = 2131296513;
        public static final int dialog_content_img = 2131296514;
        public static final int dialog_negative_btn = 2131296516;
        public static final int dialog_negative_btn_image = 2131296517;
        public static final int dialog_positive_btn = 2131296518;
        public static final int dialog_positive_btn_image = 2131296519;
        public static final int dialog_root = 2131296520;
        public static final int highlight_toast_view = 2131296662;
        public static final int normal_toast_text = 2131297383;
        public static final int right_button_toast_btn_view = 2131297511;
        public static final int right_button_toast_info_view = 2131297512;
        public static final int right_button_toast_view = 2131297513;
        public static final int task_buoy_message = 2131297704;
        public static final int task_tip_process = 2131297706;
    }

    public static final class layout {
        public static final int sdk_activity_dialog = 2131427929;
        public static final int sdk_activity_dialog_single_btn = 2131427930;
        public static final int sdk_activity_dialog_two_btn = 2131427931;
        public static final int sdk_normal_toast_view = 2131427932;
        public static final int sdk_right_button_toast_view = 2131427933;
        public static final int sdk_task_buoy_view = 2131427934;
    }

    public static final class style {
        public static final int SDKNoTitleDialog = 2131689713;
        public static final int toast_animation = 2131689990;
    }
}

package com.baidu.searchbox.abtest;

public final class R {

    public static final class attr {
        public static final int font = 2130968839;
        public static final int fontProviderAuthority = 2130968841;
        public static final int fontProviderCerts = 2130968842;
        public static final int fontProviderFetchStrategy = 2130968843;
        public static final int fontProviderFetchTimeout = 2130968844;
        public static final int fontProviderPackage = 2130968845;
        public static final int fontProviderQuery = 2130968846;
        public static final int fontStyle = 2130968847;
        public static final int fontWeight = 2130968848;
        public static final int keylines = 2130968960;
        public static final int layout_anchor = 2130968976;
        public static final int layout_anchorGravity = 2130968977;
        public static final int layout_behavior = 2130968978;
        public static final int layout_dodgeInsetEdges = 2130969022;
        public static final int layout_insetEdge = 2130969033;
        public static final int layout_keyline = 2130969034;
        public static final int statusBarBackground = 2130969300;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099915;
        public static final int notification_icon_bg_color = 2131099916;
        public static final int notification_material_background_media_default_color = 2131099917;
        public static final int primary_text_default_material_dark = 2131099934;
        public static final int ripple_material_light = 2131099953;
        public static final int secondary_text_default_material_dark = 2131099955;
        public static final int secondary_text_default_material_light = 2131099956;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165263;
        public static final int compat_button_inset_vertical_material = 2131165264;
        public static final int compat_button_padding_horizontal_material = 2131165265;
        public static final int compat_button_padding_vertical_material = 2131165266;
        public static final int compat_control_corner_material = 2131165267;
        public static final int notification_action_icon_size = 2131165727;
        public static final int notification_action_text_size = 2131165728;
        public static final int notification_big_circle_margin = 2131165729;
        public static final int notification_content_margin_start = 2131165730;
        public static final int notification_large_icon_height = 2131165731;
        public static final int notification_large_icon_width = 2131165732;
        public static final int notification_main_column_padding_top = 2131165733;
        public static final int notification_media_narrow_margin = 2131165734;
        public static final int notification_right_icon_size = 2131165735;
        public static final int notification_right_side_padding_top = 2131165736;
        public static final int notification_small_icon_background_padding = 2131165737;
        public static final int notification_small_icon_size_as_large = 2131165738;
        public static final int notification_subtext_size = 2131165739;
        public static final int notification_top_pad = 2131165740;
        public static final int notification_top_pad_large_text = 2131165741;
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231432;
        public static final int notification_bg = 2131231433;
        public static final int notification_bg_low = 2131231434;
        public static final int notification_bg_low_normal = 2131231435;
        public static final int notification_bg_low_pressed = 2131231436;
        public static final int notification_bg_normal = 2131231437;
        public static final int notification_bg_normal_pressed = 2131231438;
        public static final int notification_icon_background = 2131231440;
        public static final int notification_template_icon_bg = 2131231441;
        public static final int notification_template_icon_low_bg = 2131231442;
        public static final int notification_tile_bg = 2131231443;
        public static final int notify_panel_notification_icon_bg = 2131231444;
    }

    public static final class id {
        public static final int action0 = 2131296301;
        public static final int action_container = 2131296309;
        public static final int action_divider = 2131296311;
        public static final int action_image = 2131296312;
        public static final int action_text = 2131296318;
        public static final int actions = 2131296319;
        public static final int async = 2131296335;
        public static final int blocking = 2131296365;
        public static final int bottom = 2131296368;
        public static final int cancel_action = 2131296421;
        public static final int chronometer = 2131296440;
        public static final int end = 2131296556;
        public static final int end_padder = 2131296557;
        public static final int forever = 2131296635;
        public static final int icon = 2131296672;
        public static final int icon_group = 2131296675;
        public static final int info = 2131297008;
        public static final int italic = 2131297012;
        public static final int left = 2131297278;
        public static final int line1 = 2131297289;
        public static final int line3 = 2131297290;
        public static final int media_actions = 2131297359;
        public static final int none = 2131297381;
        public static final int normal = 2131297382;
        public static final int notification_background = 2131297385;
        public static final int notification_main_column = 2131297386;
        public static final int notification_main_column_container = 2131297387;
        public static final int right = 2131297508;
        public static final int right_icon = 2131297515;
        public static final int right_side = 2131297518;
        public static final int start = 2131297647;
        public static final int status_bar_latest_event_content = 2131297661;
        public static final int tag_transition_group = 2131297699;
        public static final int text = 2131297710;
        public static final int text2 = 2131297711;
        public static final int time = 2131298126;
        public static final int title = 2131298128;
        public static final int top = 2131298136;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131361800;
        public static final int status_bar_notification_info_maxnum = 2131361805;
    }

    public static final class layout {
        public static final int notification_action = 2131427908;
        public static final int notification_action_tombstone = 2131427909;
        public static final int notification_media_action = 2131427910;
        public static final int notification_media_cancel_action = 2131427911;
        public static final int notification_template_big_media = 2131427912;
        public static final int notification_template_big_media_custom = 2131427913;
        public static final int notification_template_big_media_narrow = 2131427914;
        public static final int notification_template_big_media_narrow_custom = 2131427915;
        public static final int notification_template_custom_big = 2131427916;
        public static final int notification_template_icon_group = 2131427917;
        public static final int notification_template_lines_media = 2131427918;
        public static final int notification_template_media = 2131427919;
        public static final int notification_template_media_custom = 2131427920;
        public static final int notification_template_part_chronometer = 2131427921;
        public static final int notification_template_part_time = 2131427922;
    }

    public static final class string {
        public static final int activity_not_found = 2131623965;
        public static final int app_name = 2131623973;
        public static final int liveshow_teletext_time_day_before = 2131624049;
        public static final int liveshow_teletext_time_hour_before = 2131624050;
        public static final int liveshow_teletext_time_min_before = 2131624051;
        public static final int liveshow_teletext_time_sec_before = 2131624052;
        public static final int status_bar_notification_info_overflow = 2131624090;
        public static final int time_liveshow_teletext_time_day_before = 2131625087;
        public static final int time_liveshow_teletext_time_hour_before = 2131625088;
        public static final int time_liveshow_teletext_time_min_before = 2131625089;
        public static final int time_liveshow_teletext_time_sec_before = 2131625090;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131689825;
        public static final int TextAppearance_Compat_Notification_Info = 2131689826;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131689827;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131689828;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131689829;
        public static final int TextAppearance_Compat_Notification_Media = 2131689830;
        public static final int TextAppearance_Compat_Notification_Time = 2131689831;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131689832;
        public static final int TextAppearance_Compat_Notification_Title = 2131689833;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131689834;
        public static final int Widget_Compat_NotificationActionContainer = 2131689958;
        public static final int Widget_Compat_NotificationActionText = 2131689959;
    }

    public static final class styleable {
        public static final int[] CoordinatorLayout = {2130968960, 2130969300};
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        public static final int[] CoordinatorLayout_Layout = {16842931, 2130968976, 2130968977, 2130968978, 2130969022, 2130969033, 2130969034};
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 1;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static final int CoordinatorLayout_Layout_layout_behavior = 3;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_keyline = 6;
        public static final int[] FontFamily = {2130968841, 2130968842, 2130968843, 2130968844, 2130968845, 2130968846};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 2130968839, 2130968847, 2130968848};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
    }
}

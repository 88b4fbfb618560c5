package com.facebook.ads;

public final class R {
    public R() {
    }

    public static final class style {
        public static final int Theme_IAPTheme = 2131231009;
        public static final int Widget_Compat_NotificationActionContainer = 2131230868;
        public static final int Widget_Compat_NotificationActionText = 2131230869;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131230862;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131230991;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131230865;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131230867;
        public static final int TextAppearance_Compat_Notification_Media = 2131230863;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131230990;
        public static final int TextAppearance_Compat_Notification_Time = 2131230864;
        public static final int TextAppearance_Compat_Notification_Title = 2131230866;
        public static final int TextAppearance_Compat_Notification_Info = 2131230861;
        public static final int TextAppearance_Compat_Notification = 2131230860;

        public style() {
        }
    }

    public static final class dimen {
        public static final int notification_big_circle_margin = 2131165478;
        public static final int notification_right_side_padding_top = 2131165253;
        public static final int notification_action_text_size = 2131165474;
        public static final int notification_action_icon_size = 2131165473;
        public static final int notification_large_icon_width = 2131165482;
        public static final int notification_small_icon_size_as_large = 2131165485;
        public static final int notification_small_icon_background_padding = 2131165484;
        public static final int notification_content_margin_start = 2131165255;
        public static final int notification_subtext_size = 2131165486;
        public static final int notification_right_icon_size = 2131165483;
        public static final int notification_large_icon_height = 2131165481;
        public static final int notification_media_narrow_margin = 2131165257;
        public static final int notification_main_column_padding_top = 2131165256;
        public static final int notification_top_pad = 2131165487;
        public static final int notification_top_pad_large_text = 2131165488;
        public static final int compat_button_inset_vertical_material = 2131165316;
        public static final int compat_button_inset_horizontal_material = 2131165315;
        public static final int compat_button_padding_vertical_material = 2131165318;
        public static final int compat_button_padding_horizontal_material = 2131165317;
        public static final int compat_control_corner_material = 2131165319;
        public static final int fastscroll_margin = 2131165375;
        public static final int fastscroll_minimum_range = 2131165376;
        public static final int fastscroll_default_thickness = 2131165374;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165471;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165472;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165470;

        public dimen() {
        }
    }

    public static final class color {
        public static final int ripple_material_light = 2131361899;
        public static final int secondary_text_default_material_light = 2131361901;
        public static final int secondary_text_default_material_dark = 2131361900;
        public static final int primary_text_default_material_dark = 2131361894;
        public static final int notification_material_background_media_default_color = 2131361883;
        public static final int notification_icon_bg_color = 2131361882;
        public static final int notification_action_color_filter = 2131361792;

        public color() {
        }
    }

    public static final class id {
        public static final int normal = 2131427345;
        public static final int action_container = 2131427521;
        public static final int notification_main_column_container = 2131427529;
        public static final int action_text = 2131427523;
        public static final int line1 = 2131427335;
        public static final int line3 = 2131427336;
        public static final int end_padder = 2131427539;
        public static final int right_icon = 2131427538;
        public static final int text = 2131427340;
        public static final int icon_group = 2131427537;
        public static final int action_divider = 2131427528;
        public static final int media_actions = 2131427527;
        public static final int time = 2131427532;
        public static final int wrap_content = 2131427361;
        public static final int forever = 2131427364;
        public static final int chronometer = 2131427533;
        public static final int icon = 2131427398;
        public static final int action0 = 2131427524;
        public static final int cancel_action = 2131427525;
        public static final int right_side = 2131427531;
        public static final int notification_main_column = 2131427530;
        public static final int status_bar_latest_event_content = 2131427526;
        public static final int actions = 2131427536;
        public static final int notification_background = 2131427535;
        public static final int text2 = 2131427341;
        public static final int info = 2131427534;
        public static final int none = 2131427349;
        public static final int radio = 2131427417;
        public static final int blocking = 2131427363;
        public static final int italic = 2131427365;
        public static final int async = 2131427362;
        public static final int button = 2131427483;
        public static final int title = 2131427342;
        public static final int action_image = 2131427522;
        public static final int ad_container = 2131427444;
        public static final int item_touch_helper_previous_elevation = 2131427334;

        public id() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2130837666;
        public static final int notification_bg = 2130837667;
        public static final int notification_bg_low = 2130837668;
        public static final int notification_bg_low_normal = 2130837669;
        public static final int notification_bg_low_pressed = 2130837670;
        public static final int notification_bg_normal = 2130837671;
        public static final int notification_bg_normal_pressed = 2130837672;
        public static final int notification_icon_background = 2130837674;
        public static final int notification_template_icon_bg = 2130837720;
        public static final int notification_template_icon_low_bg = 2130837721;
        public static final int notification_tile_bg = 2130837675;
        public static final int notify_panel_notification_icon_bg = 2130837676;

        public drawable() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131296256;

        public bool() {
        }
    }

    public static final class attr {
        public static final int fontProviderAuthority = 2130772154;
        public static final int fontStyle = 2130772160;
        public static final int fontWeight = 2130772162;
        public static final int font = 2130772161;
        public static final int fontProviderQuery = 2130772156;
        public static final int fontProviderCerts = 2130772157;
        public static final int fontProviderFetchTimeout = 2130772159;
        public static final int fontProviderPackage = 2130772155;
        public static final int fontProviderFetchStrategy = 2130772158;
        public static final int adUnitId = 2130772003;
        public static final int adSizes = 2130772002;
        public static final int adSize = 2130772001;
        public static final int fastScrollVerticalTrackDrawable = 2130772188;
        public static final int fastScrollHorizontalThumbDrawable = 2130772189;
        public static final int fastScrollHorizontalTrackDrawable = 2130772190;
        public static final int reverseLayout = 2130772184;
        public static final int stackFromEnd = 2130772185;
        public static final int fastScrollEnabled = 2130772186;
        public static final int spanCount = 2130772183;
        public static final int fastScrollVerticalThumbDrawable = 2130772187;
        public static final int layoutManager = 2130772182;

        public attr() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131492869;
        public static final int cancel_button_image_alpha = 2131492866;
        public static final int google_play_services_version = 2131492868;

        public integer() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131099669;
        public static final int common_google_play_services_unknown_issue = 2131099667;

        public string() {
        }
    }

    public static final class layout {
        public static final int notification_template_big_media_narrow = 2130968641;
        public static final int notification_template_media_custom = 2130968647;
        public static final int notification_action = 2130968635;
        public static final int notification_template_big_media = 2130968639;
        public static final int notification_template_big_media_custom = 2130968640;
        public static final int notification_template_media = 2130968646;
        public static final int notification_template_lines_media = 2130968645;
        public static final int notification_template_part_time = 2130968649;
        public static final int notification_action_tombstone = 2130968636;
        public static final int notification_media_action = 2130968637;
        public static final int notification_template_icon_group = 2130968644;
        public static final int notification_media_cancel_action = 2130968638;
        public static final int notification_template_custom_big = 2130968643;
        public static final int notification_template_big_media_narrow_custom = 2130968642;
        public static final int notification_template_part_chronometer = 2130968648;

        public layout() {
        }
    }

    public static final class styleable {
        public static final int[] RecyclerView;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 9;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 7;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_layoutManager = 2;
        public static final int[] FontFamily;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int RecyclerView_fastScrollEnabled = 6;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 10;
        public static final int RecyclerView_stackFromEnd = 5;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 8;
        public static final int FontFamilyFont_font = 1;
        public static final int[] FontFamilyFont;
        public static final int FontFamilyFont_fontStyle = 0;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int[] AdsAttrs;
        public static final int FontFamily_fontProviderQuery = 2;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adSize = 0;

        public styleable() {
        }

        static {
            AdsAttrs = new int[]{0x7f010021, 0x7f010022, 0x7f010023};
            FontFamily = new int[]{0x7f0100ba, 0x7f0100bb, 0x7f0100bc, 0x7f0100bd, 0x7f0100be, 0x7f0100bf};
            FontFamilyFont = new int[]{0x7f0100c0, 0x7f0100c1, 0x7f0100c2};
            RecyclerView = new int[]{0x10100c4, 0x10100f1, 0x7f0100d6, 0x7f0100d7, 0x7f0100d8, 0x7f0100d9, 0x7f0100da, 0x7f0100db, 0x7f0100dc, 0x7f0100dd, 0x7f0100de};
        }
    }
}

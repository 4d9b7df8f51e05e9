package androidx.core;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int font = 2130837630;
        public static final int fontProviderAuthority = 2130837632;
        public static final int fontProviderCerts = 2130837633;
        public static final int fontProviderFetchStrategy = 2130837634;
        public static final int fontProviderFetchTimeout = 2130837635;
        public static final int fontProviderPackage = 2130837636;
        public static final int fontProviderQuery = 2130837637;
        public static final int fontStyle = 2130837638;
        public static final int fontVariationSettings = 2130837639;
        public static final int fontWeight = 2130837640;
        public static final int ttcIndex = 2130837818;
        public static final int alpha = 2130837546;

        private attr() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2130968647;
        public static final int notification_icon_bg_color = 2130968648;
        public static final int ripple_material_light = 2130968660;
        public static final int secondary_text_default_material_light = 2130968662;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131034193;
        public static final int compat_button_inset_vertical_material = 2131034194;
        public static final int compat_button_padding_horizontal_material = 2131034195;
        public static final int compat_button_padding_vertical_material = 2131034196;
        public static final int compat_control_corner_material = 2131034197;
        public static final int compat_notification_large_icon_max_height = 2131034198;
        public static final int compat_notification_large_icon_max_width = 2131034199;
        public static final int notification_action_icon_size = 2131034242;
        public static final int notification_action_text_size = 2131034243;
        public static final int notification_big_circle_margin = 2131034244;
        public static final int notification_content_margin_start = 2131034245;
        public static final int notification_large_icon_height = 2131034246;
        public static final int notification_large_icon_width = 2131034247;
        public static final int notification_main_column_padding_top = 2131034248;
        public static final int notification_media_narrow_margin = 2131034249;
        public static final int notification_right_icon_size = 2131034250;
        public static final int notification_right_side_padding_top = 2131034251;
        public static final int notification_small_icon_background_padding = 2131034252;
        public static final int notification_small_icon_size_as_large = 2131034253;
        public static final int notification_subtext_size = 2131034254;
        public static final int notification_top_pad = 2131034255;
        public static final int notification_top_pad_large_text = 2131034256;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131099847;
        public static final int notification_bg = 2131099848;
        public static final int notification_bg_low = 2131099849;
        public static final int notification_bg_low_normal = 2131099850;
        public static final int notification_bg_low_pressed = 2131099851;
        public static final int notification_bg_normal = 2131099852;
        public static final int notification_bg_normal_pressed = 2131099853;
        public static final int notification_icon_background = 2131099854;
        public static final int notification_template_icon_bg = 2131099855;
        public static final int notification_template_icon_low_bg = 2131099856;
        public static final int notification_tile_bg = 2131099857;
        public static final int notify_panel_notification_icon_bg = 2131099858;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131165199;
        public static final int action_divider = 2131165201;
        public static final int action_image = 2131165202;
        public static final int action_text = 2131165208;
        public static final int actions = 2131165209;
        public static final int async = 2131165216;
        public static final int blocking = 2131165218;
        public static final int chronometer = 2131165243;
        public static final int forever = 2131165266;
        public static final int icon = 2131165273;
        public static final int icon_group = 2131165274;
        public static final int info = 2131165277;
        public static final int italic = 2131165278;
        public static final int line1 = 2131165325;
        public static final int line3 = 2131165326;
        public static final int normal = 2131165343;
        public static final int notification_background = 2131165344;
        public static final int notification_main_column = 2131165345;
        public static final int notification_main_column_container = 2131165346;
        public static final int right_icon = 2131165357;
        public static final int right_side = 2131165358;
        public static final int tag_transition_group = 2131165400;
        public static final int tag_unhandled_key_event_manager = 2131165401;
        public static final int tag_unhandled_key_listeners = 2131165402;
        public static final int text = 2131165403;
        public static final int text2 = 2131165404;
        public static final int time = 2131165407;
        public static final int title = 2131165408;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131230725;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131296314;
        public static final int notification_action_tombstone = 2131296315;
        public static final int notification_template_custom_big = 2131296322;
        public static final int notification_template_icon_group = 2131296323;
        public static final int notification_template_part_chronometer = 2131296327;
        public static final int notification_template_part_time = 2131296328;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131427427;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131493102;
        public static final int TextAppearance_Compat_Notification_Info = 2131493103;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131493105;
        public static final int TextAppearance_Compat_Notification_Time = 2131493108;
        public static final int TextAppearance_Compat_Notification_Title = 2131493110;
        public static final int Widget_Compat_NotificationActionContainer = 2131493216;
        public static final int Widget_Compat_NotificationActionText = 2131493217;

        private style() {
        }
    }

    public static final class styleable {
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_alpha = 2;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_type = 2;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int[] ColorStateListItem = {android.R.attr.color, android.R.attr.alpha, R.attr.alpha};
        public static final int[] FontFamily = {R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery};
        public static final int[] FontFamilyFont = {android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, R.attr.font, R.attr.fontStyle, R.attr.fontVariationSettings, R.attr.fontWeight, R.attr.ttcIndex};
        public static final int[] GradientColor = {android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type, android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius, android.R.attr.tileMode, android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY, android.R.attr.endX, android.R.attr.endY};
        public static final int[] GradientColorItem = {android.R.attr.color, android.R.attr.offset};

        private styleable() {
        }
    }
}

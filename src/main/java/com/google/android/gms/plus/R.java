package com.google.android.gms.plus;

public final class R
{
    private R() {}

    public static final class attr
    {
        public static int circleCrop;
        public static int imageAspectRatio;
        public static int imageAspectRatioAdjust;

        static
        {
            circleCrop = 2130771968;
            imageAspectRatio = 2130771969;
            imageAspectRatioAdjust = 2130771970;
        }

        private attr() {}
    }

    public static final class color
    {
        public static int common_action_bar_splitter;
        public static int common_signin_btn_dark_text_default;
        public static int common_signin_btn_dark_text_disabled;
        public static int common_signin_btn_dark_text_focused;
        public static int common_signin_btn_dark_text_pressed;
        public static int common_signin_btn_default_background;
        public static int common_signin_btn_light_text_default;
        public static int common_signin_btn_light_text_disabled;
        public static int common_signin_btn_light_text_focused;
        public static int common_signin_btn_light_text_pressed;
        public static int common_signin_btn_text_dark;
        public static int common_signin_btn_text_light;

        static
        {
            common_action_bar_splitter = 2130837504;
            common_signin_btn_dark_text_default = 2130837505;
            common_signin_btn_dark_text_disabled = 2130837506;
            common_signin_btn_dark_text_focused = 2130837507;
            common_signin_btn_dark_text_pressed = 2130837508;
            common_signin_btn_default_background = 2130837509;
            common_signin_btn_light_text_default = 2130837510;
            common_signin_btn_light_text_disabled = 2130837511;
            common_signin_btn_light_text_focused = 2130837512;
            common_signin_btn_light_text_pressed = 2130837513;
            common_signin_btn_text_dark = 2130837514;
            common_signin_btn_text_light = 2130837515;
        }

        private color() {}
    }

    public static final class drawable
    {
        public static int common_full_open_on_phone;
        public static int common_ic_googleplayservices;
        public static int common_signin_btn_icon_dark;
        public static int common_signin_btn_icon_disabled_dark;
        public static int common_signin_btn_icon_disabled_focus_dark;
        public static int common_signin_btn_icon_disabled_focus_light;
        public static int common_signin_btn_icon_disabled_light;
        public static int common_signin_btn_icon_focus_dark;
        public static int common_signin_btn_icon_focus_light;
        public static int common_signin_btn_icon_light;
        public static int common_signin_btn_icon_normal_dark;
        public static int common_signin_btn_icon_normal_light;
        public static int common_signin_btn_icon_pressed_dark;
        public static int common_signin_btn_icon_pressed_light;
        public static int common_signin_btn_text_dark;
        public static int common_signin_btn_text_disabled_dark;
        public static int common_signin_btn_text_disabled_focus_dark;
        public static int common_signin_btn_text_disabled_focus_light;
        public static int common_signin_btn_text_disabled_light;
        public static int common_signin_btn_text_focus_dark;
        public static int common_signin_btn_text_focus_light;
        public static int common_signin_btn_text_light;
        public static int common_signin_btn_text_normal_dark;
        public static int common_signin_btn_text_normal_light;
        public static int common_signin_btn_text_pressed_dark;
        public static int common_signin_btn_text_pressed_light;
        public static int ic_plusone_medium_off_client;
        public static int ic_plusone_small_off_client;
        public static int ic_plusone_standard_off_client;
        public static int ic_plusone_tall_off_client;

        static
        {
            common_full_open_on_phone = 2130903040;
            common_ic_googleplayservices = 2130903041;
            common_signin_btn_icon_dark = 2130903042;
            common_signin_btn_icon_disabled_dark = 2130903043;
            common_signin_btn_icon_disabled_focus_dark = 2130903044;
            common_signin_btn_icon_disabled_focus_light = 2130903045;
            common_signin_btn_icon_disabled_light = 2130903046;
            common_signin_btn_icon_focus_dark = 2130903047;
            common_signin_btn_icon_focus_light = 2130903048;
            common_signin_btn_icon_light = 2130903049;
            common_signin_btn_icon_normal_dark = 2130903050;
            common_signin_btn_icon_normal_light = 2130903051;
            common_signin_btn_icon_pressed_dark = 2130903052;
            common_signin_btn_icon_pressed_light = 2130903053;
            common_signin_btn_text_dark = 2130903054;
            common_signin_btn_text_disabled_dark = 2130903055;
            common_signin_btn_text_disabled_focus_dark = 2130903056;
            common_signin_btn_text_disabled_focus_light = 2130903057;
            common_signin_btn_text_disabled_light = 2130903058;
            common_signin_btn_text_focus_dark = 2130903059;
            common_signin_btn_text_focus_light = 2130903060;
            common_signin_btn_text_light = 2130903061;
            common_signin_btn_text_normal_dark = 2130903062;
            common_signin_btn_text_normal_light = 2130903063;
            common_signin_btn_text_pressed_dark = 2130903064;
            common_signin_btn_text_pressed_light = 2130903065;
            ic_plusone_medium_off_client = 2130903067;
            ic_plusone_small_off_client = 2130903068;
            ic_plusone_standard_off_client = 2130903069;
            ic_plusone_tall_off_client = 2130903070;
        }

        private drawable() {}
    }

    public static final class id
    {
        public static int adjust_height;
        public static int adjust_width;
        public static int none;

        static
        {
            adjust_height = 2130968576;
            adjust_width = 2130968577;
            none = 2130968578;
        }

        private id() {}
    }

    public static final class integer
    {
        public static int google_play_services_version;

        static
        {
            google_play_services_version = 2131034112;
        }

        private integer() {}
    }

    public static final class string
    {
        public static int auth_google_play_services_client_facebook_display_name;
        public static int auth_google_play_services_client_google_display_name;
        public static int common_android_wear_notification_needs_update_text;
        public static int common_android_wear_update_text;
        public static int common_android_wear_update_title;
        public static int common_google_play_services_api_unavailable_text;
        public static int common_google_play_services_enable_button;
        public static int common_google_play_services_enable_text;
        public static int common_google_play_services_enable_title;
        public static int common_google_play_services_error_notification_requested_by_msg;
        public static int common_google_play_services_install_button;
        public static int common_google_play_services_install_text_phone;
        public static int common_google_play_services_install_text_tablet;
        public static int common_google_play_services_install_title;
        public static int common_google_play_services_invalid_account_text;
        public static int common_google_play_services_invalid_account_title;
        public static int common_google_play_services_needs_enabling_title;
        public static int common_google_play_services_network_error_text;
        public static int common_google_play_services_network_error_title;
        public static int common_google_play_services_notification_needs_update_title;
        public static int common_google_play_services_notification_ticker;
        public static int common_google_play_services_sign_in_failed_text;
        public static int common_google_play_services_sign_in_failed_title;
        public static int common_google_play_services_unknown_issue;
        public static int common_google_play_services_unsupported_text;
        public static int common_google_play_services_unsupported_title;
        public static int common_google_play_services_update_button;
        public static int common_google_play_services_update_text;
        public static int common_google_play_services_update_title;
        public static int common_google_play_services_updating_text;
        public static int common_google_play_services_updating_title;
        public static int common_open_on_phone;
        public static int common_signin_button_text;
        public static int common_signin_button_text_long;

        static
        {
            auth_google_play_services_client_facebook_display_name = 2131099650;
            auth_google_play_services_client_google_display_name = 2131099651;
            common_android_wear_notification_needs_update_text = 2131099652;
            common_android_wear_update_text = 2131099653;
            common_android_wear_update_title = 2131099654;
            common_google_play_services_api_unavailable_text = 2131099655;
            common_google_play_services_enable_button = 2131099656;
            common_google_play_services_enable_text = 2131099657;
            common_google_play_services_enable_title = 2131099658;
            common_google_play_services_error_notification_requested_by_msg = 2131099659;
            common_google_play_services_install_button = 2131099660;
            common_google_play_services_install_text_phone = 2131099661;
            common_google_play_services_install_text_tablet = 2131099662;
            common_google_play_services_install_title = 2131099663;
            common_google_play_services_invalid_account_text = 2131099664;
            common_google_play_services_invalid_account_title = 2131099665;
            common_google_play_services_needs_enabling_title = 2131099666;
            common_google_play_services_network_error_text = 2131099667;
            common_google_play_services_network_error_title = 2131099668;
            common_google_play_services_notification_needs_update_title = 2131099669;
            common_google_play_services_notification_ticker = 2131099670;
            common_google_play_services_sign_in_failed_text = 2131099671;
            common_google_play_services_sign_in_failed_title = 2131099672;
            common_google_play_services_unknown_issue = 2131099673;
            common_google_play_services_unsupported_text = 2131099674;
            common_google_play_services_unsupported_title = 2131099675;
            common_google_play_services_update_button = 2131099676;
            common_google_play_services_update_text = 2131099677;
            common_google_play_services_update_title = 2131099678;
            common_google_play_services_updating_text = 2131099679;
            common_google_play_services_updating_title = 2131099680;
            common_open_on_phone = 2131099681;
            common_signin_button_text = 2131099682;
            common_signin_button_text_long = 2131099683;
        }

        private string() {}
    }

    public static final class styleable
    {
        public static int LoadingImageView_circleCrop;
        public static int LoadingImageView_imageAspectRatio;
        public static int LoadingImageView_imageAspectRatioAdjust;
        public static int[] LoadingImageView;

        static
        {
            LoadingImageView_circleCrop = 0;
            LoadingImageView_imageAspectRatio = 1;
            LoadingImageView_imageAspectRatioAdjust = 2;
            LoadingImageView = new int[] { 0x7f010000, 0x7f010001, 0x7f010002 };
        }

        private styleable() {}
    }
}

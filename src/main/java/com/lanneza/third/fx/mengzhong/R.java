package com.lanneza.third.fx.mengzhong;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int colorPrimary = 2130903159;
        public static final int transparent = 2130903086;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int activity_horizontal_margin = 2130968980;
        public static final int activity_vertical_margin = 2130968990;
    }

    public static final class id {
        private id() {
        }

        public static final int btn_config_switch = 2131100017;
        public static final int btn_config_switch_platform = 2131100043;
        public static final int btn_float_dismiss = 2131099994;
        public static final int btn_float_show = 2131100007;
        public static final int btn_host_show = 2131100065;
        public static final int btn_host_show_platform = 2131099990;
        public static final int btn_login = 2131100095;
        public static final int btn_logout = 2131100012;
        public static final int btn_pay = 2131099993;
        public static final int btn_report = 2131100130;
        public static final int btn_report_create_role = 2131100109;
        public static final int btn_report_create_role_page = 2131100135;
        public static final int btn_report_enter_game = 2131100108;
        public static final int btn_report_server_page = 2131100033;
        public static final int btn_report_upgrade_level = 2131100122;
        public static final int btn_splash = 2131100025;
        public static final int btn_stimulate_ad = 2131100076;
        public static final int btn_switch_account = 2131100132;
        public static final int btn_vip = 2131100137;
        public static final int btn_vip_check = 2131100113;
        public static final int edit_level = 2131100098;
        public static final int edit_money = 2131100139;
    }

    public static final class layout {
        private layout() {
        }

        public static final int wxfx_activity_main = 2131165320;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int ic_launcher = 2131230722;
        public static final int ic_launcher_round = 2131230741;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131296260;
        public static final int fx_app_name = 2131296385;
        public static final int sy_demo_btn_Splash = 2131296399;
        public static final int sy_demo_btn_ad_up_data = 2131296370;
        public static final int sy_demo_btn_enter_game = 2131296361;
        public static final int sy_demo_btn_float_dismiss = 2131296389;
        public static final int sy_demo_btn_float_show = 2131296373;
        public static final int sy_demo_btn_host_show = 2131296388;
        public static final int sy_demo_btn_host_show_platform = 2131296386;
        public static final int sy_demo_btn_login = 2131296371;
        public static final int sy_demo_btn_logout = 2131296364;
        public static final int sy_demo_btn_pay = 2131296393;
        public static final int sy_demo_btn_pay_success_report = 2131296374;
        public static final int sy_demo_btn_platform_release = 2131296384;
        public static final int sy_demo_btn_release = 2131296360;
        public static final int sy_demo_btn_report_long = 2131296382;
        public static final int sy_demo_btn_role_create = 2131296394;
        public static final int sy_demo_btn_role_create_page = 2131296372;
        public static final int sy_demo_btn_role_up_level = 2131296379;
        public static final int sy_demo_btn_server_select = 2131296366;
        public static final int sy_demo_btn_switch_account = 2131296391;
        public static final int sy_demo_edit_default_Level = 2131296358;
        public static final int sy_demo_edit_default_money = 2131296369;
        public static final int sy_demo_edit_level_default_hint = 2131296383;
        public static final int sy_demo_edit_money_default_hint = 2131296395;
        public static final int sy_demo_vip = 2131296368;
        public static final int sy_demo_vip_check = 2131296402;
        public static final int sy_xml_Perm_test = 2131296376;
    }

    public static final class style {
        private style() {
        }

        public static final int AppBaseTheme = 2131362258;
        public static final int AppTheme = 2131362256;
        public static final int Theme_Sdk_FullScreen = 2131624295;
    }
}

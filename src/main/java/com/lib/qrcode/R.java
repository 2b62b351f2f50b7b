package com.lib.qrcode;

/**
 * 自动生成的资源id
 */
public final class R {
    public static final class dimen {
        public static final int size_qrcode_scan_corner         = 2131361945;
    }

    public static final class drawable {
        public static final int bg_qrcode_scan                  = 2130837590;
        public static final int icon_qrcode_arrow_left          = 2130837646;
        public static final int scan_line                       = 2130837994;
    }

    public static final class id {
        public static final int actionbar_arcode_scan   = 2131755415;
        public static final int capture_container       = 2131755408;
        public static final int capture_crop_view       = 2131755410;
        public static final int capture_mask_bottom     = 2131755412;
        public static final int capture_mask_left       = 2131755413;
        public static final int capture_mask_right      = 2131755414;
        public static final int capture_mask_top        = 2131755409;
        public static final int capture_preview         = 2131755407;
        public static final int capture_scan_line       = 2131755411;
        public static final int decode                  = 2131755012;
        public static final int decode_failed           = 2131755013;
        public static final int decode_succeeded        = 2131755014;
        public static final int img_qrcode_light        = 2131755741;
        public static final int ll_qrcode_actionbar_left_back           = 2131755740;
        public static final int quit                                    = 2131755019;
        public static final int restart_preview                         = 2131755075;
        public static final int return_scan_result                      = 2131755076;
        public static final int view_qrcode_actionbar_status            = 2131755739;
    }

    public static final class layout {
        public static final int activity_qrcode_scan                            = 2130968644;
        public static final int layout_qrcode_actionbar                         = 2130968729;
    }

    public static final class mipmap {
        public static final int icon_qrcode_light_normal        = 2130903119;
        public static final int icon_qrcode_light_pressed       = 2130903120;
    }

    public static final class raw {
        public static final int beep    = 2131230720;
    }

    public static final class string {
        public static final int dialog_qrcode_permission_camera_message                 = 2131296559;
        public static final int dialog_qrcode_permission_camera_nerver_ask_message      = 2131296560;
        public static final int dialog_qrcode_permission_confirm                        = 2131296561;
        public static final int dialog_qrcode_permission_nerver_ask_cancel              = 2131296562;
        public static final int dialog_qrcode_permission_nerver_ask_confirm             = 2131296563;
        public static final int dialog_qrcode_permission_title                          = 2131296564;
        public static final int error_dialog_qrcode_scan_message                        = 2131296569;
        public static final int hint_qrcode_scan                                        = 2131296574;
        public static final int lable_qrcode_actionbar_title                            = 2131296576;
        public static final int warning_qrcode_permission_camera_denied                 = 2131296714;
    }
}

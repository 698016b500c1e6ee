package com.pridatix.retropaketsiparisonay;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int customer_anim = 2130771992;
        public static final int disappear = 2130771997;
        public static final int fadein = 2130771998;
        public static final int fadeout = 2130771999;
        public static final int grow_from_bottom = 2130772001;
        public static final int grow_from_bottomleft_to_topright = 2130772002;
        public static final int grow_from_bottomright_to_topleft = 2130772003;
        public static final int grow_from_top = 2130772004;
        public static final int grow_from_topleft_to_bottomright = 2130772005;
        public static final int grow_from_topright_to_bottomleft = 2130772006;
        public static final int paranimation = 2130772014;
        public static final int pump_bottom = 2130772015;
        public static final int pump_top = 2130772016;
        public static final int rail = 2130772017;
        public static final int shrink_from_bottom = 2130772018;
        public static final int shrink_from_bottomleft_to_topright = 2130772019;
        public static final int shrink_from_bottomright_to_topleft = 2130772020;
        public static final int shrink_from_top = 2130772021;
        public static final int shrink_from_topleft_to_bottomright = 2130772022;
        public static final int shrink_from_topright_to_bottomleft = 2130772023;
        public static final int slide_bottom = 2130772024;
        public static final int slide_left = 2130772025;
        public static final int slide_right = 2130772026;
        public static final int slide_up = 2130772027;
        public static final int spin_in = 2130772028;
        public static final int translate_left_side = 2130772029;
        public static final int translate_right_side = 2130772030;

        private anim() {
        }
    }

    public static final class color {
        public static final int black = 2131034145;
        public static final int darkGray = 2131034158;
        public static final int greenline = 2131034205;
        public static final int highlight = 2131034206;
        public static final int highlight_2 = 2131034207;
        public static final int ic_launcher_background = 2131034210;
        public static final int lightGray = 2131034211;
        public static final int lime = 2131034212;
        public static final int orange = 2131034701;
        public static final int purple_200 = 2131034710;
        public static final int purple_500 = 2131034711;
        public static final int purple_700 = 2131034712;
        public static final int purple_900 = 2131034713;
        public static final int teal_200 = 2131034726;
        public static final int teal_300 = 2131034727;
        public static final int teal_700 = 2131034728;
        public static final int transparent = 2131034731;
        public static final int white = 2131034732;

        private color() {
        }
    }

    public static final class drawable {
        public static final int border_rectangle_green = 2131165299;
        public static final int border_rectangle_green_rounded = 2131165300;
        public static final int checkmark_icon = 2131165309;
        public static final int close_icon_32 = 2131165310;
        public static final int ic_launcher_foreground = 2131165318;
        public static final int moto_kurye_icon = 2131165344;
        public static final int no_image = 2131165383;
        public static final int ok_icon_32 = 2131165396;
        public static final int refresh_icon = 2131165397;
        public static final int retrologo = 2131165398;
        public static final int retrologo_white = 2131165399;
        public static final int underline_green = 2131165403;

        private drawable() {
        }
    }

    public static final class id {
        public static final int actity_main_imgBtnSipOnay = 2131230789;
        public static final int actity_main_imgBtnSipRefresh = 2131230790;
        public static final int alert_dialog_ok_cancel_lnrlyt1 = 2131230794;
        public static final int btn_alert_dialog_ok_cancel_cancel = 2131230821;
        public static final int btn_alert_dialog_ok_cancel_ok = 2131230822;
        public static final int imageView = 2131230943;
        public static final int lnrly_top_button_bar = 2131230964;
        public static final int rsyc_siparis_onay_gorunumu_imgSecildi = 2131231073;
        public static final int rsyc_siparis_onay_gorunumu_imgYollandi = 2131231074;
        public static final int rsyc_siparis_onay_gorunumu_txtAciklama = 2131231075;
        public static final int rsyc_siparis_onay_gorunumu_txtSiparisNo = 2131231076;
        public static final int rsyc_siparis_onay_list = 2131231077;
        public static final int swipeRefreshLayout = 2131231139;
        public static final int txt_alert_dialog_ok_cancel_title = 2131231186;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2131427356;
        public static final int activity_splash = 2131427357;
        public static final int alert_dialog_ok_cancel = 2131427358;
        public static final int rsyc_siparis_onay_gorunumu = 2131427429;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131558400;
        public static final int ic_launcher_round = 2131558401;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755036;
        public static final int dscr_alert_dialog_title = 2131755050;
        public static final int dscr_bos = 2131755051;
        public static final int dscr_sil = 2131755052;
        public static final int hint_aciklama = 2131755059;
        public static final int hint_listede_ara = 2131755060;
        public static final int hint_siparis_no = 2131755061;
        public static final int msg_gonderme_islemi_tamamlandi = 2131755104;
        public static final int msg_servis_baglanti_yok = 2131755105;
        public static final int msg_siparis_onayli = 2131755106;
        public static final int msg_siparis_seciniz = 2131755107;
        public static final int msg_siparis_yola_cikacak = 2131755108;
        public static final int permissionNeeded = 2131755170;

        private string() {
        }
    }

    public static final class style {
        public static final int CustomDialog = 2131820817;
        public static final int CustomDialogAnimation = 2131820818;
        public static final int DialogAnimation = 2131820819;
        public static final int DialogAnimationLeftRight = 2131820820;
        public static final int DialogAnimationUpDown = 2131820821;
        public static final int PauseDialog = 2131820841;
        public static final int PauseDialogAnimation = 2131820842;
        public static final int Theme_RetroPaketSiparisOnay = 2131821135;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2131951616;
        public static final int data_extraction_rules = 2131951617;
        public static final int network_security_config = 2131951618;

        private xml() {
        }
    }
}

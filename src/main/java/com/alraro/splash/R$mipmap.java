/*
 * Maps each of 171 names to a distinct int constant. The names run in ascending alphabetical
 * order, and the values rise by one in that same order, from 2131558400 for app_splash_bg to
 * 2131558570 for xt_zqgl. The class holds no state and no methods, and other code can only read
 * the fields. Every field is a static final int with a constant initializer, so Java treats each
 * one as a compile-time constant and copies its value into the compiled code of any class that
 * reads it.
 */
package com.alraro.splash;

/**
 * Declared final and without instance fields, so it cannot be subclassed and an instance carries
 * nothing; every use goes through the static fields by name. Since the values are compile-time
 * constants, editing a number here leaves any already compiled class that used it holding the old
 * value until that class is recompiled too.
 */
public final class R$mipmap {
    /**
     * Lowest value in the class; every later field equals this one plus its position after it, so
     * the field listed n places below app_splash_bg holds 2131558400 + n.
     */
    public static final int app_splash_bg = 2131558400;
    public static final int d_exit_youpin = 2131558401;
    public static final int d_hb_bg = 2131558402;
    public static final int d_one_bg = 2131558403;
    public static final int d_recomd_bg = 2131558404;
    public static final int d_recomd_btn = 2131558405;
    public static final int d_reg_bg = 2131558406;
    public static final int d_smart_head = 2131558407;
    public static final int d_update_bg = 2131558408;
    public static final int empty_net_error = 2131558409;
    public static final int empty_no_data = 2131558410;
    /**
     * From here the ic_ names run in alphabetical order through ic_vshare; their values continue
     * the unbroken run, starting at 2131558411 and ending at 2131558540, which makes 130
     * consecutive names.
     */
    public static final int ic_ac_qj = 2131558411;
    public static final int ic_arrow_right = 2131558412;
    public static final int ic_arrow_to_btm = 2131558413;
    public static final int ic_arrow_to_left = 2131558414;
    public static final int ic_arrow_to_right = 2131558415;
    public static final int ic_back = 2131558416;
    public static final int ic_cjf = 2131558417;
    public static final int ic_clear = 2131558418;
    public static final int ic_close_gray = 2131558419;
    public static final int ic_coupon_bg = 2131558420;
    public static final int ic_cp_large = 2131558421;
    public static final int ic_cp_small = 2131558422;
    public static final int ic_d_collect = 2131558423;
    public static final int ic_d_coupon = 2131558424;
    public static final int ic_d_rot_bg = 2131558425;
    public static final int ic_d_rot_btn = 2131558426;
    public static final int ic_d_rot_close = 2131558427;
    public static final int ic_d_rot_cp_btm = 2131558428;
    public static final int ic_d_rot_cp_btn = 2131558429;
    public static final int ic_d_rot_cp_top = 2131558430;
    public static final int ic_d_rot_user_bg = 2131558431;
    public static final int ic_d_share = 2131558432;
    public static final int ic_d_uncollect = 2131558433;
    /**
     * Names that differ only in a final letter get adjacent values, so ic_dyn_a through ic_dyn_d
     * hold 2131558434 to 2131558437 and ic_dyn_d minus ic_dyn_a is 3, their distance in the
     * alphabetical order.
     */
    public static final int ic_dyn_a = 2131558434;
    public static final int ic_dyn_b = 2131558435;
    public static final int ic_dyn_c = 2131558436;
    public static final int ic_dyn_d = 2131558437;
    public static final int ic_ewm_bg = 2131558438;
    public static final int ic_fenlei = 2131558439;
    public static final int ic_footer_img = 2131558440;
    public static final int ic_freechou_banner = 2131558441;
    public static final int ic_has_coupon = 2131558442;
    public static final int ic_heart = 2131558443;
    public static final int ic_hq_bg = 2131558444;
    public static final int ic_hq_timg = 2131558445;
    /**
     * Worked example of the position rule: ic_launcher is 46 places below app_splash_bg, so its
     * value is 2131558400 + 46 = 2131558446.
     */
    public static final int ic_launcher = 2131558446;
    public static final int ic_like = 2131558447;
    public static final int ic_list_header_heart = 2131558448;
    public static final int ic_login = 2131558449;
    public static final int ic_login_icon = 2131558450;
    public static final int ic_logout_icon = 2131558451;
    public static final int ic_menu = 2131558452;
    public static final int ic_msg = 2131558453;
    public static final int ic_nine = 2131558454;
    public static final int ic_nine_bg = 2131558455;
    public static final int ic_ninefun_alt = 2131558456;
    public static final int ic_ninefun_banner = 2131558457;
    public static final int ic_ninefun_btn = 2131558458;
    public static final int ic_ninefun_guide = 2131558459;
    public static final int ic_notice = 2131558460;
    public static final int ic_ord_a = 2131558461;
    public static final int ic_ord_b = 2131558462;
    public static final int ic_ord_c = 2131558463;
    public static final int ic_ord_d = 2131558464;
    /**
     * ic_order_a through ic_order_d sort after ic_ord_a through ic_ord_d because the underscore in
     * "ord_" compares below the letter e in "orde", which is why the shorter prefix takes the
     * lower values 2131558461 to 2131558464.
     */
    public static final int ic_order_a = 2131558465;
    public static final int ic_order_b = 2131558466;
    public static final int ic_order_c = 2131558467;
    public static final int ic_order_d = 2131558468;
    public static final int ic_pinduoduo = 2131558469;
    public static final int ic_refresh = 2131558470;
    public static final int ic_rot_user_btna = 2131558471;
    public static final int ic_rot_user_btnb = 2131558472;
    public static final int ic_sabout = 2131558473;
    public static final int ic_sargument = 2131558474;
    public static final int ic_scollect = 2131558475;
    public static final int ic_sec_a = 2131558476;
    public static final int ic_sec_b = 2131558477;
    public static final int ic_sec_c = 2131558478;
    public static final int ic_sec_d = 2131558479;
    public static final int ic_ser_gl = 2131558480;
    public static final int ic_ser_step = 2131558481;
    public static final int ic_ser_step_pdd = 2131558482;
    public static final int ic_ser_step_tb = 2131558483;
    public static final int ic_set_psw = 2131558484;
    public static final int ic_set_wechat = 2131558485;
    public static final int ic_setting = 2131558486;
    public static final int ic_share_link = 2131558487;
    public static final int ic_share_moment = 2131558488;
    public static final int ic_share_moments = 2131558489;
    public static final int ic_share_qq = 2131558490;
    public static final int ic_share_qq_white = 2131558491;
    public static final int ic_share_qzone = 2131558492;
    public static final int ic_share_save = 2131558493;
    public static final int ic_share_save_white = 2131558494;
    public static final int ic_share_token = 2131558495;
    public static final int ic_share_wechat = 2131558496;
    public static final int ic_share_wechat_white = 2131558497;
    public static final int ic_shop = 2131558498;
    public static final int ic_smart_srch = 2131558499;
    public static final int ic_smessage = 2131558500;
    public static final int ic_sort_aesc = 2131558501;
    public static final int ic_sort_desc = 2131558502;
    public static final int ic_sort_none = 2131558503;
    public static final int ic_ssetting = 2131558504;
    public static final int ic_sub = 2131558505;
    public static final int ic_subed = 2131558506;
    public static final int ic_szuji = 2131558507;
    /**
     * Each ic_tab_ name that has an _uncheck partner sits directly before it, so each such pair
     * differs by one, for example ic_tab_mfc at 2131558511 and ic_tab_mfc_uncheck at 2131558512.
     */
    public static final int ic_tab_by = 2131558508;
    public static final int ic_tab_cz = 2131558509;
    public static final int ic_tab_fl = 2131558510;
    public static final int ic_tab_mfc = 2131558511;
    public static final int ic_tab_mfc_uncheck = 2131558512;
    public static final int ic_tab_pdd = 2131558513;
    public static final int ic_tab_pdd_uncheck = 2131558514;
    public static final int ic_tab_shop = 2131558515;
    public static final int ic_tab_shop_uncheck = 2131558516;
    public static final int ic_tab_sy = 2131558517;
    public static final int ic_tab_sy_uncheck = 2131558518;
    public static final int ic_tab_wd = 2131558519;
    public static final int ic_tab_wd_uncheck = 2131558520;
    public static final int ic_tab_xh = 2131558521;
    public static final int ic_time_main_bg = 2131558522;
    public static final int ic_time_top_bg = 2131558523;
    public static final int ic_tj_title = 2131558524;
    public static final int ic_type_cop = 2131558525;
    public static final int ic_type_hw = 2131558526;
    public static final int ic_type_jd = 2131558527;
    public static final int ic_type_man = 2131558528;
    public static final int ic_type_my = 2131558529;
    public static final int ic_type_mz = 2131558530;
    public static final int ic_type_ny = 2131558531;
    public static final int ic_type_nz = 2131558532;
    public static final int ic_type_sm = 2131558533;
    public static final int ic_type_sp = 2131558534;
    public static final int ic_type_xb = 2131558535;
    public static final int ic_video = 2131558536;
    public static final int ic_video_logo = 2131558537;
    public static final int ic_vorder = 2131558538;
    public static final int ic_vschool = 2131558539;
    public static final int ic_vshare = 2131558540;
    /**
     * The lucky_ names follow the ic_ block without a gap, starting one above ic_vshare at
     * 2131558541.
     */
    public static final int lucky_btn_focused = 2131558541;
    public static final int lucky_btn_normal = 2131558542;
    public static final int lucky_lights_one = 2131558543;
    public static final int lucky_lights_two = 2131558544;
    public static final int lucky_prize_bg_focused = 2131558545;
    public static final int lucky_prize_bg_normal = 2131558546;
    public static final int lucky_prizec = 2131558547;
    public static final int lucky_prized = 2131558548;
    public static final int lucky_prizef = 2131558549;
    public static final int lucky_prizeh = 2131558550;
    /**
     * Values stay under Integer.MAX_VALUE, 2147483647, so the whole run fits a signed int without
     * overflow; the last field, 2131558570, is still 15925077 below that limit.
     */
    public static final int move_top = 2131558551;
    public static final int nine_btm_bg = 2131558552;
    public static final int prize_cop = 2131558553;
    public static final int prize_hb = 2131558554;
    public static final int pull_arrow = 2131558555;
    public static final int rot_kf_bg = 2131558556;
    public static final int rot_kf_btn = 2131558557;
    public static final int rot_zj_bg = 2131558558;
    public static final int rot_zj_btm = 2131558559;
    public static final int rot_zj_top = 2131558560;
    /**
     * rot_zj_top sorts ahead of rotary_bg because the underscore compares below the letter a, so
     * the rot_ group holds 2131558556 to 2131558560 and rotary_bg follows at 2131558561.
     */
    public static final int rotary_bg = 2131558561;
    public static final int search_gray = 2131558562;
    public static final int taobao = 2131558563;
    public static final int tb_loading = 2131558564;
    public static final int test = 2131558565;
    public static final int tmall = 2131558566;
    public static final int xt_ddgl = 2131558567;
    public static final int xt_sqgl = 2131558568;
    public static final int xt_txgl = 2131558569;
    /**
     * Highest value in the class, 170 above app_splash_bg, matching its place as the 171st and
     * last name.
     */
    public static final int xt_zqgl = 2131558570;
}

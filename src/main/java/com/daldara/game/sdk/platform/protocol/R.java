package com.daldara.game.sdk.platform.protocol;

public final class R {
    private R() {
    }

    public static final class style {
        public static final int br_Activity_Transparent = 2131558751;
        public static final int br_Activity_TransparentNotFullscreen = 2131558752;
        public static final int br_btn_common_main_color_40dp = 2131558753;
        public static final int br_btn_common_main_color_40dp_v3 = 2131558754;
        public static final int br_btn_common_main_color_40dp_with_topMargin_28dp = 2131558755;
        public static final int br_btn_common_main_color_gradient_40dp = 2131558756;
        public static final int br_cancel_big = 2131558757;
        public static final int br_dialog_base = 2131558758;
        public static final int br_dialog_exit_confirm = 2131558759;
        public static final int br_dialog_game_bulletin = 2131558760;
        public static final int br_dialog_game_update = 2131558761;
        public static final int br_dialog_login = 2131558762;
        public static final int br_dialog_login_tencent = 2131558763;
        public static final int br_dialog_lyt_root = 2131558764;
        public static final int br_dialog_tips = 2131558765;
        public static final int br_dialog_tips_black = 2131558766;
        public static final int br_dialog_trumpet_login = 2131558767;
        public static final int br_dialog_waiting = 2131558768;
        public static final int br_edit_input = 2131558769;
        public static final int br_edit_input_icon = 2131558770;
        public static final int br_edit_loginUi_input = 2131558771;
        public static final int br_floating_menu_anim_style_left = 2131558772;
        public static final int br_floating_menu_anim_style_right = 2131558773;
        public static final int br_full_screen_dialog = 2131558774;
        public static final int br_iv_cancel_big = 2131558775;
        public static final int br_iv_edit_input_icon = 2131558776;
        public static final int br_line_common_horizontal = 2131558777;
        public static final int br_line_common_horizontal_orange = 2131558778;
        public static final int br_line_loginUi_horizontal = 2131558779;
        public static final int br_line_tip_dialog_horizontal = 2131558780;
        public static final int br_line_tip_dialog_vertical = 2131558781;
        public static final int br_progress_loading = 2131558782;
        public static final int br_protocol = 2131558783;
        public static final int br_tip_dialog_root = 2131558784;
        public static final int br_tv_12dp = 2131558785;
        public static final int br_tv_lv1_10dp = 2131558786;
        public static final int br_tv_lv1_14dp = 2131558787;
        public static final int br_tv_lv1_18dp = 2131558788;
        public static final int br_tv_lv2_12dp = 2131558789;
        public static final int br_tv_lv2_14dp = 2131558790;

        private style() {
        }
    }

    public static final class string {
        public static final int br_bind_phone_prompt = 2131492892;
        public static final int br_cancel = 2131492893;
        public static final int br_confirm = 2131492894;
        public static final int br_dialog_cancel = 2131492895;
        public static final int br_enter_game = 2131492896;
        public static final int br_hint_login_input_phone = 2131492897;
        public static final int br_hint_login_phone_verify = 2131492898;
        public static final int br_hint_login_user_password = 2131492899;
        public static final int br_hint_login_user_username = 2131492900;
        public static final int br_login_switch_account = 2131492901;
        public static final int br_main_login_phone_text = 2131492902;
        public static final int br_main_login_register_text = 2131492903;
        public static final int br_main_login_user_text = 2131492904;
        public static final int br_pay_cancel = 2131492905;
        public static final int br_phone_register = 2131492906;
        public static final int br_recharge_user_enter_confirm = 2131492907;
        public static final int br_recharge_user_enter_label = 2131492908;
        public static final int br_recharge_user_enter_title = 2131492909;
        public static final int br_recharge_user_enter_value = 2131492910;
        public static final int br_send_phone_verify = 2131492911;
        public static final int br_user_name_register = 2131492912;
        public static final int br_warm_prompt = 2131492913;

        private string() {
        }
    }

    public static final class layout {
        public static final int br_activity_protocol = 2131427357;
        public static final int br_auto_login_view = 2131427358;
        public static final int br_bind_identify = 2131427359;
        public static final int br_bind_phone = 2131427360;
        public static final int br_bind_phone_tip = 2131427361;
        public static final int br_bind_tips_view = 2131427362;
        public static final int br_clause_web_view = 2131427363;
        public static final int br_dialog_bulletin = 2131427364;
        public static final int br_dialog_bulletin_details = 2131427365;
        public static final int br_dialog_game_bulletin = 2131427366;
        public static final int br_dialog_protocol = 2131427367;
        public static final int br_dialog_update = 2131427368;
        public static final int br_exit_confirm = 2131427369;
        public static final int br_floating_dialog = 2131427370;
        public static final int br_floating_item_view = 2131427371;
        public static final int br_include_phone_and_verifycode_input = 2131427372;
        public static final int br_include_title = 2131427373;
        public static final int br_init_view = 2131427374;
        public static final int br_item_user_trumpet = 2131427375;
        public static final int br_layout_progress = 2131427376;
        public static final int br_login_home_view = 2131427377;
        public static final int br_phone_login = 2131427378;
        public static final int br_quick_register_view = 2131427379;
        public static final int br_recharge_user_enter = 2131427380;
        public static final int br_sdk_error_layer = 2131427381;
        public static final int br_select_account = 2131427382;
        public static final int br_select_account_item = 2131427383;
        public static final int br_trumpet_login = 2131427384;
        public static final int br_user_login = 2131427385;
        public static final int br_user_name_register = 2131427386;
        public static final int br_xiaomi_notify = 2131427387;

        private layout() {
        }
    }

    public static final class id {
        public static final int brActivityLayout = 2131230785;
        public static final int brProtocolMessage = 2131230786;
        public static final int brProtocolNegative = 2131230787;
        public static final int brProtocolPositive = 2131230788;
        public static final int brProtocolTitle = 2131230789;
        public static final int br_autoLoginAccount = 2131230790;
        public static final int br_autoLoginSubmit = 2131230791;
        public static final int br_autoLoginSwitch = 2131230792;
        public static final int br_bindIdentifyCancel = 2131230793;
        public static final int br_bindIdentifyName = 2131230794;
        public static final int br_bindIdentifyNumber = 2131230795;
        public static final int br_bindIdentifySubmit = 2131230796;
        public static final int br_bindPhoneCancel = 2131230797;
        public static final int br_bindPhoneSubmit = 2131230798;
        public static final int br_bindPhoneTipCancel = 2131230799;
        public static final int br_bindPhoneTipSubmit = 2131230800;
        public static final int br_bindTipMessage = 2131230801;
        public static final int br_bindTipSubmit = 2131230802;
        public static final int br_bingTipCancel = 2131230803;
        public static final int br_bingTipReshow = 2131230804;
        public static final int br_bulletinDetailClose = 2131230805;
        public static final int br_bulletinDetailContent = 2131230806;
        public static final int br_bulletinDetailTitle = 2131230807;
        public static final int br_clauseWebCancel = 2131230808;
        public static final int br_clauseWebTitle = 2131230809;
        public static final int br_clauseWebView = 2131230810;
        public static final int br_dialogBulletinClose = 2131230811;
        public static final int br_dialogBulletinContent = 2131230812;
        public static final int br_dialogBulletinFooter = 2131230813;
        public static final int br_dialogBulletinLayout = 2131230814;
        public static final int br_dialogBulletinReshow = 2131230815;
        public static final int br_errorLayerLayout = 2131230816;
        public static final int br_exitGameCancel = 2131230817;
        public static final int br_exitGameSubmit = 2131230818;
        public static final int br_floatingItemBubble = 2131230819;
        public static final int br_floatingItemIcon = 2131230820;
        public static final int br_floatingItemLayout = 2131230821;
        public static final int br_floatingItemName = 2131230822;
        public static final int br_floatingTipCancel = 2131230823;
        public static final int br_floatingTipMessage = 2131230824;
        public static final int br_floatingTipSubmit = 2131230825;
        public static final int br_gameBulletinCancel = 2131230826;
        public static final int br_gameUpdateSubmit = 2131230827;
        public static final int br_includeTitleBack = 2131230828;
        public static final int br_includeTitleText = 2131230829;
        public static final int br_initViewBackground = 2131230830;
        public static final int br_itemAccountDelete = 2131230831;
        public static final int br_itemAccountName = 2131230832;
        public static final int br_itemTrumpetCancel = 2131230833;
        public static final int br_itemTrumpetEdit = 2131230834;
        public static final int br_itemTrumpetEditor = 2131230835;
        public static final int br_itemTrumpetInput = 2131230836;
        public static final int br_itemTrumpetLayout = 2131230837;
        public static final int br_itemTrumpetLogin = 2131230838;
        public static final int br_itemTrumpetName = 2131230839;
        public static final int br_itemTrumpetSubmit = 2131230840;
        public static final int br_loginHomeFrame = 2131230841;
        public static final int br_phoneLoginAgree = 2131230842;
        public static final int br_phoneLoginPassword = 2131230843;
        public static final int br_phoneLoginPolicy = 2131230844;
        public static final int br_phoneLoginProtocol = 2131230845;
        public static final int br_phoneLoginRegister = 2131230846;
        public static final int br_phoneLoginSecrecy = 2131230847;
        public static final int br_quickRegisterAccount = 2131230848;
        public static final int br_quickRegisterClose = 2131230849;
        public static final int br_quickRegisterGame = 2131230850;
        public static final int br_quickRegisterPassword = 2131230851;
        public static final int br_sdkLogo = 2131230852;
        public static final int br_selectAccountClose = 2131230853;
        public static final int br_selectAccountList = 2131230854;
        public static final int br_trumpetLoginAccount = 2131230855;
        public static final int br_trumpetLoginAccounts = 2131230856;
        public static final int br_trumpetLoginAdd = 2131230857;
        public static final int br_trumpetLoginAddLayout = 2131230858;
        public static final int br_trumpetLoginDescribe = 2131230859;
        public static final int br_trumpetLoginInput = 2131230860;
        public static final int br_trumpetLoginLoading = 2131230861;
        public static final int br_trumpetLoginRegister = 2131230862;
        public static final int br_trumpetLoginSwitch = 2131230863;
        public static final int br_userAccountArrow = 2131230864;
        public static final int br_userAccountPassword = 2131230865;
        public static final int br_userAccountRegister = 2131230866;
        public static final int br_userAccountSubmit = 2131230867;
        public static final int br_userLoginAccount = 2131230868;
        public static final int br_userLoginForgot = 2131230869;
        public static final int br_userLoginPlatform = 2131230870;
        public static final int br_userLoginTipMsg = 2131230872;
        public static final int br_userPhoneRegister = 2131230873;
        public static final int br_userQuickRegister = 2131230874;
        public static final int br_userRechargeCancel = 2131230875;
        public static final int br_userRechargeClose = 2131230876;
        public static final int br_userRechargeSubmit = 2131230877;
        public static final int br_userRechargeValue = 2131230878;
        public static final int br_userRegisterAccount = 2131230879;
        public static final int br_userRegisterAgree = 2131230880;
        public static final int br_userRegisterPassword = 2131230881;
        public static final int br_userRegisterPassword2 = 2131230882;
        public static final int br_userRegisterPolicy = 2131230883;
        public static final int br_userRegisterProtocol = 2131230884;
        public static final int br_userRegisterSubmit = 2131230885;
        public static final int br_verifyPhoneAccount = 2131230886;
        public static final int br_verifyPhoneNumber = 2131230887;
        public static final int br_verifyPhoneRequest = 2131230888;
        public static final int br_xiaomiNotifyClose = 2131230889;

        public static final int ll_error_message = 2131230924;
        public static final int ll_mainTopContainer = 2131230925;
        public static final int quick_user_view = 2131230941;

        public static final int tv_temp0 = 2131230996;
        public static final int tv_temp1 = 2131230997;
        public static final int tv_temp2 = 2131230998;

        private id() {
        }
    }

    public static final class drawable {
        public static final int br_action_bar_bg = 2131165264;
        public static final int br_back_btn_selector = 2131165265;
        public static final int br_bg_dialog = 2131165266;
        public static final int br_bg_mainbtn_big = 2131165267;
        public static final int br_bg_protocol = 2131165268;
        public static final int br_bg_round4_border1_hollow = 2131165269;
        public static final int br_btn_bg = 2131165270;
        public static final int br_btn_bg_pre = 2131165271;
        public static final int br_bulletin_checkbox_selector = 2131165272;
        public static final int br_close_ic = 2131165273;
        public static final int br_dialog_root_bg = 2131165274;
        public static final int br_edit_delete = 2131165275;
        public static final int br_floating_main_icon = 2131165276;
        public static final int br_floating_main_icon_close_left = 2131165277;
        public static final int br_floating_main_icon_close_right = 2131165278;
        public static final int br_floating_menu_bg_left = 2131165279;
        public static final int br_floating_menu_bg_right = 2131165280;
        public static final int br_floating_menu_def_icon = 2131165281;
        public static final int br_ic_account_gray = 2131165282;
        public static final int br_ic_arrow_bottom_gray = 2131165283;
        public static final int br_ic_arrow_left = 2131165284;
        public static final int br_ic_arrow_top_gray = 2131165285;
        public static final int br_ic_bulletin_check_off = 2131165286;
        public static final int br_ic_bulletin_check_on = 2131165287;
        public static final int br_ic_bulletin_main_close = 2131165288;
        public static final int br_ic_clear_input = 2131165289;
        public static final int br_ic_edit_gray = 2131165290;
        public static final int br_ic_fast_register_orange = 2131165291;
        public static final int br_ic_idcard_gray = 2131165292;
        public static final int br_ic_password_gray = 2131165293;
        public static final int br_ic_password_hide = 2131165294;
        public static final int br_ic_password_show = 2131165295;
        public static final int br_ic_phone_gray = 2131165296;
        public static final int br_ic_phone_orange = 2131165297;
        public static final int br_ic_user_gray = 2131165298;
        public static final int br_ic_user_name = 2131165299;
        public static final int br_ic_verify_code_gray = 2131165300;
        public static final int br_icon_close = 2131165301;
        public static final int br_icon_progress = 2131165302;
        public static final int br_init_logo_h = 2131165303;
        public static final int br_init_logo_p = 2131165304;
        public static final int br_login_auto_box = 2131165305;
        public static final int br_login_auto_progress = 2131165306;
        public static final int br_login_bg_shape = 2131165307;
        public static final int br_login_box_bg = 2131165308;
        public static final int br_login_box_tips_bg = 2131165309;
        public static final int br_login_btn = 2131165310;
        public static final int br_login_btn_pressed = 2131165311;
        public static final int br_login_logo = 2131165312;
        public static final int br_login_tips_warning_icon = 2131165313;
        public static final int br_orange_btn_selector = 2131165314;
        public static final int br_pop_up_cancel_btn = 2131165315;
        public static final int br_popup_closed_normal = 2131165316;
        public static final int br_popup_closed_pressed = 2131165317;
        public static final int br_popup_closed_selector = 2131165318;
        public static final int br_progress = 2131165319;
        public static final int br_protocol_positive = 2131165320;
        public static final int br_sel_btn_show_account_list = 2131165321;
        public static final int br_sel_btn_verifycode = 2131165322;
        public static final int br_sel_ic_show_or_hide_pwd = 2131165323;
        public static final int br_select_account_item_bg_blue = 2131165324;
        public static final int br_select_account_item_bg_grey = 2131165325;
        public static final int br_select_account_item_delete = 2131165326;
        public static final int br_select_account_item_selector = 2131165327;
        public static final int br_select_common_btn = 2131165328;
        public static final int br_select_floating_menu_cicle_bg = 2131165329;
        public static final int br_shape_bulletin_bottom_bg = 2131165330;
        public static final int br_shape_bulletin_top_bg = 2131165331;
        public static final int br_shape_edit_cursor = 2131165332;
        public static final int br_shape_floating_menu_circle_bg = 2131165333;
        public static final int br_shape_floating_menu_circle_bg_pre = 2131165334;
        public static final int br_shape_input_bg_white_full = 2131165335;
        public static final int br_shape_input_bg_white_half_bottom = 2131165336;
        public static final int br_shape_input_bg_white_half_top = 2131165337;
        public static final int br_shape_main_gradient_btn = 2131165338;
        public static final int br_shape_red_dot = 2131165339;
        public static final int br_shape_verifycodebtn_normal = 2131165340;
        public static final int br_shape_verifycodebtn_unable = 2131165341;
        public static final int br_tip_dlg_bg = 2131165342;
        public static final int br_tips_closed_selector = 2131165343;

        public static final int br_yuan = 2131165346;
        public static final int br_xiaomi = 2131165344;
        public static final int br_xiaomi_close = 2131165345;

        private drawable() {
        }
    }

    public static final class dimen {
        public static final int br_dp10 = 2131099729;
        public static final int br_dp12 = 2131099730;
        public static final int br_dp14 = 2131099731;
        public static final int br_dp16 = 2131099732;
        public static final int br_dp17 = 2131099733;
        public static final int br_dp18 = 2131099734;
        public static final int br_dp2 = 2131099735;
        public static final int br_dp20 = 2131099736;
        public static final int br_dp230 = 2131099737;
        public static final int br_dp24 = 2131099738;
        public static final int br_dp270 = 2131099739;
        public static final int br_dp28 = 2131099740;
        public static final int br_dp300 = 2131099741;
        public static final int br_dp34 = 2131099742;
        public static final int br_dp340 = 2131099743;
        public static final int br_dp36 = 2131099744;
        public static final int br_dp4 = 2131099745;
        public static final int br_dp40 = 2131099746;
        public static final int br_dp44 = 2131099747;
        public static final int br_dp45 = 2131099748;
        public static final int br_dp46 = 2131099749;
        public static final int br_dp56 = 2131099750;
        public static final int br_dp6 = 2131099751;
        public static final int br_dp70 = 2131099752;
        public static final int br_dp8 = 2131099753;
        public static final int br_edit_text_size = 2131099754;
        public static final int br_login_padding_left_right = 2131099755;
        public static final int br_sp10 = 2131099756;
        public static final int br_sp12 = 2131099757;
        public static final int br_sp14 = 2131099758;
        public static final int br_sp16 = 2131099759;
        public static final int br_sp17 = 2131099760;
        public static final int br_sp18 = 2131099761;
        public static final int br_text_margin_left_right = 2131099762;
        public static final int br_title_btn_text_size = 2131099763;
        public static final int br_title_height = 2131099764;

        private dimen() {
        }
    }

    public static final class color {
        public static final int br_black = 2131034145;
        public static final int br_btn_main_color = 2131034146;
        public static final int br_color_login_box_gb = 2131034147;
        public static final int br_edt_input_color = 2131034148;
        public static final int br_error_msg_color = 2131034149;
        public static final int br_hint_edt_color = 2131034150;
        public static final int br_light_black = 2131034151;
        public static final int br_line = 2131034152;
        public static final int br_line_loginUi_input = 2131034153;
        public static final int br_loginUi_input_bg = 2131034154;
        public static final int br_login_choose_text_color = 2131034155;
        public static final int br_login_edit_hint = 2131034156;
        public static final int br_login_main_title_color = 2131034157;
        public static final int br_main_color = 2131034158;
        public static final int br_main_color_a60 = 2131034159;
        public static final int br_sel_text_verifycodebtn = 2131034160;
        public static final int br_sub_text_color = 2131034161;
        public static final int br_text_color_common_lv1_white_a100 = 2131034162;
        public static final int br_text_color_common_lv3 = 2131034163;
        public static final int br_text_color_loginUi_input_hint = 2131034164;
        public static final int br_transparent = 2131034165;
        public static final int br_ucenter_btn_text = 2131034166;
        public static final int br_ucenter_navi_text_color_pressed = 2131034167;
        public static final int br_white = 2131034168;
        public static final int br_white_a20 = 2131034169;
        public static final int br_white_a60 = 2131034170;
        public static final int br_yellow = 2131034171;

        private color() {
        }
    }

    public static final class anim {
        public static final int br_common_progress = 2130771980;
        public static final int br_floating_menu_anim_hide_left = 2130771981;
        public static final int br_floating_menu_anim_hide_right = 2130771982;
        public static final int br_floating_menu_anim_show_left = 2130771983;
        public static final int br_floating_menu_anim_show_right = 2130771984;

        private anim() {
        }
    }
}

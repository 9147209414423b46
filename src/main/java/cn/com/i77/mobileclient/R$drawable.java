package cn.com.i77.mobileclient;

/**
 * Drawable IDs carry type byte 0x02, with entries 0x0000 to 0x0080, 129 in all and none skipped.
 * Each value has to match the entry at that index in the app's packaged resource table, or lookups
 * return a different image or throw Resources.NotFoundException.
 */
public final class R$drawable {
    public static final int an=0x7f020000;
    public static final int an1=0x7f020001;
    public static final int an2=0x7f020002;
    public static final int anon=0x7f020003;
    public static final int bottomtxt=0x7f020004;
    public static final int buttongary=0x7f020005;
    public static final int camera_default=0x7f020006;
    public static final int camerab=0x7f020007;
    public static final int clearimg=0x7f020008;
    public static final int clearimg2=0x7f020009;
    public static final int default_ptr_flip=0x7f02000a;
    public static final int default_ptr_rotate=0x7f02000b;
    public static final int dialog_bg_click=0x7f02000c;
    public static final int dialog_bg_normal=0x7f02000d;
    public static final int dialog_button_colorlist=0x7f02000e;
    public static final int dialog_button_submit=0x7f02000f;
    public static final int dialog_cut_line=0x7f020010;
    public static final int dialog_split_h=0x7f020011;
    public static final int dialog_split_v=0x7f020012;
    public static final int edtaddress=0x7f020013;
    public static final int edtarea=0x7f020014;
    public static final int edtcompany=0x7f020015;
    public static final int exit=0x7f020016;
    public static final int hand=0x7f020017;
    /**
     * R$drawable.header (0x7f020018) and R$id.header (0x7f0a007d) are different IDs. Use this one
     * for image lookups and the id one for view lookups.
     */
    public static final int header=0x7f020018;
    public static final int ic_empty=0x7f020019;
    public static final int ic_error=0x7f02001a;
    public static final int ic_launcher=0x7f02001b;
    public static final int ic_stub=0x7f02001c;
    public static final int icon=0x7f02001d;
    public static final int indicator_arrow=0x7f02001e;
    public static final int indicator_bg_bottom=0x7f02001f;
    public static final int indicator_bg_top=0x7f020020;
    public static final int info=0x7f020021;
    public static final int infoicon=0x7f020022;
    public static final int loading=0x7f020023;
    public static final int loadingwhite=0x7f020024;
    public static final int login_button_bg=0x7f020025;
    public static final int login_editview_bg=0x7f020026;
    public static final int login_gradient=0x7f020027;
    public static final int login_gradient_flip=0x7f020028;
    public static final int logintop=0x7f020029;
    public static final int logo=0x7f02002a;
    public static final int m1=0x7f02002b;
    public static final int m12=0x7f02002c;
    public static final int m2=0x7f02002d;
    public static final int m22=0x7f02002e;
    public static final int m3=0x7f02002f;
    public static final int m32=0x7f020030;
    public static final int m4=0x7f020031;
    public static final int m42=0x7f020032;
    public static final int m5=0x7f020033;
    public static final int m52=0x7f020034;
    public static final int mainlogo=0x7f020035;
    public static final int menu=0x7f020036;
    public static final int menudef=0x7f020037;
    public static final int mine_layout_bg=0x7f020038;
    public static final int navigator=0x7f020039;
    public static final int netsign=0x7f02003a;
    public static final int optionadd=0x7f02003b;
    public static final int optionedit=0x7f02003c;
    public static final int optionhouse=0x7f02003d;
    public static final int optionmenu=0x7f02003e;
    public static final int optionmore=0x7f02003f;
    public static final int optionsearch=0x7f020040;
    public static final int optionshare=0x7f020041;
    public static final int optionsys=0x7f020042;
    public static final int photobutton=0x7f020043;
    public static final int pic_choose_selector=0x7f020044;
    public static final int popup_bg=0x7f020045;
    public static final int preload=0x7f020046;
    /**
     * R$drawable.progress is 0x7f020047, while R$id.progress is 0x7f0a009a. The names match but
     * the values do not.
     */
    public static final int progress=0x7f020047;
    public static final int progress_large_holo=0x7f020048;
    public static final int progress_small_holo=0x7f020049;
    public static final int progress_white=0x7f02004a;
    public static final int qrcode_def=0x7f02004b;
    public static final int qrcode_scan_line=0x7f02004c;
    public static final int radio_f1=0x7f02004d;
    public static final int radio_f2=0x7f02004e;
    public static final int radio_f3=0x7f02004f;
    public static final int radio_f4=0x7f020050;
    public static final int radio_f5=0x7f020051;
    public static final int radiobg=0x7f020052;
    public static final int red_circle=0x7f020053;
    public static final int refresh=0x7f020054;
    public static final int refresh_button=0x7f020055;
    public static final int refresh_push=0x7f020056;
    public static final int reloadbtn=0x7f020057;
    public static final int resend_vcode_btn_bg=0x7f020058;
    public static final int returnbt=0x7f020059;
    public static final int scanqr1=0x7f02005a;
    public static final int scanqr2=0x7f02005b;
    public static final int scanqr3=0x7f02005c;
    public static final int scanqr4=0x7f02005d;
    public static final int sendmsg_button_bg=0x7f02005e;
    public static final int smile=0x7f02005f;
    public static final int spinner_16_inner_holo=0x7f020060;
    public static final int spinner_16_outer_holo=0x7f020061;
    public static final int spinner_48_inner_holo=0x7f020062;
    public static final int spinner_48_outer_holo=0x7f020063;
    public static final int spinner_76_inner_holo=0x7f020064;
    public static final int spinner_76_outer_holo=0x7f020065;
    public static final int spinner_ab_default_holo_dark_am=0x7f020066;
    public static final int spinner_pressed_holo_light_am=0x7f020067;
    public static final int start=0x7f020068;
    public static final int start_1800=0x7f020069;
    public static final int tab_bar_bg=0x7f02006a;
    public static final int tab_unread_bg=0x7f02006b;
    public static final int text=0x7f02006c;
    public static final int text_while=0x7f02006d;
    public static final int title=0x7f02006e;
    public static final int title_background=0x7f02006f;
    public static final int txtaddress=0x7f020070;
    public static final int txtcompany=0x7f020071;
    public static final int txtdddress=0x7f020072;
    public static final int txtpassword=0x7f020073;
    public static final int txtphone=0x7f020074;
    public static final int txtregion=0x7f020075;
    public static final int txtusername=0x7f020076;
    public static final int uilogo=0x7f020077;
    public static final int upphoto_bg=0x7f020078;
    public static final int userphoto_def=0x7f020079;
    public static final int versiondialogbg=0x7f02007a;
    public static final int versiondialogicon=0x7f02007b;
    public static final int webview_bg=0x7f02007c;
    public static final int wheel_bg=0x7f02007d;
    public static final int wheel_val=0x7f02007e;
    /**
     * These two break the alphabetical order of the rest of the class but hold the two highest
     * drawable entries, 0x007f and 0x0080. So the order of fields says nothing about entry
     * numbers.
     */
    public static final int translucent_background=0x7f02007f;
    public static final int translucent_new_background=0x7f020080;
}

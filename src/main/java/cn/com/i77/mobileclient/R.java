package cn.com.i77.mobileclient;

public final class R {
    /**
     * Animation IDs all carry type byte 0x04, and entries run 0x0000 to 0x0007 with none skipped.
     */
    public static final class anim {
        public static final int push_left_in=0x7f040000;
        public static final int push_left_out=0x7f040001;
        public static final int push_righ_in=0x7f040002;
        public static final int push_righ_out=0x7f040003;
        public static final int slide_in_from_bottom=0x7f040004;
        public static final int slide_in_from_top=0x7f040005;
        public static final int slide_out_to_bottom=0x7f040006;
        public static final int slide_out_to_top=0x7f040007;
    }
    /**
     * Attribute IDs carry type byte 0x01. Entry numbers do not follow the alphabetical field order:
     * text is entry 0x0000, barColor is 0x0003, and textColorHint is the last entry at 0x0021.
     */
    public static final class attr {
        public static final int barColor=0x7f010003;
        public static final int barLength=0x7f01000b;
        public static final int barWidth=0x7f01000a;
        public static final int circleColor=0x7f010008;
        public static final int contourColor=0x7f01000c;
        public static final int contourSize=0x7f01000d;
        public static final int delayMillis=0x7f010007;
        /**
         * The ptr-prefixed attributes cover entries 0x000e to 0x0020. Their numbers skip around
         * between fields, so read each value by name and never infer it from a neighbour's value.
         */
        public static final int ptrAdapterViewBackground=0x7f01001e;
        public static final int ptrAnimationStyle=0x7f01001a;
        public static final int ptrDrawable=0x7f010014;
        public static final int ptrDrawableBottom=0x7f010020;
        public static final int ptrDrawableEnd=0x7f010016;
        public static final int ptrDrawableStart=0x7f010015;
        public static final int ptrDrawableTop=0x7f01001f;
        public static final int ptrHeaderBackground=0x7f01000f;
        public static final int ptrHeaderSubTextColor=0x7f010011;
        public static final int ptrHeaderTextAppearance=0x7f010018;
        public static final int ptrHeaderTextColor=0x7f010010;
        public static final int ptrListViewExtrasEnabled=0x7f01001c;
        public static final int ptrMode=0x7f010012;
        public static final int ptrOverScroll=0x7f010017;
        public static final int ptrRefreshableViewBackground=0x7f01000e;
        public static final int ptrRotateDrawableWhilePulling=0x7f01001d;
        public static final int ptrScrollingWhileRefreshingEnabled=0x7f01001b;
        public static final int ptrShowIndicator=0x7f010013;
        public static final int ptrSubHeaderTextAppearance=0x7f010019;
        public static final int radius=0x7f010009;
        public static final int rimColor=0x7f010004;
        public static final int rimWidth=0x7f010005;
        public static final int spinSpeed=0x7f010006;
        /**
         * R$attr.text (0x7f010000) and R$drawable.text (0x7f02006c) share a name but differ in type
         * byte, so passing one where the other is expected resolves to the wrong kind of resource.
         */
        public static final int text=0x7f010000;
        public static final int textColor=0x7f010001;
        public static final int textColorHint=0x7f010021;
        public static final int textSize=0x7f010002;
    }
    /**
     * Color IDs split as 0xPPTTEEEE. For example, 0x7f060001 gives package 0x7f, type 0x06, entry
     * 0x0001. The fields here are not in entry order, so code must refer to colors by field name, not
     * by position or arithmetic on values.
     */
    public static final class color {
        public static final int TextColorBlack=0x7f060001;
        public static final int TextColorGray=0x7f060003;
        public static final int TextColorWhite=0x7f060002;
        public static final int ToastBgColor=0x7f060004;
        public static final int bgColor=0x7f060009;
        public static final int black=0x7f060015;
        public static final int blue=0x7f060013;
        public static final int blue_overlay=0x7f060029;
        public static final int btnColor=0x7f060005;
        public static final int buttonblue=0x7f06002f;
        public static final int buttonblueon=0x7f060030;
        public static final int collection_textcolor=0x7f060012;
        public static final int contents_text=0x7f06001c;
        public static final int default_content_bg=0x7f06001a;
        public static final int defbackground=0x7f060014;
        public static final int dialog_tiltle_blue=0x7f06000f;
        /**
         * province_line_border holds entry 0x0000, the lowest color entry, even though it sits among
         * the d-names.
         */
        public static final int province_line_border=0x7f060000;
        public static final int downLoadBackFocus=0x7f06000d;
        public static final int downLoadBackNomal=0x7f06000c;
        public static final int downLoadBackPressed=0x7f06000e;
        public static final int downLoadTextNomal=0x7f06000a;
        public static final int downLoadTextPressed=0x7f06000b;
        public static final int encode_view=0x7f06001d;
        public static final int fragment_mine_bg=0x7f060031;
        public static final int fragment_mine_shopname=0x7f060033;
        public static final int framentbg=0x7f060011;
        public static final int green=0x7f060027;
        public static final int listitem_color=0x7f060017;
        public static final int touming=0x7f060018;
        public static final int toumingnew=0x7f06001b;
        public static final int menubg=0x7f060010;
        public static final int mine_layout_stroke=0x7f060032;
        public static final int none_color=0x7f060028;
        public static final int possible_result_points=0x7f06001e;
        public static final int red=0x7f060016;
        public static final int resend_vcode_blue_normal=0x7f060035;
        public static final int resend_vcode_blue_press=0x7f060036;
        public static final int result_minor_text=0x7f06001f;
        public static final int result_points=0x7f060020;
        public static final int result_text=0x7f060021;
        public static final int result_view=0x7f060022;
        public static final int secondbtntextColor=0x7f060007;
        /**
         * R$color.signtxt is 0x7f060034 and R$id.signtxt is 0x7f0a0053. The same name in two R classes
         * gives unrelated values.
         */
        public static final int signtxt=0x7f060034;
        public static final int status_text=0x7f060023;
        public static final int textColorforCheckBox=0x7f060008;
        public static final int textColorforItemTitle=0x7f060006;
        public static final int transparent=0x7f060024;
        public static final int versionbottom=0x7f06002d;
        public static final int versionbtn=0x7f06002e;
        public static final int versioncontent=0x7f06002c;
        public static final int versionline=0x7f06002b;
        public static final int versiontitle=0x7f06002a;
        public static final int viewfinder_laser=0x7f060025;
        public static final int viewfinder_mask=0x7f060026;
        public static final int white=0x7f060019;
    }
    /**
     * Dimension IDs carry type byte 0x07, with entries 0x0000 to 0x0023. Every field is a static final
     * int, so Java copies the value into each class that reads it. Changing a value here without
     * recompiling those classes leaves them holding the old ID.
     */
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
        public static final int avoidpwdwidth=0x7f07000d;
        public static final int controlwidth=0x7f070010;
        public static final int corner_width=0x7f07001f;
        public static final int def_txt_size=0x7f07000a;
        public static final int half_padding=0x7f07001e;
        public static final int header_footer_left_right_padding=0x7f070005;
        public static final int header_footer_top_bottom_padding=0x7f070006;
        public static final int indicator_corner_radius=0x7f070003;
        public static final int indicator_internal_padding=0x7f070004;
        public static final int indicator_right_padding=0x7f070002;
        public static final int itemwidth=0x7f07000f;
        public static final int map_radio_height=0x7f070014;
        public static final int map_radio_width=0x7f070013;
        public static final int margintop=0x7f070023;
        public static final int menuheight=0x7f070008;
        public static final int menusize=0x7f07000b;
        public static final int menuwidth=0x7f070007;
        public static final int radio_drawable_size=0x7f07001c;
        public static final int radio_height=0x7f070012;
        public static final int radio_paddingtop=0x7f070015;
        public static final int radio_width=0x7f070011;
        public static final int row_marginlr=0x7f070021;
        public static final int row_margintop=0x7f070018;
        public static final int row_padding=0x7f070019;
        public static final int scan_line_height=0x7f070020;
        public static final int standard_padding=0x7f07001d;
        public static final int station_radio_height=0x7f070016;
        public static final int titlewidth=0x7f07000e;
        public static final int top_txt_size=0x7f070009;
        public static final int uilogomarginbottom=0x7f07001a;
        public static final int uitxtmarginbottom=0x7f07001b;
        public static final int upload_photo_dialog_maginlf=0x7f070022;
        public static final int valuewidth=0x7f07000c;
        public static final int versionmarginRL=0x7f070017;
    }
    /**
     * Drawable IDs carry type byte 0x02, with entries 0x0000 to 0x0080, 129 in all and none skipped.
     * Each value has to match the entry at that index in the app's packaged resource table, or lookups
     * return a different image or throw Resources.NotFoundException.
     */
    public static final class drawable {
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
    /**
     * View and item IDs carry type byte 0x0a, with entries 0x0000 to 0x00a0. A value passed to
     * findViewById must be one of these, with the same type byte, or the lookup returns null.
     */
    public static final class id {
        public static final int AlipayTitle=0x7f0a0046;
        public static final int CustomTop=0x7f0a0017;
        public static final int ErrorLayout=0x7f0a007b;
        public static final int F1Img=0x7f0a0092;
        public static final int F2Img=0x7f0a0094;
        public static final int F3Img=0x7f0a0095;
        public static final int F4Img=0x7f0a0096;
        public static final int F5Img=0x7f0a0097;
        public static final int GettingPwdTxt=0x7f0a0025;
        public static final int InputPhoneNumEdit=0x7f0a001e;
        public static final int LoginButton=0x7f0a0024;
        public static final int NextButton=0x7f0a002c;
        public static final int Next_Two_Button=0x7f0a0030;
        public static final int PassWordTxt=0x7f0a0023;
        public static final int PhoneNumTxt=0x7f0a0029;
        public static final int ReGetVcodeButton=0x7f0a0020;
        public static final int ReLoadBtn=0x7f0a007c;
        public static final int RegisterTxt=0x7f0a0026;
        public static final int RelativeLayout01=0x7f0a0086;
        public static final int SavaButton=0x7f0a0021;
        public static final int Save_Button=0x7f0a0035;
        public static final int TopTitleTxt=0x7f0a005c;
        public static final int UserNameTxt=0x7f0a0022;
        public static final int VcodeEdit=0x7f0a001f;
        public static final int VcodeTxt=0x7f0a002a;
        public static final int ViewFlipper=0x7f0a001d;
        public static final int WebViewUrl=0x7f0a003e;
        public static final int account_txt=0x7f0a0036;
        /**
         * action_settings holds the highest id entry, 0x00a0.
         */
        public static final int action_settings=0x7f0a00a0;
        public static final int address=0x7f0a002f;
        public static final int album_cover=0x7f0a0040;
        public static final int album_name=0x7f0a0041;
        public static final int album_num=0x7f0a0042;
        public static final int appversiontxt=0x7f0a0071;
        public static final int areanames=0x7f0a002e;
        public static final int areas_selector=0x7f0a0031;
        public static final int arrow=0x7f0a0043;
        public static final int body=0x7f0a0083;
        /**
         * both, disabled, manualOnly, the four pull-direction names, flip, rotate and s_flip take
         * consecutive entries 0x000a to 0x0013, even though their fields are spread through the class.
         */
        public static final int both=0x7f0a000a;
        public static final int bottom=0x7f0a0080;
        public static final int btn_increment=0x7f0a008a;
        public static final int btn_refresh=0x7f0a0047;
        public static final int btn_spin=0x7f0a0089;
        public static final int buttonline=0x7f0a0079;
        public static final int cancel=0x7f0a007f;
        public static final int cancelbtn=0x7f0a001b;
        public static final int cancelclip=0x7f0a0015;
        public static final int container_error_view=0x7f0a009f;
        public static final int contentlabel=0x7f0a003a;
        public static final int contenttxt=0x7f0a003c;
        public static final int contenttxt2=0x7f0a003b;
        public static final int cover=0x7f0a0084;
        /**
         * decode, decode_failed, decode_succeeded, launch_product_query, quit, restart_preview and
         * return_scan_result take consecutive entries 0x0003 to 0x0009. quit sits out of alphabetical
         * place, but its value keeps it inside that range.
         */
        public static final int decode=0x7f0a0003;
        public static final int decode_failed=0x7f0a0004;
        public static final int decode_succeeded=0x7f0a0005;
        public static final int dialog_button_cancel=0x7f0a007a;
        public static final int dialog_button_group=0x7f0a0064;
        public static final int dialog_button_ok=0x7f0a0078;
        public static final int dialog_content=0x7f0a0077;
        public static final int dialog_content_view=0x7f0a0063;
        public static final int dialog_divider=0x7f0a0061;
        public static final int dialog_message=0x7f0a0062;
        public static final int dialog_split_v=0x7f0a0066;
        public static final int dialog_title=0x7f0a0060;
        public static final int dialog_title_image=0x7f0a0085;
        public static final int dialog_version_msg=0x7f0a0098;
        public static final int disabled=0x7f0a000b;
        public static final int downloadtxt=0x7f0a009c;
        public static final int enter_btn=0x7f0a0037;
        public static final int error_view=0x7f0a003f;
        public static final int exitbtn=0x7f0a0070;
        public static final int f1_unread_txt=0x7f0a0093;
        public static final int fl_inner=0x7f0a0072;
        public static final int flip=0x7f0a0011;
        public static final int flipper=0x7f0a009d;
        public static final int gesture=0x7f0a005e;
        public static final int grid_view=0x7f0a0055;
        /**
         * gridview (0x0000) and grid_view (0x0055) are separate IDs. A view declared with one is not
         * found by looking up the other.
         */
        public static final int gridview=0x7f0a0000;
        /**
         * R$id.header (0x7f0a007d) is not the same value as R$drawable.header (0x7f020018).
         */
        public static final int header=0x7f0a007d;
        public static final int htmledittxt=0x7f0a0019;
        public static final int id_city=0x7f0a0049;
        public static final int id_clipImageLayout=0x7f0a0014;
        public static final int id_district=0x7f0a004a;
        public static final int id_province=0x7f0a0048;
        public static final int image_view=0x7f0a008e;
        public static final int imglayout=0x7f0a008d;
        public static final int launch_product_query=0x7f0a0006;
        public static final int quit=0x7f0a0007;
        public static final int left_button=0x7f0a0065;
        public static final int linelayout=0x7f0a0058;
        public static final int list_view=0x7f0a0056;
        /**
         * R$id.loading_layout (0x7f0a009e) names a view, while R$layout.loading_layout (0x7f03001a)
         * names a layout file. The two are not interchangeable.
         */
        public static final int loading_layout=0x7f0a009e;
        public static final int loading_view=0x7f0a003d;
        public static final int mCloseButton=0x7f0a005b;
        public static final int mMenuButton=0x7f0a005d;
        public static final int mTopButton=0x7f0a005a;
        public static final int mainView=0x7f0a0044;
        public static final int manualOnly=0x7f0a000c;
        public static final int menutwolevel=0x7f0a006f;
        public static final int netsignview=0x7f0a006a;
        public static final int nickname_edit=0x7f0a0032;
        public static final int notlistbottomline=0x7f0a0054;
        public static final int notlistlayout=0x7f0a0050;
        public static final int notlisttopline=0x7f0a004f;
        public static final int ok_button=0x7f0a0081;
        public static final int personphoto=0x7f0a006c;
        public static final int photo=0x7f0a0051;
        public static final int photonum=0x7f0a0028;
        public static final int phototitle=0x7f0a0057;
        public static final int pullwebviews=0x7f0a005f;
        public static final int preview_view=0x7f0a004b;
        public static final int progress=0x7f0a009a;
        public static final int progressBarFour=0x7f0a008c;
        public static final int progressBarThree=0x7f0a008b;
        public static final int progressBarTwo=0x7f0a0059;
        public static final int progressImage=0x7f0a0087;
        public static final int progresslayout=0x7f0a0099;
        public static final int progresstxt=0x7f0a009b;
        public static final int pullDownFromTop=0x7f0a000d;
        public static final int pullFromEnd=0x7f0a000e;
        public static final int pullFromStart=0x7f0a000f;
        public static final int pullUpFromBottom=0x7f0a0010;
        public static final int pull_to_refresh_image=0x7f0a0073;
        public static final int pull_to_refresh_progress=0x7f0a0074;
        public static final int pull_to_refresh_sub_text=0x7f0a0076;
        public static final int pull_to_refresh_text=0x7f0a0075;
        public static final int pwd_edit=0x7f0a0033;
        public static final int qrcodephoto=0x7f0a006e;
        public static final int repeat_pwd_edit=0x7f0a0034;
        public static final int restart_preview=0x7f0a0008;
        public static final int return_scan_result=0x7f0a0009;
        public static final int re_send_btn=0x7f0a002b;
        public static final int right_button=0x7f0a0067;
        public static final int rotate=0x7f0a0012;
        public static final int savebtn=0x7f0a001a;
        public static final int saveclip=0x7f0a0016;
        public static final int scrollview=0x7f0a0002;
        public static final int s_flip=0x7f0a0013;
        public static final int selected_image_layout=0x7f0a0082;
        public static final int selimgbtn=0x7f0a0018;
        public static final int sendnumber=0x7f0a0039;
        public static final int sendtxt=0x7f0a0038;
        public static final int shopname=0x7f0a002d;
        public static final int signtxt=0x7f0a0053;
        public static final int status_view=0x7f0a004d;
        public static final int submit_btn=0x7f0a0069;
        public static final int tab_group=0x7f0a0091;
        public static final int takephoto=0x7f0a007e;
        public static final int title_bar=0x7f0a0068;
        public static final int tip_txt=0x7f0a0090;
        public static final int title=0x7f0a004e;
        public static final int titlesecond=0x7f0a0052;
        public static final int toggle_button=0x7f0a008f;
        public static final int toplayout=0x7f0a006b;
        public static final int tv_progressText=0x7f0a0088;
        public static final int username=0x7f0a006d;
        public static final int viewfinder_view=0x7f0a004c;
        public static final int view_pager=0x7f0a0027;
        /**
         * webView (0x0045) and webview (0x0001) differ only in letter case. Java field names are
         * case-sensitive, so each one finds only the view declared with exactly that spelling.
         */
        public static final int webView=0x7f0a0045;
        public static final int webview=0x7f0a0001;
        public static final int webviewlayout=0x7f0a001c;
        /**
         * Added for the views CustomButtonTop, CustomWebViewLayout, ImageProgressDialog and
         * MineMenuGridAdapter look up; res/values/public.xml pins them to these values.
         */
        public static final int topButton=0x7f0a00a1;
        public static final int closeButton=0x7f0a00a2;
        public static final int menu=0x7f0a00a3;
        public static final int customtitle=0x7f0a00a4;
        public static final int view_title=0x7f0a00a5;
        public static final int pull_refresh_webview=0x7f0a00a6;
        public static final int gestures=0x7f0a00a7;
        public static final int network_exception=0x7f0a00a8;
        public static final int wheel_progress=0x7f0a00a9;
        public static final int tv_page_index=0x7f0a00aa;
        public static final int RadButtonMineMenu=0x7f0a00ab;
    }
    /**
     * Layout IDs carry type byte 0x03, with entries 0x0000 to 0x0029 and none skipped. A value here
     * passes to setContentView or LayoutInflater.inflate, never to findViewById.
     */
    public static final class layout {
        public static final int activity_clip=0x7f030000;
        public static final int activity_edithtml=0x7f030001;
        public static final int activity_fragment=0x7f030002;
        public static final int activity_gettingpwd=0x7f030003;
        public static final int activity_main=0x7f030004;
        public static final int activity_photoview_pager=0x7f030005;
        public static final int activity_register=0x7f030006;
        public static final int activity_sms=0x7f030007;
        public static final int activity_version=0x7f030008;
        public static final int album_list_item=0x7f030009;
        public static final int alipay=0x7f03000a;
        public static final int alipay_title=0x7f03000b;
        public static final int areas_selector=0x7f03000c;
        public static final int capture=0x7f03000d;
        public static final int choose_imageview=0x7f03000e;
        public static final int custom_menugridlayout=0x7f03000f;
        public static final int custom_menulistlayout=0x7f030010;
        public static final int custom_uploadphoto_progress_layout=0x7f030011;
        public static final int customtopbt=0x7f030012;
        public static final int customwebview=0x7f030013;
        public static final int dialog_alert=0x7f030014;
        public static final int edit_pwd=0x7f030015;
        public static final int error_layout=0x7f030016;
        public static final int fragment_mymenu=0x7f030017;
        public static final int i77_vertical=0x7f030018;
        /**
         * i77dialog (0x7f030019) and old_i77dialog (0x7f030021) are separate layouts with separate
         * entries, so inflating one never yields the other.
         */
        public static final int i77dialog=0x7f030019;
        public static final int loading_layout=0x7f03001a;
        public static final int loading_layout_white=0x7f03001b;
        public static final int loading_progress_layout=0x7f03001c;
        public static final int loadui=0x7f03001d;
        /**
         * R$layout.main is 0x7f03001e, while R$menu.main is 0x7f0b0000. The same name maps to
         * different resources in each class.
         */
        public static final int main=0x7f03001e;
        public static final int minemenu_grid_item=0x7f03001f;
        public static final int minemenu_list_item=0x7f030020;
        public static final int old_i77dialog=0x7f030021;
        public static final int progress_spinner=0x7f030022;
        public static final int progress_wheel_activity=0x7f030023;
        public static final int pull_to_refresh_header_horizontal=0x7f030024;
        public static final int pull_to_refresh_header_vertical=0x7f030025;
        public static final int select_imageview=0x7f030026;
        public static final int tab_main=0x7f030027;
        public static final int versionupdate=0x7f030028;
        public static final int web_container=0x7f030029;
        /**
         * Added for MineMenuGridAdapter; pinned in res/values/public.xml.
         */
        public static final int menu_grid=0x7f03002a;
    }
    /**
     * Menu IDs carry type byte 0x0b. R$menu.main belongs to menu inflation, not to setContentView.
     */
    public static final class menu {
        public static final int main=0x7f0b0000;
    }
    /**
     * Added for ClearEditText, which obtains CustomAttr and reads no index.
     */
    public static final class styleable {
        public static final int[] CustomAttr = {};
    }
    /**
     * Raw resource IDs carry type byte 0x05. beep is entry 0 and gestures is entry 1.
     */
    public static final class raw {
        public static final int beep=0x7f050000;
        public static final int gestures=0x7f050001;
    }
}

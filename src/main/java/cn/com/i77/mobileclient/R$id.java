package cn.com.i77.mobileclient;

/**
 * View and item IDs carry type byte 0x0a, with entries 0x0000 to 0x00a0. A value passed to
 * findViewById must be one of these, with the same type byte, or the lookup returns null.
 */
public final class R$id {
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
}

package cn.com.i77.mobileclient;

/**
 * Color IDs split as 0xPPTTEEEE. For example, 0x7f060001 gives package 0x7f, type 0x06, entry
 * 0x0001. The fields here are not in entry order, so code must refer to colors by field name, not
 * by position or arithmetic on values.
 */
public final class R$color {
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

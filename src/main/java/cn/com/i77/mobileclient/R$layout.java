package cn.com.i77.mobileclient;

/**
 * Layout IDs carry type byte 0x03, with entries 0x0000 to 0x0029 and none skipped. A value here
 * passes to setContentView or LayoutInflater.inflate, never to findViewById.
 */
public final class R$layout {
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
}

package cn.com.i77.mobileclient;

/**
 * Dimension IDs carry type byte 0x07, with entries 0x0000 to 0x0023. Every field is a static final
 * int, so Java copies the value into each class that reads it. Changing a value here without
 * recompiling those classes leaves them holding the old ID.
 */
public final class R$dimen {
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

package cn.com.i77.mobileclient;

/**
 * Animation IDs all carry type byte 0x04, and entries run 0x0000 to 0x0007 with none skipped.
 */
public final class R$anim {
    public static final int push_left_in=0x7f040000;
    public static final int push_left_out=0x7f040001;
    public static final int push_righ_in=0x7f040002;
    public static final int push_righ_out=0x7f040003;
    public static final int slide_in_from_bottom=0x7f040004;
    public static final int slide_in_from_top=0x7f040005;
    public static final int slide_out_to_bottom=0x7f040006;
    public static final int slide_out_to_top=0x7f040007;
}

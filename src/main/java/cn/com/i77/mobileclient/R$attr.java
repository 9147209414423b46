package cn.com.i77.mobileclient;

/**
 * Attribute IDs carry type byte 0x01. Entry numbers do not follow the alphabetical field order:
 * text is entry 0x0000, barColor is 0x0003, and textColorHint is the last entry at 0x0021.
 */
public final class R$attr {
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

package cn.com.i77.mobileclient;

/**
 * Raw resource IDs carry type byte 0x05. beep is entry 0 and gestures is entry 1.
 */
public final class R$raw {
    public static final int beep=0x7f050000;
    public static final int gestures=0x7f050001;
}

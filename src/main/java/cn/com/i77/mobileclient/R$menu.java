package cn.com.i77.mobileclient;

/**
 * Menu IDs carry type byte 0x0b. R$menu.main belongs to menu inflation, not to setContentView.
 */
public final class R$menu {
    public static final int main=0x7f0b0000;
}

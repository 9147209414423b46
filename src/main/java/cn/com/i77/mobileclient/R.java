package cn.com.i77.mobileclient;

public final class R {}

package com.ralratra.client;

public final class IntegerRes {
    public static final int radius =  2131230720;
    public static final int share_dialog_padding_top =  2131230721;
}

package com.ralratra.client;

public final class AnimationRes {
    public static final int alpha_in = 0x7F040000;
    public static final int alpha_out = 0x7F040001;
    public static final int cycle_7 = 0x7F040002;
    public static final int empty = 0x7F040003;
    public static final int progress_loading = 0x7F040004;
    public static final int push_bottom_in = 0x7F040005;
    public static final int push_bottom_out = 0x7F040006;
    public static final int push_left_in = 0x7F040007;
    public static final int push_left_out = 0x7F040008;
    public static final int push_right_in = 0x7F040009;
    public static final int push_right_out = 0x7F04000A;
    public static final int push_top_in = 0x7F04000B;
    public static final int push_top_in2 = 0x7F04000C;
    public static final int push_top_out = 0x7F04000D;
    public static final int scale = 0x7F04000E;
    public static final int shake = 0x7F04000F;
}

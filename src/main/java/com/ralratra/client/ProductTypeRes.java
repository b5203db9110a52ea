package com.ralratra.client;

public final class ProductTypeRes {
    public static final int bank = 2131361792;
    public static final int edu_invest =  2131361793;
    public static final int encourage =  2131361794;
    public static final int house_invest =  2131361795;
    public static final int rates =  2131361796;
    public static final int year =  2131361797;
}

// Stand-in for com.android.launcher3.BR, which the data-binding compiler generates: the app's binding
// variable ids, numbered as in com.android.launcher3.DataBinderMapperImpl.InnerBrLookup.
package com.android.launcher3;

public class BR {
    public static final int _all = 0;
    public static final int adModel = 1;
    public static final int addPlaceHolder = 2;
    public static final int callback = 3;
    public static final int data = 4;
    public static final int dayUiState = 5;
    public static final int enableAd = 6;
    public static final int event = 7;
    public static final int headerTitle = 8;
    public static final int isAppSelected = 9;
    public static final int lightPlaceHolder = 10;
    public static final int model = 11;
    public static final int showPreloadAds = 12;
    public static final int viewModel = 13;
    public static final int vm = 14;
}

// Stand-in for com.android.launcher3.BR, which the data-binding compiler generates: the app's binding
// variable ids (numbered as in com.android.launcher3.DataBinderMapperImpl.InnerBrLookup); the code reads
// only _all, the id of a change to every property.
package com.android.launcher3;

public class BR {
    public static final int _all = 0;
}

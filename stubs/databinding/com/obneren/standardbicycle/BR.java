// Stand-in for the data-binding compiler's output (not run in this build): ids of the layout variables.
package com.obneren.standardbicycle;

/**
 * Variable ids used by setVariable and notifyPropertyChanged. They must equal the ids in
 * DataBinderMapperImpl.convertBrIdToString and the numbers the *BindingImpl classes test.
 */
public class BR {
    public static final int _all = 0;
    public static final int bindViewModel = 1;
    public static final int clickListener = 2;
    public static final int enableBt = 3;
    public static final int isRead = 4;
    public static final int notificationBen = 5;
    public static final int showButton = 6;
    public static final int siteBean = 7;
    public static final int siteInfoVisible = 8;
    public static final int textClickListener = 9;
    public static final int tip = 10;
    public static final int torchOn = 11;
    public static final int viewModel = 12;
}

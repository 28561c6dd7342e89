// Stand-in for com.github.ybq.android.spinkit.SpinKitView (the SpinKit library is not served on the
// registries here): an indeterminate ProgressBar with the constructors layout inflation needs.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}

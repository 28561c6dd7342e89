package android.support.v4.app;

/**
 * Compile-time stand-in: Glide 3.7.0's method signatures name this support-library class, which this app
 * does not use (it uses androidx). Nothing of the app creates it.
 */
public class FragmentActivity extends android.app.Activity {
}

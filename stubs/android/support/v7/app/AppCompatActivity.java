// Stand-in for the support library's AppCompatActivity: the same base as c.
package android.support.v7.app;

/**
 * Here this is a plain framework Activity, unlike the support library's AppCompatActivity, which
 * extends FragmentActivity.
 */
public class AppCompatActivity extends c {
}

package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/**
 * Stand-in for the support library's AppCompatActivity, which no registry here serves: the
 * activities use only what the platform Activity has.
 */
public class AppCompatActivity extends FragmentActivity {
}

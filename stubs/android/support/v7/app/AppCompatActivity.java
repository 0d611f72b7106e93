package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/** Stand-in for appcompat-v7's AppCompatActivity, which no registry here serves: the framework action bar of the theme serves instead. */
public class AppCompatActivity extends FragmentActivity {
}

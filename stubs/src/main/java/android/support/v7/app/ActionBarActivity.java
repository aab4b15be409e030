package android.support.v7.app;

import android.app.Activity;

/**
 * Stand-in for appcompat-v7's ActionBarActivity, which no registry here serves: the games call
 * nothing on it that {@link Activity} lacks.
 */
public class ActionBarActivity extends Activity {
}

// Stand-in for the China Mobile one-tap login page. It is never started here, as no carrier login runs.
package com.cmic.sso.sdk.activity;

import android.app.Activity;

public class LoginAuthActivity extends Activity {
}

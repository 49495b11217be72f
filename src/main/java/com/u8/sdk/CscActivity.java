/*
 * Shows the logged-in name and id from MZYW_SDK as the activity's only view; the values are read
 * once in onCreate, and unset ones show as null.
 */
package com.u8.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 账号中心：显示当前登录的账号
 */
public class CscActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView account = new TextView(this);
        account.setText("账号：" + MZYW_SDK.username + "\nID：" + MZYW_SDK.userID);
        setContentView(account);
    }
}

package com.zaltavia.core;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaltavia.frame.api.http.TokenManager;

import app.route.ActivityLauncher;

/** The transparent launcher: sends a signed-in user to the main screen and anybody else to login. */
@Route(path = "/zaltavia/LucencyActivity")
public class LucencyActivity extends Activity {

    static final String LOGIN = "/moduleLogin/main2";
    static final String MAIN = "/zaltavia/MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLauncher.navigate(TokenManager.INSTANCE.getToken().isEmpty() ? LOGIN : MAIN);
        finish();
    }
}

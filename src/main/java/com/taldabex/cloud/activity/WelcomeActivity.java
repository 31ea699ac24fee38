/*
 * Shows the first-run welcome screen, whose button marks the guide as seen and moves on to login;
 * users who have already seen it go to login at once. StartActivity reads the same
 * "show_new_installer_guide" flag to choose between this screen and its ad path.
 */
package com.taldabex.cloud.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;

public class WelcomeActivity extends Activity {

    ImageButton exp_btn;
    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_welcome);
        MainApplication.getInstance().addActivity(this);


        sp = getSharedPreferences("userInfo", 0);
        // Once the flag is set, the guide is not shown again.
        if (sp.getBoolean("show_new_installer_guide", false)) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
        exp_btn = (ImageButton) findViewById(R.id.exp_btn);

        exp_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
                SharedPreferences.Editor editor = sp.edit();
                // Setting the flag makes later launches take StartActivity's ad path instead of
                // returning here.
                editor.putBoolean("show_new_installer_guide", true);
                editor.commit();
                finish();
            }
        });
    }


}

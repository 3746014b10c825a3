/*
 * Shows a full-screen splash for about three seconds while the ad library is initialized, then
 * opens MainActivity and finishes itself so back does not return here. The wait runs on a separate
 * thread, which keeps the main thread free to draw the splash.
 */
package com.pelbebex.sipcalculator.mutualfund.calculator;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AudienceNetworkAds;

public class Splash_screen extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so these calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        AudienceNetworkAds.initialize(this);

        getSupportActionBar().hide();

        SplashThread st = new SplashThread();
        st.start();

    }

    public class SplashThread extends Thread {

        @Override
        public void run() {

            try {

                Thread.sleep(3000);
            } catch (InterruptedException e) {

                e.printStackTrace();
            } finally {
                // Runs in finally, so MainActivity still opens if the sleep is interrupted.
                startActivity(new Intent(Splash_screen.this, MainActivity.class));
                finish();
            }
        }
    }
}

/*
 * Turns the device torch on or off from either a phone shake or a button handler, and shows a
 * banner ad. onCreate loads the banner and starts a ShakeDetector, and onPause and onResume stop
 * and restart it with the activity. Both hearShake and onoff(View) read switchon to pick the
 * opposite state. They call toggle to set the torch through CameraManager, then swap the button
 * drawable and show a toast. switchon is the shared state, and only toggle writes it, after
 * setTorchMode returns.
 */
package com.rallato.torchshake;

import android.hardware.SensorManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.squareup.seismic.ShakeDetector;

public class MainActivity extends AppCompatActivity implements ShakeDetector.Listener
{


    private Button button;
    /**
     * Torch state as last set by toggle; it starts false, so the first shake or button call turns
     * the torch on.
     */
    private boolean switchon = false;
    private AdView mAdview;

    private InterstitialAd interstitialAd;
    private ShakeDetector sd;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        button = findViewById(R.id.btn);

        MobileAds.initialize(this,"ca-app-pub-0000000000000000/0000000000");


        //Banner Ads
        mAdview = findViewById(R.id.id_adView);

        //load pub banner request
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdview.loadAd(adRequest);


        SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
         sd = new ShakeDetector(this);
        sd.start(sensorManager);


    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Restarts shake listening that onPause stopped, so shakes are heard only while the
        // activity is in the foreground.
        sd.start((SensorManager) getSystemService(SENSOR_SERVICE));
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        sd.stop();
    }

    @Override
    public void hearShake()
    {
         // hearShake cannot throw a checked exception, so the camera error from onoff is caught
         // and printed here.
         try {
            onoff();
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }


    public void onoff() throws CameraAccessException
        {
          if (!switchon)
          {
              toggle("on");
            button.setBackgroundResource(R.drawable.ic_baseline_toggle_on_24px);

            Toast.makeText(this, "Torch Turned On",Toast.LENGTH_SHORT).show();


          }
          else
          {
              toggle("off");
            button.setBackgroundResource(R.drawable.ic_baseline_toggle_off_24px);
            Toast.makeText(this,"Torch Turned Off",Toast.LENGTH_SHORT).show();


          }
    }

    /**
     * Turns the torch on for "on" and off for any other string, using the first camera id
     * CameraManager lists; below API 23 it does nothing and switchon keeps its value.
     */
    public void toggle(String onoff) throws CameraAccessException {
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.M){

            CameraManager cameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);
            String camId = null;

            if (cameraManager != null) {
                camId = cameraManager.getCameraIdList()[0];
            }
            if (cameraManager != null) {
                if (onoff.equals("on")){
                    cameraManager.setTorchMode(camId,true);
                    // Set only after setTorchMode returns, so a CameraAccessException leaves the
                    // previous state in place.
                    switchon = true;
                }
                else {
                    cameraManager.setTorchMode(camId,false);
                    switchon = false;
                }

            }
        }
    }


    /**
     * Takes a View and repeats onoff(), but catches the camera error itself instead of throwing
     * it.
     */
    public void onoff(View view)
    {
        try {
        if (!switchon)
        {
            toggle("on");
            button.setBackgroundResource(R.drawable.ic_baseline_toggle_on_24px);

            Toast.makeText(this, "Torch Turned On",Toast.LENGTH_SHORT).show();


        }
        else
        {
            toggle("off");
            button.setBackgroundResource(R.drawable.ic_baseline_toggle_off_24px);
            Toast.makeText(this,"Torch Turned Off",Toast.LENGTH_SHORT).show();


        }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }



}

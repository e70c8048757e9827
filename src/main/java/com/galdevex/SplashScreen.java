/*
 * Routes taps on a start screen to other screens or outside apps. Each of the four app images
 * opens a store page for the package id held in that image's tag. The buttons open MainActivity,
 * ImageList, a store search for the publisher's apps, or the privacy policy URL. Both store
 * intents go through startStoreActivity, which turns a missing store app into a toast.
 */
package com.galdevex;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.aldooinc.motherdayframes.R;

/**
 * Splash Screen
 */
public class SplashScreen extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen);
        // Must run after setContentView, because findViewById only looks in the inflated layout.
        // If an id is not found, it returns null and setting the listener throws.
        addListner();

    }


    private void addListner() {
        findViewById(R.id.imgApp1).setOnClickListener(this);
        findViewById(R.id.imgApp2).setOnClickListener(this);
        findViewById(R.id.imgApp3).setOnClickListener(this);
        findViewById(R.id.imgApp4).setOnClickListener(this);
        findViewById(R.id.btnSetAsWallpaperForSlapSceen).setOnClickListener(this);
        findViewById(R.id.btnList).setOnClickListener(this);
        findViewById(R.id.btnMoreWallpaperForSlapScreen).setOnClickListener(this);
        findViewById(R.id.tvPolicy).setOnClickListener(this);
    }

    /**
     * Holds the package id read from the last tapped app image. It is only used within that same
     * click.
     */
    private String tag;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgApp1:
            case R.id.imgApp2:
            case R.id.imgApp3:
            case R.id.imgApp4:
                // The view's tag must be a String package id, or this cast throws.
                tag = (String) v.getTag();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The market scheme needs a store app installed. If none can handle it, a toast
                // says so.
                intent.setData(Uri.parse("market://details?id=" + tag));
                startStoreActivity(intent);

                break;
            case R.id.btnSetAsWallpaperForSlapSceen:

                loadMainActivity();
                break;
            case R.id.btnList:
                loadImageList();
                break;
            case R.id.btnMoreWallpaperForSlapScreen:

                loadGetMore();
                break;
            case R.id.tvPolicy:
                loadPrivacy();
                break;
            default:
                break;
        }
    }

    private void loadPrivacy() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(Utility.Privacy_policy));
        startActivity(intent);
    }

    private void loadGetMore() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The query asks the store for every app published under the developer account name.
        intent.setData(Uri.parse("market://search?q=pub:" + Utility.DEV_ACC_NAME));
        startStoreActivity(intent);
    }

    /**
     * Only ActivityNotFoundException is caught, so other failures to start the intent still reach
     * the caller.
     */
    private void startStoreActivity(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No store app found", Toast.LENGTH_SHORT).show();
        }
    }

    private void loadImageList() {
        startActivity(new Intent(this, ImageList.class));
    }

    private void loadMainActivity() {
        startActivity(new Intent(SplashScreen.this, MainActivity.class));
    }

    @Override
    public void onBackPressed() {
        finish();

    }
}

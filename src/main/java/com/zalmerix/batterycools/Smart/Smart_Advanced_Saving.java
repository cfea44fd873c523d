/*
 * Lists every app in Custom_Save.installed_app as a preselected row, plays a scanning animation,
 * then shows an alert and a fix button. The same row objects go into the shared
 * Custom_Save.smartCheckedData list, which the fix button hands on. Clicking fix always records
 * the click time in preferences. If overlays can be drawn, or the device is older than M, and the
 * checked list is not empty, it sets the "forcestop" flag, starts OverlayShowingService and
 * switches to the finish view. Otherwise a dialog leads to the overlay settings screen, and
 * onActivityResult shows a toast if the permission is still missing.
 */
package com.zalmerix.batterycools.Smart;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalmerix.batterycools.Constant;
import com.zalmerix.batterycools.Helper.Custom_Save;
import com.zalmerix.batterycools.Helper.Pref_DB;
import com.zalmerix.batterycools.Main_Style;
import com.zalmerix.batterycools.Model.appinfo;
import com.zalmerix.batterycools.Model.smartModel;
import com.zalmerix.batterycools.R;

import java.util.ArrayList;

public class Smart_Advanced_Saving extends AppCompatActivity {
    /**
     * Rows given to the adapter. smartCheckedData holds the same smartModel objects, not copies.
     */
    ArrayList<smartModel> data;
    RecyclerView smart_rv;
    Toolbar toolbar;
    Smart_Advanced_Adaptor adapter;
    ImageView progressbar;
    TextView scannertxt;
    Button fixbtn;
    TransitionDrawable transition;
    Context context;
    Handler handler;
    Thread thread;
    TextView progresstxt;
    TextView adv_finish_txt;
    ImageView adv_finish_img;
    /**
     * Preferences file named by Constant.pref_DB_timerCheck. The fix button writes its click time
     * here.
     */
    SharedPreferences pref;
    LinearLayout adv_main_lay;
    LinearLayout adv_finish_image_layout;
    /**
     * Request code that overlayperm passes to startActivityForResult. onActivityResult uses it to
     * tell that result apart from AS_PERMISSION_REQ_CODE.
     */
    static int OVERLAY_PERMISSION_REQ_CODE = 1234;
    static int AS_PERMISSION_REQ_CODE = 234;
    LinearLayout alertlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new list before initializeData appends to it, so the shared list holds only this
        // screen's rows and noti_app_filter, which it may have been, keeps its own.
        Custom_Save.smartCheckedData = new ArrayList<>();
        // Runs before setContentView because it touches no views. data must exist before the
        // adapter is built and before the empty check at the end of onCreate.
        initializeData();
        context = this;
        setContentView(R.layout.activity_smart__advanced__saving);
        smart_rv = findViewById(R.id.smart_advanced_saving_rv);
        toolbar = findViewById(R.id.smart_advanced_saving_toolbar);
        progressbar = findViewById(R.id.adv_scanner_progress);
        adv_finish_img = findViewById(R.id.adv_finish_image_layout_img);
        alertlay = findViewById(R.id.adv_alert_image_layout);
        scannertxt = findViewById(R.id.adv_scanner_txt);
        progresstxt = findViewById(R.id.adv_scanner_progress_txt);
        adv_finish_txt = findViewById(R.id.adv_finish_image_layout_txt);
        fixbtn = findViewById(R.id.adv_fix_btn);
        adv_main_lay = findViewById(R.id.adv_main_lay);
        pref = getSharedPreferences(Constant.pref_DB_timerCheck, Context.MODE_PRIVATE);
        adv_finish_image_layout = findViewById(R.id.adv_finish_image_layout);
        setSupportActionBar(toolbar);
        fixbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                long timerCheck = System.currentTimeMillis();
                SharedPreferences.Editor edit = pref.edit();
                // commit writes synchronously and before the permission check, so the time is
                // stored even when nothing else happens on this click.
                edit.putLong(Constant.pref_click_battery, timerCheck).commit();
                try {
                    // The || short-circuits, so canDrawOverlays, which needs API 23, is called
                    // only on M or later.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(getApplicationContext())) {
                        // If the checked list is empty, the click does nothing beyond saving the
                        // time, and the screen stays as it is.
                        if (Custom_Save.smartCheckedData.size() != 0) {

                            Pref_DB prefDB=new Pref_DB(Smart_Advanced_Saving.this);
                            // The flag is written before the service is started.
                            prefDB.putBoolean("forcestop",true);
                            Intent svc = new Intent(Smart_Advanced_Saving.this, OverlayShowingService.class);
                            startService(svc);

                            finishExit();
                        }
                    } else {
                        // The else branch is reached only on M or later when the overlay is not
                        // granted. Pressing ok opens the system settings page for it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        {
                            new AlertDialog.Builder(new ContextThemeWrapper(v.getContext(), R.style.CustomDialog))
                                    .setTitle("Setting Permission")
                                    .setMessage("You need to enable overlay setting.")
                                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            overlayperm();
                                        }
                                    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    // do nothing
                                }
                            }).show();
                        }


                    }
                } catch (IllegalAccessError e) {
                    e.printStackTrace();
                }

            }
        });

        //toolbar show-------------------
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        LinearLayoutManager llm = new LinearLayoutManager(this);
        smart_rv.setLayoutManager(llm);
        smart_rv.setHasFixedSize(true);

        adapter = new Smart_Advanced_Adaptor(this, data);
        smart_rv.setAdapter(adapter);

        smart_rv.stopScroll();

        handler = new Handler();

        // The animation's end listener uses transition. It is called after onCreate returns, so
        // the assignment further down is already in place by then.
        progressBar_show();
        //this is use color change when page is create.
        Main_Style.Main_Toolbars(context, toolbar);


        progresstxt.setText("The following apps are running in background");
        final AnimationSet set = new AnimationSet(true);
        // The layout background must be a TransitionDrawable. Otherwise this cast throws
        // ClassCastException.
        transition = (TransitionDrawable) adv_main_lay.getBackground();
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_up);
        set.addAnimation(animation);
        // With a delay of 0.5, each row's push_up starts half an animation length after the row
        // before it.
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
        smart_rv.setLayoutAnimation(controller);
        // With no installed apps there is nothing to fix, so the screen jumps straight to the
        // finish view.
        if (data.size() == 0) {
            adv_finish_txt.setText("Battery is already optimized");
            finishExit();

        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
            if (!Settings.canDrawOverlays(this)) {
                Toast.makeText(getApplicationContext(), "SYSTEM_ALERT_WINDOW permission not granted...", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == AS_PERMISSION_REQ_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                overlayperm();
            }
        }
    }

    /**
     * Builds one selected row per installed app, labelled "Triggered Start", and adds each object
     * to both lists. For example, 3 installed apps give 3 rows in data and 3 entries in
     * smartCheckedData.
     */
    private void initializeData() {
        String trg = "Triggered Start";
        data = new ArrayList<>();
        for (appinfo aa : Custom_Save.installed_app) {
            smartModel sm = new smartModel();
            sm.setIcon1(aa.icon);
            sm.setTitle(aa.appname);
            sm.setDes(trg);
            sm.setPackagename(aa.pname);
            sm.setSelected(true);
            data.add(sm);
            Custom_Save.smartCheckedData.add(sm);

        }


    }

    /**
     * Attaches the scanning slide to the progress image. When it ends, the scan views are hidden,
     * the alert and fix button are shown, and the background starts its transition.
     */
    void progressBar_show() {

        final Animation bar = AnimationUtils.loadAnimation(context, R.anim.adv_progress_slide);
        progressbar.setAnimation(bar);
        bar.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                scannertxt.setVisibility(View.GONE);
                progressbar.setVisibility(View.GONE);
                // The background moves forward over 1000 ms. finishExit moves it back over 500 ms.
                transition.startTransition(1000);
                alertlay.setVisibility(View.VISIBLE);
                fixbtn.setVisibility(View.VISIBLE);
                progressbar.clearAnimation();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {


            }
        });


    }

    void fixbtn_onclick(View view) throws InterruptedException {

    }


    void unlockKey() {

    }

    /**
     * Hides the scan, alert, button and list, moves the background back, and shows the finish
     * layout. One Animation object is set on both the image and the text, so they animate
     * together.
     */
    private void finishExit() {
        scannertxt.setVisibility(View.GONE);
        progressbar.setVisibility(View.GONE);
        alertlay.setVisibility(View.GONE);
        fixbtn.setVisibility(View.GONE);
        smart_rv.setVisibility(View.GONE);
        transition.reverseTransition(500);
        adv_finish_image_layout.setVisibility(View.VISIBLE);
        final Animation anim = AnimationUtils.loadAnimation(this, R.anim.adv_smart_finish);
        adv_finish_img.setAnimation(anim);
        adv_finish_txt.setAnimation(anim);


    }

    /**
     * Opens the system overlay permission page for this app's package. The result comes back to
     * onActivityResult under OVERLAY_PERMISSION_REQ_CODE.
     */
    public void overlayperm() {

        Intent intent = new Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getPackageName()));

        startActivityForResult(intent, OVERLAY_PERMISSION_REQ_CODE);


    }
}

/*
 * Shows the shared notification app list, Custom_Save.noti_app_filter, with the same scanning
 * animation as the advanced screen. The shared checked list is pointed at that very list object.
 * The fix button starts OverlayShowingService when overlays are allowed, and otherwise opens the
 * overlay settings screen. onCreate also calls the notification listener permission check. An
 * empty list sends the screen straight to the "already optimized" finish view.
 */
package com.zalmerix.batterycools.Smart;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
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

import com.zalmerix.batterycools.Helper.Custom_Save;
import com.zalmerix.batterycools.Helper.Pref_DB;
import com.zalmerix.batterycools.Main_Style;
import com.zalmerix.batterycools.Model.smartModel;
import com.zalmerix.batterycools.R;

import java.util.ArrayList;

public class Smart_Notification_Saving extends AppCompatActivity {
    /**
     * After onCreate, this field, Custom_Save.noti_app_filter and Custom_Save.smartCheckedData are
     * the same list. Clearing one clears what the adapter shows.
     */
    ArrayList<smartModel> data;
    RecyclerView smart_rv;
    Toolbar toolbar;
    Smart_Advanced_Adaptor adapter;
    ImageView progressbar;
    TextView scannertxt;
    LinearLayout adv_noti_main_lay;
    Button fixbtn;
    TransitionDrawable transition;
    Context context;
    Handler handler;
    Thread thread;
    CheckNoti_ListenerPerm noti_perm;
    TextView progresstxt;
    LinearLayout alertlay, adv_finish_image_layout;
    TextView finishtxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // data is the noti_app_filter object itself, not a copy.
        data = Custom_Save.noti_app_filter;

        // clear acts on whatever list smartCheckedData held before, unless that is already
        // noti_app_filter, for example after Smart_Selected_Noti_Alls.
        if (Custom_Save.smartCheckedData != data) Custom_Save.smartCheckedData.clear();
        // From here on, any change made through smartCheckedData, such as Stop_Start clearing it,
        // also empties noti_app_filter and this screen's rows.
        Custom_Save.smartCheckedData = data;

        context = this;
        setContentView(R.layout.activity_smart__notification__saving);
        smart_rv = findViewById(R.id.smart_notification_saving_rv);
        toolbar = findViewById(R.id.smart_notification_saving_toolbar);
        progressbar = findViewById(R.id.adv_noti_scanner_progress);
        alertlay = findViewById(R.id.adv_noti_alert_image_layout);
        adv_finish_image_layout = findViewById(R.id.adv_finish_image_layout);

        fixbtn = findViewById(R.id.adv_noti_fix_btn);
        fixbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands every listed app on, as the advanced screen's fix button does.
                Smart_Selected_Noti_All.Smart_Selected_Noti_Alls();
                // The overlay gate matches the advanced screen. Unlike that screen, it saves no
                // click time and has no check for an empty list before starting the service.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)) {
                    new Pref_DB(context).putBoolean("forcestop", true);
                    startService(new Intent(context, OverlayShowingService.class));
                    finishExit();
                } else {
                    // Opened with startActivity, with no request code. No result comes back, so
                    // after granting the permission the user must press fix again.
                    startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName())));
                }
            }
        });
        adv_noti_main_lay = findViewById(R.id.adv_noti_main_lay);
        scannertxt = findViewById(R.id.adv_noti_scanner_txt);
        progresstxt = findViewById(R.id.adv_noti_scanner_progress_txt);
        finishtxt = findViewById(R.id.adv_finish_image_layout_txt);


        setSupportActionBar(toolbar);
        //this is use color change when page is create.
        Main_Style.Main_Toolbars(context, toolbar);

        progresstxt.setText("The following apps are secretly consuming power.");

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

        // The adapter gets the shared list object itself, so later changes to noti_app_filter
        // affect the rows it binds.
        adapter = new Smart_Advanced_Adaptor(this, data);
        smart_rv.setAdapter(adapter);

        handler = new Handler();
        progressBar_show();

        //this method is use to notification listener permission check.
        noti_perm.CheckNoti_ListenerPerms(context);


        final AnimationSet set = new AnimationSet(true);
        transition = (TransitionDrawable) adv_noti_main_lay.getBackground();
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_up);
        set.addAnimation(animation);
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
        smart_rv.setLayoutAnimation(controller);
        // An empty list skips the scan result and shows the finish view at once.
        if (data.size() == 0) {
            finishtxt.setText("Battery is already optimized");
            finishExit();

        }
    }



    private void initializeData() {
        String trg = "Pushed notification";
        data = new ArrayList<>();
        data.add(new smartModel("Textra", trg, R.drawable.charge_icon,
                null, 1));
        data.add(new smartModel("Xendo Messaging", trg, R.drawable.charge_icon,
                null, 1));
        data.add(new smartModel("Qk Sms", trg, R.drawable.charge_icon,
                null, 2));
        data.add(new smartModel("Imsi get", trg, R.drawable.charge_icon,
                null, 2));
        data.add(new smartModel("Google+", trg, R.drawable.charge_icon,
                null, 2));
        data.add(new smartModel("Android Ultimate", trg, R.drawable.charge_icon,
                null, 2));
        data.add(new smartModel("Gallery", trg, R.drawable.charge_icon,
                null, 2));
    }

    /**
     * Same scan sequence as the advanced screen. The background transition starts only when there
     * are rows.
     */
    void progressBar_show() {

        final Animation bar1 = AnimationUtils.loadAnimation(context, R.anim.adv_progress_slide);
        progressbar.setAnimation(bar1);
        bar1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                scannertxt.setVisibility(View.GONE);
                progressbar.setVisibility(View.GONE);
                // finishExit makes the same size check before reversing, so an empty list neither
                // starts nor reverses the background transition.
                if (data.size() != 0) {
                    transition.startTransition(1000);
                }
                alertlay.setVisibility(View.VISIBLE);
                fixbtn.setVisibility(View.VISIBLE);
                progressbar.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    private void finishExit() {
        scannertxt.setVisibility(View.GONE);
        progressbar.setVisibility(View.GONE);
        alertlay.setVisibility(View.GONE);
        fixbtn.setVisibility(View.GONE);
        smart_rv.setVisibility(View.GONE);
        if (data.size() != 0) {
            transition.reverseTransition(500);
        }
        adv_finish_image_layout.setVisibility(View.VISIBLE);
        final Animation anim = AnimationUtils.loadAnimation(this, R.anim.adv_smart_finish);
        // Here the whole finish layout is animated, rather than its image and text one by one.
        adv_finish_image_layout.setAnimation(anim);

    }

    class NotificationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

        }
    }
}

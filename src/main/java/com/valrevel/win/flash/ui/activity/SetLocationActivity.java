/*
 * Stores a region name in UserSession, calls ServerConfig.initRegion, fires a series of
 * FlashIntentService starts and opens MainActivity on the home fragment, then finishes. onCreate
 * runs these steps at once with a fixed region. The picker and confirm dialogs run the same steps
 * for a region the user picks, sharing selectedRegion and the two dialog fields. serviceIntent
 * must be created in startServices before any startServiceType method runs.
 */
package com.valrevel.win.flash.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.service.FlashIntentService;
import com.valrevel.win.flash.ui.fragment.HomeFragment;

import unnamed.AndroidContext;
import unnamed.Analytics;
import unnamed.Logger;
import unnamed.ServerConfig;
import unnamed.UserSession;

public class SetLocationActivity extends AppCompatActivity {

    /**
     * Index into the picker's region array; -1 means nothing is chosen, and then the confirm step
     * is not shown.
     */
    private int selectedRegion;
    /**
     * Kept as fields so that the confirm dialog's buttons can dismiss both dialogs.
     */
    private AlertDialog regionPickerDialog;
    private AlertDialog confirmRegionDialog;
    /**
     * One Intent reused for every service start; only its "service_type" extra changes between
     * starts.
     */
    private Intent serviceIntent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_set_location);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Runs at once, so the screen passes straight through to MainActivity without showing any
        // dialog unless a step throws.
        saveRegionAndStart();
    }

    /**
     * Stores "Malaysia" as the region and only then calls ServerConfig.initRegion, so it runs
     * after the new value is in UserSession; it then starts the services and opens the main
     * screen. An exception at any step is printed, the remaining steps are skipped and this screen
     * stays open.
     */
    private void saveRegionAndStart() {
        try {
            String currentRegionName = "Malaysia";
            UserSession.putString("userareakey20171020", currentRegionName);

            ServerConfig.initRegion();
            Logger.getInstance().error(SetLocationActivity.class.getName(), "--UserArea--" + currentRegionName);
            startServices();
            goToMain();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the user to confirm the named region. Next stores it, runs the same steps as
     * saveRegionAndStart and then dismisses both dialogs. Re-select dismisses both and reopens the
     * picker with the same index preselected. Back and outside touches cannot cancel it.
     */
    private void showConfirmRegion(final String region, final int position) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.confirm);
        builder.setMessage(AndroidContext.getFormattedString(R.string.select_region_note, region));
        builder.setPositiveButton(R.string.next, new
                DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            String currentRegionName = region;
                            UserSession.putString("userareakey20171020", currentRegionName);

                            ServerConfig.initRegion();

                            Logger.getInstance().error(SetLocationActivity.class.getName(), "--UserArea--" + currentRegionName);
                            startServices();
                            goToMain();
                            confirmRegionDialog.dismiss();
                            regionPickerDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        builder.setNegativeButton(R.string.re_select, new
                DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            confirmRegionDialog.dismiss();
                            regionPickerDialog.dismiss();
                            showRegionPicker(position);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        builder.setCancelable(false);
        confirmRegionDialog = builder.create();
        confirmRegionDialog.show();
    }


    /**
     * Creates the shared intent and starts FlashIntentService seven times, in the order 2, 4, 7,
     * 6, 5, 10, 11; each start carries the type set just before it. It then records the OS release
     * with Analytics.
     */
    private void startServices() {
        serviceIntent = new Intent(this, FlashIntentService.class);
        startServiceType2();
        startServiceType4();
        startServiceType7();
        startServiceType6();
        startServiceType5();
        startServiceType10();
        startServiceType11();
        Analytics.recordSystem(Build.VERSION.RELEASE);
    }

    /**
     * Clears the first-launch flag, opens MainActivity with "main_type" naming HomeFragment, and
     * finishes so that back does not return here.
     */
    private void goToMain() {
        UserSession.putBoolean("is_first_in", false);
        Intent intent1 = new Intent(this, MainActivity.class);
        intent1.putExtra("main_type", HomeFragment.class.getSimpleName());
        startActivity(intent1);
        finish();
    }

    /**
     * Shows a non-cancellable single-choice list where position preselects an entry and -1
     * preselects none. Taps only update selectedRegion; Next passes the chosen name and index to
     * showConfirmRegion, e.g. the second entry gives "Malaysia" and 1.
     */
    private void showRegionPicker(int position) {
        selectedRegion = position;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ic_launcher);
        builder.setTitle(R.string.select_address);
        final String[] regions = {"North America", "Malaysia", "Indonesian"};
        builder.setSingleChoiceItems(regions, position, new

                DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedRegion = which;
                    }
                });
        builder.setCancelable(false);
        builder.setPositiveButton(AndroidContext.getString(R.string.next), new

                DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (selectedRegion != -1) {
                            showConfirmRegion(regions[selectedRegion], selectedRegion);
                        }
                    }
                });
        regionPickerDialog = builder.create();
        regionPickerDialog.show();
    }

    /**
     * Each startServiceType method overwrites the extra on the shared intent and starts the
     * service, so serviceIntent must already be set, as startServices does.
     */
    private void startServiceType11() {
        serviceIntent.putExtra("service_type", 11);
        startService(serviceIntent);
    }

    private void startServiceType10() {
        serviceIntent.putExtra("service_type", 10);
        startService(serviceIntent);
    }

    private void startServiceType7() {
        serviceIntent.putExtra("service_type", 7);
        startService(serviceIntent);
    }

    private void startServiceType6() {
        serviceIntent.putExtra("service_type", 6);
        startService(serviceIntent);
    }

    private void startServiceType5() {
        serviceIntent.putExtra("service_type", 5);
        startService(serviceIntent);
    }

    void startServiceType2() {

        serviceIntent.putExtra("service_type", 2);
        startService(serviceIntent);
    }

    void startServiceType4() {

        serviceIntent.putExtra("service_type", 4);
        startService(serviceIntent);
    }
}

/*
 * Each intent runs on the service's worker thread and dispatches on "service_type" to one job.
 * Every job except the location one builds a request and attaches a Callback that writes the
 * result to UserSession, then executes it. UserSession is the only output, so screens read
 * whatever the last successful fetch left there. Callback ignores failures, which keeps earlier
 * values in place. The location job reads the device's cached positions directly instead.
 */
package com.valrevel.win.flash.service;

import android.Manifest;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;


import java.util.List;

import unnamed.ActionButton;
import unnamed.BidHistoryItem;
import unnamed.BidsRuleRequest;
import unnamed.DataCallback;
import unnamed.DealListRequest;
import unnamed.FullAddressRequest;
import unnamed.IpInfo;
import unnamed.IpRequest;
import unnamed.JsonUtils;
import unnamed.NavigationListRequest;
import unnamed.StartPage;
import unnamed.StartPageInfo;
import unnamed.StartPageSelector;
import unnamed.TextValueHolder;
import unnamed.UserSession;

/**
 * Fetches at start-up what the screens later read from UserSession. The int extra "service_type"
 * picks the job:
 * 2 the bottom tabs ("main_navigation"), 4 the bidding rule ("bids_rule"), 5 the user's IP and
 * place ("ip", "city", "province"), 6 the address regions ("districts"), 7 the start page image for
 * this screen ("start_page"), 10 whether there are latest deals to show ("check_latest"), 11 the
 * device's last known position ("latitude", "longitude").
 */
public class FlashIntentService extends IntentService {

    public FlashIntentService() {
        super("FlashIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Context context = getApplicationContext();
        // A missing extra gives 0, which, like any unlisted number, falls to default and does
        // nothing.
        switch (intent.getIntExtra("service_type", 0)) {
            case 2:
                loadNavigation(context);
                break;
            case 4:
                loadBidsRule(context);
                break;
            case 5:
                loadIp(context);
                break;
            case 6:
                loadDistricts(context);
                break;
            case 7:
                loadStartPage(context);
                break;
            case 10:
                checkLatest(context);
                break;
            case 11:
                saveLocation(context);
                break;
            default:
                break;
        }
    }

    private void loadNavigation(Context context) {
        NavigationListRequest request = new NavigationListRequest(context);
        request.setListener(new Callback<List<ActionButton>>() {
            @Override
            public void onDataSuccess(List<ActionButton> buttons) {
                // With no tabs from the server, MainActivity keeps its default ones.
                if (buttons != null && !buttons.isEmpty()) {
                    // Stored as JSON so the list can be rebuilt from the string later.
                    UserSession.putString("main_navigation", JsonUtils.toJson(buttons));
                }
            }
        });
        request.execute();
    }

    private void loadBidsRule(Context context) {
        BidsRuleRequest request = new BidsRuleRequest(context);
        request.setListener(new Callback<TextValueHolder>() {
            @Override
            public void onDataSuccess(TextValueHolder rule) {
                if (rule != null) {
                    // Only the rule's value is kept; a null rule leaves the previous one.
                    UserSession.putString("bids_rule", rule.value);
                }
            }
        });
        request.execute();
    }

    private void loadIp(Context context) {
        IpRequest request = new IpRequest(context);
        request.setListener(new Callback<IpInfo>() {
            @Override
            public void onDataSuccess(IpInfo info) {
                if (info != null) {
                    // All three come from one response, so they are replaced together.
                    UserSession.putString("ip", info.ip);
                    UserSession.putString("city", info.city);
                    UserSession.putString("province", info.province);
                }
            }
        });
        request.execute();
    }

    private void loadDistricts(Context context) {
        FullAddressRequest request = new FullAddressRequest(context);
        request.setListener(new Callback<String>() {
            @Override
            public void onDataSuccess(String districts) {
                // The raw string is stored as received, with no null or empty check.
                UserSession.putString("districts", districts);
            }
        });
        request.execute();
    }

    private void loadStartPage(Context context) {
        StartPage request = new StartPage(context);
        request.setListener(new Callback<StartPageInfo>() {
            @Override
            public void onDataSuccess(StartPageInfo info) {
                if (info != null && info.list != null) {
                    // StartPageSelector chooses from the returned list; the string it gives back
                    // is what gets stored.
                    UserSession.putString("start_page", StartPageSelector.selectStartPage(info.list));
                }
            }
        });
        request.execute();
    }

    private void checkLatest(Context context) {
        DealListRequest request = new DealListRequest(context);
        request.setPaging(1, 0);
        request.setListener(new Callback<List<BidHistoryItem>>() {
            @Override
            public void onDataSuccess(List<BidHistoryItem> deals) {
                // Only whether anything came back matters: true for at least one deal, false for
                // null or an empty list.
                UserSession.putBoolean("check_latest", deals != null && !deals.isEmpty());
            }
        });
        request.execute();
    }

    private void saveLocation(Context context) {
        // Either fine or coarse permission is enough; with neither, nothing is read or stored.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        // getProviders(true) lists only enabled providers; each gives its cached fix, and no new
        // one is requested.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            // Keeps the newest fix by time. Example: a network fix at 1000 ms and a gps fix at 900
            // ms, so the network fix wins.
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        // Written only when some provider had a fix, so otherwise the older values remain.
        if (best != null) {
            UserSession.putString("latitude", String.valueOf(best.getLatitude()));
            UserSession.putString("longitude", String.valueOf(best.getLongitude()));
        }
    }

    /**
     * A failed fetch leaves the stored value as it was.
     */
    private abstract static class Callback<T> extends DataCallback<T> {
        @Override
        public void onDataFail(String code, String msg) {
        }
    }
}

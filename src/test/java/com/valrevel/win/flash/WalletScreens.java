/*
 * Shortcuts for wallet tests: reaching the "Me" tab's PersonalFragment as the logged-in demo user,
 * and filling a user's account history directly in the server state.
 */
package com.valrevel.win.flash;

import android.content.Intent;

import com.valrevel.win.flash.ui.activity.MainActivity;
import com.valrevel.win.flash.ui.fragment.PersonalFragment;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.util.List;

import stubserver.ServerState;

/**
 * What the wallet tests share: the "Me" tab of the main screen and account records put straight into the
 * stand-in server.
 */
public abstract class WalletScreens extends AppTest {

    /** Logs the demo user in, opens the app's main screen and taps its "Me" tab. */
    protected PersonalFragment personal() throws Exception {
        login();
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tapBottomTab(main, "Me");
        settle();
        return fragment(main, PersonalFragment.class);
    }

    /** Adds n records to one of a user's account histories, oldest first, as the server keeps them. */
    protected void records(List<ServerState.Flow> history, String desc, int amount, int n) throws Exception {
        // getDeclaredConstructor with setAccessible reaches Flow's (String, int, long) constructor
        // even when it is not public.
        Constructor<ServerState.Flow> k = ServerState.Flow.class.getDeclaredConstructor(String.class, int.class,
                long.class);
        k.setAccessible(true);
        // Numbering starts at 1: records(h, "Bid", 5, 3) appends "Bid 1", "Bid 2" and "Bid 3",
        // each for 5 and stamped with the server's current time.
        for (int i = 1; i <= n; i++) {
            history.add(k.newInstance(desc + " " + i, amount, server.state().now()));
        }
    }
}

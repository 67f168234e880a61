package com.valrevel.win.flash;

import android.content.Intent;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import com.valrevel.win.flash.ui.activity.MainActivity;
import unnamed.*;

public class JobstartDebugTest extends AppTest {
    @Test
    public void dbg() throws Exception {
        server.state().publishVersion(1, "1.0.0", "Same", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        open(MainActivity.class, intent);
        System.out.println("DBG first dialog=" + ShadowDialog.getLatestDialog() + " upd=" + UserSession.getBoolean("update_available"));
        server.state().publishVersion(2, "1.1.0", "Faster bids", true);
        open(MainActivity.class, intent);
        for (int i = 0; i < 10; i++) {
            settle();
            System.out.println("DBG " + i + " dialog=" + ShadowDialog.getLatestDialog() + " upd=" + UserSession.getBoolean("update_available"));
        }
    }
}

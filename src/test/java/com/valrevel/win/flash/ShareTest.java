/*
 * Tests sharing an auction and the app, and browsing, deleting and reworking share posts, against
 * the test server's state. Share flows tap the share action, choose a platform from the sheet
 * dialog through tapPlatform, and then check the toast and the user's voucher balance.
 * UMShareAPI.setInstalled and ShareAction.succeedNext set the share outcome beforehand, and
 * uninstallTwitter resets the installed flag after each test. Posts are written straight into the
 * server's shows by post, then read back through the home, unbox and share screens.
 */
package com.valrevel.win.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.valrevel.win.flash.entity.ShareRecordEntity;
import com.valrevel.win.flash.ui.activity.AllShareRecordActivity;
import com.valrevel.win.flash.ui.activity.FlashDetailActivity;
import com.valrevel.win.flash.ui.activity.MainActivity;
import com.valrevel.win.flash.ui.activity.MyShareActivity;
import com.valrevel.win.flash.ui.activity.ShareActivity;
import com.valrevel.win.flash.ui.activity.ShareDetailActivity;
import com.valrevel.win.flash.ui.activity.UnboxActivity;
import com.valrevel.win.flash.ui.fragment.AllShareFragment;
import com.valrevel.win.flash.ui.fragment.HomeFragment;
import com.valrevel.win.flash.ui.fragment.MyShareFragment;
import com.valrevel.win.flash.ui.fragment.PersonalFragment;
import com.valrevel.win.flash.widget.custom.HomePostView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import stubserver.ServerState;
import unnamed.ServerConfig;

/**
 * Sharing an auction (the share SDK stand-in answers cancelled unless told otherwise) and the share
 * posts: everyone's, the user's own, deleting and reworking them.
 */
public class ShareTest extends HomeScreens {

    @After
    public void uninstallTwitter() {
        // The installed flag is shared by every test, so Twitter has to be uninstalled again here
        // or the "login first" check would fail in later runs.
        UMShareAPI.setInstalled(SHARE_MEDIA.TWITTER, false);
    }

    /**
     * Builds a post record and adds it straight to the server's shows; productId must already be
     * in the server's products, whose title and image the post copies.
     */
    private ServerState.Show post(String userId, String productId, int status, String content) {
        ServerState st = server.state();
        ServerState.Show s = new ServerState.Show();
        // The id is 8000 plus the current number of shows, so with 3 shows the new one is "8003".
        s.id = String.valueOf(8000 + st.shows.size());
        s.userId = userId;
        s.productId = productId;
        s.title = st.products.get(productId).title;
        s.imgCover = st.products.get(productId).img;
        s.content = content;
        s.imgs = "show/2.png";
        // The tests use -1 for the rejected post, 1 for the pending one and 2 for another user's
        // post.
        s.status = status;
        // Created and updated get the same server time.
        s.created = s.updated = st.now();
        st.shows.add(s);
        return s;
    }

    private static void tapPlatform(String name) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        GridView grid = (GridView) sheet.findViewById(R.id.mSharePlatformView);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // getView builds each item from the adapter, so the match works whether or not the
            // grid has laid out its children yet.
            View item = grid.getAdapter().getView(i, null, grid);
            ArrayList<View> found = new ArrayList<>();
            item.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                // Only the first item whose text contains the name is tapped.
                tap(item);
                return;
            }
        }
        throw new AssertionError(name + " is not offered");
    }

    @Test
    public void sharingAnAuctionCommitsItAndShowsTheReward() throws Exception {
        login();
        ServerState.User me = demo();
        int vouchers = me.voucherBids;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlashDetailActivity.class);
        intent.putExtra("flash_period_id", server.state().currentPeriod("102").id);
        final FlashDetailActivity detail = open(FlashDetailActivity.class, intent);
        waitUntil(() -> detail.getPeriodDetail() != null);
        View share = detail.findViewById(R.id.mSecondRightAction);

        // With Twitter not installed, choosing it only shows a toast.
        tap(share);
        tapPlatform("Twitter");
        assertEquals("Please login Twitter first!", lastToast());

        UMShareAPI.setInstalled(SHARE_MEDIA.TWITTER, true);
        tap(share);
        tapPlatform("Twitter");
        // With no success armed, the share ends cancelled and the voucher balance is unchanged.
        await("Cancel the share", () -> lastToast());
        assertEquals(vouchers, me.voucherBids);

        ShareAction.succeedNext();
        tap(share);
        tapPlatform("Twitter");
        // The first successful share credits 2 vouchers, reported by the reward toast.
        await(detail.getString(R.string.share_suc_without_award, "2"), () -> lastToast());
        assertEquals(vouchers + 2, me.voucherBids);

        ShareAction.succeedNext();
        tap(share);
        tapPlatform("Twitter");
        // A second successful share shows the plain success toast and adds nothing more.
        await(detail.getString(R.string.share_suc), () -> lastToast());
        assertEquals(vouchers + 2, me.voucherBids);
    }

    @Test
    public void sharingAnAuctionThatFailedToLoadDoesNothing() throws Exception {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlashDetailActivity.class);
        // "none" matches no period, so the detail never loads.
        FlashDetailActivity detail = open(FlashDetailActivity.class, intent.putExtra("flash_period_id", "none"));
        tap(detail.findViewById(R.id.mSecondRightAction));
        tapPlatform("Twitter");
        // Sharing from an unloaded detail does nothing, and the screen stays open.
        assertFalse(detail.isFinishing());
    }

    @Test
    public void meTabSharesTheAppAndEarnsTheReward() throws Exception {
        login();
        ServerState.User me = demo();
        int vouchers = me.voucherBids;
        MainActivity main = openMain();
        tapBottomTab(main, "Me");
        settle();
        UMShareAPI.setInstalled(SHARE_MEDIA.TWITTER, true);
        ShareAction.succeedNext();
        tap(fragment(main, PersonalFragment.class).getView().findViewById(R.id.mShareAppView));
        tapPlatform("Twitter");
        await(main.getString(R.string.share_suc_without_award, "2"), () -> lastToast());
        assertEquals(vouchers + 2, me.voucherBids);
        // The last coin-flow entry records the share together with the app's link.
        assertEquals("Shared " + ServerConfig.linkUrl, me.coinFlows.get(me.coinFlows.size() - 1).desc);
    }

    @Test
    public void myPostsTabDeletesAPendingPostAndReworksARejectedOne() throws Exception {
        login();
        ServerState.Show rejected = post("1", "101", -1, "Phone photo");
        ServerState.Show pending = post("1", "104", 1, "Towels arrived, waiting for review");
        ServerState.Show other = post(bidder("9001", "Alice").id, "102", 2, "The tablet is great");
        MainActivity main = openMain();
        ListView home = list(fragment(main, HomeFragment.class).getView());
        View more = null;
        // The loop keeps the last post view's more button; if the home list held none, more stays
        // null and the tap fails.
        for (int i = 0; i < home.getChildCount(); i++) {
            if (home.getChildAt(i) instanceof HomePostView) {
                more = home.getChildAt(i).findViewById(R.id.mMoreAction);
            }
        }
        tap(more);
        UnboxActivity unbox = open(UnboxActivity.class, nextStarted(main));
        final View all = fragment(unbox, AllShareFragment.class).getView();
        await(4, () -> rowCount(all));
        // The other user's approved post is first in the everyone tab.
        assertEquals(other.content, ((ShareRecordEntity) rows(all).getPositionItem(0)).content);

        TabLayout tabs = (TabLayout) unbox.findViewById(R.id.mTabLayout);
        tabs.getTabAt(1).select();
        final View mine = fragment(unbox, MyShareFragment.class).getView();
        await(3, () -> rowCount(mine));

        // The pending post is first in the user's own tab, and deleting it removes it from the
        // server and drops the count by one.
        View row = shownRow(list(mine), 0);
        assertEquals(pending.content, text(row, R.id.mContentLabel));
        tap(row.findViewById(R.id.mDelAction));
        await("Deleted", () -> lastToast());
        assertFalse(server.state().shows.contains(pending));
        await(2, () -> rowCount(mine));

        // With the pending post gone, the first row is the rejected post, and its detail action
        // opens the edit screen.
        tap(shownRow(list(mine), 0).findViewById(R.id.mCheckDetailAction));
        ShareActivity rework = open(ShareActivity.class, nextStarted(unbox));
        assertEquals(rejected.content, ((EditText) rework.findViewById(R.id.mShareContentEdit)).getText().toString());
        ((EditText) rework.findViewById(R.id.mShareContentEdit)).setText("Phone photo, now with the box");
        tap(rework.findViewById(R.id.mSubmitAction));
        // Submitting closes the screen and saves the new text on the server, with status 1.
        await(true, () -> rework.isFinishing());
        assertEquals(rework.getString(R.string.share_suc), lastToast());
        assertEquals("Phone photo, now with the box", rejected.content);
        assertEquals(1, rejected.status);
    }

    @Test
    public void everyonesPostsOpenInFullAndLeadToMyPosts() throws Exception {
        ServerState.Show other = post(bidder("9001", "Alice").id, "102", 2, "The tablet is great");
        login();
        MainActivity main = openMain();
        final GridView shortcuts = (GridView) fragment(main, HomeFragment.class).getView().findViewById(R.id.mGridView);
        // The third shortcut, index 2, leads to everyone's posts, so all three must be laid out
        // first.
        await(3, () -> shortcuts.getChildCount());
        tap(shortcuts.getChildAt(2).findViewById(R.id.mFunctionView));
        AllShareRecordActivity all = open(AllShareRecordActivity.class, nextStarted(main));
        final View root = all.getWindow().getDecorView();
        await(2, () -> rowCount(root));

        // Tapping the first row opens the full post.
        tap(shownRow(list(root), 0).findViewById(R.id.mRootView));
        ShareDetailActivity shown = open(ShareDetailActivity.class, nextStarted(all));
        assertEquals(other.content, text(shown.getWindow().getDecorView(), R.id.mContentLabel));

        // The right action opens the user's own posts, all of them with user_id "1".
        tap(all.findViewById(R.id.mRightAction));
        MyShareActivity mineScreen = open(MyShareActivity.class, nextStarted(all));
        final View mine = fragment(mineScreen, MyShareFragment.class).getView();
        await(1, () -> rowCount(mine));
        assertEquals("1", ((ShareRecordEntity) rows(mine).getPositionItem(0)).user_id);

        // Making the fragment visible twice does not load the posts twice; the row count stays at
        // 1.
        fragment(mineScreen, MyShareFragment.class).setUserVisibleHint(true);
        fragment(mineScreen, MyShareFragment.class).setUserVisibleHint(true);
        settle();
        assertEquals(1, rowCount(mine));
    }
}

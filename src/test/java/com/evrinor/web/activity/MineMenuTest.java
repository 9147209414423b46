/*
 * Tests the mine tab of the main screen. It covers user details, the avatar, menu rows and the
 * pages they open, cache clearing and logout. It also checks menu filtering by shop and agent type
 * with URL placeholders filled, re-fetching of older saved menus, and serializing the menu tree.
 * openMine logs in through LoggedInTest, clicks the mine tab and returns the fragment's view.
 * collect and all walk the whole view tree because findViewById returns only the first match, and
 * menu cells share ids.
 */
package com.evrinor.web.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evrinor.dh.until.AppPreferences;
import com.evrinor.web.R;
import com.evrinor.web.model.MineMenuInfo;
import com.evrinor.web.model.MineTopObj;
import com.evrinor.web.model.Token;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

public class MineMenuTest extends LoggedInTest {

    /**
     * Walks depth first in pre-order, so matches come in layout order and the root itself counts
     * if its id matches.
     */
    static void collect(View v, int id, List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
    }

    static List<View> all(View root, int id) {
        List<View> out = new ArrayList<View>();
        collect(root, id, out);
        return out;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    WebContainerActivity a;

    /**
     * Keeps the activity in the field a for assertPageOpens and the logout test.
     */
    View openMine() throws Exception {
        a = openMain().get();
        a.findViewById(R.id.tab_button_mine).performClick();
        return ((MineMenuFragment) a.currentFragment).getView();
    }

    /**
     * A menu page shows in the flipper's second child; the back key must return the flipper to the
     * menu at child 0.
     */
    void assertPageOpens(View clicked, String page) {
        clicked.performClick();
        assertEquals(1, a.viewFlipper.getDisplayedChild());
        // The expected URL is the stub's base, then /pages/, then the page name.
        assertEquals(server.baseUrl() + "/pages/" + page, Shadows.shadowOf(a.webViewLayout.webView).getLastLoadedUrl());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(0, a.viewFlipper.getDisplayedChild());
    }

    @Test
    public void mineMenuShowsTheUserAndOpensItsPages() throws Exception {
        final View mine = openMine();
        assertEquals("demo", text(mine, R.id.left_menu_name_tv));
        assertEquals("demo's shop", text(mine, R.id.shop_name_tv));
        assertEquals("版本：1.0", text(mine, R.id.mine_menu_version_tv));
        final ImageView face = (ImageView) mine.findViewById(R.id.left_menu_face_iv);
        // The face keeps the default mine drawable until the avatar download arrives.
        waitUntil(() -> Shadows.shadowOf(face.getDrawable()).getCreatedFromResId() != R.drawable.mine); // the avatar came

        List<String> titles = new ArrayList<String>();
        for (View cell : all(mine, R.id.RadButtonMineMenu)) titles.add(((RadioButton) cell).getText().toString());
        // the agents' menu is left out for this shop
        assertEquals("[My profile, My QR code, My images, Orders, Contacts]", titles.toString());
        // The third cell, My images, opens uploads.html.
        assertPageOpens(all(mine, R.id.RadButtonMineMenu).get(2), "uploads.html");
        assertPageOpens(mine.findViewById(R.id.left_menu_qrcode_iv), "qrcode.html");
        assertPageOpens(mine.findViewById(R.id.left_menu_face_rl), "profile.html");

        // An empty file in the image cache folder; its removal shows the clear-cache row emptied
        // that folder.
        File cached = new File(app.getImageCacheDir(), "cached.png");
        assertTrue(cached.createNewFile());
        List<View> rows = all(mine, R.id.menu_item_layout);
        // The subtitle sits beside the row rather than inside it, so it is looked up from the
        // row's parent.
        assertEquals("Clear cache", text((View) rows.get(2).getParent(), R.id.subtitle));
        rows.get(2).performClick();
        waitUntil(() -> app.getString(R.string.info_clear_success).equals(lastToast()));
        assertFalse(cached.exists());
    }

    @Test
    public void aFaceFoundAmongTheAssetsShowsAtTheDefaultFacesSize() throws Exception {
        Intent start = logIn();
        Token token = AppPreferences.getToken(app);
        token.setUserFace(server.baseUrl() + "/images/android-logo-mask.png"); // a picture the system's assets hold
        AppPreferences.saveToken(app, token);
        // The main screen is built only after the token's face URL has changed, so it reads the
        // new URL.
        final WebContainerActivity main = Robolectric.buildActivity(WebContainerActivity.class, start).setup().get();
        waitUntil(() -> main.findViewById(R.id.left_menu_face_iv) != null);
        ImageView face = (ImageView) main.findViewById(R.id.left_menu_face_iv);
        assertTrue(Shadows.shadowOf(face.getDrawable()).getCreatedFromResId() != R.drawable.mine);
        // The loaded face is scaled to the default face drawable's intrinsic width.
        assertEquals(app.getResources().getDrawable(R.drawable.mine).getIntrinsicWidth(),
                ((BitmapDrawable) face.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void logoutAsksThenEndsTheSessionAndOpensTheLoginScreen() throws Exception {
        View mine = openMine();
        mine.findViewById(R.id.left_menu_logout_btn).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The session is still live while the dialog is asking, so nothing ends before ok is
        // pressed.
        assertEquals(1, server.liveSessions("demo"));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
        waitUntil(() -> server.liveSessions("demo") == 0);
        assertTrue(a.isFinishing());
        // Auto-login is turned off, so the next start stops at the login screen.
        assertFalse(AppPreferences.isAutoLogin(app));
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Builds one menu's JSON at menu version 1.0.1, with the title used as both Name and Title and
     * the children text placed as given inside childMenus; for example menu("Any", "/a", 0, 0, "")
     * gives an entry with ShopType 0, AgentType 0 and an empty child list.
     */
    static String menu(String title, String event, int shopType, int agentType, String children) {
        return "{\"Name\":\"" + title + "\",\"Title\":\"" + title + "\",\"Event\":\"" + event + "\",\"Img\":\"\",\"ShopType\":"
                + shopType + ",\"AgentType\":" + agentType + ",\"MyMenuVersion\":\"1.0.1\",\"childMenus\":[" + children + "]}";
    }

    @Test
    public void menusAreFilteredByShopAndAgentTypeAndAUrlRowOpensWithItsPlaceholdersFilled() throws Exception {
        // Five placeholders that opening the row must fill: domain, ShopID, UserID, ShopType and
        // PubSessionKey.
        String page = "{domain}/pages/shop.html?ShopID={ShopID}&UserID={UserID}&ShopType={ShopType}&Key={PubSessionKey}";
        // the mine menus a former session saved, at the version the server offers: they are used as they are
        AppPreferences.saveDefaultMenus(app, "{\"status\":1,\"msg\":\"\",\"data\":[" + menu("Shop", page, 0, 0, "") + ","
                + menu("Group", "", 0, 0, menu("Any", "/a", 0, 0, "") + "," + menu("Type2", "/b", 2, 0, "") + ","
                        + menu("Type1", "/c", 1, 0, "") + "," + menu("Agent", "/d", 0, 1, "")) + ","
                + menu("OtherType", "/e", 2, 0, "") + "," + menu("Agents", "/f", 0, 2, "") + "]}");
        View mine = openMine();
        List<String> titles = new ArrayList<String>();
        for (View row : all(mine, R.id.title)) titles.add(((TextView) row).getText().toString());
        for (View cell : all(mine, R.id.RadButtonMineMenu)) titles.add(((RadioButton) cell).getText().toString());
        // Top-level rows first, then cells: Shop and Group stay, and of Group's children only Any
        // (0, 0) and Type1 (shop type 1) remain. Type2 and OtherType (shop type 2), Agent (agent
        // type 1) and Agents (agent type 2) are all dropped, so this shop is type 1 and a 0 type
        // matches any shop.
        assertEquals("[Shop, Group, Any, Type1]", titles.toString());

        all(mine, R.id.menu_item_layout).get(0).performClick();
        // Filled as: domain to the stub's base, ShopID 1001, UserID 1, ShopType 1, and Key the
        // session's public key.
        assertEquals(server.baseUrl() + "/pages/shop.html?ShopID=1001&UserID=1&ShopType=1&Key="
                + AppPreferences.getLoginCookie(app).getPubSessionKey(), Shadows.shadowOf(a.webViewLayout.webView).getLastLoadedUrl());
    }

    @Test
    public void savedMenusOlderByNumberAreFetchedAgain() throws Exception {
        // The server offers 1.0.10 and the saved menus are at 1.0.9: by number 10 is greater than
        // 9, so the saved menus are older, even though "1.0.9" sorts after "1.0.10" as text.
        server.setting("myMenuVersion", "1.0.10");
        AppPreferences.saveDefaultMenus(app, "{\"status\":1,\"msg\":\"\",\"data\":[" + menu("Shop", "/s", 0, 0, "").replace("1.0.1", "1.0.9") + "]}");
        View mine = openMine();
        // A Clear cache subtitle at row 2 only exists in the server's menus, so it shows they
        // replaced the single saved row.
        assertEquals("the server's menus", "Clear cache", text((View) all(mine, R.id.menu_item_layout).get(2).getParent(), R.id.subtitle));
    }

    @Test
    public void theMenuTreeSerializes() throws Exception {
        MineTopObj top = new MineTopObj();
        top.setChildMenus(new ArrayList<MineMenuInfo>());
        top.getChildMenus().add(new MineMenuInfo());
        top.getChildMenus().get(0).setTitle("Orders");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A round trip through Java serialization; it throws if any object in the tree cannot be
        // serialized.
        new ObjectOutputStream(bytes).writeObject(top);
        MineTopObj back = (MineTopObj) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("Orders", back.getChildMenus().get(0).getTitle());
    }
}

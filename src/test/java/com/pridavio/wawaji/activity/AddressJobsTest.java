/*
 * Drives the address screens (the list, adding one, managing one) under Robolectric against the
 * test server, checking both what the screens show and the address maps the server keeps. Each
 * test signs in a user and holds the server's own address list for that uid, so entries put there
 * by address() reach the screens, and the screens' saves, default changes and deletes show up in
 * those maps. Screens that load or save over the network are waited on with idleUntil until their
 * list fills or they finish.
 */
package com.pridavio.wawaji.activity;

import static com.pridavio.wawaji.activity.DollJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pridavio.wawaji.R;
import com.pridavio.wawaji.StandIns;
import com.pridavio.wawaji.server.GameServer;
import com.pridavio.wawaji.server.Json;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** The addresses: listing and choosing them, adding one, managing one. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {
    private GameServer.User user;
    /**
     * The server's live list for the user: the test and the screens see the same maps.
     */
    private List<Map<String, Object>> addresses;

    @Before
    public void setUp() {
        StandIns.host();
        user = StandIns.signedIn();
        addresses = GameServer.of(StandIns.SERVER.addresses, user.uid);
    }

    /** An address of the user, in the server's store. */
    private Map<String, Object> address(String name, int type) {
        // Type 1 marks the default address, 0 any other; the area keeps province, city and
        // district apart by commas.
        Map<String, Object> a = Json.obj("aid", StandIns.SERVER.newId(), "type", type, "name", name,
                "phone", "13800000000", "area", "广东省,深圳市,南山区", "address", "某路1号");
        addresses.add(a);
        return a;
    }

    private AddressActivity addressList(boolean ispace) {
        // ispace true opens the list for choosing, where a tap makes that address the default and
        // closes; false opens it for editing, where a tap opens the manage screen.
        AddressActivity a = Robolectric.buildActivity(AddressActivity.class,
                new Intent().putExtra("ispace", ispace)).setup().get();
        // The rows load over the network; waiting for as many rows as the server holds means they
        // have all arrived.
        StandIns.idleUntil(() -> a.addressListview.getRefreshableView().getAdapter().getCount() == addresses.size());
        return a;
    }

    private static AddManageActivity manage(Map<String, Object> a) {
        // The same extras the list's tap sends: the type as position and the whole address as
        // JSON.
        Intent intent = new Intent().putExtra("position", (int) a.get("type")).putExtra("addinfo", Json.write(a));
        return Robolectric.buildActivity(AddManageActivity.class, intent).setup().get();
    }

    /** Opens a field's popup list and picks the name in it. */
    private static void pick(TextView field, String name) {
        field.performClick();
        // The field's click opens a popup window whose content is a list of names.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        // A name not offered fails the test here rather than picking nothing.
        throw new AssertionError(name + " is not in the list");
    }

    @Test
    public void addressesListTheDefaultMarkedAndATapEditsOrChooses() {
        address("张三", 0);
        Map<String, Object> home = address("李四", 1);
        AddressActivity edit = addressList(false);
        ListView list = edit.addressListview.getRefreshableView();
        // The default, though added second, is listed first, and only its row shows the default
        // marker.
        assertEquals("李四", text(list, 0, R.id.address_item_name).getText().toString());
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.address_item_moren).getVisibility());
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.address_item_moren).getVisibility());
        list.performItemClick(null, 0, 0);
        Intent toManage = shadowOf(edit).getNextStartedActivity();
        assertEquals(AddManageActivity.class.getName(), toManage.getComponent().getClassName());
        // Position carries the type of the tapped address, 1 for this default.
        assertEquals(1, toManage.getIntExtra("position", -1));
        assertTrue(toManage.getStringExtra("addinfo").contains("\"aid\":\"" + home.get("aid") + "\""));

        AddressActivity choose = addressList(true);
        // Row 1 is the non-default one; choosing it moves the default, so it turns type 1 and the
        // old default turns 0.
        choose.addressListview.getRefreshableView().performItemClick(null, 1, 1);
        StandIns.idleUntil(choose::isFinishing);
        assertEquals("设置地址成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, addresses.get(0).get("type"));
        assertEquals(0, home.get("type"));
    }

    @Test
    public void addingAnAddressPicksTheAreaFromTheListsAndSavesIt() {
        AddAddressActivity a = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        a.addName.setText("王五");
        a.addPhone.setText("13912345678");
        pick(a.addProvince, "广东省");
        pick(a.addCity, "广州市");
        pick(a.addRegion, "天河区");
        // A new province clears the city and district already picked, so the next picks come from
        // the new province's lists.
        pick(a.addProvince, "湖南省");
        assertEquals("", a.addCity.getText().toString());
        assertEquals("", a.addRegion.getText().toString());
        pick(a.addCity, "长沙市");
        pick(a.addRegion, "岳麓区");
        a.addDetail.setText("麓山路1号");
        a.addSave.performClick();
        StandIns.idleUntil(a::isFinishing);
        assertEquals("添加地址成功！", ShadowToast.getTextOfLatestToast());
        Map<String, Object> saved = addresses.get(0);
        assertEquals("湖南省,长沙市,岳麓区", saved.get("area"));
        assertEquals("麓山路1号", saved.get("address"));
        // The only address, so it is saved as the default.
        assertEquals(1, saved.get("type"));
        ListView list = addressList(false).addressListview.getRefreshableView();
        // The row joins the area's parts without commas, then the detail.
        assertEquals("湖南省长沙市岳麓区麓山路1号", text(list, 0, R.id.address_item_detail).getText().toString());
    }

    @Test
    public void eachAddressCheckRefusesInItsOrder() {
        AddAddressActivity a = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        int sent = StandIns.hits("/App/Address/addAddress");
        // fill[i] supplies what error i refused, so the next click gets one check further; the
        // phone stays seven digits, so the fifth click still fails with the last error.
        Runnable[] fill = {
                () -> a.addName.setText("王五"),
                () -> a.addPhone.setText("1391234"),
                () -> { pick(a.addProvince, "上海"); pick(a.addCity, "上海市"); pick(a.addRegion, "徐汇区"); },
                () -> a.addDetail.setText("某路2号"),
        };
        int[] errors = {R.string.address_err1, R.string.address_err2, R.string.address_err3, R.string.address_err4,
                R.string.address_err5};
        for (int i = 0; i < errors.length; i++) {
            a.addSave.performClick();
            assertEquals(a.getString(errors[i]), ShadowToast.getTextOfLatestToast());
            if (i < fill.length) fill[i].run();
        }
        // No click reached the server: every refusal happens on the device.
        assertEquals(sent, StandIns.hits("/App/Address/addAddress"));
    }

    @Test
    public void managingSavesTheEditsAndDeletesAfterTheConfirm() {
        Map<String, Object> a = address("张三", 1);
        AddManageActivity edit = manage(a);
        assertEquals("张三", edit.manageName.getText().toString());
        // The screen shows the area's city part, and for a default address the set button offers
        // cancelling.
        assertEquals("深圳市", edit.manageCity.getText().toString());
        assertEquals(edit.getString(R.string.manage_cancel), edit.manageSet.getText().toString());
        edit.manageName.setText("张三丰");
        // Only the district changes; province and city are kept in the saved area.
        pick(edit.manageRegion, "福田区");
        edit.manageModify.performClick();
        StandIns.idleUntil(edit::isFinishing);
        assertEquals("修改地址成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("张三丰", a.get("name"));
        assertEquals("广东省,深圳市,福田区", a.get("area"));

        AddManageActivity del = manage(a);
        del.manageDel.performClick();
        // Deletion waits for the dialog's confirm.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive).performClick();
        StandIns.idleUntil(del::isFinishing);
        assertEquals("删除地址成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(addresses.isEmpty());
    }

    @Test
    public void theDefaultMovesAndCanBeCancelled() {
        Map<String, Object> first = address("张三", 1);
        Map<String, Object> second = address("李四", 0);
        AddManageActivity set = manage(second);
        // For a non-default address the button offers setting it; doing so clears the old default.
        assertEquals(set.getString(R.string.manage_set), set.manageSet.getText().toString());
        set.manageSet.performClick();
        StandIns.idleUntil(set::isFinishing);
        assertEquals(0, first.get("type"));
        assertEquals(1, second.get("type"));
        AddressActivity list = addressList(false);
        // The new default is listed first.
        assertEquals("李四", text(list.addressListview.getRefreshableView(), 0, R.id.address_item_name).getText().toString());

        AddManageActivity cancel = manage(second);
        // The same button on the current default cancels it, leaving type 0.
        cancel.manageSet.performClick();
        StandIns.idleUntil(cancel::isFinishing);
        assertEquals("已取消默认地址！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, second.get("type"));
    }
}

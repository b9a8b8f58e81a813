/*
 * Drives the bank screens under Robolectric. The grid's adapter is checked for its count and a few
 * entries. A tap on one cell produces the intent for the detail screen, and that same intent is
 * replayed to build the detail screen. Its two call buttons are then pressed. Shown text and
 * dialed numbers are read through the shared Screens helpers.
 */
package com.norbemex.howtocall.howtocallforward;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.norbemex.howtocall.howtocallforward.MobileNumber.bank.MM_Bank_service_activity;
import com.norbemex.howtocall.howtocallforward.MobileNumber.bank.MM_CheckBankBalance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BankTest {

    /**
     * Renders a fresh row with no recycled view and no parent, then reads its first text view.
     */
    private static String name(ListAdapter adapter, int position) {
        return ((TextView) adapter.getView(position, null, null).findViewById(R.id.textView1)).getText().toString();
    }

    @Test
    public void gridListsTheBanksAndATapShowsTheChosenBank() {
        Activity screen = Robolectric.buildActivity(MM_Bank_service_activity.class).setup().get();
        GridView grid = screen.findViewById(R.id.gridView);
        ListAdapter adapter = grid.getAdapter();
        // Positions 0, 4 and 43 cover the first, an inner and the last of the 44 cells.
        assertEquals(44, adapter.getCount());
        assertEquals("State Bank of India", name(adapter, 0));
        assertEquals("HDFC Bank", name(adapter, 4));
        assertEquals("Karnataka Bank", name(adapter, 43));
        ImageView logo = adapter.getView(43, null, null).findViewById(R.id.imageView1);
        // Checks which drawable resource the logo was built from, not its pixels.
        assertEquals(R.drawable.karnataka_bank, shadowOf(logo.getDrawable()).getCreatedFromResId());

        // Position and id are both 4, so the extras must carry position 4, that bank's name and
        // its logo's resource name.
        grid.performItemClick(adapter.getView(4, null, grid), 4, 4);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(MM_CheckBankBalance.class.getName(), intent.getComponent().getClassName());
        assertEquals(4, intent.getIntExtra("pos", -1));
        assertEquals("HDFC Bank", intent.getStringExtra("bankName"));
        assertEquals("hdfc_bank", intent.getStringExtra("image"));

        // Granted before the buttons are pressed, so they dial instead of asking for the
        // permission.
        Screens.grant(Manifest.permission.CALL_PHONE);
        // Built from the captured intent, so the detail screen reads exactly the extras the grid
        // sent.
        Activity bank = Robolectric.buildActivity(MM_CheckBankBalance.class, intent).setup().get();
        assertEquals("HDFC Bank", Screens.text(bank, R.id.bank_name));
        assertEquals("18002703333", Screens.text(bank, R.id.enquiry_number));
        assertEquals("18002026161", Screens.text(bank, R.id.customer_number));
        ImageView bankLogo = bank.findViewById(R.id.bank_logo);
        assertEquals(R.drawable.hdfc_bank, shadowOf(bankLogo.getDrawable()).getCreatedFromResId());

        bank.findViewById(R.id.call_enquiry).performClick();
        assertEquals("18002703333", Screens.dialed(bank));
        bank.findViewById(R.id.call_customer).performClick();
        assertEquals("18002026161", Screens.dialed(bank));
    }
}

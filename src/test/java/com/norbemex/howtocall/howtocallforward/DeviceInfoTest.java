/*
 * Checks the device-information screen, which shows one category at a time under a shared header
 * with four label and value rows. open posts a battery broadcast and builds the screen. Each tile
 * click swaps the header and the rows, and show checks the header and that the main panel is
 * visible. RAM values are compared with the host's /proc/meminfo and storage with ShadowStatFs
 * figures, and the OS text holds only at SDK 35. formatBytes is also tested on its own.
 */
package com.norbemex.howtocall.howtocallforward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import com.norbemex.howtocall.howtocallforward.MobileNumber.mobiletools.MM_device_info;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    private static Activity open() {
        // Sent sticky before the screen is built, so a receiver it registers for this action gets
        // the intent at once. By the platform's constants, plugged 2 is USB and health 2 is good.
        // Temperature comes in tenths of a degree, so 315 shows as 31.5.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("voltage", 4100).putExtra("plugged", 2).putExtra("health", 2).putExtra("temperature", 315));
        return Robolectric.buildActivity(MM_device_info.class).setup().get();
    }

    /**
     * Only the header and the main panel are checked here; callers check the rows.
     */
    private static void show(Activity screen, int tile, String header) {
        screen.findViewById(tile).performClick();
        assertEquals(header, Screens.text(screen, R.id.header));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.main).getVisibility());
    }

    @Test
    public void batteryShowsFirst() {
        Activity screen = open();
        assertEquals("Battery Information", Screens.text(screen, R.id.header));
        assertEquals("Voltage (mV) :", Screens.text(screen, R.id.first_blank));
        assertEquals("4100", Screens.text(screen, R.id.first_data));
        assertEquals("USB Charging", Screens.text(screen, R.id.second_data));
        assertEquals("Good", Screens.text(screen, R.id.third_data));
        assertEquals("31.5 *C", Screens.text(screen, R.id.fourth_data));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fourth_data).getVisibility());
    }

    /** The value of a /proc/meminfo line, in bytes. */
    private static long memInfo(String key) throws Exception {
        for (String line : Files.readAllLines(Paths.get("/proc/meminfo"))) {
            if (line.startsWith(key + ":")) {
                // Every non-digit is dropped, so "MemTotal:  16318480 kB" becomes 16318480, and
                // times 1024 gives bytes. The file is read on the machine running the test, so
                // this needs a Linux host.
                return Long.parseLong(line.replaceAll("[^0-9]", "")) * 1024;
            }
        }
        // The error names the key the host's file lacks.
        throw new AssertionError(key);
    }

    @Test
    public void eachTileShowsItsCategory() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers one back-facing camera at id 0.
        ShadowCamera.addCameraInfo(0, back);
        // 400 blocks with 200 free and 200 available. At the shadow's 4096-byte blocks that is
        // 1638400 bytes in total, shown as 1.56 MB, and 819200 free, shown as 800 KB.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 400, 200, 200);
        MM_device_info screen = (MM_device_info) open();

        show(screen, R.id.ram, "RAM Information");
        assertTrue(Screens.text(screen, R.id.first_data), Screens.text(screen, R.id.first_data).matches("[0-9.]+ (GB|MB|TB)"));
        long total = memInfo("MemTotal");
        assertEquals(total, screen.totalMemory);
        // Free memory moves between the screen's read and this one, so a gap of up to 2% of the
        // total (total / 50) is allowed.
        assertTrue(screen.freeMemory + " free of " + total, Math.abs(screen.freeMemory - memInfo("MemFree")) < total / 50);
        assertEquals(MM_device_info.formatBytes(total - screen.freeMemory), Screens.text(screen, R.id.second_data));
        assertEquals(MM_device_info.formatBytes(screen.freeMemory), Screens.text(screen, R.id.third_data));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.third_data).getVisibility());
        // RAM uses three rows, so the fourth row, which battery shows, must be hidden again.
        assertEquals(View.GONE, screen.findViewById(R.id.fourth_data).getVisibility());

        show(screen, R.id.internal, "Internal Storgae Information");
        assertEquals("1.56 MB", Screens.text(screen, R.id.first_data));
        assertEquals("800 KB", Screens.text(screen, R.id.second_data));

        show(screen, R.id.device_info, "Device Info");
        assertEquals(Build.MODEL, Screens.text(screen, R.id.first_data));
        assertEquals(Build.BRAND, Screens.text(screen, R.id.third_data));

        show(screen, R.id.syste_info, "System Info");
        assertEquals(String.valueOf(Runtime.getRuntime().availableProcessors()), Screens.text(screen, R.id.first_data));
        assertTrue(Screens.text(screen, R.id.third_data).startsWith(Build.CPU_ABI));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.third_data).getVisibility());
        assertEquals("Instruction Set :", Screens.text(screen, R.id.third_blank));

        show(screen, R.id.camera, "Camera");
        assertEquals("-1 MP", Screens.text(screen, R.id.first_data));
        assertTrue(Screens.text(screen, R.id.second_data), Screens.text(screen, R.id.second_data).matches("[0-9]+ MP"));

        show(screen, R.id.os, "OS Info");
        // Both expected texts hold only when the test runs at SDK 35, whose code name is
        // VANILLA_ICE_CREAM.
        assertEquals(Build.VERSION.RELEASE + "( VANILLA_ICE_CREAM)", Screens.text(screen, R.id.first_data));
        assertEquals("35", Screens.text(screen, R.id.second_data));
    }

    @Test
    public void unmountedExternalStorageShowsNoData() {
        Activity screen = open();
        // The state changes after the screen has opened, so the screen must read it on each tap
        // rather than once at start.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        screen.findViewById(R.id.external).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.nodatafound).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.main).getVisibility());

        // Mounting again and tapping shows the panel and hides the no-data view, so one tap undoes
        // the other.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        show(screen, R.id.external, "External Storgae Information");
        assertEquals(View.GONE, screen.findViewById(R.id.nodatafound).getVisibility());
    }

    @Test
    public void sizesUseBinaryUnits() {
        // 1610612736 is 1.5 × 1024³. Exactly 1024³ stays "1024 MB", so an exact 1024 of a unit
        // does not move up to the next unit. 512 bytes show as "0.5 KB", not in bytes.
        assertEquals("1.5 GB", MM_device_info.formatBytes(1610612736));
        assertEquals("1024 MB", MM_device_info.formatBytes(1073741824));
        assertEquals("0.5 KB", MM_device_info.formatBytes(512));
    }
}

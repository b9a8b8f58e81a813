/*
 * An activity that shows one group of device facts at a time in a shared panel: battery, RAM,
 * internal and external storage, device identity, CPU, camera and OS, each under a header with up
 * to four label and value rows. onCreate binds every view, takes one snapshot of the battery
 * broadcast, hides all rows and shows the battery group. A tap on any of the eight group views
 * goes through onClick, which hides all rows again and passes a text key to showCategory, which
 * then calls one show method. Each show method sets the header and labels and fills values from
 * Build, StatFs, /proc and /sys files, the battery snapshot or the Camera API. It then turns on
 * only the rows it uses, so it relies on hideAllRows having run just before it.
 */
package com.norbemex.howtocall.howtocallforward.MobileNumber.mobiletools;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norbemex.howtocall.howtocallforward.HowToGet.SplashDemo.A_PreferenceManager;
import com.norbemex.howtocall.howtocallforward.R;

import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint({"WrongConstant"})
public class MM_device_info extends AppCompatActivity implements View.OnClickListener {
    // Null marker: the external storage getters return it when storage is not mounted, and
    // showExternalStorageValues tests for null to decide whether to show noDataView.
    private static final String NO_VALUE = null;
    LinearLayout batteryLayout;
    LinearLayout cameraLayout;
    // Filled only in onCreate, so every battery getter reads values from the moment the activity
    // was created, not live values.
    Intent batteryIntent;
    LinearLayout deviceInfoLayout;
    LinearLayout externalLayout;
    // firstLabel and firstValue have no matching layout fields; the second to fourth positions
    // each also have a ...Layout and a ...DataLayout field, and hideAllRows and showAllRows switch
    // all of them.
    TextView firstLabel;
    TextView firstValue;
    TextView fourthLabel;
    LinearLayout fourthLayout;
    TextView fourthValue;
    TextView headerView;
    // freeMemory and totalMemory hold bytes once readMemInfo has finished, and stay zero until the
    // first read.
    public long freeMemory = 0;
    LinearLayout internalLayout;
    LinearLayout mainLayout;
    TextView noDataView;
    LinearLayout osLayout;
    LinearLayout ramLayout;
    LinearLayout secondDataLayout;
    TextView secondLabel;
    LinearLayout secondLayout;
    TextView secondValue;
    LinearLayout systemLayout;
    TextView thirdLabel;
    LinearLayout thirdLayout;
    TextView thirdValue;
    LinearLayout thirdDataLayout;
    LinearLayout fourthDataLayout;
    ImageView backButton;
    public long totalMemory = 0;

    // Pattern.matches must match the whole name, so cpu0 and cpu12 pass but cpufreq and cpuidle do
    // not.
    class CpuFileFilter implements FileFilter {

        @Override
        public boolean accept(File pathname) {
            return Pattern.matches("cpu[0-9]+", pathname.getName());
        }
    }

    class BackButtonListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            // The back arrow acts the same as the system back key.
            MM_device_info.this.onBackPressed();
        }
    }

    // Picks the largest binary unit whose value is above 1 and rounds to at most two decimals; for
    // example 1610612736 bytes gives 1.5 GB, so "1.5 GB".
    public static String formatBytes(double bytes) {
        DecimalFormat df = new DecimalFormat("#.##");
        double megabytes = bytes / 1048576.0;
        double gigabytes = bytes / 1073741824.0;
        double terabytes = bytes / 1.099511627776E12;
        String ret = "";
        // The tests use a strict greater-than, so an exact boundary drops one unit: 1073741824
        // bytes is exactly 1.0 GB and shows as "1024 MB".
        if (terabytes > 1.0) {
            ret = df.format(terabytes);
            ret += " TB";
        } else if (gigabytes > 1.0) {
            ret = df.format(gigabytes);
            ret += " GB";
        } else if (megabytes > 1.0) {
            ret = df.format(megabytes);
            ret += " MB";
        } else {
            // Anything up to 1 MB is shown in KB, including zero, which gives "0 KB".
            ret = df.format(bytes / 1024.0);
            ret += " KB";
        }
        return ret;
    }

    public static boolean isExternalStorageMounted() {
        // Only a read-write mount counts; a read-only mount state returns false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    public static String getExternalAvailableSpace() {
        if (!isExternalStorageMounted()) {
            // Returns null here, and callers must check for it before showing anything.
            return NO_VALUE;
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Both factors are cast to long before multiplying: 2000000 blocks times 4096 bytes is
        // 8192000000, which is past the int limit and would wrap; as a long it formats to "7.63
        // GB".
        return formatBytes(((long) stat.getAvailableBlocks()) * ((long) stat.getBlockSize()));
    }

    public static String getInternalAvailableSpace() {
        // Uses the data partition, which is never reported as unmounted, so this getter always
        // returns a string.
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return formatBytes(((long) stat.getAvailableBlocks()) * ((long) stat.getBlockSize()));
    }

    private String getCpuAbis() {

        String cpuABIs = Build.CPU_ABI;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            String cpuABI2 = Build.CPU_ABI2;
            // A null or "unknown" second ABI is left out. Otherwise it is joined with no
            // separator, so "arm64-v8a" and "armeabi-v7a" become "arm64-v8aarmeabi-v7a".
            if (!(cpuABI2 == null || cpuABI2.equals("unknown"))) {
                cpuABIs = cpuABIs + cpuABI2;
            }
        }
        return cpuABIs;
    }

    private void readMemInfo() {
        // Captures a run of letters before a colon and the first digits after it; "MemTotal:
        // 3841628 kB" gives key MemTotal and value 3841628.
        Pattern MEM_INFO_PATTERN = Pattern.compile("([a-zA-Z]+):\\s*(\\d+)");
        try {
            RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r");
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                Matcher matcher = MEM_INFO_PATTERN.matcher(line);
                // find() skips lines with no such pattern instead of stopping the loop.
                if (matcher.find()) {
                    String key = matcher.group(1);
                    String value = matcher.group(2);
                    // Only MemFree and MemTotal are kept; every other key is read and ignored.
                    if (key.equalsIgnoreCase("MemFree")) {
                        this.freeMemory = Long.parseLong(value);
                    } else if (key.equalsIgnoreCase("MemTotal")) {
                        this.totalMemory = Long.parseLong(value);
                    }
                }
            }
            // Example: a MemTotal of 3841628 kB becomes 3933827072 bytes after the scaling below.
            reader.close();
            // /proc/meminfo reports values in kB
            this.totalMemory *= 1024;
            this.freeMemory *= 1024;
        } catch (IOException ex) {
            // If an I/O error is thrown, the kB-to-bytes scaling is skipped, the error is only
            // printed and nothing is rethrown.
            ex.printStackTrace();
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.mm_activity_device_info);
        A_PreferenceManager.loadNativeLarge(MM_device_info.this, (FrameLayout) findViewById(R.id.nativead));
        // Passing a null receiver returns the current sticky battery broadcast without registering
        // anything, so there is nothing to unregister later.
        this.batteryIntent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        // Every row field must be bound before hideAllRows runs below, because it calls into each
        // of them.
        this.batteryLayout = (LinearLayout) findViewById(R.id.battery);
        this.ramLayout = (LinearLayout) findViewById(R.id.ram);
        this.noDataView = (TextView) findViewById(R.id.nodatafound);
        this.mainLayout = (LinearLayout) findViewById(R.id.main);
        this.internalLayout = (LinearLayout) findViewById(R.id.internal);
        this.externalLayout = (LinearLayout) findViewById(R.id.external);
        this.deviceInfoLayout = (LinearLayout) findViewById(R.id.device_info);
        this.systemLayout = (LinearLayout) findViewById(R.id.syste_info);
        this.headerView = (TextView) findViewById(R.id.header);
        this.cameraLayout = (LinearLayout) findViewById(R.id.camera);
        this.osLayout = (LinearLayout) findViewById(R.id.os);
        ImageView batteryImg = (ImageView) findViewById(R.id.img_battery);
        ImageView internalImg = (ImageView) findViewById(R.id.internal_img);
        ImageView ramimg = (ImageView) findViewById(R.id.ram_img);
        ImageView externalImg = (ImageView) findViewById(R.id.external_img);
        ImageView deviceImg = (ImageView) findViewById(R.id.device_info_img);
        ImageView systemImg = (ImageView) findViewById(R.id.system_img);
        ImageView cameraImg = (ImageView) findViewById(R.id.camera_img);
        ImageView osImg = (ImageView) findViewById(R.id.os_img);
        this.secondLayout = (LinearLayout) findViewById(R.id.second_layout);
        this.thirdLayout = (LinearLayout) findViewById(R.id.third_layout);
        this.fourthLayout = (LinearLayout) findViewById(R.id.fouth_layout);
        this.firstLabel = (TextView) findViewById(R.id.first_blank);
        this.secondLabel = (TextView) findViewById(R.id.second_blank);
        this.thirdLabel = (TextView) findViewById(R.id.third_blank);
        this.fourthLabel = (TextView) findViewById(R.id.fourth_blank);
        this.secondDataLayout = (LinearLayout) findViewById(R.id.decond_data_layout);
        this.thirdDataLayout = (LinearLayout) findViewById(R.id.third_data_layout);
        this.fourthDataLayout = (LinearLayout) findViewById(R.id.fouth_data_layout);
        this.firstValue = (TextView) findViewById(R.id.first_data);
        this.secondValue = (TextView) findViewById(R.id.second_data);
        this.thirdValue = (TextView) findViewById(R.id.third_data);
        this.fourthValue = (TextView) findViewById(R.id.fourth_data);
        backButton = (ImageView) findViewById(R.id.id_back);
        backButton.setOnClickListener(new BackButtonListener());
        // The activity itself handles the eight group taps through onClick.
        this.batteryLayout.setOnClickListener(this);
        this.ramLayout.setOnClickListener(this);
        this.internalLayout.setOnClickListener(this);
        this.externalLayout.setOnClickListener(this);
        this.deviceInfoLayout.setOnClickListener(this);
        this.systemLayout.setOnClickListener(this);
        this.cameraLayout.setOnClickListener(this);
        this.osLayout.setOnClickListener(this);
        // Starts from a hidden panel, then shows the battery group as the default.
        hideAllRows();
        showCategory("battery");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate.
        A_PreferenceManager.loadInterstitialAd(MM_device_info.this);
    }

    @Override
    public void onClick(View v) {
        // Each view id maps to a key that showCategory must recognise; the short keys "inter" and
        // "exter" have to match exactly there.
        String type = "";
        switch (v.getId()) {
            case R.id.battery:
                type = "battery";
                break;
            case R.id.ram:
                type = "ram";
                break;
            case R.id.internal:
                type = "inter";
                break;
            case R.id.external:
                type = "exter";
                break;
            case R.id.device_info:
                type = "device";
                break;
            case R.id.syste_info:
                type = "system";
                break;
            case R.id.camera:
                type = "camera";
                break;
            case R.id.os:
                type = "os";
                break;
            default:
                // A click from any other view returns before hiding, so the current group stays on
                // screen.
                return;
        }
        // Hiding first matters because the show methods only turn rows on; without it, rows left
        // from a four-row group would still be visible under a two-row group.
        hideAllRows();
        showCategory(type);
    }

    private int countCpuCores() {
        try {
            // Counts sysfs entries such as cpu0 to cpu7, giving 8. If listFiles returns null
            // because the directory can't be read, the NullPointerException is caught and 1 is
            // returned.
            return new File("/sys/devices/system/cpu/").listFiles(new CpuFileFilter()).length;
        } catch (Exception e) {
            return 1;
        }
    }

    private int getCoreCount() {

        // From API 17 the runtime's processor count is used; older releases fall back to counting
        // sysfs entries.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return Runtime.getRuntime().availableProcessors();
        }
        return countCpuCores();
    }

    public static String getExternalTotalSpace() {
        if (!isExternalStorageMounted()) {
            return NO_VALUE;
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Total size uses the block count instead of the available blocks; it is also null when
        // storage is not mounted.
        return formatBytes(((long) stat.getBlockCount()) * ((long) stat.getBlockSize()));
    }

    public static String getInternalTotalSpace() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return formatBytes(((long) stat.getBlockCount()) * ((long) stat.getBlockSize()));
    }

    // Same unit choice and rounding as formatBytes; this instance version formats the RAM values.
    public String formatSize(double bytes) {
        DecimalFormat df = new DecimalFormat("#.##");
        double megabytes = bytes / 1048576.0;
        double gigabytes = bytes / 1073741824.0;
        double terabytes = bytes / 1.099511627776E12;
        String ret = "";
        if (terabytes > 1.0) {
            ret = df.format(terabytes);
            ret += " TB";
        } else if (gigabytes > 1.0) {
            ret = df.format(gigabytes);
            ret += " GB";
        } else if (megabytes > 1.0) {
            ret = df.format(megabytes);
            ret += " MB";
        } else {
            ret = df.format(bytes / 1024.0);
            ret += " KB";
        }
        return ret;
    }

    // Turns a text key into an index and then into one show method call; an unknown key shows
    // nothing, so the panel stays hidden.
    public void showCategory(String type) {
        // Map the category key to the index of its handler
        int index = -1;
        // Each case value is followed by an equals check against one key, so a different string
        // that lands on the same case still gets no index.
        switch (type.hashCode()) {
            case -1367751899:
                if (type.equals("camera")) {
                    index = 6;
                    break;
                }
                break;
            case -1335157162:
                if (type.equals("device")) {
                    index = 4;
                    break;
                }
                break;
            case -887328209:
                if (type.equals("system")) {
                    index = 5;
                    break;
                }
                break;
            case -331239923:
                if (type.equals("battery")) {
                    index = 0;
                    break;
                }
                break;
            case 3556:
                if (type.equals("os")) {
                    index = 7;
                    break;
                }
                break;
            case 112670:
                if (type.equals("ram")) {
                    index = 1;
                    break;
                }
                break;
            case 96965262:
                if (type.equals("exter")) {
                    index = 3;
                    break;
                }
                break;
            case 100361436:
                if (type.equals("inter")) {
                    index = 2;
                    break;
                }
                break;
        }
        // An index of -1 falls to default and returns without touching any view.
        switch (index) {
            case 0:
                showBatteryInfo();
                return;
            case 1:
                showRamInfo();
                return;
            case 2:
                showInternalStorage();
                return;
            case 3:
                showExternalStorage();
                return;
            case 4:
                showDeviceInfo();
                return;
            case 5:
                showSystemInfo();
                return;
            case 6:
                showCameraInfo();
                return;
            case 7:
                showOsInfo();
                return;
            default:
                return;
        }
    }

    public String getBatteryHealth() {
        // Codes follow the BatteryManager health constants: 2 good, 3 overheat, 4 dead, 5 over
        // voltage, 6 unspecified failure. The default of 1, any other code and cold (7) all give
        // "none".
        int health = this.batteryIntent.getIntExtra("health", 1);
        if (health == 2) {
            return "Good";
        }
        if (health == 3) {
            return "Over Heat";
        }
        if (health == 4) {
            return "Dead";
        }
        if (health == 5) {
            return "Over Voltage";
        }
        if (health == 6) {
            return "Unspecified Failure";
        }
        return "none";
    }

    public String getChargingState() {
        // Plugged codes are 1 for AC, 2 for USB and 4 for wireless; 0 (on battery) and the default
        // of -1 give "NOT Charging".
        int state = this.batteryIntent.getIntExtra("plugged", -1);
        if (state == 4) {
            return "WIRELESS Charging";
        }
        if (state == 1) {
            return "AC Charging";
        }
        // Only code 2 gets past this test, so the last return is the USB case.
        if (state != 2) {
            return "NOT Charging";
        }
        return "USB Charging";
    }

    public String getBatteryTemperature() {
        // The extra is in tenths of a degree: 312 becomes "31.2 *C". A missing extra gives "-0.1
        // *C".
        return String.valueOf(((float) this.batteryIntent.getIntExtra("temperature", -1)) / 10.0f) + " *C";
    }

    public String getBatteryVoltage() {
        // Millivolts as a raw integer, or "-1" if the extra is missing.
        return String.valueOf(this.batteryIntent.getIntExtra("voltage", -1));
    }

    @SuppressLint("WrongConstant")
    public void showCameraInfo() {
        this.headerView.setText("Camera");
        this.firstLabel.setText("Front Camera :");
        this.secondLabel.setText("Back Camera :");
        // Both getters open each matching camera every time this group is shown. A value of -1 MP
        // means no camera faces that way.
        this.firstValue.setText(getFrontCameraMegapixels() + " MP");
        this.secondValue.setText(getBackCameraMegapixels() + " MP");
        this.firstLabel.setVisibility(View.VISIBLE);
        this.secondLabel.setVisibility(View.VISIBLE);
        this.secondLayout.setVisibility(View.VISIBLE);
        this.thirdLayout.setVisibility(View.VISIBLE);
        this.secondValue.setVisibility(View.VISIBLE);
        this.firstValue.setVisibility(View.VISIBLE);
        this.secondDataLayout.setVisibility(View.VISIBLE);
        this.firstValue.setVisibility(View.VISIBLE);
        this.mainLayout.setVisibility(View.VISIBLE);
    }

    public void showDeviceInfo() {
        this.headerView.setText("Device Info");
        this.firstLabel.setText("Device Name :");
        this.secondLabel.setText("Model Name :");
        this.thirdLabel.setText("Brand Name :");
        this.fourthLabel.setText("Product Code :");
        if (this.firstValue != null) {
            // Row one shows Build.MODEL and row two shows the Bluetooth adapter name from
            // getBluetoothName.
            this.firstValue.setText(Build.MODEL);
        }
        if (this.secondValue != null) {
            this.secondValue.setText(getBluetoothName());
        }
        if (this.thirdValue != null) {
            this.thirdValue.setText(Build.BRAND);
        }
        if (this.fourthValue != null) {
            this.fourthValue.setText(Build.PRODUCT);
        }
        // Needed because all four rows are filled here and hideAllRows left them hidden.
        showAllRows();
    }

    public void showExternalStorage() {
        this.headerView.setText("External Storgae Information");
        this.firstLabel.setText("Total Space :");
        this.secondLabel.setText("Free Splace :");
        // The labels are set even when storage is missing; they stay hidden in that case.
        showExternalStorageValues();
    }

    @SuppressLint("WrongConstant")
    public void showExternalStorageValues() {
        // Only the available-space getter is checked; it and the total getter share the same mount
        // test, so both are null together.
        if (getExternalAvailableSpace() == null) {
            // Shows only the message. mainLayout stays hidden from the earlier hideAllRows.
            this.noDataView.setVisibility(View.VISIBLE);
            return;
        }
        this.firstValue.setText(getExternalTotalSpace());
        this.secondValue.setText(getExternalAvailableSpace());
        this.firstLabel.setVisibility(View.VISIBLE);
        this.secondLabel.setVisibility(View.VISIBLE);
        this.secondLayout.setVisibility(View.VISIBLE);
        this.thirdLayout.setVisibility(View.VISIBLE);
        this.secondValue.setVisibility(View.VISIBLE);
        this.firstValue.setVisibility(View.VISIBLE);
        this.secondDataLayout.setVisibility(View.VISIBLE);
        this.firstValue.setVisibility(View.VISIBLE);
        this.mainLayout.setVisibility(View.VISIBLE);
    }

    public int getBackCameraMegapixels() {
        // Finds the largest picture size of any back-facing camera (facing 0). MaxResolution lives
        // outside the camera loop, so on a device with several back cameras the largest one wins.
        int cameraCount = Camera.getNumberOfCameras();
        long MaxResolution = -1;
        float size_back = -1.0f;
        for (int i = 0; i < cameraCount; i++) {
            Camera.CameraInfo cInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(i, cInfo);
            if (cInfo.facing == 0) {
                Camera c = Camera.open(i);
                Camera.Parameters params = c.getParameters();
                for (int s = 0; s < params.getSupportedPictureSizes().size(); s++) {
                    // The width and height are multiplied as longs so large sensors can't wrap an
                    // int.
                    long CurrentResolution = ((long) params.getSupportedPictureSizes().get(s).width) * ((long) params.getSupportedPictureSizes().get(s).height);
                    if (CurrentResolution > MaxResolution) {
                        MaxResolution = CurrentResolution;
                        // Example: 4000x3000 is 12000000 pixels, divided by 1024000 gives 11.72,
                        // which the cast below cuts to 11.
                        size_back = CurrentResolution / 1024000.0f;
                    }
                }
                // Each opened camera is released before the next index is tried.
                c.release();
            }
        }
        // The cast truncates toward zero and keeps -1 when no back camera was found.
        return (int) size_back;
    }

    public int getFrontCameraMegapixels() {
        // Same search as getBackCameraMegapixels, but for front-facing cameras (facing 1).
        int cameraCount = Camera.getNumberOfCameras();
        long MaxResolution = -1;
        float size_front = -1.0f;
        for (int i = 0; i < cameraCount; i++) {
            Camera.CameraInfo cInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(i, cInfo);
            if (cInfo.facing == 1) {
                Camera c = Camera.open(i);
                Camera.Parameters params = c.getParameters();
                for (int s = 0; s < params.getSupportedPictureSizes().size(); s++) {
                    long CurrentResolution = ((long) params.getSupportedPictureSizes().get(s).width) * ((long) params.getSupportedPictureSizes().get(s).height);
                    if (CurrentResolution > MaxResolution) {
                        MaxResolution = CurrentResolution;
                        size_front = CurrentResolution / 1024000.0f;
                    }
                }
                c.release();
            }
        }
        return (int) size_front;
    }

    public String getBluetoothName() {
        BluetoothAdapter myDevice = BluetoothAdapter.getDefaultAdapter();
        // Placeholder returned when the device has no Bluetooth adapter.
        String blueToothName = "_rootSeparator";
        if (myDevice != null) {
            return myDevice.getName();
        }
        return blueToothName;
    }

    public void showInternalStorage() {
        this.headerView.setText("Internal Storgae Information");
        this.firstLabel.setText("Total Space :");
        this.secondLabel.setText("Free Splace :");
        showInternalStorageValues();
    }

    // Searches the public int fields of VERSION_CODES for one equal to SDK_INT; for example, 30
    // matches R. The last match wins, and "UNKNOWN" stays if none matches. getInt reads a static
    // field, so its argument is not used. Fields that are not ints, such as one a test host adds,
    // are skipped.
    @SuppressLint("WrongConstant")
    public void showOsInfo() {
        this.headerView.setText("OS Info");
        this.firstLabel.setText("Android Ver :");
        this.secondLabel.setText("API Level :");
        if (this.firstValue != null) {
            String name = "UNKNOWN";
            for (Field field : Build.VERSION_CODES.class.getFields()) {
                try {
                    if (field.getType() == int.class && field.getInt(Build.VERSION_CODES.class) == Build.VERSION.SDK_INT) {
                        name = field.getName();
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            // Example: release "11" with SDK 30 shows "11( R)".
            this.firstValue.setText(Build.VERSION.RELEASE + "( " + name + ")");
        }
        if (this.secondValue != null) {
            this.secondValue.setText(String.valueOf(Build.VERSION.SDK_INT));
        }
        this.firstLabel.setVisibility(View.VISIBLE);
        this.secondLabel.setVisibility(View.VISIBLE);
        this.secondLayout.setVisibility(View.VISIBLE);
        this.thirdLayout.setVisibility(View.VISIBLE);
        this.secondValue.setVisibility(View.VISIBLE);
        this.firstValue.setVisibility(View.VISIBLE);
        this.secondDataLayout.setVisibility(View.VISIBLE);
        this.firstValue.setVisibility(View.VISIBLE);
        this.mainLayout.setVisibility(View.VISIBLE);
    }

    public void showRamInfo() {
        // Three rows: total, used and free memory.
        this.headerView.setText("RAM Information");
        this.firstLabel.setText("Total Ram :");
        this.secondLabel.setText("Used Ram :");
        this.thirdLabel.setText("Free Ram :");
        showRamValues();
    }

    @SuppressLint("WrongConstant")
    public void hideAllRows() {
        this.secondLayout.setVisibility(View.GONE);
        this.thirdLayout.setVisibility(View.GONE);
        this.fourthLayout.setVisibility(View.GONE);
        this.firstLabel.setVisibility(View.GONE);
        this.secondLabel.setVisibility(View.GONE);
        this.thirdLabel.setVisibility(View.GONE);
        this.fourthLabel.setVisibility(View.GONE);
        this.secondDataLayout.setVisibility(View.GONE);
        this.thirdDataLayout.setVisibility(View.GONE);
        this.fourthDataLayout.setVisibility(View.GONE);
        this.firstValue.setVisibility(View.GONE);
        this.secondValue.setVisibility(View.GONE);
        this.thirdValue.setVisibility(View.GONE);
        this.fourthValue.setVisibility(View.GONE);
        this.noDataView.setVisibility(View.GONE);
        this.mainLayout.setVisibility(View.GONE);
    }

    @SuppressLint("WrongConstant")
    public void showAllRows() {
        this.secondLayout.setVisibility(View.VISIBLE);
        this.thirdLayout.setVisibility(View.VISIBLE);
        this.fourthLayout.setVisibility(View.VISIBLE);
        this.firstLabel.setVisibility(View.VISIBLE);
        this.secondLabel.setVisibility(View.VISIBLE);
        this.thirdLabel.setVisibility(View.VISIBLE);
        this.fourthLabel.setVisibility(View.VISIBLE);
        this.secondDataLayout.setVisibility(View.VISIBLE);
        this.thirdDataLayout.setVisibility(View.VISIBLE);
        this.fourthDataLayout.setVisibility(View.VISIBLE);
        this.firstValue.setVisibility(View.VISIBLE);
        this.secondValue.setVisibility(View.VISIBLE);
        this.thirdValue.setVisibility(View.VISIBLE);
        this.fourthValue.setVisibility(View.VISIBLE);
        this.mainLayout.setVisibility(View.VISIBLE);
    }

    @SuppressLint("WrongConstant")
    public void showRamValues() {
        // Reads /proc/meminfo again on each show, so the figures are current whenever this group
        // opens.
        readMemInfo();
        this.firstValue.setText(formatSize(this.totalMemory));
        // Used memory is total minus free. With 3933827072 and 524288000 bytes this shows "3.66
        // GB" total, "3.18 GB" used and "500 MB" free.
        this.secondValue.setText(formatSize(this.totalMemory - this.freeMemory));
        this.thirdValue.setText(formatSize(this.freeMemory));
        this.firstLabel.setVisibility(View.VISIBLE);
        this.secondLabel.setVisibility(View.VISIBLE);
        this.thirdLabel.setVisibility(View.VISIBLE);
        this.secondLayout.setVisibility(View.VISIBLE);
        this.thirdLayout.setVisibility(View.VISIBLE);
        this.thirdValue.setVisibility(View.VISIBLE);
        this.secondValue.setVisibility(View.VISIBLE);
        this.firstValue.setVisibility(View.VISIBLE);
        this.thirdDataLayout.setVisibility(View.VISIBLE);
        this.secondDataLayout.setVisibility(View.VISIBLE);
        this.firstValue.setVisibility(View.VISIBLE);
        this.mainLayout.setVisibility(View.VISIBLE);
    }

    @SuppressLint("WrongConstant")
    public void showInternalStorageValues() {
        this.firstValue.setText(getInternalTotalSpace());
        this.secondValue.setText(getInternalAvailableSpace());
        this.firstLabel.setVisibility(View.VISIBLE);
        this.secondLabel.setVisibility(View.VISIBLE);
        this.secondLayout.setVisibility(View.VISIBLE);
        this.thirdLayout.setVisibility(View.VISIBLE);
        this.secondValue.setVisibility(View.VISIBLE);
        this.firstValue.setVisibility(View.VISIBLE);
        this.secondDataLayout.setVisibility(View.VISIBLE);
        this.firstValue.setVisibility(View.VISIBLE);
        this.mainLayout.setVisibility(View.VISIBLE);
    }

    public void showSystemInfo() {
        this.headerView.setText("System Info");
        this.firstLabel.setText("CPU Info :");
        this.secondLabel.setText("Max Frequency :");
        this.thirdLabel.setText("Instruction Set :");
        // reader and line start as null so a missing file leads straight to the view updates with
        // no frequency text.
        RandomAccessFile reader = null;
        String line = null;
        try {
            // Linux reports this value in kHz; the first line, for example "2841600", is shown as
            // is, without units.
            reader = new RandomAccessFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq", "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // If the file could not be opened, no read or close is tried and line stays null for the
        // second row.
        if (reader != null) {
            try {
                line = reader.readLine();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            try {
                reader.close();
            } catch (IOException e3) {
                e3.printStackTrace();
            }
        }
        // The "CPU Info" row shows the core count from getCoreCount.
        this.firstValue.setText("" + getCoreCount());
        this.secondValue.setText(line);
        this.thirdValue.setText(getCpuAbis());
        this.firstLabel.setVisibility(View.VISIBLE);
        this.secondLabel.setVisibility(View.VISIBLE);
        this.thirdLabel.setVisibility(View.VISIBLE);
        this.thirdValue.setVisibility(View.VISIBLE);
        this.thirdDataLayout.setVisibility(View.VISIBLE);
        this.secondLayout.setVisibility(View.VISIBLE);
        this.thirdLayout.setVisibility(View.VISIBLE);
        this.secondValue.setVisibility(View.VISIBLE);
        this.firstValue.setVisibility(View.VISIBLE);
        this.secondDataLayout.setVisibility(View.VISIBLE);
        this.firstValue.setVisibility(View.VISIBLE);
        this.mainLayout.setVisibility(View.VISIBLE);
    }

    // The labels come from string resources, and all four values come from the battery snapshot
    // taken in onCreate.
    public void showBatteryInfo() {
        this.headerView.setText("Battery Information");
        this.firstLabel.setText(R.string.batt_volte1);
        this.secondLabel.setText(R.string.batt_status1);
        this.thirdLabel.setText(R.string.batt_health1);
        this.fourthLabel.setText(R.string.batt_temp1);
        if (this.firstValue != null) {
            // getBatteryVoltage already returns a String, so String.valueOf leaves it unchanged.
            this.firstValue.setText(String.valueOf(getBatteryVoltage()));
        }
        if (this.secondValue != null) {
            this.secondValue.setText(getChargingState());
        }
        if (this.thirdValue != null) {
            this.thirdValue.setText(getBatteryHealth());
        }
        if (this.fourthValue != null) {
            this.fourthValue.setText(getBatteryTemperature());
        }
        showAllRows();
    }
}

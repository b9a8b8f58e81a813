/*
 * Looks up details for a phone number passed in the "items" extra. The screen shows the number,
 * the selected country's code and flag, and a map. Once the map is ready, it searches a local
 * number database by the number's first four digits to fill the name, operator and location text
 * and to place a marker. Control runs onCreate → getMapAsync → onMapReady →
 * checkPermissionAndSearch → showNumberDetails, and a READ_PHONE_STATE request (code 33) loops
 * back into the search when granted. The call, add-contact and SMS buttons all act on the number
 * text. The database helper is opened in onCreate and closed in onDestroy.
 */
package com.norbemex.howtocall.howtocallforward.MobileNumber.SearchNumber;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import database.NumberDbHelper;

import com.bumptech.glide.Glide;
import com.norbemex.howtocall.howtocallforward.HowToGet.SplashDemo.A_PreferenceManager;
import com.norbemex.howtocall.howtocallforward.MobileNumber.SearchNumber.model.MM_Number_ContactModel;
import com.norbemex.howtocall.howtocallforward.MobileNumber.SearchNumber.model.MM_Number_Finder_Model;
import com.norbemex.howtocall.howtocallforward.MobileNumber.SearchNumber.model.MM_Number_ISD_Codes_Model;
import com.norbemex.howtocall.howtocallforward.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.makeramen.roundedimageview.RoundedImageView;

import utils.IsdCodeStore;
import utils.ScreenScaler;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

@SuppressLint({ "WrongConstant"})
public class MM_PhoneNumberLocatorActivity extends AppCompatActivity implements OnMapReadyCallback {
    TextView codeText;
    private String phoneNumber;

    ImageView backArrow;
    ImageView userIcon;
    TextView nameText;
    TextView operatorText;
    ImageView callButton;
    ImageView addContactButton;
    ImageView smsButton;
    TextView locationText;
    RoundedImageView flagImage;

    Context context;
    TextView phoneNumberText;
    ImageView backIcon;
    Toast toast;
    NumberDbHelper dbHelper;
    // Set only in onMapReady. showNumberDetails runs only from the search chain that onMapReady
    // starts, so the map exists by the time it is used.
    GoogleMap map;

    LinearLayout mapLayout;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        // The initial marker and camera use fixed coordinates at zoom 5.0, the same zoom used for
        // lookup results. The search starts here because it needs the map.
        LatLng center = new LatLng(20.594, 78.963);
        map.addMarker(new MarkerOptions().title("Location").position(center));

        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(center, 5.0f));

        checkPermissionAndSearch();

    }

    private boolean hasPhoneStatePermission() {
        // checkCallingOrSelfPermission counts this app's own grant, so it turns true once the user
        // accepts the request made with code 33.
        return context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    private void showNumberDetails(String number) {
        // The lookup key is the first four characters parsed as an int, so "9876543210" looks up
        // 9876. A number without four leading digits has no series and falls back below.
        ArrayList<MM_Number_Finder_Model> results = number.matches("\\d{4}.*")
                ? dbHelper.findBySeries(Integer.parseInt(number.substring(0, 4))) : null;

        // Reloads the contacts into the shared static field on each lookup, so the emptiness check
        // below sees the current list.
        IsdCodeStore.contacts = IsdCodeStore.loadContacts(context);

        MM_Number_ISD_Codes_Model country = IsdCodeStore.getSelectedCode(context);

        // Null covers a number without four leading digits, and an empty list covers a series
        // missing from the database. Both show the ISD code plus the raw number; for example, code
        // 91 and "12ab" give "User Number: +9112ab".
        if (results != null && results.size() != 0) {

            // Database details are used only when the selected country is India. Any other country
            // gets the same unknown text as a missing series, even when the series matched.
            if (country.getCountry().equals("India")) {

                // Only the first row for the series is used for operator, state and map position.
                MM_Number_Finder_Model modal = results.get(0);

                String name = IsdCodeStore.getContactName(context, null);

                if (name != null && !TextUtils.isEmpty(name) && !name.equals(name))

                    nameText.setText(name);

                else

                {

                    // With no contacts loaded, the name is reported unknown. Otherwise, a contact
                    // whose display number equals the number text supplies the name and photo.
                    if (IsdCodeStore.contacts == null || IsdCodeStore.contacts.size() == 0) {

                        nameText.setText("User Name: Unknown");

                    } else {

                        MM_Number_ContactModel contact = findContactByNumber(number);

                        if (contact != null) {

                            nameText.setText(contact.getDisplayName());

                            String photo = contact.getPhoto();

                            // A contact without a photo URI gets the bundled unknown image.
                            if (photo != null && !TextUtils.isEmpty(photo))

                                Glide.with(context).load(Uri.parse(photo)).into(userIcon);

                            else

                                Glide.with(context).load(R.drawable.unknown_image).into(userIcon);

                        } else

                            nameText.setText("User Name: Unknown");

                    }

                }

                operatorText.setText("Operator Name: " + modal.getOpertor_name());

                locationText.setText("Location: " + modal.getState_name());

                // Removes the initial marker so that only the lookup result is shown.
                map.clear();

                // Latitude and longitude are stored as strings and parsed here. A value that is
                // not a number throws NumberFormatException, which nothing in this method catches.
                LatLng latLng = new LatLng(Double.parseDouble(results.get(0).getLat()),

                        Double.parseDouble(results.get(0).getLng()));

                map.addMarker(new MarkerOptions().title(results.get(0).getState_name()).position(latLng));

                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 5.0f));

            } else {

                nameText.setText("User Number: +" + country.getIsdCode() + number);

                operatorText.setText("Operator Name: Unknown");

                locationText.setText("Location: Unknown");

            }

        } else {

            nameText.setText("User Number: +" + country.getIsdCode() + number);

            operatorText.setText("Operator Name: Unknown");

            locationText.setText("Location: Unknown");

        }

    }

    // Compares the display number as an exact string, so a stored "+91 98765 43210" does not match
    // "9876543210". The first equal entry wins, and null means no entry matched.
    private MM_Number_ContactModel findContactByNumber(String number) {
        IsdCodeStore.contacts = IsdCodeStore.loadContacts(context);
        for (MM_Number_ContactModel c : IsdCodeStore.contacts) {
            if (c.getDisplayNumber().equals(number)) return c;
        }

        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            // Only request code 222 is handled, and only on RESULT_OK, by logging the returned
            // data URI. The add-contact screen started with code 1 gets no handling here.
            case 222:
                if (resultCode == RESULT_OK) {
                    Log.d("msg", data.getData().toString());
                }
                break;
        }
    }


    private void setClickListeners() {
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                // Disabling the view for 150 ms drops rapid repeat taps, and the posted runnable
                // enables it again.
                v.setEnabled(false);
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setEnabled(true);
                    }
                }, 150);
            }
        });
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(MM_PhoneNumberLocatorActivity.this);
                builder.setMessage("Are you sure you want redirect to call this number?");
                builder.setPositiveButton(Html.fromHtml("<font color='#008000'>Yes</font>"), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        // Without CALL_PHONE, the request goes out with code 1, and
                        // onRequestPermissionsResult places the same call once it is granted, so
                        // no second tap is needed.
                        if (ContextCompat.checkSelfPermission(MM_PhoneNumberLocatorActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(MM_PhoneNumberLocatorActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                        } else {
                            try {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                StringBuilder stringBuilder = new StringBuilder();
                                stringBuilder.append("tel:");
                                // The dial string is only the text of phoneNumberText, without
                                // codeText. A call that cannot start is told in a toast.
                                stringBuilder.append(phoneNumberText.getText().toString());
                                intent.setData(Uri.parse(stringBuilder.toString()));
                                startActivity(intent);
                            } catch (Exception exception) {
                                showToast("Cannot place the call");
                            }
                        }
                    }
                });
                builder.setNegativeButton(Html.fromHtml("<font color='#FF0000'>No</font>"), null);
                builder.show();

            }
        });

        addContactButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intentInsertEdit = new Intent(ContactsContract.Intents.Insert.ACTION);
                // Sets the MIME type to match the Contacts Provider
                intentInsertEdit.setType(ContactsContract.RawContacts.CONTENT_TYPE);

                // Only the number text is prefilled, without the country code shown in codeText.
                intentInsertEdit.putExtra(ContactsContract.Intents.Insert.PHONE, "" + phoneNumberText.getText().toString());

                startActivityForResult(intentInsertEdit, 1);

            }
        });

        smsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick_MSG(v);
                v.setEnabled(false);
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setEnabled(true);
                    }
                }, 150);
            }
        });
    }

    private void initImageHelpers() {

        ScreenScaler.init(context);

        ScreenScaler.setViewSize(flagImage, 130, 84, true);
        ScreenScaler.setViewSize(userIcon, 200, 200, true);
        ScreenScaler.setDesignWidth(1080);
        ScreenScaler.setViewHeight(context, mapLayout, 800);

    }

    // Below API 23 this permission is granted at install, so the request branch only matters on
    // newer versions.
    private void checkPermissionAndSearch() {
        hideKeyboard();

        if (hasPhoneStatePermission()) {
            String numberText = phoneNumberText.getText().toString();
            // An empty number or a null dbHelper skips the lookup and leaves the result views
            // unchanged.
            if (numberText != null && !numberText.isEmpty() && dbHelper != null) {
                showNumberDetails(numberText);
            }
        } else {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Code 33 routes the user's answer back into this method through
                // onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE},
                        33);
            }
        }
    }

    public void hideKeyboard() {
        try {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            // getCurrentFocus is null when no view has focus. The catch swallows that failure and
            // any other one, leaving the keyboard as it is.
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e){}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Has to be called before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.mm_activity_phonenumber_locator);

        backArrow = findViewById(R.id.img_back);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        A_PreferenceManager.loadNativeBanner(
                MM_PhoneNumberLocatorActivity.this,
                findViewById(R.id.nativead));

        // Assigned before initImageHelpers, showToast and the lookups, which all read it.
        context = this;

        phoneNumberText = findViewById(R.id.tv_edPad);
        ImageView searchButton = findViewById(R.id.img_btnSearch);

        nameText = findViewById(R.id.txtName);
        operatorText = findViewById(R.id.txtOperator);
        locationText = findViewById(R.id.txtLocation);

        addContactButton = findViewById(R.id.iv_add);
        callButton = findViewById(R.id.iv_Call);
        smsButton = findViewById(R.id.iv_sms);
        userIcon = findViewById(R.id.UserIcon);
        LinearLayout localLayout = findViewById(R.id.ll_Opation);

        codeText = findViewById(R.id.txt_Codes);

        mapLayout = findViewById(R.id.ll_map);
        // Same view id as backArrow, so the listener set in setClickListeners replaces the one
        // above. Both end in finish().
        backIcon = findViewById(R.id.img_back);

        flagImage = findViewById(R.id.roundimg_Flag);
        flagImage.setCornerRadius(10);

        initImageHelpers();

        SupportMapFragment mapFrag =
                (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.frag_map);
        // The search waits for this callback, and onMapReady starts it.
        mapFrag.getMapAsync(this);

        // dbHelper is set here, and checkPermissionAndSearch skips the lookup whenever it is null.
        dbHelper = new NumberDbHelper(this);
        dbHelper.createDatabase();
        dbHelper.getReadableDatabase();

        phoneNumber = getIntent().getStringExtra("items");

        // finish() only marks the activity to close, so the rest of onCreate still runs. With a
        // null extra, ""+phoneNumber sets the text to "null".
        if (phoneNumber == null || TextUtils.isEmpty(phoneNumber)) {
            showToast("Something When Wrong");
            onBackPressed();
        }

        phoneNumberText.setText(""+phoneNumber);

        loadCountryFlag();

        setClickListeners();
    }

    private void loadCountryFlag() {

        MM_Number_ISD_Codes_Model country = IsdCodeStore.getSelectedCode(context);

        String code = String.valueOf(country.getIsdCode());

        if (code != null && !TextUtils.isEmpty(code)) {

            // This "+" prefix is what onClick_MSG puts in front of the number.
            codeText.setText("+" + code);

            // The asset name is built from the country name; for example, "United Kingdom" becomes
            // flag_united_kingdom.png. The loop takes the first asset under flag/ whose name
            // contains it.
            String fileName = "flag_" + country.getCountry().toLowerCase().trim().replace(" ", "_") + ".png";

            try {
                String[] assets = context.getAssets().list("flag");
                for (int i = 0; i < assets.length; i++) {
                    if (assets[i].contains(fileName)) {
                        InputStream flag = context.getAssets().open("flag/"+assets[i]);
                        flagImage.setImageDrawable(Drawable.createFromStream(flag, null));
                        flag.close();
                        break;
                    }
                }

            } catch (IOException e) {
                // A missing flag folder or an unreadable file is only logged, and the flag view
                // keeps whatever it showed.
                e.printStackTrace();
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the helper opened in onCreate.
        dbHelper.close();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 1 is the CALL_PHONE request from the call dialog. When it is granted, the number
        // text is dialled straight away.
        if (requestCode == 1 && grantResults.length > 0 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            try {
                Intent intent = new Intent(Intent.ACTION_CALL);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("tel:");
                stringBuilder.append(phoneNumberText.getText().toString());
                intent.setData(Uri.parse(stringBuilder.toString()));
                startActivity(intent);
            } catch (Exception exception) {
                showToast("Cannot place the call");
            }
        }

        if (requestCode == 111 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            Toast.makeText(context, "Now Press on Call", Toast.LENGTH_SHORT).show();

        }


        // Codes other than 33 stop here, after the checks above have handled codes 1 and 111.
        if (requestCode != 33){
            return;
        }

        // Granting READ_PHONE_STATE reruns the search. Denial only shows a toast, and the result
        // views stay as they were.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkPermissionAndSearch();
        } else {
            Toast.makeText(context, "Cant find number bcz important permission denied.", Toast.LENGTH_SHORT).show();
        }
    }


    public void onClick_MSG(View v) {
        String phoneNo = phoneNumberText.getText().toString();

        if (phoneNo != null && !TextUtils.isEmpty(phoneNo)) {

            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("sms:");
            // Unlike the call and add-contact actions, the SMS URI includes codeText; for example,
            // "+91" and "9876543210" give sms:+919876543210.
            stringBuilder.append(codeText.getText().toString());
            stringBuilder.append(phoneNo);
            sendIntent.setData(Uri.parse(stringBuilder.toString()));
            sendIntent.putExtra("sms_body", "");
            startActivity(sendIntent);

        } else {
            showToast("enter nos first");
        }

    }

    private void showToast(String message) {
        // Cancels the earlier toast (harmless once it is gone), so a new message replaces it
        // instead of queueing behind it.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }
}

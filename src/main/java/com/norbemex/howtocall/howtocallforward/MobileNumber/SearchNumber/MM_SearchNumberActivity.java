/*
 * Screen where the user picks a country dialing code and types a phone number, then opens the
 * locator screen with that number. onCreate binds the views, opens the bundled database and wires
 * the listeners. Tapping the top bar opens a country dialog whose list comes from the IsdCodeStore
 * cache or the database; dismissing it refreshes the code label and flag from IsdCodeStore's
 * selected code. The search button and the keyboard's done action both reach startLocator, which
 * applies a 10-digit rule only for India with code 91. Ads are loaded at creation and on each
 * resume.
 */
package com.norbemex.howtocall.howtocallforward.MobileNumber.SearchNumber;

import adapter.CountryAdapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import database.NumberDbHelper;
import com.norbemex.howtocall.howtocallforward.HowToGet.SplashDemo.A_PreferenceManager;
import com.norbemex.howtocall.howtocallforward.MobileNumber.SearchNumber.model.MM_Number_ISD_Codes_Model;
import com.norbemex.howtocall.howtocallforward.R;
import com.makeramen.roundedimageview.RoundedImageView;

import utils.IsdCodeStore;
import utils.ScreenScaler;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

@SuppressLint("WrongConstant")
public class MM_SearchNumberActivity extends AppCompatActivity {
    /**
     * Rebuilt each time the country dialog opens; the filter listeners read this field, so they
     * always use the latest adapter.
     */
    public CountryAdapter countryAdapter;
    Context context;
    RoundedImageView flagImage;
    LinearLayout topLayout;
    ImageView backImage;
    /**
     * Opened in onCreate and closed in onDestroy; here it is only the fallback source of ISD codes
     * when the cache is empty.
     */
    private NumberDbHelper dbHelper;
    TextView codeText;
    EditText phoneEditText;
    ImageView searchButton;
    /**
     * Replaced by a new Dialog on every showCountryDialog call.
     */
    private Dialog countryDialog;
    /**
     * Last toast shown by showToast, kept so the next call can cancel it.
     */
    private Toast toast;

    /**
     * Must run after onCreate has found the views, since registering each listener dereferences
     * phoneEditText, searchButton or topLayout.
     */
    private void setupListeners() {
        this.phoneEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Editor actions other than done are consumed and do nothing.
                if (i != EditorInfo.IME_ACTION_DONE) {
                    return true;
                }
                // Done goes through the same path as a tap on the search button, including its
                // short disable.
                MM_SearchNumberActivity.this.searchButton.performClick();
                return true;
            }
        });
        this.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // startLocator repeats the empty-number check itself and shows the same toast when
                // the field is empty.
                if ((MM_SearchNumberActivity.this.phoneEditText != null && MM_SearchNumberActivity.this.phoneEditText.getText() != null) || (MM_SearchNumberActivity.this.phoneEditText.getText().length() != 0 && IsdCodeStore.getSelectedCode(MM_SearchNumberActivity.this.context) != null)) {
                    MM_SearchNumberActivity.this.startLocator();
                } else {
                    MM_SearchNumberActivity.this.showToast("Enter Number First");
                }
                // Disabling the button for 150 ms drops a second tap inside that window, so one
                // quick double tap does not start the locator twice.
                view.setEnabled(false);
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setEnabled(true);
                    }
                }, 150);
            }
        });
        this.topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The same 150 ms guard keeps a double tap from stacking two country dialogs.
                MM_SearchNumberActivity.this.showCountryDialog();
                view.setEnabled(false);
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setEnabled(true);
                    }
                }, 150);
            }
        });
    }

    public void showToast(String message) {
        // The earlier toast is cancelled (harmless once it is gone), so repeated taps replace the
        // message instead of queueing it.
        if (this.toast != null) {
            this.toast.cancel();
        }
        this.toast = Toast.makeText(this.context, message, Toast.LENGTH_SHORT);
        this.toast.show();
    }

    @SuppressLint("WrongConstant")
    public void hideKeyboard() {
        // Any failure, such as getCurrentFocus returning null when no view has focus, is swallowed
        // so hiding the keyboard never interrupts the caller.
        try {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception unused) {
        }
    }

    /**
     * Builds a fresh country dialog on every call. It scales the layout and fills a RecyclerView
     * from the cached or stored codes. It filters the list from three triggers: the search icon,
     * each text change and the keyboard search action. Each trigger sends the lowercased query to
     * the adapter's filter. Any dismissal updates the top bar from the stored selection.
     */
    public void showCountryDialog() {
        ArrayList countries;
        this.countryDialog = new Dialog(this.context);
        // The feature must be requested before setContentView, or the framework throws.
        this.countryDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.countryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.countryDialog.setContentView(R.layout.mm_search_country);
        this.countryDialog.setCancelable(true);
        LinearLayout linearLayout = (LinearLayout) this.countryDialog.findViewById(R.id.ll_Country);
        ImageView imageView = (ImageView) this.countryDialog.findViewById(R.id.img_btnSearch);
        LinearLayout linearLayout2 = (LinearLayout) this.countryDialog.findViewById(R.id.ll_Search);
        final TextView textView = (TextView) this.countryDialog.findViewById(R.id.et_Country);
        RecyclerView recyclerView = (RecyclerView) this.countryDialog.findViewById(R.id.rv_countryList);
        ScreenScaler.init(this.context);
        ScreenScaler.setViewSize(linearLayout, 840, 640, true);
        ScreenScaler.setViewSize(linearLayout2, 800, 100, true);
        ScreenScaler.setViewSize(imageView, 45, 45, true);
        // Prefer the cached list, fall back to the database
        if (IsdCodeStore.isdCodes == null || IsdCodeStore.isdCodes.size() == 0) {
            countries = this.dbHelper.getAllIsdCodes();
        } else {
            countries = IsdCodeStore.isdCodes;
        }
        this.countryAdapter = new CountryAdapter(this.context, countries, this.countryDialog);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        recyclerView.setAdapter(this.countryAdapter);
        // Final copy so the anonymous listeners below can read it; each listener shows "Empty
        // List" and stops when it is null.
        final ArrayList countryList = countries;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList list = countryList;
                if (list == null || MM_SearchNumberActivity.this.countryAdapter == null) {
                    Toast.makeText(MM_SearchNumberActivity.this.context, "Empty List", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // If filtering throws, the keyboard is hidden instead.
                    MM_SearchNumberActivity.this.countryAdapter.getFilter().filter(textView.getText().toString().toLowerCase());
                } catch (Exception unused) {
                    MM_SearchNumberActivity.this.hideKeyboard();
                }
            }
        });
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                ArrayList list = countryList;
                if (list == null || MM_SearchNumberActivity.this.countryAdapter == null) {
                    Toast.makeText(MM_SearchNumberActivity.this.context, "Empty List", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // Runs after every edit, so the list narrows as the user types; failures here
                    // are ignored.
                    MM_SearchNumberActivity.this.countryAdapter.getFilter().filter(textView.getText().toString().toLowerCase());
                } catch (Exception unused) {
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        textView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Actions other than search are consumed without filtering.
                if (i != EditorInfo.IME_ACTION_SEARCH) {
                    return true;
                }
                ArrayList list = countryList;
                if (list == null || MM_SearchNumberActivity.this.countryAdapter == null) {
                    Toast.makeText(MM_SearchNumberActivity.this.context, "Empty List", Toast.LENGTH_SHORT).show();
                    return false;
                }
                try {
                    MM_SearchNumberActivity.this.countryAdapter.getFilter().filter(textView.getText().toString().toLowerCase());
                    // Returning false after filtering leaves the action to the default editor
                    // handling; a failure hides the keyboard and consumes it.
                    return false;
                } catch (Exception unused) {
                    MM_SearchNumberActivity.this.hideKeyboard();
                    return true;
                }
            }
        });
        // The scaler is set up again with a 1080 design width, and the outer layout is sized again
        // to 900 x 900 after the 840 x 640 set above.
        ScreenScaler.init(this.context);
        ScreenScaler.setDesignWidth(1080);
        ScreenScaler.setViewSize(linearLayout, 900, 900, true);
        this.countryDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                MM_SearchNumberActivity.this.updateSelectedCountry();
            }
        });
        this.countryDialog.show();
    }

    /**
     * Sends the typed number to MM_PhoneNumberLocatorActivity under the "items" extra. Only India
     * with code 91 is validated: the text must be exactly 10 characters, so a 5-character entry is
     * rejected with a toast. A 10-character entry starts the locator and then calls
     * A_PreferenceManager.showAdIfReady. Every other country goes straight to the locator with no
     * length check and no ad call.
     */
    public void startLocator() {
        String number = this.phoneEditText.getText().toString();
        if (number == null || number.length() == 0) {
            showToast("Enter Number First");
            return;
        }
        MM_Number_ISD_Codes_Model selectedCode = IsdCodeStore.getSelectedCode(this.context);
        if (selectedCode.getIsdCode() == 91 && selectedCode.getCountry().equals("India")) {
            if (this.phoneEditText.getText().length() < 10 || this.phoneEditText.getText().length() > 10) {
                Toast.makeText(this.context, "Enter Valid Phone Number of 10 digit", Toast.LENGTH_SHORT).show();
                return;
            }
            startActivity(new Intent(this.context, MM_PhoneNumberLocatorActivity.class).putExtra("items", this.phoneEditText.getText().toString()));
            A_PreferenceManager.showAdIfReady(this);
            return;
        }
        startActivity(new Intent(this.context, MM_PhoneNumberLocatorActivity.class).putExtra("items", this.phoneEditText.getText().toString()));
    }

    /**
     * Shows the stored selection as "+code country" and loads a matching flag from the "flag"
     * asset folder. For country "United States" with code 1, the label is "+1 united states" and
     * the file sought is one whose name contains "flag_united_states.png". The first such file
     * wins and the method returns. With no match, or on an IOException, the previous flag stays.
     */
    public void updateSelectedCountry() {
        MM_Number_ISD_Codes_Model selectedCode = IsdCodeStore.getSelectedCode(this);
        String isdCode = String.valueOf(selectedCode.getIsdCode());
        if (isdCode != null && !TextUtils.isEmpty(isdCode)) {
            String country = selectedCode.getCountry().toLowerCase().trim();
            this.codeText.setText("+" + isdCode + " " + country);
            String flagName = ("flag_" + country).replace(" ", "_");
            try {
                String[] flags = this.context.getAssets().list("flag");
                for (int i = 0; i < flags.length; i++) {
                    if (flags[i].contains(flagName + ".png")) {
                        InputStream flag = this.context.getAssets().open("flag/" + flags[i]);
                        this.flagImage.setImageDrawable(Drawable.createFromStream(flag, null));
                        flag.close();
                        return;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Delegates to the standard back handling, whereas the back image calls finish directly.
     */
    public void onClickBack(View view) {
        onBackPressed();
    }

    /**
     * The window feature is requested before setContentView, as the framework requires. The
     * database is created and opened readable before any dialog can fall back to it.
     * setupListeners runs last because it needs the views bound above.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mm_activity_search_number);
        A_PreferenceManager.loadNativeLarge(this, (FrameLayout) findViewById(R.id.nativead));
        this.context = this;
        this.phoneEditText = (EditText) findViewById(R.id.tv_edPad);
        this.searchButton = (ImageView) findViewById(R.id.btnstart);
        this.flagImage = (RoundedImageView) findViewById(R.id.roundimg_Flag);
        this.codeText = (TextView) findViewById(R.id.txt_Codes);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_Opation);
        LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.ll_Search);
        LinearLayout linearLayout3 = (LinearLayout) findViewById(R.id.ll_country);
        this.topLayout = (LinearLayout) findViewById(R.id.ll_top);
        this.backImage = (ImageView) findViewById(R.id.back);
        this.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MM_SearchNumberActivity.this.finish();
            }
        });
        this.flagImage.setCornerRadius(10.0f);
        this.dbHelper = new NumberDbHelper(this);
        this.dbHelper.createDatabase();
        this.dbHelper.getReadableDatabase();
        setupListeners();
    }

    /**
     * Requests an interstitial on every resume, including the return from the locator screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        A_PreferenceManager.loadInterstitialAd(this);
    }

    /**
     * Closes the helper opened in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.dbHelper.close();
    }
}

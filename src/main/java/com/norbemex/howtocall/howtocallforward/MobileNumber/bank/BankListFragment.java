/*
 * Reads bank rows from a database helper into model objects each time its view is created, then
 * lists them in a grid through BankListAdapter. A tap starts MM_CheckBankBalance with the chosen
 * bank's position, enquiry, care, image and name as extras, then shows an interstitial ad. The
 * host activity must implement OnFragmentInteractionListener, checked when the fragment attaches.
 * The bank list is built in onCreateView and read later by the click handler, so both see the same
 * list.
 */
package com.norbemex.howtocall.howtocallforward.MobileNumber.bank;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.norbemex.howtocall.howtocallforward.HowToGet.SplashDemo.A_PreferenceManager;
import com.norbemex.howtocall.howtocallforward.MobileNumber.Modal.MM_BankModel;
import com.norbemex.howtocall.howtocallforward.R;

import java.util.ArrayList;
import java.util.List;

public class BankListFragment extends Fragment {
    /**
     * Stored at attach; the interface has no methods, so it only checks the type of the host.
     */
    private OnFragmentInteractionListener listener;
    public List<MM_BankModel> bankList;
    Cursor cursor;
    Context context;
    private GridView gridView;
    database.DatabaseHelper databaseHelper;
    /**
     * The framework re-creates fragments through a public no-argument constructor, so this must
     * stay.
     */
    public BankListFragment() {
    }

    public static Fragment newInstance() {
        return new BankListFragment();
    }
    @Override
    public void onResume() {
        super.onResume();
        // An interstitial is loaded on every resume so one can be ready when a grid item is
        // tapped.
        A_PreferenceManager.loadInterstitialAd(getActivity());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            this.listener = (OnFragmentInteractionListener) context;
            return;
        }
        // A host without the interface crashes here, before any view exists.
        throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }


    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState){
        // If inflation throws, rootView stays the container and the grid lookup below searches the
        // container instead.
        this.rootView = container;

        try {
            this.rootView = inflater.inflate(R.layout.mm_bank_list_fragment, container, false);
        } catch (InflateException e) {
            e.printStackTrace();
        }

        context = getActivity();

this.bankList=new ArrayList<MM_BankModel>();

        this.databaseHelper = new database.DatabaseHelper(context);

        // The database is created before it is opened; open and query failures are only printed,
        // which can leave the cursor null and the list empty.
        databaseHelper.createDatabase();
        try {
            databaseHelper.openDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            cursor = databaseHelper.getBanks();
        } catch (Exception e) {
            e.printStackTrace();
        }



        // A null or empty cursor leaves bankList empty, so the grid shows no cells.
        if (cursor != null && (cursor.getCount() > 0)) {

            int rowCount = cursor.getCount();

            System.out.println("Length " + rowCount);

            cursor.moveToFirst();



            // Counts down the row total taken from getCount instead of testing moveToNext, so
            // exactly that many rows are read from the first row on.
            while (rowCount > 0) {
                rowCount--;
                // Columns 0 to 4 are taken by index and must match the order of the model
                // constructor's arguments; trim throws on a null column.
                bankList.add(new MM_BankModel(cursor.getString(0).trim(), cursor.getString(1).trim(), cursor.getString(2).trim(), cursor.getString(3).trim(),cursor.getString(4).trim()));
                cursor.moveToNext();
            }
        }
        // The rows are copied into bankList, so the cursor and the database are done with.
        if (cursor != null) {
            cursor.close();
        }
        databaseHelper.close();


        // The layout must contain a GridView with this id, or setAdapter below throws on null.
        this.gridView = (GridView) this.rootView.findViewById(R.id.gridView);
        this.gridView.setAdapter(new BankListAdapter(getActivity(), bankList));
        this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Each extra is read from the same bankList the adapter shows, so position indexes
                // the tapped bank.
                Intent intent = new Intent(getActivity(), MM_CheckBankBalance.class);
                intent.putExtra("pos", position);
                intent.putExtra("enquiry", bankList.get(position).getBank_inquiry());
                intent.putExtra("customer",  bankList.get(position).getBank_care());
                intent.putExtra("image", bankList.get(position).getBank_img());
                intent.putExtra("bankName", bankList.get(position).getBank_name());
                startActivity(intent);

                // The ad is requested after the next activity has been started.
                A_PreferenceManager.showAdIfReady(getActivity());

            }
        });
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // On view teardown the parent, usually the container, has all its children removed, not
        // only this fragment's view.
        if (this.rootView != null) {
            ViewGroup parentViewGroup = (ViewGroup) this.rootView.getParent();
            if (parentViewGroup != null) {
                Log.d("TAG", "destroy on device");
                parentViewGroup.removeAllViews();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Declares no methods; implementing it is all onAttach requires of the host.
     */
    public interface OnFragmentInteractionListener {
    }
}

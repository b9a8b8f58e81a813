/*
 * Shows each bank model as a grid cell with the model's bank name and a logo picked by list
 * position. getCount reads the list held since construction, and getView inflates or reuses a
 * cell, binds the name and then sets a logo drawable from a fixed switch over positions 0 to 43.
 * The list is kept by reference, so callers must keep it in step with what the grid shows.
 * Inflated cells carry a ViewHolder in their tag, so each cell's child views are looked up only
 * once, when it is inflated.
 */
package com.norbemex.howtocall.howtocallforward.MobileNumber.bank;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbemex.howtocall.howtocallforward.MobileNumber.Modal.MM_BankModel;
import com.norbemex.howtocall.howtocallforward.R;

import java.util.List;

public class BankListAdapter extends BaseAdapter {
    /**
     * Each adapter keeps the inflater of its own activity.
     */
    private LayoutInflater inflater = null;
    /**
     * Read directly by getCount and getView, so it must be non-null, and every position the grid
     * asks for must still be in range or get(position) throws.
     */
    private List<MM_BankModel> items;


    /**
     * The activity must be non-null because the inflater comes from its system service; the list
     * is stored as given, with no copy and no null check.
     */
    public BankListAdapter(Activity activity,List<MM_BankModel> bankList) {
        items=bankList;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // An empty list gives zero cells; a null list throws here.
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the model, so callers that need bank data index the list
        // themselves, as the fragment's click handler does.
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an id only names the same bank while the list order stays
        // unchanged.
        return position;
    }

    /**
     * Caches the two child views of a cell so a recycled cell skips findViewById on every bind.
     */
    static class ViewHolder{
        public TextView name;
        public ImageView image;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
         BankListAdapter.ViewHolder viewHolder = null;
        if (view == null) {
            // Inflating with a null parent means the root layout attributes in the cell XML are
            // not applied against the grid.
            view = inflater.inflate(R.layout.mm_bank_list_adapter, null);

            viewHolder = new BankListAdapter.ViewHolder();
            viewHolder.name = (TextView) view.findViewById(R.id.textView1);
            viewHolder.image = (ImageView) view.findViewById(R.id.imageView1);


            // The tag is the only link back to the holder; the else branch relies on it.
            view.setTag(viewHolder);
        } else {
            // A recycled view is assumed to come from this method, otherwise the tag is not a
            // ViewHolder and the cast fails.
            viewHolder = (BankListAdapter.ViewHolder) view.getTag();

        }

        String name = this.items.get(position).getBank_name();
        String pic = this.items.get(position).getBank_name();
        // If the name is null, nothing is bound, and a recycled cell keeps the text and logo of
        // the row it showed before.
        if (!(viewHolder == null || name == null || pic == null)) {
            viewHolder.name.setText(name);
            // The logo is chosen by list position.
            switch (position)
            {
                // For example, position 0 gets the first drawable in this table, whatever bank the
                // model at index 0 actually holds, so the database row order and this table must
                // stay aligned.
                case 0:
                    viewHolder.image.setImageResource(R.drawable.state_bank_of_india);
                    break;
                case 1:
                    viewHolder.image.setImageResource(R.drawable.bank_of_baroda);
                    break;
                case 2:
                    viewHolder.image.setImageResource(R.drawable.idbi_bank);
                    break;
                case 3:
                    viewHolder.image.setImageResource(R.drawable.central_bank_of_india);
                    break;
                case 4:
                    viewHolder.image.setImageResource(R.drawable.hdfc_bank);
                    break;
                case 5:
                    viewHolder.image.setImageResource(R.drawable.citi_bank);
                    break;
                case 6:
                    viewHolder.image.setImageResource(R.drawable.axis_bank);
                    break;
                case 7:
                    viewHolder.image.setImageResource(R.drawable.kotak_bank);
                    break;
                case 8:
                    viewHolder.image.setImageResource(R.drawable.yes_bank);
                    break;
                case 9:
                    viewHolder.image.setImageResource(R.drawable.punjab_national_bank);
                    break;
                case 10:
                    viewHolder.image.setImageResource(R.drawable.dena_bank);
                    break;
                case 11:
                    viewHolder.image.setImageResource(R.drawable.canara_bank);
                    break;
                case 12:
                    viewHolder.image.setImageResource(R.drawable.bank_of_india);
                    break;
                case 13:
                    viewHolder.image.setImageResource(R.drawable.corporation_bank);
                    break;
                case 14:
                    viewHolder.image.setImageResource(R.drawable.union_bank_of_india);
                    break;
                case 15:
                    viewHolder.image.setImageResource(R.drawable.uco_bank);
                    break;
                case 16:
                    viewHolder.image.setImageResource(R.drawable.vijaya_bank);
                    break;
                case 17:
                    viewHolder.image.setImageResource(R. drawable.south_indian_bank);
                    break;
                case 18:
                    viewHolder.image.setImageResource(R.drawable.american_express);
                    break;
                case 19:
                    viewHolder.image.setImageResource(R.drawable.hsbc_bank);
                    break;
                case 20:
                    viewHolder.image.setImageResource(R.drawable.federal_bank);
                    break;
                case 21:
                    viewHolder.image.setImageResource(R.drawable.indian_overseas_bank);
                    break;
                case 22:
                    viewHolder.image.setImageResource(R.drawable.ing_bank);
                    break;
                case 23:
                    viewHolder.image.setImageResource(R.drawable.karur_vysya_bank);
                    break;
                case 24:
                    viewHolder.image.setImageResource(R.drawable.abn_amro);
                    break;
                case 25:
                    viewHolder.image.setImageResource(R.drawable.allhabad_bank);
                    break;
                case 26:
                    viewHolder.image.setImageResource(R.drawable.andhra_bank);
                    break;
                case 27:
                    viewHolder.image.setImageResource(R.drawable.anz_bank);
                    break;
                case 28:
                    viewHolder.image.setImageResource(R.drawable.bank_of_maharashtra);
                    break;
                case 29:
                    viewHolder.image.setImageResource(R.drawable.barclays_bank);
                    break;
                case 30:
                    viewHolder.image.setImageResource(R.drawable.indian_bank);
                    break;
                case 31:
                    viewHolder.image.setImageResource(R.drawable.bharatiya_mahila_bank);
                    break;
                case 32:
                    viewHolder.image.setImageResource(R.drawable.punjab_and_sind_bank);
                    break;
                case 33:
                    viewHolder.image.setImageResource(R.drawable.cashnet_bank);
                    break;
                case 34:
                    viewHolder.image.setImageResource(R.drawable.saraswat_bank);
                    break;
                case 35:
                    viewHolder.image.setImageResource(R.drawable. centurion_bank_of_punjab);
                    break;
                case 36:
                    viewHolder.image.setImageResource(R.drawable.standard_chartered_bank);
                    break;
                case 37:
                    viewHolder.image.setImageResource(R.drawable.state_bank_of_bikaner_and_jaipur);
                    break;
                case 38:
                    viewHolder.image.setImageResource(R.drawable.deutsche_bank);
                    break;
                case 39:
                    viewHolder.image.setImageResource(R.drawable.state_bank_of_travancore);
                    break;
                case 40:
                    viewHolder.image.setImageResource(R.drawable.syndicate_bank);
                    break;
                case 41:
                    viewHolder.image.setImageResource(R.drawable.dhanlaxmi_bank);
                    break;
                case 42:
                    viewHolder.image.setImageResource(R.drawable.united_bank_of_india);
                    break;
                case 43:
                    viewHolder.image.setImageResource(R.drawable.karnataka_bank);
                    break;
                // Positions 44 and above set no image: a fresh cell shows the layout's default
                // image and a recycled one keeps its previous logo.
                default:break;
            }

        }
        // The same view object is returned whether it was inflated or recycled.
        return view;
    }
}

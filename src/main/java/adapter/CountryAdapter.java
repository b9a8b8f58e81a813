/*
 * A RecyclerView adapter that lists countries inside a dialog and narrows the list by typed text.
 * It holds two lists that start as the same object: the full one, which only the filter reads, and
 * the shown one, which binding and counting read. A filter pass replaces the shown list with a new
 * one. A tapped row hands its country to IsdCodeStore and closes the dialog that was passed in.
 */
package adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbemex.howtocall.howtocallforward.MobileNumber.SearchNumber.model.MM_Number_ISD_Codes_Model;
import com.norbemex.howtocall.howtocallforward.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import utils.IsdCodeStore;

/**
 * Rows of the country dialog: flag, name and +code. Tapping a row stores it as the selected country
 * and dismisses the dialog. The filter keeps the countries whose lowercased name contains the query.
 */
public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.ViewHolder> implements Filterable {
    private final Context context;
    /**
     * The full list, which the adapter does not modify. Every filter pass searches it, so an empty
     * query brings every row back.
     */
    private final ArrayList<MM_Number_ISD_Codes_Model> countries;
    /**
     * Replaced as a whole by publishResults rather than edited in place, which leaves the full
     * list's contents untouched.
     */
    private ArrayList<MM_Number_ISD_Codes_Model> shown;
    private final Dialog dialog;

    public CountryAdapter(Context context, ArrayList<MM_Number_ISD_Codes_Model> countries, Dialog dialog) {
        this.context = context;
        this.countries = countries;
        this.shown = countries;
        this.dialog = dialog;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.mm_country_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MM_Number_ISD_Codes_Model country = shown.get(position);
        holder.name.setText(country.getCountry());
        holder.code.setText("+" + country.getIsdCode());
        // The asset path is built from the country name: lowercased, trimmed, then spaces turned
        // to underscores. "United States" becomes flag/flag_united_states.png.
        String flag = "flag/flag_" + country.getCountry().toLowerCase().trim().replace(" ", "_") + ".png";
        try (InputStream in = context.getAssets().open(flag)) {
            holder.flag.setImageDrawable(Drawable.createFromStream(in, null));
        } catch (IOException e) {
            // A missing asset throws IOException. The image is then cleared so that a recycled row
            // does not keep the previous country's flag.
            holder.flag.setImageDrawable(null);
        }
        // The listener is set on every bind because holders are reused for other positions. The
        // final local pins the country bound at this time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                IsdCodeStore.setSelectedCode(context, country);
                dialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                ArrayList<MM_Number_ISD_Codes_Model> matches = new ArrayList<>();
                // Each pass builds a fresh list from the full one. A country matches when its
                // lowercased name contains the query text, and an empty query matches every name.
                for (MM_Number_ISD_Codes_Model country : countries) {
                    if (country.getCountry().toLowerCase().contains(query.toString())) {
                        matches.add(country);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence query, FilterResults results) {
                // Filter calls publishResults on the main thread, so the swap and
                // notifyDataSetChanged happen before the next layout reads the shown list.
                shown = (ArrayList<MM_Number_ISD_Codes_Model>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView flag;
        final TextView name;
        final TextView code;

        ViewHolder(View itemView) {
            super(itemView);
            flag = itemView.findViewById(R.id.country_flag);
            name = itemView.findViewById(R.id.country_name);
            code = itemView.findViewById(R.id.country_code);
        }
    }
}

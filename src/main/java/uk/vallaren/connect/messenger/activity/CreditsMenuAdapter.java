/*
 * Builds the Credits screen's fixed three-row menu: a balance row read live from the account, then
 * two action rows. Every getView call inflates a fresh row and ignores the recycled view, so each
 * refresh re-reads the account.
 */
package uk.vallaren.connect.messenger.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class CreditsMenuAdapter extends BaseAdapter
{

    final Credits credits;
    final LayoutInflater inflater;

    public CreditsMenuAdapter(Credits credits1)
    {
        credits = credits1;
        inflater = (LayoutInflater)credits1.getSystemService("layout_inflater");
    }

    @Override
    public int getCount()
    {
        // The row count is fixed and matches the three positions handled in getView: 0, 1 and 2.
        return 3;
    }

    @Override
    public Object getItem(int i)
    {
        return null;
    }

    @Override
    public long getItemId(int i)
    {
        return 0L;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        // Position 0 uses its own layout; any other position uses the shared action-row layout and
        // is then labelled by its index.
        if (i == 0)
        {
            view = inflater.inflate(2131296293, viewgroup, false);
            TextView textview2 = (TextView)view.findViewById(2131165440);
            TextView textview = (TextView)view.findViewById(2131165283);
            textview2.setText((new StringBuilder()).append("Your credit balance at ").append(credits.account.getCreditUpdatedAt()).toString());
            // The balance is shown as plain text with a suffix, so a balance of 25 reads "25
            // credits".
            textview.setText((new StringBuilder()).append(credits.account.getCreditBalance()).append(" credits").toString());
        } else
        {
            view = inflater.inflate(2131296336, viewgroup, false);
            TextView textview2 = (TextView)view.findViewById(2131165225);
            TextView textview1 = (TextView)view.findViewById(2131165365);
            ImageView imageview = (ImageView)view.findViewById(2131165325);
            if (i == 1)
            {
                textview2.setText("Request Balance");
                // The second text view is cleared so an action row shows only its title and icon.
                textview1.setText("");
                imageview.setImageResource(2131099788);
            } else
            if (i == 2)
            {
                textview2.setText("Manage Credits");
                textview1.setText("");
                imageview.setImageResource(2131099766);
                return view;
            }
        }
        return view;
    }
}

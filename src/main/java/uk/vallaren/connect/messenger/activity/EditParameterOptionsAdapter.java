/*
 * Lists the options of the parameter being edited, one row per option, and marks the current
 * value. Options, labels and the value are read from the parameter on each getView, so a changed
 * value appears once the list is redrawn.
 */
package uk.vallaren.connect.messenger.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class EditParameterOptionsAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    final EditParameter parent;

    public EditParameterOptionsAdapter(EditParameter editParameter) {
        this.parent = editParameter;
        this.inflater = (LayoutInflater) editParameter.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.parent.parameter.getOptions().size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int i) {
        // getItem returns no data, so callers must index the parameter's options by position
        // themselves.
        return null;
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        return 0;
    }

    @Override // android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Recycled rows are reused. Both branches below set the typeface and the image visibility,
        // so no state carries over from a previous option.
        if (view == null) {
            view = this.inflater.inflate(2131296301, viewGroup, false);
        }
        TextView textView = (TextView) view.findViewById(2131165486);
        ImageView imageView = (ImageView) view.findViewById(2131165268);
        // The label is looked up by the option value at this position, not by the row index.
        textView.setText("" + this.parent.parameter.getLabels().get(this.parent.parameter.getOptions().get(i)));
        // The option equal to the current value is drawn bold with its check image shown. All
        // others are plain, with the image GONE.
        if (this.parent.parameter.getValue() == ((Integer) this.parent.parameter.getOptions().get(i)).intValue()) {
            textView.setTypeface(null, Typeface.BOLD);
            imageView.setVisibility(View.VISIBLE);
        } else {
            textView.setTypeface(null, Typeface.NORMAL);
            imageView.setVisibility(View.GONE);
        }
        return view;
    }
}

/*
 * Array adapter for a spinner whose last list element serves as a hint. getCount hides that
 * element, and getView draws its index with the unselected item layout, so selecting the index
 * equal to getCount shows the hint.
 */
package app.cardstack;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velroza.R;

import java.util.List;

public class HintSpinnerAdapter extends ArrayAdapter
{
	public HintSpinnerAdapter(Context context, int resource, List objects) {
		super(context, resource, objects);	    	    
	}

	@Override
	public int getCount() {
		// Four strings give a count of 3; the list must hold at least the hint element.
		return super.getCount()-1; // you don't display last item. It is used as hint.
	}

	@Override
	public Object getItem(int position) {
		// Elements must be Strings, or the cast throws.
		return (String) super.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return super.getItemId(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (position == getCount()) 
		{
			TextView hintView = (TextView) LayoutInflater.from(getContext())
					.inflate(R.layout.spinner_item_unselected, parent, false);
			hintView.setText((String) super.getItem(position)); //"Hint to be displayed"
			return hintView;
		}

		return super.getView(position, convertView, parent);
	}

}

/*
 * Shows the About screen, choosing between two text resources by the font choice saved in shared
 * preferences.
 */
package net.solronia.ywayphyay.quiz;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.minkhantlu.ywayphyay.R;

public class AboutFragment extends Fragment
{
	TextView aboutText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_fragment_about, container, false);
		getActivity().setTitle("About Us");

		aboutText = (TextView) view.findViewById(R.id.id_txt_about);
		SharedPreferences sharedPref = getActivity().getSharedPreferences("storeFontTypeFace", Context.MODE_PRIVATE);
		int defaultValue = -1;
		// The int stored under isUnicode picks the text; -1 comes back when nothing was ever
		// saved.
		int fontPosition = sharedPref.getInt("isUnicode", defaultValue);

		switch (fontPosition)
		{
			// Only 0 selects the zawgyi text; 1, the missing-value -1 and any other number fall to
			// the unicode text.
			case 0:
				aboutText.setText(getContext().getResources().getString(R.string.zawgyi));
				break;
			default:
				aboutText.setText(getContext().getResources().getString(R.string.unicode));
				break;
		}

		return view;
	}
}

package net.solronia.ywayphyay.quiz;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.b.o;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.minkhantlu.ywayphyay.R;

public class AboutFragment extends o
{
	TextView aboutText;

	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_fragment_about, container, false);
		d().setTitle("About Us");

		aboutText = (TextView) view.findViewById(R.id.id_txt_about);
		// These file and key names must match wherever the font choice is saved.
		SharedPreferences sharedPref = d().getSharedPreferences("storeFontTypeFace", 0);
		int defaultValue = -1;
		// A missing preference gives -1. Only 0 selects the zawgyi text; every other value,
		// including -1, falls through to unicode.
		int fontPosition = sharedPref.getInt("isUnicode", defaultValue);

		switch (fontPosition)
		{
			case 0:
				aboutText.setText(c().getResources().getString(R.string.zawgyi));
				break;
			default:
				aboutText.setText(c().getResources().getString(R.string.unicode));
				break;
		}

		return view;
	}
}

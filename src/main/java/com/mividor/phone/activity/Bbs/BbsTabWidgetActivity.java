package com.mividor.phone.activity.Bbs;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TabHost;

import com.mividor.phone.R;

/**
 * Hosts the forum as two tabs. Both tabs launch QueryAllCommentsActivity and differ only in tag
 * and label.
 */
public class BbsTabWidgetActivity extends TabActivity {
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bbs_tab_main);

		Resources res = getResources(); // Resource object to get Drawables
		TabHost tabHost = getTabHost(); // The activity TabHost
		TabHost.TabSpec spec; // Resusable TabSpec for each tab
		Intent intent; // Reusable Intent for each tab

		// Create an Intent to launch an Activity for the tab (to be reused)
		intent = new Intent().setClass(this, QueryAllCommentsActivity.class);

		// Initialize a TabSpec for each tab and add it to the TabHost
		spec = tabHost
				.newTabSpec("artists")
				.setIndicator("全部帖子",
						res.getDrawable(R.drawable.ic_tab_artists_grey))
				.setContent(intent);
		tabHost.addTab(spec);

		// Do the same for the other tabs
		intent = new Intent().setClass(this, QueryAllCommentsActivity.class);
		// setCurrentTabByTag picks the first tab whose tag matches, so this tag should stay
		// different from the first one.
		spec = tabHost
				.newTabSpec("albums")
				.setIndicator("精华帖",
						res.getDrawable(R.drawable.ic_tab_artists_grey))
				.setContent(intent);
		tabHost.addTab(spec);
		tabHost.setCurrentTab(2);
	}

}

/*
 * Shows the forum main screen and opens the publish, reply and all-comments screens, each through
 * an IntentBase carrying this activity's cfg and login user, which ActivityBase.startActivity
 * points at the given class.
 */
package com.mividor.phone.activity;

import android.os.Bundle;
import android.view.View;

import com.mividor.phone.R;
import com.mividor.phone.activity.Bbs.PublishContentActivity;
import com.mividor.phone.activity.Bbs.QueryAllCommentsActivity;
import com.mividor.phone.activity.Bbs.ReplyBbsActivity;
import com.mividor.phone.intent.IntentBase;

public class BbsMainActivity extends ActivityBase{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bbs_main_activity);
	}
	
	/**
	 * The public method taking a View is the form Android requires for handlers named in a
	 * layout's onClick attribute.
	 */
	public void publishClick(View view){
		IntentBase intent = new IntentBase(BbsMainActivity.this, PublishContentActivity.class, this.getCfg(), this.getLoginUser());
		startActivity(intent);
	}
	
	public void replyClick(View view){
		IntentBase intent = new IntentBase(BbsMainActivity.this, ReplyBbsActivity.class, this.getCfg(), this.getLoginUser());
		startActivity(intent);
	}
	
	public void queryAllComment(View view){
		IntentBase intent = new IntentBase(BbsMainActivity.this, QueryAllCommentsActivity.class, this.getCfg(), this.getLoginUser());
		startActivity(intent);
	}
	
	
}

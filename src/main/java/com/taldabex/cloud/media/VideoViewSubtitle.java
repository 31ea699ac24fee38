/*
 * Screen whose base-class hooks inflate the video_sub layout and set a fixed Chinese title
 * literal, not a string resource.
 */
package com.taldabex.cloud.media;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseTitleActivity;

public class VideoViewSubtitle extends BaseTitleActivity {


    @Override
    protected void setContentView() {
        setContentView(R.layout.video_sub);
        
    }

    

	@Override
	protected void initView() {
		super.setTitleText("海外仓直播");
	}

}

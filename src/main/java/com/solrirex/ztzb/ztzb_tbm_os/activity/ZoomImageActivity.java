/*
 * Shows one image in a zoomable view and closes on tap. The image location comes from the
 * "imagepath" extra and is loaded by xUtils BitmapUtils. A missing or blank path leaves the view
 * empty.
 */
package com.solrirex.ztzb.ztzb_tbm_os.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.BitmapUtils;
import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.utils.ZoomImageView;

public class ZoomImageActivity extends Activity {
	String path = "";
	private ZoomImageView img1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_zoom_image);

		img1 = (ZoomImageView) findViewById(R.id.iv_pic);
		Intent intent = getIntent();
		try {
			path = intent.getStringExtra("imagepath");
			
		} catch (Exception e) {
		}
        BitmapUtils bitmapUtils = new BitmapUtils(this);
         if (path != null && !path.trim().isEmpty())
        {
        	bitmapUtils.display(img1, path);   
        }			
	

		of_addListener();
	}

	private void of_addListener() {

		img1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Any tap on the image closes the screen.
				ZoomImageActivity.this.finish();

			}
		});
	}
}

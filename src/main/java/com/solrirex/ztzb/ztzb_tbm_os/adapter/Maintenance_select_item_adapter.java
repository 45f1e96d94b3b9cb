/*
 * Shows the detail of one maintenance record as a list built from three kinds of rows, all held in
 * one mixed list. The constructor flattens its inputs into mData in a fixed order: one row per
 * detail entry, then one description row, then an optional single row of images. getType maps each
 * element's runtime class to a row kind, and getView inflates and fills the matching layout on
 * every call. Image rows load each picture from the server base URL joined with the image's path.
 * Tapping a picture calls setphotos, which opens the zoom screen with the picture's place and size
 * in the window.
 */
package com.solrirex.ztzb.ztzb_tbm_os.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.activity.ZoomImageActivity;
import com.solrirex.ztzb.ztzb_tbm_os.entity.MaintenanceData_two;
import com.solrirex.ztzb.ztzb_tbm_os.service.ProjectService;

import java.util.ArrayList;
import java.util.List;

public class Maintenance_select_item_adapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private LayoutInflater layoutInflater;
	/**
	 * Holds DetaiData, String and List elements only; getType and getView branch on exactly these
	 * classes, so any new element kind needs a branch in both.
	 */
	private List<Object> mData;
	private Context context;
	/**
	 * Shared by every getView call and refilled on each image-row bind, so that index i always
	 * names the i-th slot of the row being drawn at that moment.
	 */
	private List<ImageView> imgs = new ArrayList<ImageView>();
	// 图片服务器地址 (res/raw/api.properties)
	private String pictureURL;

	public Maintenance_select_item_adapter(
			Context context, List<MaintenanceData_two.mData.DetaiData> data_Detail,
			List<MaintenanceData_two.mData.ImgData> data_Img,String data_ProcessDescribe) {
		this.mInflater = LayoutInflater.from(context);
		this.layoutInflater = LayoutInflater.from(context);
		this.context = context;
		// Image paths are joined straight onto this base string with no separator added between
		// them.
		this.pictureURL = new ProjectService(context).url("TicketPictures");

		mData = new ArrayList<Object>();
		// data_Detail must not be null; an empty list simply adds no detail rows.
		if (data_Detail.size() > 0) {
			for (int i = 0; i < data_Detail.size(); i++) {
				mData.add(data_Detail.get(i));
			}
		}
		// The description row is always added, as empty text when null, so the count is at least
		// one and the row is always drawn with the description layout.
		mData.add(data_ProcessDescribe == null ? "" : data_ProcessDescribe);
		// The image row is added only for a non-null, non-empty list, so when present it is the
		// last element. For example, three details plus two images give a count of 5: positions
		// 0–2 are type 1, position 3 is type 2 and position 4 is type 3.
		if (data_Img != null && data_Img.size() > 0) {
			mData.add(data_Img);
		}
	}

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public Object getItem(int i) {
		return mData.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		MaintenanceData_two.mData.DetaiData maintenancedata_two;

		// A type of 0 matches no case below, so convertView is then returned exactly as it was
		// passed in.
		int now_type = getType(mData.get(position));


		switch (now_type) {
		case 1:
			// A fresh layout is inflated on every call, whatever convertView holds, so a recycled
			// view of a different row kind is never filled with the wrong data.
			convertView = layoutInflater.inflate(R.layout.new_list_select_detail, parent, false);
			 TextView txt_time  = (TextView) convertView.findViewById(R.id.txt_time);
			 TextView txt_duixiang = (TextView) convertView.findViewById(R.id.txt_DepartName);
			 TextView txt_man  = (TextView) convertView.findViewById(R.id.txt_T_name);
			 TextView txt_content = (TextView) convertView.findViewById(R.id.txt_content); //内容
			 TextView txt_shuoming = (TextView) convertView.findViewById(R.id.txt_discraption); //说明
			 
			 ImageView img_bar1 = (ImageView) convertView.findViewById(R.id.image_bar1);
	         ImageView img_bar2 = (ImageView) convertView.findViewById(R.id.image_bar2);
	         ImageView img_bar3 = (ImageView) convertView.findViewById(R.id.image_bar3);
	         ImageView img_bar4 = (ImageView) convertView.findViewById(R.id.image_bar4);
	         ImageView img_bar5 = (ImageView) convertView.findViewById(R.id.image_bar5);
	         
	         maintenancedata_two = (MaintenanceData_two.mData.DetaiData) getItem(position);	     
	 		 txt_time.setText(maintenancedata_two.getWbtype());
	 		 txt_duixiang.setText(maintenancedata_two.getDepartName());
			 txt_man.setText(maintenancedata_two.getT_name());
			 txt_content.setText(maintenancedata_two.getT_content());
			 txt_shuoming.setText(maintenancedata_two.getDiscraption());
			 
             // T_cord lights the first N bars with bar1. For example, 3 sets bars 1–3 and leaves
             // bars 4 and 5 with the layout's own image, while any value outside 1–5 changes no
             // bar.
             switch (maintenancedata_two.getT_cord()) {
	             case 5:			             
	 	            img_bar1.setImageResource(R.drawable.bar1);
	 	 	        img_bar2.setImageResource(R.drawable.bar1);
	 	 	        img_bar3.setImageResource(R.drawable.bar1);
	 	 	        img_bar4.setImageResource(R.drawable.bar1);
	 	 	        img_bar5.setImageResource(R.drawable.bar1);
	 	 	    
	 	 	    break;
	 	         case 4:
	 		      img_bar1.setImageResource(R.drawable.bar1);
	 	 	      img_bar2.setImageResource(R.drawable.bar1);
	 	 	      img_bar3.setImageResource(R.drawable.bar1);
	 	 	      img_bar4.setImageResource(R.drawable.bar1);
	 	 	      
	 		    break;
	 	         case 3:
	 		      img_bar1.setImageResource(R.drawable.bar1);
	 	 	      img_bar2.setImageResource(R.drawable.bar1);
	 	 	      img_bar3.setImageResource(R.drawable.bar1);	 	 	     
	 	 	     
	 		    break;
	 	        case 2:
	 		      img_bar1.setImageResource(R.drawable.bar1);
	 	 	      img_bar2.setImageResource(R.drawable.bar1);
	 	 	           	 	 	     
	 		    break;
	 	        case 1:
	 		      img_bar1.setImageResource(R.drawable.bar1);	 	 	     	 	 	     
	 		    break;
             }
            
			break;
		case 2:
			convertView = layoutInflater.inflate(R.layout.new_list_select_processdescribe, parent, false);
			 TextView txt_top = (TextView) convertView.findViewById(R.id.txt_top);
			 TextView txt_ProcessDescribe = (TextView) convertView.findViewById(R.id.txt_ProcessDescribe); //说明
			 
			 txt_top.setVisibility(View.VISIBLE);
			 
             // The cast holds because getType assigns type 2 only to String elements.
             String str= (String) getItem(position);
  		    
  		     txt_ProcessDescribe.setText(str);
			
			break;
		case 3:
			convertView = layoutInflater.inflate(R.layout.new_list_select_img, parent, false);
			ImageView img1 = (ImageView) convertView.findViewById(R.id.img1);
			ImageView img2 = (ImageView) convertView.findViewById(R.id.img2);
			ImageView img3 = (ImageView) convertView.findViewById(R.id.img3);
			ImageView img4 = (ImageView) convertView.findViewById(R.id.img4);
			ImageView img5 = (ImageView) convertView.findViewById(R.id.img5);
			ImageView img6 = (ImageView) convertView.findViewById(R.id.img6);
			LinearLayout  Layou_img = (LinearLayout) convertView.findViewById(R.id.Layou_img);
			
			TextView txt_img = (TextView) convertView.findViewById(R.id.txt_img);
			
			// 只保留当前这一行的图片控件
			imgs.clear();
			imgs.add(img1);
			imgs.add(img2);
			imgs.add(img3);
			imgs.add(img4);
			imgs.add(img5);
			imgs.add(img6);
		
           // Declared final so that the six click listeners below can capture this row's list.
           final List<MaintenanceData_two.mData.ImgData>  ImgList = (List<MaintenanceData_two.mData.ImgData>) getItem(position);           
       
        	   if(ImgList.size() > 0){
				
				 Layou_img.setVisibility(View.VISIBLE);
				 txt_img.setVisibility(View.VISIBLE);
	   
	            // A new BitmapUtils is created for each image-row bind.
	            BitmapUtils bitmapUtils = new BitmapUtils(context);
	            
	    		// 最多显示6张图片
	    		for (int i = 0; i < ((ImgList.size() > 6) ? 6 : ImgList.size()); i++) {
	    			// With 8 images, slots 1–6 show the first six. With 2 images, only slots 1 and
	    			// 2 are made visible here, and slots 3–6 keep the visibility set in the
	    			// layout.
	    			imgs.get(i).setVisibility(View.VISIBLE);

	    			bitmapUtils.display(imgs.get(i), pictureURL
							+ ImgList.get(i).getPath());
	    		}
        	   }
	            // Each listener reads a fixed index, so tapping a slot beyond the list size throws
	            // IndexOutOfBoundsException.
	            img1.setOnClickListener(new View.OnClickListener() {
	    			@Override
	    			public void onClick(View v) {
	    				// A null path makes the tap do nothing; the URL is built only when a path
	    				// exists.
	    				if (ImgList.get(0).getPath() != null) {
	    				
	    					String path = pictureURL + ImgList.get(0).getPath();
	    					// The tapped view is passed along so the zoom screen receives its
	    					// on-screen bounds.
	    					setphotos(path, (ImageView) v);
	    			   }
	    			}

	    		});
                
            img2.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				if (ImgList.get(1).getPath() != null) {
    				
    					String path = pictureURL + ImgList.get(1).getPath();
    					setphotos(path, (ImageView) v);
    			   }
    			}

    		});
            
            img3.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				if (ImgList.get(2).getPath() != null) {
    				
    					String path = pictureURL + ImgList.get(2).getPath();
    					setphotos(path, (ImageView) v);
    			   }
    			}

    		});
            
            img4.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				if (ImgList.get(3).getPath() != null) {
    				
    					String path = pictureURL + ImgList.get(3).getPath();
    					setphotos(path, (ImageView) v);
    			   }
    			}

    		});
          img5.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				if (ImgList.get(4).getPath() != null) {
    				
    					String path = pictureURL + ImgList.get(4).getPath();
    					setphotos(path, (ImageView) v);
    			   }
    			}

    		});
          
          // Slot six reads index 5, the last index the display loop can fill.
          img6.setOnClickListener(new View.OnClickListener() {
  			@Override
  			public void onClick(View v) {
  				if (ImgList.get(5).getPath() != null) {
  				
  					String path = pictureURL + ImgList.get(5).getPath();
  					setphotos(path, (ImageView) v);
  			   }
  			}

  		});
          
		break;
	}

		return convertView;
	}

	/**
	 * Checks run in the order DetaiData, String, List, and anything else yields 0. Each class seen
	 * in mData therefore maps to exactly one row kind.
	 */
	public int getType(Object obj) {
		int type = 0;

		if (obj instanceof MaintenanceData_two.mData.DetaiData) {
			type = 1;
		} else if (obj instanceof String) {
			type = 2;
		} else if (obj instanceof List) {
			type = 3;
		}

		return type;
	}
	
	/**
	 * Builds the zoom intent from the full image URL plus the tapped view's window position and
	 * size, then starts it from the adapter's context.
	 */
	public void setphotos(String path,ImageView name) {
		// 跳转到图片放大页面
		Intent intent = new Intent(context, ZoomImageActivity.class);
		intent.putExtra("imagepath", path);

		int[] location = new int[2];
		// The position is read at tap time, so it reflects where the view sits after any
		// scrolling.
		name.getLocationInWindow(location); // 获取在窗口内的坐标
		intent.putExtra("locationX", location[0]);
		intent.putExtra("locationY", location[1]);
		intent.putExtra("width", name.getWidth());
		intent.putExtra("height", name.getHeight());
		context.startActivity(intent);
		}

}

/*
 * Screen for editing a stop report with two date fields, a machine name and a reason text, each
 * opening its own picker or dialog when tapped. onCreate binds the views, builds the loading
 * dialog and handler, and registers the activity as click listener for five views. It then starts
 * a worker that posts 0 or 1 depending on whether the data field is null, and the handler
 * dismisses the dialog and shows a matching toast. onClick dispatches by view ID. The edit button
 * opens a popup editor that writes back into the reason view, and the name view opens a
 * single-choice list. The reason view shows its full text, and the two time fields open a date
 * picker seeded with today.
 */
package com.solrirex.ztzb.ztzb_tbm_os.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.StopReportEntity;
import com.solrirex.ztzb.ztzb_tbm_os.service.ProjectService;

import java.util.Calendar;

public class SHDEffet extends Activity implements View.OnClickListener {
	private Context mContext = null;
	private Button edit;
	private Button search;
	private TextView start_time;
	private TextView end_time;
	private TextView name;
	private TextView reson;
	private StopReportEntity data;	
	private Dialog dialog;
	private Boolean flag = true;
	/**
	 * Index into the two-item list in ChangeShd. It starts at the first item and persists between
	 * dialogs, so the last tapped choice is preselected next time.
	 */
	private int selectedShdIndex=0;
	// DatePickerDialog对话框的初始日期
	private int years,monthofyear,dateofmonth;
	/**
	 * Holds the last picked date as year-month-day text with a 1-based month.
	 */
	private String DataChange;
	   private Handler handler ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shd_effet);	
		mContext=this;
		beforeStart();
		findView();
		setProgressDialog();// 设置对话框
		createHandler();// 创建消息处理器
		setListner();
		startLoadDataThread();
	}
	
	

	public void beforeStart(){

	}
	
	public void findView(){		
		edit=(Button)findViewById(R.id.edit);
		search=(Button)findViewById(R.id.search);
		start_time=(TextView)findViewById(R.id.start_time);
		end_time=(TextView)findViewById(R.id.end_time);
		name=(TextView)findViewById(R.id.name);
		reson=(TextView)findViewById(R.id.reson);
		}
	
	/* 设置动画等待对话框 */
	public void setProgressDialog() {
		Context context = SHDEffet.this;
		dialog = new Dialog(context, R.style.progress_dialog);
		dialog.setContentView(R.layout.dialog);
		dialog.setCancelable(true);
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
		msg.setText("加载中，请稍后...");
	}
	
	public void createHandler() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {// 信息的处理处
				// Every message closes the loading dialog before any toast is shown.
				SHDEffet.this.dialog.dismiss();
				super.handleMessage(msg);
				SHDEffet.this.dialog.dismiss();// 加载完后就不会显示了
				switch (msg.what) {
				case 0:
					Toast.makeText(SHDEffet.this, "数据请求失败！", Toast.LENGTH_SHORT)
							.show();
					;
					break;
				case 1:
					dialog.dismiss();
					Toast.makeText(SHDEffet.this, "数据加载OK！", Toast.LENGTH_SHORT)
							.show();
					;
					break;
				default:
					break;
				}
			}
		};
	}

	public void setListner(){
		// The activity itself handles all five clicks, and onClick tells them apart by view ID.
		edit.setOnClickListener(this);
		start_time.setOnClickListener(this);
		end_time.setOnClickListener(this);
		name.setOnClickListener(this);
		reson.setOnClickListener(this);

	}
	
	public void startLoadDataThread() {		
		dialog.show();
	    new Thread(new Runnable() {
	 		public void run() {
					try {
						ProjectService service = new ProjectService(
								SHDEffet.this);
						// The result depends only on whether the data field is null when the
						// worker runs. An exception is printed and posts no message, so the dialog
						// then stays until the user cancels it.
						if (data == null) {
							  
							handler.sendEmptyMessage(0);
						} else {
							handler.sendEmptyMessage(1);
						}
					} catch (Exception e) {
						e.printStackTrace();
				}
			}
		}).start();// 线程开启
	}
	
    //输入框对话框
    private void showPopupWindow(View view,String text,TextView textView) {
    	View contentView = LayoutInflater.from(mContext).inflate(R.layout.shd_effet_edit, null);			
		final Button cancel = (Button) contentView.findViewById(R.id.button1);
		Button submit = (Button) contentView.findViewById(R.id.button2);
		final EditText editText=(EditText)contentView.findViewById(R.id.et_reson);
		// Final copy so the submit listener can write into the target view.
		final TextView tv = textView;
		editText.setText(text);
		// The last argument makes the popup focusable, so the EditText can take keyboard input.
		// Its size wraps the inflated content.
		final PopupWindow popupWindow = new PopupWindow(contentView,ViewGroup.LayoutParams.WRAP_CONTENT, 
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		cancel.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
			popupWindow.dismiss();
			Toast.makeText(mContext, "关闭当前",Toast.LENGTH_SHORT).show();					
			}
		});
		submit.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View clickedView) {
				// Submit copies the edited text into the target view but leaves the popup open;
				// only cancel dismisses it.
				tv.setText(editText.getText().toString());
				Toast.makeText(mContext, "提交……",Toast.LENGTH_SHORT).show();									
			}
		});
		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Log.i("PopupTouch", "onTouch : ");
				//这里如果返回true的话，touch事件将被拦截
				//拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
				return false;
			}
		});
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.babyblueshape));
		// Anchored directly below the view that was clicked.
		popupWindow.showAsDropDown(view);	
    }
  //日期选择器
    public Calendar getCalendar(final TextView tv){
    	  Calendar calendar = Calendar.getInstance();//获取日期
    	  // Seeds the picker with today's date. Calendar.MONTH is 0-based, and DatePickerDialog
    	  // uses the same convention.
    	  years=calendar.get(Calendar.YEAR);
    	  monthofyear=calendar.get(Calendar.MONTH);
    	  dateofmonth=calendar.get(Calendar.DAY_OF_MONTH);
    	  DatePickerDialog dialog_time = new DatePickerDialog(mContext,new DatePickerDialog.OnDateSetListener() {		
    		@Override
    		public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
    		// Adds 1 to turn the 0-based month back into a calendar month, with no zero padding.
    		// For example, month index 0 and day 7 give text ending in "-1-7".
    		DataChange=year+"-"+(month+1)+"-"+dayOfMonth;
    		tv.setText(DataChange);			
    	    }		
    	   }, years, monthofyear, dateofmonth);		
    	   dialog_time.show();
		// Returns the Calendar used for the initial date; the chosen date arrives later through
		// the listener, not through this return value.
		return calendar;  	 
    }
    
  //tbm名称改变
    public void ChangeShd(){
    	// Two fixed choices, and selectedShdIndex indexes into this array.
    	String[] items = new String[] {"中铁装备62号", "海瑞克S768"};
    	Dialog alertDialog = new AlertDialog.Builder(this).
        		setTitle("请点击选择").
        		setIcon(R.drawable.ic_launcher).
        		setSingleChoiceItems(items, selectedShdIndex, new DialogInterface.OnClickListener() {
        		    public void onClick(DialogInterface dialog, int which) {
        		    	// Only records the tapped index; the name view changes on confirm.
        		    	// Cancelling keeps this index, so it is preselected the next time the list
        		    	// opens.
        		    	selectedShdIndex=which;
        		    		
        		    }
        		}).
        		setPositiveButton("确认", new DialogInterface.OnClickListener() {
        		    public void onClick(DialogInterface dialog, int which) {
        		    	// Writes the chosen item into the name view and echoes it in a toast.
        		    	name.setText(items[selectedShdIndex]);
        		    	Toast.makeText(SHDEffet.this, items[selectedShdIndex],Toast.LENGTH_SHORT).show();			    		    	
        		    }
        		}).
        		setNegativeButton("取消", new DialogInterface.OnClickListener() {
        		    public void onClick(DialogInterface dialog, int which) {
        		    }
        		}).
        		create();
        		alertDialog.show();
    }
    
    public void ShowText(String text){
    	AlertDialog.Builder builder=new AlertDialog.Builder(this);
		LayoutInflater inflater=LayoutInflater.from(this);
		// Shows the text in a dialog with no buttons, so it closes through the default cancel
		// behaviour.
		View view=inflater.inflate(R.layout.show_textview, null);
		builder.setView(view);
		TextView show_textview=(TextView)view.findViewById(R.id.show_textview);
		show_textview.setText(text);
		builder.create().show();
    }

	@Override
	public void onClick(View view) {
		switch (view.getId()) {				
		case R.id.edit:
			// The popup starts with the current reason text and writes back into reson on submit.
			showPopupWindow(view,reson.getText().toString(),reson);
		break;
		case R.id.name:
			ChangeShd();   //选择tbm的名称
		break;
		case R.id.reson:
			ShowText(reson.getText().toString());
			break;
		case R.id.start_time:			
		    // The picked date is written into whichever time view was passed in.
		    getCalendar(start_time);			
			break;	
		case R.id.end_time:
			getCalendar(end_time);		    
			break;
		default:
		break;
		}
}
}

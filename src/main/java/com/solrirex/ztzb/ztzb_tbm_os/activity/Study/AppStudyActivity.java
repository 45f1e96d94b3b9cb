/*
 * Shows the study section as one screen with a bottom menu of four tabs, each of which swaps a
 * fragment into a shared container, plus back and exit controls. onCreate sets up the fragment
 * manager, views, dialog, handler and listeners in that order, then opens tab 3 through
 * setChoiceItem. setChoiceItem runs one FragmentTransaction: it greys the icons and hides every
 * fragment created so far, then paints the chosen tab red. It adds the tab's fragment on first use
 * and shows it on later visits. Fragments are added under tags so that beforeStart can find them
 * again when the activity is recreated, and currentChoice lets onClick skip the tab already
 * showing.
 */
package com.solrirex.ztzb.ztzb_tbm_os.activity.Study;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solrirex.ztzb.ztzb_tbm_os.R;

public class AppStudyActivity extends FragmentActivity implements View.OnClickListener {
	private ImageButton menu, setting_menu;
	private LinearLayout menu_monitor;
	private TextView title, text1, text2, text4, text5;
	
	private Dialog dialog;

	private LinearLayout menu1, menu2, menu4, menu5; // 学习天地菜单Tab按钮
	private ImageView img1, img2, menu3, img4, img5; // 学习天地菜单图片

	private Handler handler;

	private FragmentManager fManager;
	StudySub1Fragment frag1;
	StudySub2Fragment frag2;
	StudySub3Fragment frag3;
	StudySub4Fragment frag4;
	/**
	 * Tab 3 is the centre icon, so it is the first fragment shown. Because that icon has no label,
	 * all four labels stay grey.
	 */
	private int defaultChoice = 3; // 默认显示页面
	/**
	 * Holds 0 until the first setChoiceItem call and from then on holds the last index passed in.
	 * onClick compares against it so that tapping the visible tab does not rebuild it.
	 */
	private int currentChoice = 0; // 当前显示页面

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature must be requested before setContentView adds content, or the
		// window throws. Its layout can only be set with setFeatureInt after setContentView.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_app_study);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.theme_main);	
		
		// Order matters here: fManager and the views must exist before listeners are attached and
		// before setChoiceItem uses them.
		beforeStart();
		findView();
		setProgressDialog();
		createHandler();
		setListner();
		setChoiceItem(defaultChoice);
	}

	private void beforeStart() {
		// 取得FragmentManager实例
		fManager = getSupportFragmentManager();
		// After recreation the FragmentManager has restored the fragments added earlier. Finding
		// them by the same tags that setChoiceItem uses means setChoiceItem hides or shows them
		// instead of adding a second copy. On a fresh start all four are null.
		frag1 = (StudySub1Fragment) fManager.findFragmentByTag("study_sub1");
		frag2 = (StudySub2Fragment) fManager.findFragmentByTag("study_sub2");
		frag3 = (StudySub3Fragment) fManager.findFragmentByTag("study_sub3");
		frag4 = (StudySub4Fragment) fManager.findFragmentByTag("study_sub4");
	}

	private void findView() {
		// 页面共用变量初始化
		title = (TextView) findViewById(R.id.title);
		menu = (ImageButton) findViewById(R.id.menu);
		menu.setBackgroundResource(R.drawable.btn_back);
		RelativeLayout.LayoutParams imagebtn_params = (RelativeLayout.LayoutParams) menu.getLayoutParams();
		// These sizes are raw pixels, not dp, so the back button's physical size changes with
		// screen density.
		imagebtn_params.width = 20;
		imagebtn_params.height = 40;
		menu.setLayoutParams(imagebtn_params);
		
		title.setText("学习天地");
		// 菜单区
		menu1 = (LinearLayout) findViewById(R.id.jiaoliuxuexi);
		menu2 = (LinearLayout) findViewById(R.id.quntuangongzuo);
		menu4 = (LinearLayout) findViewById(R.id.xinlingyizhan);
		menu5 = (LinearLayout) findViewById(R.id.menu_monitor);
		menu3 = (ImageView) findViewById(R.id.icon_dang);
		img1 = (ImageView) findViewById(R.id.icon_img1);
		img2 = (ImageView) findViewById(R.id.icon_img2);
		img4 = (ImageView) findViewById(R.id.icon_img4);
		img5 = (ImageView) findViewById(R.id.icon_img5);

		text1 = (TextView) findViewById(R.id.text1);
		text2 = (TextView) findViewById(R.id.text2);
		text4 = (TextView) findViewById(R.id.text4);
		text5 = (TextView) findViewById(R.id.text5);
		
		//右上角按钮设置
		setting_menu=(ImageButton) findViewById(R.id.setting_menu);
		setting_menu.setVisibility(View.GONE);
		
	}

	private void setProgressDialog() {
		// 实例化Dialog
		dialog = new Dialog(this, R.style.progress_dialog);
		dialog.setContentView(R.layout.dialog);
		dialog.setCancelable(true);
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
		msg.setText(getResources().getString(R.string.loading));
	}

	private void createHandler() {
		// Each instance of this activity has its own handler, and every message goes to its
		// dialog.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				dialog.dismiss();
				// A value of 0 means the request failed and shows a toast. A value of 1, or any
				// other value, only dismisses the dialog, which has already happened above.
				switch (msg.what) {
				case 0:
					// 资料加载失败，显示提示框
					Toast.makeText(AppStudyActivity.this, "数据请求失败！", Toast.LENGTH_SHORT)
							.show();
					break;
				case 1:
					dialog.dismiss();
					break;
				}
			}
		};
	}

	private void setListner() {
		menu1.setOnClickListener(this);
		menu2.setOnClickListener(this);
		menu3.setOnClickListener(this);
		menu4.setOnClickListener(this);
		menu5.setOnClickListener(this);
		menu.setOnClickListener(this);
	}

	// 根据传入的index参数来设置选中的tab页
	@SuppressLint("ResourceAsColor")
	private void setChoiceItem(int index) {
		// One transaction per switch: the hide calls and the add or show are committed together,
		// so the old tab disappears in the same step as the new one appears.
		FragmentTransaction transaction = fManager.beginTransaction();
		clearChoice();// 清空, 重置选项, 隐藏所有Fragment
		hideFragments(transaction);
		// An index outside 1 to 4 matches no case, so every fragment stays hidden while
		// currentChoice still records the index.
		switch (index) {
		case 1:
			img1.setImageResource(R.drawable.chat_red);
			img2.setImageResource(R.drawable.tuanqun_grey);
			menu3.setImageResource(R.drawable.icon_dang_grey);
			img4.setImageResource(R.drawable.heart_grey);
			text1.setTextColor(getResources().getColor(R.color.red1));
			text2.setTextColor(getResources().getColor(R.color.darkgray));
			text4.setTextColor(getResources().getColor(R.color.darkgray));
			text5.setTextColor(getResources().getColor(R.color.darkgray));

			// The first visit creates the fragment and adds it under its tag. Later visits only
			// show the instance that hideFragments just hid.
			if (frag1 == null) {
				frag1 = new StudySub1Fragment();
				transaction.add(R.id.menuframecontent, frag1, "study_sub1");
			} else {
				transaction.show(frag1);
			}
			break;
		case 2:
			img1.setImageResource(R.drawable.chat_grey);
			img2.setImageResource(R.drawable.tuanqun_red);
			menu3.setImageResource(R.drawable.icon_dang_grey);
			img4.setImageResource(R.drawable.heart_grey);
			text1.setTextColor(getResources().getColor(R.color.darkgray));
			text2.setTextColor(getResources().getColor(R.color.red1));
			text4.setTextColor(getResources().getColor(R.color.darkgray));
			text5.setTextColor(getResources().getColor(R.color.darkgray));
			
			if (frag2 == null) {
				frag2 = new StudySub2Fragment();
				transaction.add(R.id.menuframecontent, frag2, "study_sub2");
			} else {
				transaction.show(frag2);
			}
			break;
		case 3:
			img1.setImageResource(R.drawable.chat_grey);
			img2.setImageResource(R.drawable.tuanqun_grey);
			menu3.setImageResource(R.drawable.icon_dang_red);
			img4.setImageResource(R.drawable.heart_grey);
			// The centre tab has no label of its own, so every label is grey in this branch.
			text1.setTextColor(getResources().getColor(R.color.darkgray));
			text2.setTextColor(getResources().getColor(R.color.darkgray));
			text4.setTextColor(getResources().getColor(R.color.darkgray));
			text5.setTextColor(getResources().getColor(R.color.darkgray));

			if (frag3 == null) {
				frag3 = new StudySub3Fragment();
				transaction.add(R.id.menuframecontent, frag3, "study_sub3");
			} else {
				transaction.show(frag3);
			}
			break;
		case 4:
			img1.setImageResource(R.drawable.chat_grey);
			img2.setImageResource(R.drawable.tuanqun_grey);
			menu3.setImageResource(R.drawable.icon_dang_grey);
			img4.setImageResource(R.drawable.heart_red);
			text1.setTextColor(getResources().getColor(R.color.darkgray));
			text2.setTextColor(getResources().getColor(R.color.darkgray));
			text4.setTextColor(getResources().getColor(R.color.red1));
			text5.setTextColor(getResources().getColor(R.color.darkgray));

			if (frag4 == null) {
				frag4 = new StudySub4Fragment();
				transaction.add(R.id.menuframecontent, frag4, "study_sub4");
			} else {
				transaction.show(frag4);
			}
			break;

		}

		transaction.commit();
		currentChoice = index;
	}

	// 隐藏Fragment
	private void hideFragments(FragmentTransaction transaction) {
		// Only fragments already created can be hidden; a null field means that tab has never been
		// added.
		if (frag1 != null) {
			transaction.hide(frag1);
		}
		if (frag2 != null) {
			transaction.hide(frag2);
		}
		if (frag3 != null) {
			transaction.hide(frag3);
		}
		if (frag4 != null) {
			transaction.hide(frag4);
		}
	}

	/**
	 * Resets only the four icons. The label colours are set by each branch of setChoiceItem.
	 */
	public void clearChoice() {
		img1.setImageResource(R.drawable.chat_grey);
		img2.setImageResource(R.drawable.tuanqun_grey);
		menu3.setImageResource(R.drawable.icon_dang_grey);
		img4.setImageResource(R.drawable.heart_grey);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jiaoliuxuexi:
			// Returns early when this tab is already showing, so the same fragment is not hidden
			// and shown again.
			if (currentChoice != 1) {
				setChoiceItem(1);
			}
			break;
		case R.id.quntuangongzuo:
			if (currentChoice != 2) {
				setChoiceItem(2);
			}
			break;
		case R.id.icon_dang:
			if (currentChoice != 3) {
				setChoiceItem(3);
			}
			break;
		case R.id.xinlingyizhan:
			if (currentChoice != 4) {
				setChoiceItem(4);
			}
			break;
		// This menu entry and the back button both close the activity instead of switching tabs.
		case R.id.menu_monitor:
			finish();
			break;
		case R.id.menu:
			finish();
			break;
		}

	}

}

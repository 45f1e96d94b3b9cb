/*
 * Resets a user's password from a security-question answer. The user name comes from the launching
 * intent. A click on submit sends the answer through the login service on a background thread. The
 * result code is relayed as a message to a main-thread handler, which dismisses the progress
 * dialog and then either returns to the login screen or shows a toast. onCreate builds the dialog
 * and the handler before it sets the click listener, because the thread uses both.
 */
package com.solrirex.ztzb.ztzb_tbm_os.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.SecurityPwdResultEntity;
import com.solrirex.ztzb.ztzb_tbm_os.service.LoginService;

import org.json.JSONObject;

public class ForgetPassWordActivity extends Activity {

	private EditText edt_answer;
	private Button btn_submit;

	private String userName;
	private LoginService service;

	private Dialog dialog;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_pass_word);
		beforeStart();
		findView();
		setProgressDialog();
		// The handler must exist before setListner, since any click leads to startThread, which
		// posts to it.
		createHandler();
		setListner();
	}

	private void beforeStart() {
		userName = getIntent().getStringExtra("UserName");
		service = new LoginService(this);
	}

	private void findView() {
		edt_answer = (EditText) findViewById(R.id.edt_answer);
		btn_submit = (Button) findViewById(R.id.btn_submit);

	}

	private void setProgressDialog() {
		dialog = new Dialog(this, R.style.progress_dialog);
		dialog.setContentView(R.layout.dialog);
		dialog.setCancelable(true);
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
		msg.setText(getResources().getString(R.string.loading));
	}

	private void createHandler() {
		// The no-argument Handler binds to the thread that creates it, here the UI thread in
		// onCreate, so handleMessage may touch views and start activities.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Each result code dismisses the dialog that startThread showed, including
				// failures.
				dialog.dismiss();
				switch (msg.what) {
				case 1:
					Intent in = new Intent(ForgetPassWordActivity.this,
							LoginActivity.class);
					// On success the login screen is opened with a fixed value in the "password"
					// extra, and this screen finishes so Back does not return to it.
					in.putExtra("password", "111111");
					startActivity(in);
					finish();
					break;
				case 2:
					showToast("答案错误，请确认");
					break;
				case 3:
					showToast("该用户不存在");
					break;
				case -1:
					showToast("提交失败，请稍后重试");
					break;
				}
			};
		};
	}

	private void setListner() {
		btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Only non-empty text starts the request; an empty answer shows a toast and never
				// reaches the network.
				if ((edt_answer.getText().toString().length() > 0)
						&& (edt_answer.getText() != null)) {
					// 去网络取验证问题是答案
					startThread();
				}else{
					Toast.makeText(ForgetPassWordActivity.this, "答案不能为空！", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private void startThread() {
		dialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject obj = new JSONObject();
					obj.put("UserName", userName);
					obj.put("Password", "");
					obj.put("Q1", edt_answer.getText().toString().trim());
					SecurityPwdResultEntity results = service.ResetPwd(obj);
					// Maps the service's data code to a message: 1, 2 and 3 pass through
					// unchanged, while -1, any other value or any exception (including a null
					// result) become -1. Every path therefore sends exactly one message, and the
					// dialog is always dismissed.
					if (results.getData() == -1) {
						handler.sendEmptyMessage(-1);
					} else if (results.getData() == 1) {
						handler.sendEmptyMessage(1);
					} else if (results.getData() == 2) {
						handler.sendEmptyMessage(2);
					} else if (results.getData() == 3) {
						handler.sendEmptyMessage(3);
					} else {
						handler.sendEmptyMessage(-1);
					}
				} catch (Exception e) {
					handler.sendEmptyMessage(-1);
				}
			}
		}).start();
	}

	private void showToast(String msg) {
		Toast.makeText(ForgetPassWordActivity.this, msg, Toast.LENGTH_SHORT)
				.show();
	}
}

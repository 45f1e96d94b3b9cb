/*
 * Builds a monitoring dashboard screen: it inflates the layout, reads user settings, creates the
 * project and device services, and starts a worker thread that fetches weather/status data and
 * area video data for the current project and area. The worker reports back through a main-thread
 * Handler, which stops the loading spinner and, when data arrived, binds it into the header and
 * the count badges. Each dashboard tile opens another screen and passes the project id, the area
 * id and usually the shield list entity as extras. The video tile hands the SDK an access token
 * before opening the camera list.
 */
package com.solrirex.ztzb.ztzb_tbm_os.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.readystatesoftware.viewbadger.BadgeView;
import com.solrirex.ztzb.ztzb_tbm_os.BaseApplication;
import com.solrirex.ztzb.ztzb_tbm_os.EZOpen.ui.cameralist.EZCameraListActivity;
import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.AreaVideo;
import com.solrirex.ztzb.ztzb_tbm_os.entity.CityWeather;
import com.solrirex.ztzb.ztzb_tbm_os.entity.SHDListEntity;
import com.solrirex.ztzb.ztzb_tbm_os.service.DeviceService;
import com.solrirex.ztzb.ztzb_tbm_os.service.ProjectService;
import com.videogo.openapi.EZOpenSDK;

public class SHDMonitorFragment extends Fragment implements View.OnClickListener {

	private View view;
	private LinearLayout layout_zjs, layout_danhuan, layout_zt, layout_baojing,
			layout_shixiao, layout_fengxian, layout_bobao, layout_tunnelQuality,
			layout_select, layout_video, layout_fengxiandian,layout_AreaBird,
			layout_custom,layout_mainprameter;
	private ImageView img_monitor6_weather, img_loadweather;
	/**
	 * Written by the worker thread and read by the video tile, so it stays null until the load
	 * finishes or if it fails.
	 */
	public AreaVideo areaVideo;
	private TextView txt_date, txt_state, txt_lab2,txt_zjs,txt_baojing,txt_shixiao,txt_ctzj,txt_wbxq;
	private CityWeather weatherData;
	private ProjectService service;
	public DeviceService deviceService;
	private Handler handler;
	private String username = "";
	private boolean isReal = false;
	private LinearLayout linear_shdToolChange;
    private TextView text_toolChangeMsg;
	/**
	 * The loader reads the project and area ids on its own thread right after onCreateView, so
	 * callers must set them before the view is created; left at 0 otherwise.
	 */
	public int _projectId = 0, _areaId = 0,bottom_menu_height=0;
	/**
	 * Reused by every tile click; each branch builds a fresh intent before starting it.
	 */
	private Intent intent;
	/**
	 * Forwarded as an extra by most tiles; the bird's-eye and main-parameter tiles do not pass it.
	 */
	public SHDListEntity _shd_lst;
	private Bitmap bitmap;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The steps below depend on their order: views must be found before the spinner starts and
		// before the listeners are attached, and the services must exist before the load thread
		// uses them.
		view = inflater.inflate(R.layout.fragment_shdmonitor, container, false);
		beforeStart();
		findView();
		setProgressDialog();
		startLoadDataThread();
		createHandler();
		setListener();
		return view;
	}

	/**
	 * Every view registered here must already be set by findView, or this throws a
	 * NullPointerException.
	 */
	public void setListener() {
		layout_zjs.setOnClickListener(this);
		layout_danhuan.setOnClickListener(this);
		layout_zt.setOnClickListener(this);
		layout_baojing.setOnClickListener(this);
		layout_shixiao.setOnClickListener(this);
		layout_fengxian.setOnClickListener(this);
		layout_bobao.setOnClickListener(this);
		layout_tunnelQuality.setOnClickListener(this);
		layout_video.setOnClickListener(this);
		layout_select.setOnClickListener(this);
		layout_fengxiandian.setOnClickListener(this);
		layout_AreaBird.setOnClickListener(this);//当前区间鸟瞰图
		layout_custom.setOnClickListener(this);//定制化服务
		layout_mainprameter.setOnClickListener(this);
		linear_shdToolChange.setOnClickListener(this);//刀具检查
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.layout_zjs:
			intent = new Intent(getActivity(), Monitor1.class);
			intent.putExtra("_projectId", _projectId);
			intent.putExtra("_areaId", _areaId);
			intent.putExtra("_shd_lst",_shd_lst);
			startActivity(intent);
			Log.d("当前","主监视");
			break;
		case R.id.layout_zt:
			intent = new Intent(getActivity(), Monitor2.class);
			intent.putExtra("_projectId", _projectId);
			intent.putExtra("_areaId", _areaId);
			intent.putExtra("_shd_lst",_shd_lst);
			startActivity(intent);
			Log.d("当前","姿态");
			break;
		case R.id.layout_baojing:
			intent = new Intent(getActivity(), Monitor3.class);
			intent.putExtra("_projectId", _projectId);
			intent.putExtra("_areaId", _areaId);
			intent.putExtra("_shd_lst",_shd_lst);
			startActivity(intent);
			Log.d("当前","报警记录");
			break;
		case R.id.layout_shixiao:
			intent = new Intent(getActivity(), Monitor4.class);
			intent.putExtra("_projectId", _projectId);
			intent.putExtra("_areaId", _areaId);
			intent.putExtra("_shd_lst",_shd_lst);
			startActivity(intent);
			Log.d("当前","时效记录与停机原因申报");
			break;
		case R.id.layout_fengxian:
			intent = new Intent(getActivity(), Monitor5.class);
			intent.putExtra("_projectId", _projectId);
			intent.putExtra("_areaId", _areaId);
			intent.putExtra("_shd_lst",_shd_lst);
			startActivity(intent);
			Log.d("当前","出土注浆沉降位移");
			break;
		case R.id.layout_danhuan:
			intent = new Intent(getActivity(), Monitor6.class);
			intent.putExtra("_projectId", _projectId);
			intent.putExtra("_areaId", _areaId);
			intent.putExtra("_shd_lst",_shd_lst);
			startActivity(intent);
			Log.d("当前","单环档案");
			break;
		case R.id.layout_bobao:
			intent = new Intent(getActivity(), Monitor7.class);
			intent.putExtra("_projectId", _projectId);
			intent.putExtra("_areaId", _areaId);
			intent.putExtra("_shd_lst",_shd_lst);
			startActivity(intent);
			Log.d("当前","风险播报");
			break;
		case R.id.layout_tunnelQuality:
			intent = new Intent(getActivity(), Monitor8.class);
			intent.putExtra("_projectId", _projectId);
			intent.putExtra("_areaId", _areaId);
			intent.putExtra("_shd_lst",_shd_lst);
			startActivity(intent);
			Log.d("当前","隧道质量");
			break;
		case R.id.layout_video:
			// Without an app key the SDK is not opened; the toast is shown and the switch is left.
			if (TextUtils.isEmpty(BaseApplication.AppKey)) {
				Toast.makeText(getActivity(), "Appkey为空", Toast.LENGTH_LONG).show();
				break;
			}
			// Video is offered only when the load produced a result whose status is true; a failed
			// or pending load shows the not-connected toast instead.
			if (!(areaVideo == null || areaVideo.isStatus() == false)) {
				// The token goes to the SDK singleton before the camera list starts, so that
				// screen uses this area's credentials.
				EZOpenSDK.getInstance().setAccessToken(areaVideo.getData().getAccessToken());
				Intent i = new Intent(getActivity(), EZCameraListActivity.class);
				// The serial number picks which device the camera list shows.
				i.putExtra("Serial", areaVideo.getData().getSerialNo().toString());
				startActivity(i);
			} else {
				Toast.makeText(getActivity(), "当前区间暂未接入视频监控！",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.layout_select:
			intent = new Intent(getActivity(), MaintenanceMainActivity.class);
			intent.putExtra("_projectId", _projectId);
			intent.putExtra("_areaId", _areaId);
			intent.putExtra("_shd_lst",_shd_lst);
			startActivity(intent);
			Log.d("当前","维保记录查询");
			break;
		case R.id.layout_fengxiandian:
			intent = new Intent(getActivity(), Monitor_FengXianDian.class);
			intent.putExtra("_projectId", _projectId);
			intent.putExtra("_areaId", _areaId);
			intent.putExtra("_shd_lst",_shd_lst);
			startActivity(intent);
			Log.d("当前","掘进风险点");
			break;
		case R.id.layout_AreaBird:
			intent = new Intent(getActivity(), AreaBirdActivity.class);
			intent.putExtra("_projectId", _projectId);
			intent.putExtra("_areaId", _areaId);
			// The area name is sent empty and the shield list is not passed on this path.
			intent.putExtra("AreaName","");//暂无值
			startActivity(intent);
			Log.d("当前","区间鸟瞰图");
			break;
		case R.id.layout_custom:
			intent = new Intent(getActivity(), PdjRingWeightActivity.class);
			intent.putExtra("_projectId", _projectId);
			intent.putExtra("_areaId", _areaId);
			intent.putExtra("_shd_lst",_shd_lst);
			startActivity(intent);
			Log.d("当前","定制化服务-皮带机秤重");
			break;
		case R.id.layout_mainprameter:
			// Only the two ids are passed here.
			intent = new Intent(getActivity(), MainPaRameterActivity.class);
			intent.putExtra("_projectId", _projectId);
			intent.putExtra("_areaId", _areaId);
			startActivity(intent);
			break;
			case R.id.linear_shdToolChange:
				intent=new Intent(getActivity(),SHDToolChangeActivity.class);
				intent.putExtra("_projectId", _projectId);
				intent.putExtra("_areaId", _areaId);
				intent.putExtra("_shd_lst",_shd_lst);
				startActivity(intent);
				Log.d("当前", "开仓换刀检查");
				break;
		default:
			break;
		}
	}

	/**
	 * Spins the weather placeholder at constant speed until the handler clears it; the 2000 ms
	 * duration replaces whatever the animation resource sets.
	 */
	private void setProgressDialog() {
		Animation roteAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.img_animation);
		LinearInterpolator lin = new LinearInterpolator();
		roteAnimation.setInterpolator(lin);
		roteAnimation.setDuration(2000);
		img_loadweather.startAnimation(roteAnimation);
	}

	private void createHandler() {
		// A Handler built with no Looper argument binds to the calling thread's looper, here the
		// main thread, so handleMessage may touch views.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				// Both results stop the spinner first, so it never keeps spinning once the worker
				// has reported.
				img_loadweather.clearAnimation();
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					img_loadweather.setVisibility(View.GONE);
					break;
				case 1:
					img_loadweather.setVisibility(View.GONE);
					// Checked again because message 1 may be handled after weatherData has been
					// replaced by a later load.
					if (weatherData != null) {
						setView();
					}
					break;
				default:
					break;
				}
			};
		};
	}

	private void beforeStart() {
		// MODE_PRIVATE is a static constant reached through the activity instance; the file is
		// readable only by this app.
		SharedPreferences sharedPre = getActivity().getSharedPreferences(
				"UserConfig", getActivity().MODE_PRIVATE);
		// Missing keys fall back to an empty name and false.
		username = sharedPre.getString("username", "");
		isReal = sharedPre.getBoolean("realAlarm", false);
		service = new ProjectService(getActivity());
		deviceService = new DeviceService(getActivity());
	}

	private void findView() {
		img_monitor6_weather = (ImageView) view
				.findViewById(R.id.img_monitor6_weather);
		txt_date = (TextView) view.findViewById(R.id.txt_date);
		txt_state = (TextView) view.findViewById(R.id.txt_state);
		txt_lab2 = (TextView) view.findViewById(R.id.txt_lab2);
		layout_zjs = (LinearLayout) view.findViewById(R.id.layout_zjs);
		layout_zt = (LinearLayout) view.findViewById(R.id.layout_zt);
		layout_baojing = (LinearLayout) view.findViewById(R.id.layout_baojing);
		layout_bobao = (LinearLayout) view.findViewById(R.id.layout_bobao);
		layout_tunnelQuality=(LinearLayout) view.findViewById(R.id.layout_tunnelQuality);
		layout_danhuan = (LinearLayout) view.findViewById(R.id.layout_danhuan);
		layout_fengxian = (LinearLayout) view.findViewById(R.id.layout_fengxian);
		layout_shixiao = (LinearLayout) view.findViewById(R.id.layout_shixiao);
		layout_video = (LinearLayout) view.findViewById(R.id.layout_video);
		layout_select = (LinearLayout) view.findViewById(R.id.layout_select);
		img_loadweather = (ImageView) view.findViewById(R.id.loadWeather);
		layout_fengxiandian=(LinearLayout) view.findViewById(R.id.layout_fengxiandian);
		layout_AreaBird=(LinearLayout) view.findViewById(R.id.layout_AreaBird);
		layout_custom=(LinearLayout) view.findViewById(R.id.layout_custom);
		layout_mainprameter=(LinearLayout) view.findViewById(R.id.layout_mainprameter);
		//首页标签显示
		txt_zjs=(TextView) view.findViewById(R.id.bage_zjs);
		txt_baojing=(TextView) view.findViewById(R.id.bage_baojing);
		txt_shixiao=(TextView) view.findViewById(R.id.bage_shixiao);
		txt_ctzj=(TextView) view.findViewById(R.id.bage_ctzj);
		txt_wbxq=(TextView) view.findViewById(R.id.bage_wbxq);
		linear_shdToolChange=(LinearLayout) view.findViewById(R.id.linear_shdToolChange);
		text_toolChangeMsg =(TextView) view.findViewById(R.id.text_toolChangeMsg);
	}

	private void startLoadDataThread() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Both calls block on the worker thread; if the weather call throws, the video
					// data is not fetched and areaVideo keeps its old value.
					weatherData = service.getCityWeather(_projectId, _areaId);
					areaVideo=deviceService.getAreaVideoData(_areaId);
					// Runs on the worker thread, so the UI is touched only through the handler:
					// message 1 means usable data, message 0 means nothing to show. Both stop the
					// spinner. The != compares references, not text, so an empty but non-literal
					// string still counts as data. If the load throws, message 0 is sent.
					if (weatherData != null&&weatherData.getData().toString()!="") {
						// The handler is set by createHandler, which runs after this thread is
						// started. A fast reply could reach it while it is still null or still
						// points at a handler built by an earlier view of this fragment.
						handler.sendEmptyMessage(1);
					} else {
						handler.sendEmptyMessage(0);
					}
				} catch (Exception e) {
					// Any failure, including a null data object in the check above, ends up here
					// and is reported as message 0.
					e.printStackTrace();
					if (handler != null) {
						handler.sendEmptyMessage(0);
					}
				}
			}
		}).start();
	}
	// 页面绑定
	@SuppressWarnings("deprecation")
	private void setView() {
		// Guards against the fragment being detached before the result arrives; without an
		// activity the icon step is skipped but the text binding still runs.
		if (getActivity() != null) {
			BitmapUtils bitmapUtils = new BitmapUtils(getActivity());
			// The icon address is the service's base url for the icon folder plus the relative
			// name from the data; BitmapUtils loads it asynchronously into the image view, so an
			// empty name leaves the old image.
			if(weatherData.getData().getWeatherUrl() != null&&!weatherData.getData().getWeatherUrl().equals(""))
				bitmapUtils.display(
					img_monitor6_weather,
					service.url("CityWeatherIcons")
							+ weatherData.getData().getWeatherUrl());
		}
		// A null date leaves the previous text in place.
		if(weatherData.getData().getShortDate() != null)
			txt_date.setText(weatherData.getData().getShortDate());
		// getResources throws IllegalStateException on a detached fragment, so the colour styling
		// is skipped then.
		if (isAdded()) {
			// Status 0 is green, 1 red, 2 orange; any other value keeps the current background and
			// text colour. For example, status 2 gives the orange shape and orange text.
			if (weatherData.getData().getWeatherStatus() == 0) {
				txt_state.setBackgroundResource(R.drawable.shape_button_green);
				txt_lab2.setTextColor(Color.parseColor("#249f4d"));
			} else if(weatherData.getData().getWeatherStatus() == 1){
				txt_state.setBackgroundResource(R.drawable.shape_button_red);
				txt_lab2.setTextColor(getResources().getColor(R.color.red));
			} else if(weatherData.getData().getWeatherStatus() == 2){
				txt_state.setBackgroundResource(R.drawable.shape_button_orange);
				txt_lab2.setTextColor(getResources().getColor(R.color.orange));
			}
		}

		// Runs outside the isAdded check, so the weather text is set even when the colours were
		// skipped.
		txt_state.setText(weatherData.getData().getWeather());
		// This is a reference comparison, like the one in the loader, so an empty string that is
		// not the same literal object still takes the first branch.
		if (weatherData.getData().getSuggtion() != "") {
			txt_lab2.setText(weatherData.getData().getSuggtion());
		}
		else
		{
			txt_lab2.setText("");
		}
		//首页标签数据显示
		try
		{
			// Calling equals on a null message throws; the catch below then swallows it and every
			// badge after that point is skipped, so the checks run in this order: transfer, alarm,
			// work stop, construction data, maintenance, tool change.
			if(!weatherData.getData().getTransferStopMsg().equals(""))
			{
				txt_zjs.setText(weatherData.getData().getTransferStopMsg());
				// Labels are only ever shown here, never hidden again, so a label set on an
				// earlier binding of the same view stays visible.
				txt_zjs.setVisibility(View.VISIBLE);
			}
			 //报警记录
			if(weatherData.getData().getAlarmCnt()>0)
			{
			       // A new BadgeView is attached to the alarm label each time this runs.
			       BadgeView bg_AlarmCnt = new BadgeView(getActivity(), txt_baojing);
			        bg_AlarmCnt.setBadgePosition(5);
			        bg_AlarmCnt.setText(String.valueOf(weatherData.getData().getAlarmCnt()));
			        bg_AlarmCnt.show();
			}
			//停机原因申报
			if(!weatherData.getData().getWorkStopMsg().equals(""))
			{
				txt_shixiao.setText(weatherData.getData().getWorkStopMsg());
				txt_shixiao.setVisibility(View.VISIBLE);
			}
			//出土注浆
			if(!weatherData.getData().getSGDataMsg().equals(""))
			{
				txt_ctzj.setText(weatherData.getData().getSGDataMsg());
				txt_ctzj.setVisibility(View.VISIBLE);
			}
			//问题申请
			if(!weatherData.getData().getMaintennaceMsg().equals(""))
			{
				txt_wbxq.setText(weatherData.getData().getMaintennaceMsg());
				txt_wbxq.setVisibility(View.VISIBLE);
			}
			//刀具检查
			if(weatherData.getData().getSHDToolChangeMsg()!=null&&!weatherData.getData().getSHDToolChangeMsg().equals(""))
			{
				text_toolChangeMsg.setText(weatherData.getData().getSHDToolChangeMsg());
				text_toolChangeMsg.setVisibility(View.VISIBLE);
			}
		}
		catch (Exception e)
		{
		}


	}
}

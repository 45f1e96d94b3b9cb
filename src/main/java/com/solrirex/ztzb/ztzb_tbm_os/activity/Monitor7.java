/*
 * Shows a weather warning screen for the project and area given in the launching intent. onCreate
 * reads saved preferences and extras, binds views, shows a loading dialog, creates a main-thread
 * Handler and then starts a worker thread that calls ProjectService.getWeather. The worker stores
 * the result in the shared weatherData field and posts message 1 on success or 0 on null or error;
 * the Handler dismisses the dialog and, for 1, calls setView. setView fills the icon, date, status
 * colour, suggestion text and up to two broadcast lines, each with a ListView stretched to show
 * all its rows.
 */
package com.solrirex.ztzb.ztzb_tbm_os.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.adapter.WeatherAdapterleft;
import com.solrirex.ztzb.ztzb_tbm_os.adapter.WeatherAdapterright;
import com.solrirex.ztzb.ztzb_tbm_os.entity.SHDListEntity;
import com.solrirex.ztzb.ztzb_tbm_os.entity.WeatherData;
import com.solrirex.ztzb.ztzb_tbm_os.service.ProjectService;

/**
 * 在线监测--气象预警 左右栏 布局
 */
public class Monitor7 extends Activity
{
    public int _projectId = 0;
    public int _areaId = 0;
    public int shd_id = 1;
    public int Line_No = 1;
    private TextView txt_date, txt_state, txt_lab2, txt_line3, txt_line4,  txt_text;

    private ProjectService service;

    private ListView listview, listView_content;
    private WeatherAdapterleft weatherAdapterleft;
    private WeatherAdapterright weatherAdapterright;

    private WeatherData weatherData;
    private View view;
    /**
     * Shown by the Handler when it receives message 3.
     */
    private Bitmap bitmap;
    private ImageView img_monitor6_weather;
    private Dialog dialog;
    private Handler handler;
    private LinearLayout linearLayout_2;
    private String username = "";
    private boolean isReal = false; // 实时报警标志
    /**
     * 刀盘列表实体类
     */
    public SHDListEntity _shd_lst;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_monitor6);
        beforeStart();
        findView();
        setProgressDialog();

        // The Handler must exist before the worker starts, since the worker posts to it.
        createHandler();
        startLoadDataThread();
    }

    /**
     * 初始化加载dialog
     */
    private void setProgressDialog()
    {
        dialog = new Dialog(this, R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("加载中，请稍后...");
        dialog.show();
    }

    private void createHandler()
    {
        // Created in onCreate with no Looper argument, so it binds to the main thread and
        // handleMessage may update views.
        handler = new Handler()
        {

            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                // Every message dismisses the dialog first; message 0, sent for a null result or
                // an exception, matches no case, so the views keep their layout defaults.
                dialog.dismiss();
                switch (msg.what)
                {
                    case 1:
                        // weatherData is written by the worker thread before it sends message 1.
                        if (weatherData != null)
                        {
                            setView(weatherData);

                        }
                        break;
                    case 3:
                        // 设置缩略图bitmap
                        img_monitor6_weather.setImageBitmap(bitmap);
                        break;
                }
            }
        };
    }

    /**
     * 监测侧左右栏的内容
     *
     * @param list
     */
    private void setAdapter_left(WeatherData list, int num_line)
    {
        // Builds the left list from the whole WeatherData and the line index num_line (setView
        // passes 0), then fixes the list's height so every row is shown.
        try
        {
            weatherAdapterleft = new WeatherAdapterleft(this, list, num_line);
            listview.setAdapter(weatherAdapterleft);
            // 重点不要忽略 让Listview的高度=所有item项高度之和
            WeatherAdapterleft adp = (WeatherAdapterleft) listview.getAdapter();
            if (adp != null)
            {
                int totalHeight = 0;
                for (int i = 0; i < adp.getCount(); i++)
                {
                    View listItem = adp.getView(i, null, listview);
                    // Width is capped at the list's current width; a height spec of 0 equals
                    // MeasureSpec.UNSPECIFIED, so each row reports its natural height.
                    int desiredWidth = View.MeasureSpec.makeMeasureSpec(listview.getWidth(), View.MeasureSpec.AT_MOST);
                    listItem.measure(desiredWidth, 0);// 计算子项View 的宽高
                    totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
                }
                ViewGroup.LayoutParams params = listview.getLayoutParams();
                // Sum of row heights plus one divider between each pair, e.g. three 40px rows with
                // a 2px divider give 120 + 2*2 = 124; with zero rows the result is minus the
                // divider height.
                params.height = totalHeight + listview.getDividerHeight() * (adp.getCount() - 1);
                // listView.getDividerHeight()获取子项间分隔符占用的高度
                // params.height最后得到整个ListView完整显示需要的高度
                listview.setLayoutParams(params);
            }
        } catch (Exception e)
        {
            // Any failure is printed and dropped, leaving whatever adapter and height were already
            // set.
            e.printStackTrace();
        }
    }

    /**
     * Same as setAdapter_left but for listView_content; setView passes line index 1.
     */
    private void setAdapter_right(WeatherData list, int num_line)
    {
        try
        {
            weatherAdapterright = new WeatherAdapterright(this, list, num_line);
            listView_content.setAdapter(weatherAdapterright);
            // 重点不要忽略 让Listview的高度=所有item项高度之和
            WeatherAdapterright adp = (WeatherAdapterright) listView_content.getAdapter();
            if (adp != null)
            {
                int totalHeight = 0;
                for (int i = 0; i < adp.getCount(); i++)
                {
                    View listItem = adp.getView(i, null, listView_content);
                    int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView_content.getWidth(), View.MeasureSpec.AT_MOST);
                    listItem.measure(desiredWidth, 0);// 计算子项View 的宽高
                    totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
                }
                ViewGroup.LayoutParams params = listView_content.getLayoutParams();
                params.height = totalHeight + listView_content.getDividerHeight() * (adp.getCount() - 1);
                // listView.getDividerHeight()获取子项间分隔符占用的高度
                // params.height最后得到整个ListView完整显示需要的高度
                listView_content.setLayoutParams(params);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void beforeStart()
    {

        // Reads the saved login name and real-time alarm flag from the private UserConfig
        // preferences, defaulting to an empty string and false.
        SharedPreferences sharedPre = getSharedPreferences("UserConfig", Context.MODE_PRIVATE);
        username = sharedPre.getString("username", "");
        isReal = sharedPre.getBoolean("realAlarm", false);
        service = new ProjectService(this);
        Intent intent = getIntent();
        // Missing extras default to 0, which is then sent to getWeather.
        _projectId = intent.getIntExtra("_projectId", 0);
        _areaId = intent.getIntExtra("_areaId", 0);
        _shd_lst = (SHDListEntity) intent.getSerializableExtra("_shd_lst");
    }

    private void findView()
    {
        txt_date = (TextView) findViewById(R.id.txt_date);
        txt_state = (TextView) findViewById(R.id.txt_state);
        txt_lab2 = (TextView) findViewById(R.id.txt_lab2);
        txt_line3 = (TextView) findViewById(R.id.txt_line3);
        txt_line4 = (TextView) findViewById(R.id.txt_line4);
        listview = (ListView) findViewById(R.id.list_monitor61);

        txt_text = (TextView) findViewById(R.id.txt_text);
        listView_content = (ListView) findViewById(R.id.list_monitor62);
        linearLayout_2 = (LinearLayout) findViewById(R.id.linear_2);
        img_monitor6_weather = (ImageView) findViewById(R.id.img_monitor6_weather);
    }

    private void startLoadDataThread()
    {
        dialog.show();
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {

                try
                {
                    // Network work runs here, off the main thread; both a null result and a thrown
                    // exception end in message 0.
                    weatherData = service.getWeather(_projectId, _areaId);
                    if (weatherData == null)
                    {
                        handler.sendEmptyMessage(0);
                    } else
                    {
                        handler.sendEmptyMessage(1);
                        dialog.dismiss();
                    }

                } catch (Exception e)
                {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                }
            }
        }).start();
    }

    /**
     * Called from the Handler with the weatherData field itself, so list and weatherData are the
     * same object.
     */
    private void setView(WeatherData list)
    {
        BitmapUtils bitmapUtils = new BitmapUtils(this);

        if (weatherData.getData().getWeatherUrl() != null && weatherData.getData().getWeatherUrl() != "")
        {
            // The relative weather image path is appended to the address that the setting
            // BroadcastWeatherIcons names, and BitmapUtils loads it asynchronously into the ImageView.
            bitmapUtils.display(img_monitor6_weather, service.url("BroadcastWeatherIcons") + weatherData.getData().getWeatherUrl());
        }
        txt_date.setText(weatherData.getData().shortDate);
        // Status 0 is green, 1 red and 2 orange for both the status badge and the suggestion text;
        // any other value keeps the layout's colours.
        if (weatherData.getData().getWeatherStatus() == 0)
        {
            txt_state.setBackgroundResource(R.drawable.shape_button_green);
            txt_lab2.setTextColor(Color.parseColor("#249f4d"));

        } else if (weatherData.getData().getWeatherStatus() == 1)
        {
            txt_state.setBackgroundResource(R.drawable.shape_button_red);
            txt_lab2.setTextColor(getResources().getColor(R.color.red));

        } else if (weatherData.getData().getWeatherStatus() == 2)
        {
            txt_state.setBackgroundResource(R.drawable.shape_button_orange);
            txt_lab2.setTextColor(getResources().getColor(R.color.orange));
        }
        txt_state.setText(weatherData.getData().getWeather());
        if (weatherData.getData().getSuggestion() != "")
        {
            txt_lab2.setText(weatherData.getData().getSuggestion());
        } else
        {
            txt_lab2.setText("");
        }
        //broadCastLineList广播信息不为空
        if (weatherData.getData().getBroadCastLineList().size() > 0)
        {
            // 线路名称
            txt_line3.setText(weatherData.getData().getBroadCastLineList().get(0).lineName);

            Log.e("dungoulog", weatherData.getData().getBroadCastLineList().get(0).lineName);
            // The first broadcast line fills the left list and the second, if present, the right
            // one; with exactly one line, txt_line4 and the right list keep their layout defaults.
            setAdapter_left(list, 0);

            if (weatherData.getData().getBroadCastLineList().size() > 1)
            {
                // 线路名称
                txt_line4.setText(weatherData.getData().getBroadCastLineList().get(1).lineName);
                Log.e("dungoulog", weatherData.getData().getBroadCastLineList().get(1).lineName);
                setAdapter_right(list, 1);

            }
        } else
        {
            // With no broadcast lines the whole second section is hidden.
            linearLayout_2.setVisibility(View.GONE);
        }
    }
}

package com.solrirex.ztzb.ztzb_tbm_os.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.solrirex.ztzb.ztzb_tbm_os.DD.activity.DD_Main_Fragment;
import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.activity.Study.AppStudyActivity;
import com.solrirex.ztzb.ztzb_tbm_os.adapter.ChatAdapter;
import com.solrirex.ztzb.ztzb_tbm_os.entity.ChatEntity;
import com.solrirex.ztzb.ztzb_tbm_os.entity.NewsTypeEntity;
import com.solrirex.ztzb.ztzb_tbm_os.service.MainService;
import com.solrirex.ztzb.ztzb_tbm_os.service.NewsService;
import com.solrirex.ztzb.ztzb_tbm_os.service.ProjectService;

/**
 * 主界面: 底部菜单切换首页、项目、消息、调度；左上角菜单进入修改密码与资讯分类，右上角加号进入通讯录与学习天地
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Order of the bottom tabs. A tab's index here is also its index in menus and frags, its
     * fragment tag suffix ("main" + index) and its case in newFragment.
     */
    private static final int[] MENU_IDS = {R.id.menu_home, R.id.menu_project, R.id.menu_news, R.id.menu_dd};

    private TextView[] menus = new TextView[MENU_IDS.length];
    private Fragment[] frags = new Fragment[MENU_IDS.length];
    /**
     * -1 means no tab is chosen yet, so the first setChoiceItem(0) is never blocked by the
     * currentChoice check in onClick.
     */
    private int currentChoice = -1;
    private int companyId;
    private ChatEntity chatUsers;
    private NewsTypeEntity newsTypes;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        // Company id sent with the address book and news type requests; 0 when nothing is stored.
        companyId = getSharedPreferences("UserConfig", Context.MODE_PRIVATE).getInt("companyId", 0);
        findView();
        // The handler must exist before any load thread starts, because those threads post to it.
        createHandler();
        // After the activity is recreated, the fragment manager still holds fragments added under
        // "main0".."main3". Picking them up here keeps setChoiceItem from adding a second copy.
        for (int i = 0; i < frags.length; i++) {
            frags[i] = getSupportFragmentManager().findFragmentByTag("main" + i);
        }
        setChoiceItem(0);
    }

    private void findView() {
        for (int i = 0; i < MENU_IDS.length; i++) {
            menus[i] = (TextView) findViewById(MENU_IDS[i]);
            menus[i].setOnClickListener(this);
        }
        findViewById(R.id.btn_main_menu).setOnClickListener(this);
        findViewById(R.id.btn_main_add).setOnClickListener(this);
    }

    private void createHandler() {
        // Created on the main thread, so messages from the load threads run on the UI thread.
        // what: 0 failure, 1 address book loaded, 2 news types loaded. These are the same codes
        // startLoadDataThread sends.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        Toast.makeText(MainActivity.this, "数据请求失败！", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        // No click listener is given, so the list only displays the contacts.
                        new AlertDialog.Builder(MainActivity.this).setTitle("通讯录")
                                .setAdapter(new ChatAdapter(MainActivity.this, chatUsers), null).show();
                        break;
                    case 2:
                        showNewsTypes();
                        break;
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_main_menu) {
            showMenu();
            return;
        }
        if (v.getId() == R.id.btn_main_add) {
            showPopView();
            return;
        }
        for (int i = 0; i < MENU_IDS.length; i++) {
            // Tapping the tab already shown does nothing.
            if (v.getId() == MENU_IDS[i] && currentChoice != i) {
                setChoiceItem(i);
            }
        }
    }

    /**
     * Colours the chosen tab red and the others dark gray, and hides every existing fragment. It
     * then shows the chosen one, or creates it and adds it under tag "main" + index. All of this
     * is one transaction, so hide and show apply together.
     */
    private void setChoiceItem(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < MENU_IDS.length; i++) {
            menus[i].setTextColor(getResources().getColor(i == index ? R.color.red : R.color.darkgray));
            if (frags[i] != null) {
                transaction.hide(frags[i]);
            }
        }
        if (frags[index] != null) {
            transaction.show(frags[index]);
        } else {
            // Created on first use only; later switches reuse it through show, so its state is
            // kept.
            frags[index] = newFragment(index);
            if (frags[index] != null) {
                transaction.add(R.id.menuframecontent, frags[index], "main" + index);
            }
        }
        transaction.commit();
        currentChoice = index;
    }

    private Fragment newFragment(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new ProjectsTreeFragment();
            case 2:
                return new MyNewsFragment();
            case 3:
                DD_Main_Fragment dd = new DD_Main_Fragment();
                dd.bottom_menu_height = findViewById(R.id.buttom_menu_content).getMeasuredHeight();
                return dd;
            default:
                return null;
        }
    }

    private void showMenu() {
        new AlertDialog.Builder(this).setItems(new String[]{"修改密码", "资讯分类"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                // Item 0 opens the password screen. Any other item loads the news types, and their
                // list opens when message 2 arrives.
                if (which == 0) {
                    startActivity(new Intent(MainActivity.this, SetPassWorld.class));
                } else {
                    startLoadDataThread(2);
                }
            }
        }).show();
    }

    /** 加号弹出的功能表: 通讯录、学习天地 */
    private void showPopView() {
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        // Each map from getGridListPopViewData fills grid_pop_item through the keys "pop_img" and
        // "pop_text".
        grid.setAdapter(new SimpleAdapter(this, new MainService(this).getGridListPopViewData(), R.layout.grid_pop_item,
                new String[]{"pop_img", "pop_text"}, new int[]{R.id.pop_img, R.id.pop_text}));
        // Kept in a final local so the item click can close the popup before acting.
        final AlertDialog pop = new AlertDialog.Builder(this).setView(grid).show();
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pop.dismiss();
                // Position 0 loads the address book, which is shown on message 1; any other
                // position opens the study screen.
                if (position == 0) {
                    startLoadDataThread(1);
                } else {
                    startActivity(new Intent(MainActivity.this, AppStudyActivity.class));
                }
            }
        });
    }

    /**
     * Runs only on message 2, which is sent only when newsTypes is non-null. The clicked index
     * picks the same entry for both id and name.
     */
    private void showNewsTypes() {
        String[] names = new String[newsTypes.getData().size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = newsTypes.getData().get(i).getTypeName();
        }
        new AlertDialog.Builder(this).setTitle("资讯分类").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                Intent intent = new Intent(MainActivity.this, InformationActivity.class);
                intent.putExtra("CompanyId", companyId);
                intent.putExtra("NewsTagId", newsTypes.getData().get(which).getID());
                intent.putExtra("NewsType", newsTypes.getData().get(which).getTypeName());
                startActivity(intent);
            }
        }).show();
    }

    /** 1 读取通讯录, 2 读取资讯分类 */
    private void startLoadDataThread(final int what) {
        // Network work runs off the main thread. Results go into fields and are read only after
        // the handler gets its message.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (what == 1) {
                        chatUsers = new ProjectService(MainActivity.this).getChatUsers(companyId, 1);
                    } else {
                        newsTypes = new NewsService(MainActivity.this).getNewsTypes(companyId);
                    }
                    // Sends 0 when the fetched object is null, otherwise the request code itself
                    // (1 or 2), so the handler's case matches the request.
                    handler.sendEmptyMessage((what == 1 ? chatUsers : newsTypes) == null ? 0 : what);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception ends in the same "request failed" toast.
                    handler.sendEmptyMessage(0);
                }
            }
        }).start();
    }
}

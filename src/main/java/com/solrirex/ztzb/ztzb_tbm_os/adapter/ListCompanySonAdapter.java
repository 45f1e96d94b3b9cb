/*
 * Binds each project entry to a list row that shows the project's dates, its start and end area
 * names and up to two tunnelling machines, one per side, plus a follow control for the project's
 * area. getView inflates a fresh row and marks the entry as followed when its area id appears in
 * the id list given to the constructor. It then fills the left side from machines with line number
 * 1 or 3 and the right side from line number 2. The follow image and text of a row share one
 * OnClick listener, which reads and updates the same entry list by position. The list must
 * therefore be set through the constructor or addList before rows are drawn.
 */
package com.solrirex.ztzb.ztzb_tbm_os.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.ProjectDetailsEntity;
import com.solrirex.ztzb.ztzb_tbm_os.service.ProjectService;
import com.solrirex.ztzb.ztzb_tbm_os.util.TextProgressBar;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;
import java.util.List;

/***
 * 公司详情子表信息
 */
public class ListCompanySonAdapter extends BaseAdapter {
    private Context context;// 运行上下文
    private LayoutInflater mInflater;// 信息容器
    private List<ProjectDetailsEntity.Lists> lists;// 信息集
    /**
     * Ids of the areas the user already follows; when null, getView skips the follow match.
     */
    private ArrayList<Integer> AreaIdList;
    /**
     * When true, tapping a followed area unfollows it, and followed rows show the disable wording
     * instead of the already-followed wording.
     */
    private boolean IsCancel;
    /**
     * Handed to each listener and sent with every follow or unfollow request.
     */
    private String username;

    /**
     * Only this constructor sets the inflater that getView needs; the other two leave both the
     * inflater and the list null.
     */
    public ListCompanySonAdapter(Context _context, List<ProjectDetailsEntity.Lists> _lists, String _username, ArrayList<Integer> _AreaIdList, boolean _IsCancel) {
        this.context = _context;
        this.mInflater = LayoutInflater.from(_context);
        this.lists = _lists;
        this.username = _username;
        this.AreaIdList = _AreaIdList;
        this.IsCancel = _IsCancel;
    }

    public ListCompanySonAdapter(Context _context) {
        this.context = _context;
    }

    public ListCompanySonAdapter(){}

    /**
     * Only swaps the list reference; the adapter does not notify the list view, so a refresh has
     * to be triggered separately.
     */
    public void addList(List<ProjectDetailsEntity.Lists> _datas){//将数据传入Adapter
        lists = _datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        return lists == null ? 0 : lists.size();
    }

    @Override
    public Object getItem(int position) {
        // No null check here; the list view only asks for positions below getCount.
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Views found in one row; it is stored as the row's tag, but getView builds a new one on each
     * call instead of reading it back.
     */
    public final class ViewHolder {
        public ImageView imageUrl, img_SHDStatus_left, img_SHDStatus_right, img_follow;//图片
        public TextView txt_City, txt_ProjectName, txt_StartDate, txt_EndDate, txt_AreaNameStart, txt_AreaNameEnd//主表信息
                , txt_SHDStatus_left, txt_SHDRing_left, txt_RingEnd_left, txt_SHDName_left, txt_SHDRisk_left//左掘进机信息
                , txt_follow
                , txt_SHDStatus_right, txt_SHDRing_right, txt_RingEnd_right, txt_SHDName_right, txt_SHDRisk_right;//右掘进机信息
        public TextProgressBar pro_bar_left, pro_bar_right;

    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // 每次都重新加载布局并创建新的ViewHolder
        ViewHolder holder = new ViewHolder();
        convertView = mInflater.inflate(R.layout.list_company_son, null);
        holder.imageUrl = (ImageView) convertView.findViewById(R.id.imageUrl);
        holder.img_SHDStatus_left = (ImageView) convertView.findViewById(R.id.img_SHDStatus_left);
        holder.img_SHDStatus_right = (ImageView) convertView.findViewById(R.id.img_SHDStatus_right);
        holder.txt_City = (TextView) convertView.findViewById(R.id.txt_City);
        holder.txt_ProjectName = (TextView) convertView.findViewById(R.id.txt_ProjectName);
        holder.txt_StartDate = (TextView) convertView.findViewById(R.id.txt_StartDate);
        holder.txt_EndDate = (TextView) convertView.findViewById(R.id.txt_EndDate);
        holder.txt_AreaNameStart = (TextView) convertView.findViewById(R.id.txt_AreaNameStart);
        holder.txt_SHDRing_left = (TextView) convertView.findViewById(R.id.txt_SHDRing_left);
        holder.txt_SHDStatus_left = (TextView) convertView.findViewById(R.id.txt_SHDStatus_left);
        holder.txt_AreaNameEnd = (TextView) convertView.findViewById(R.id.txt_AreaNameEnd);
        holder.txt_SHDName_left = (TextView) convertView.findViewById(R.id.txt_SHDName_left);
        holder.txt_SHDRisk_left = (TextView) convertView.findViewById(R.id.txt_SHDRisk_left);
        holder.txt_RingEnd_left = (TextView) convertView.findViewById(R.id.txt_RingEnd_left);
        holder.txt_SHDRing_right = (TextView) convertView.findViewById(R.id.txt_SHDRing_right);
        holder.txt_SHDStatus_right = (TextView) convertView.findViewById(R.id.txt_SHDStatus_right);
        holder.txt_RingEnd_right = (TextView) convertView.findViewById(R.id.txt_RingEnd_right);
        holder.txt_SHDName_right = (TextView) convertView.findViewById(R.id.txt_SHDName_right);
        holder.txt_SHDRisk_right = (TextView) convertView.findViewById(R.id.txt_SHDRisk_right);
        holder.pro_bar_left = (TextProgressBar) convertView.findViewById(R.id.pro_bar_left);
        holder.pro_bar_right = (TextProgressBar) convertView.findViewById(R.id.pro_bar_right);
        holder.img_follow = (ImageView) convertView.findViewById(R.id.img_flower);
        holder.txt_follow = (TextView) convertView.findViewById(R.id.text_flower);
        convertView.setTag(holder);

        // This is the shared entry object, so flags written to it persist across redraws and are
        // read by OnClick.
        ProjectDetailsEntity.Lists pro_list = (ProjectDetailsEntity.Lists)getItem(position);

        // Sets the entry's followed flag on the first matching area id; nothing here ever clears
        // the flag.
        if(AreaIdList != null){
            for (int i=0;i<AreaIdList.size();i++){
                if(AreaIdList.get(i)==pro_list.getAreaId()){
                    pro_list.setIsfoller(true);
                    break;
                }
            }
        }

        // An entry with no machines is returned as the bare inflated layout, with no project text
        // filled in.
        if (pro_list.getListSHD().size() > 0) {
            // Every row uses the launcher icon.
            holder.imageUrl.setImageResource(R.drawable.ic_launcher);
            holder.txt_City.setText(pro_list.getCity());
            holder.txt_ProjectName.setText(pro_list.getProjectName());
            holder.txt_StartDate.setText(pro_list.getStartDate());
            holder.txt_EndDate.setText(pro_list.getEndDate());
            holder.txt_AreaNameStart.setText(pro_list.getAreaNameStart());
            holder.txt_AreaNameEnd.setText(pro_list.getAreaNameEnd());


            // Each machine fills the left or right side by its line number, so a later machine
            // with the same line number overwrites an earlier one; the follow state and listener
            // are reapplied on each pass with the same values.
            for (int i = 0; i < pro_list.getListSHD().size(); i++) {
                if (pro_list.getIsfoller()) {
                    if (IsCancel) {
                        holder.txt_follow.setText(context.getString(R.string.project_fllow_DisableTips));
                    } else {
                        holder.txt_follow.setText(context.getString(R.string.project_fllow_AlreadyTips));
                    }
                    holder.img_follow.setImageResource(R.drawable.follow_on);
                    holder.txt_follow.setTextColor(Color.RED);
                } else {
                    holder.txt_follow.setText(context.getString(R.string.project_fllow_EnableTips));
                    holder.txt_follow.setTextColor(Color.GRAY);
                    holder.img_follow.setImageResource(R.drawable.follow_off);
                }

                // One listener per row serves both the image and the text, so tapping either one
                // toggles the same entry at this position.
                OnClick listener = new OnClick(position);
                listener.setImg(holder.img_follow);
                listener.setTxt(holder.txt_follow);
                listener.setName(username);
                listener.setIsCancel(IsCancel);
                holder.img_follow.setOnClickListener(listener);
                holder.txt_follow.setOnClickListener(listener);
                if (pro_list.getListSHD().get(i).getLine_No() == 1 || pro_list.getListSHD().get(i).getLine_No() == 3) {//单排左线正常显示
                    holder.txt_SHDRing_left.setText("第" + String.valueOf(pro_list.getListSHD().get(i).getSHDRing()) + "环");
                    // Integer percent of rings done: ring 250 of 1000 gives 25. Shows 0 if
                    // RingEnd is 0, and the multiply overflows past about 21 million rings.
                    holder.pro_bar_left.setProgress(pro_list.getListSHD().get(i).getRingEnd() == 0 ? 0 : pro_list.getListSHD().get(i).getSHDRing() * 100 / pro_list.getListSHD().get(i).getRingEnd());

                    // Status codes are 2 segment placing, 1 boring, 0 stopped, and -1 or any other
                    // value maintenance.
                    int shd_status = pro_list.getListSHD().get(i).getSHDStatus();
                    String str_SHDStatus;
                    int img_par;
                    if (shd_status == 2) {
                        str_SHDStatus = " 拼管片";
                        img_par = R.drawable.pingguan;
                        // Segment placing and boring colour the status and ring texts the same
                        // green, and stopped colours them red; maintenance keeps the layout's text
                        // colour.
                        holder.txt_SHDStatus_left.setTextColor(Color.parseColor("#1d953f"));
                        holder.txt_SHDRing_left.setTextColor(Color.parseColor("#1d953f"));
                    } else if (shd_status == 1) {
                        str_SHDStatus = " 掘进中";
                        img_par = R.drawable.running;
                        holder.txt_SHDStatus_left.setTextColor(Color.parseColor("#1d953f"));
                        holder.txt_SHDRing_left.setTextColor(Color.parseColor("#1d953f"));
                    } else if (shd_status == 0) {
                        str_SHDStatus = " 停机中";
                        img_par = R.drawable.stopping;
                        holder.txt_SHDStatus_left.setTextColor(Color.parseColor("#FF0000"));
                        holder.txt_SHDRing_left.setTextColor(Color.parseColor("#FF0000"));
                    } else if (shd_status == -1) {
                        str_SHDStatus = " 维保";
                        img_par = R.drawable.weibao;
                    } else {
                        str_SHDStatus = " 维保";
                        img_par = R.drawable.weibao;
                    }
                    holder.txt_SHDStatus_left.setText(str_SHDStatus);
                    holder.img_SHDStatus_left.setImageResource(img_par);
                    // Only the boring status animates its icon, and the linear interpolator makes
                    // the animation run at an even rate.
                    if (shd_status == 1) {
                        Animation animation = AnimationUtils.loadAnimation(convertView.getContext(), R.anim.img_animation);
                        LinearInterpolator lin = new LinearInterpolator();
                        animation.setInterpolator(lin);
                        holder.img_SHDStatus_left.startAnimation(animation);
                    }
                    holder.txt_SHDName_left.setText(pro_list.getListSHD().get(i).getSHDName());
                    holder.txt_SHDRisk_left.setText(pro_list.getListSHD().get(i).getSHDRisk());
                    if (pro_list.getListSHD().get(i).getLine_No() == 1) {
                        holder.txt_RingEnd_left.setText("左"+String.valueOf(pro_list.getListSHD().get(i).getRingEnd()));
                    } else if (pro_list.getListSHD().get(i).getLine_No() == 3) {//单线，隐藏右线
                        ((TextView) convertView.findViewById(R.id.txt_noleftRing)).setText("单1");
                        holder.txt_RingEnd_left.setText("单"+String.valueOf(pro_list.getListSHD().get(i).getRingEnd()));
                        convertView.findViewById(R.id.layout_hide_rightline).setVisibility(View.GONE);
                    }
                }
                // The right side uses the same status codes, except that an unknown code shows an
                // unrecognized label and leaves img_par at 0.
                if (pro_list.getListSHD().get(i).getLine_No() == 2) {//双排右线
                    holder.txt_SHDRing_right.setText("第" + String.valueOf(pro_list.getListSHD().get(i).getSHDRing()) + "环");
                    int img_par = 0;
                    int shd_status = pro_list.getListSHD().get(i).getSHDStatus();
                    String str_SHDStatusRun;
                    if (shd_status == 2) {
                        str_SHDStatusRun = " 拼管片";
                        img_par = R.drawable.pingguan;
                        holder.txt_SHDStatus_right.setTextColor(Color.parseColor("#1d953f"));
                        holder.txt_SHDRing_right.setTextColor(Color.parseColor("#1d953f"));
                    } else if (shd_status == 1) {
                        str_SHDStatusRun = " 掘进中";
                        img_par = R.drawable.running;
                        holder.txt_SHDStatus_right.setTextColor(Color.parseColor("#1d953f"));
                        holder.txt_SHDRing_right.setTextColor(Color.parseColor("#1d953f"));
                    } else if (shd_status == 0) {
                        str_SHDStatusRun = " 停机中";
                        img_par = R.drawable.stopping;
                        holder.txt_SHDStatus_right.setTextColor(Color.parseColor("#FF0000"));
                        holder.txt_SHDRing_right.setTextColor(Color.parseColor("#FF0000"));
                    } else if (shd_status == -1) {
                        str_SHDStatusRun = " 维保";
                        img_par = R.drawable.weibao;
                    } else {
                        str_SHDStatusRun = " 未识别";
                    }
                    if (shd_status == 1) {
                        Animation animation = AnimationUtils.loadAnimation(convertView.getContext(), R.anim.img_animation);
                        LinearInterpolator lin = new LinearInterpolator();
                        animation.setInterpolator(lin);
                        holder.img_SHDStatus_right.startAnimation(animation);
                    }
                    holder.txt_SHDStatus_right.setText(str_SHDStatusRun);
                    holder.img_SHDStatus_right.setImageResource(img_par);
                    holder.txt_RingEnd_right.setText("右"+String.valueOf(pro_list.getListSHD().get(i).getRingEnd()));
                    // Same integer percentage as the left bar, and 0 when RingEnd is 0.
                    holder.pro_bar_right.setProgress(pro_list.getListSHD().get(i).getRingEnd() == 0 ? 0 : pro_list.getListSHD().get(i).getSHDRing() * 100 / pro_list.getListSHD().get(i).getRingEnd());

                    holder.txt_SHDName_right.setText(pro_list.getListSHD().get(i).getSHDName());
                    holder.txt_SHDRisk_right.setText(pro_list.getListSHD().get(i).getSHDRisk());
                }
            }

            // With exactly one machine, the side it does not cover is blanked: its texts are
            // cleared, its icon and progress bar are hidden, and a no-data note appears for a
            // missing right side or a no-left marker for a missing left side.
            if (pro_list.getListSHD().size() == 1) {
                if (pro_list.getListSHD().get(0).getLine_No() == 1 || pro_list.getListSHD().get(0).getLine_No() == 3) {//只有左线，右线置空
                    ((TextView) convertView.findViewById(R.id.txt_nodata)).setText("右线:暂未接入盾构机");
                    holder.txt_SHDRing_right.setText("");
                    holder.txt_SHDStatus_right.setText("");
                    holder.img_SHDStatus_right.setVisibility(View.GONE);
                    holder.txt_RingEnd_right.setText("");
                    holder.txt_SHDName_right.setText("");
                    holder.txt_SHDRisk_right.setText("");
                    holder.pro_bar_right.setVisibility(View.GONE);
                } else if (pro_list.getListSHD().get(0).getLine_No() == 2) {//只有右线，左线置空
                    ((TextView) convertView.findViewById(R.id.txt_noleftRing)).setVisibility(View.GONE);
                    ((TextView) convertView.findViewById(R.id.txt_noleft)).setVisibility(View.VISIBLE);
                    holder.txt_SHDRing_left.setText("");
                    holder.txt_SHDStatus_left.setText("");
                    holder.img_SHDStatus_left.setVisibility(View.GONE);
                    holder.txt_RingEnd_left.setText("");
                    holder.txt_SHDName_left.setText("");
                    holder.txt_SHDRisk_left.setText("");
                    holder.pro_bar_left.setVisibility(View.GONE);
                }
            }
        }

        // Always a freshly inflated row; the passed-in convertView is never reused.
        return convertView;
    }

    /**
     * Tap handler for a row's follow image and text. Its views, user name and cancel flag are set
     * through setters after construction, and it reads the entry from the adapter's list by
     * position at click time.
     */
    class OnClick implements View.OnClickListener {
        private TextView txt;
        private ImageView img;
        private String username;
        private int position;
        private boolean IsCancel;

        public OnClick(int _index) {
            this.position = _index;
        }

        public void setTxt(TextView _txt) {
            this.txt = _txt;
        }

        public void setName(String _username) {
            this.username = _username;
        }

        public void setImg(ImageView _img) {
            this.img = _img;
        }
        public void setIsCancel(boolean _IsCancel){this.IsCancel = _IsCancel;}

        @Override
        public void onClick(View v) {
            // Without both views set, the tap only logs.
            if (this.txt != null && this.img != null) {
                // setUserArea is called with 0 in the unfollow branch and 1 in the follow branch,
                // and the row and entry change only when it returns true.
                ProjectService ser = new ProjectService(v.getContext());
                boolean result;
                try {
                    // A followed entry can only be unfollowed when IsCancel is true; otherwise the
                    // tap changes nothing.
                    if (lists.get(position).getIsfoller()) {
                        // The push tag is removed only once the area is unfollowed on the server.
                        //允许取消时才取消关注
                        if(IsCancel){
                            result = ser.setUserArea(this.username, lists.get(position).getAreaId(), 0);
                            if (result == true) {
                                XGPushManager.deleteTag(v.getContext(), "Area_" + lists.get(position).getAreaId());
                                // After unfollowing, the text shows the re-follow wording rather
                                // than the enable wording that getView uses for unfollowed
                                // entries.
                                this.txt.setText(context.getString(R.string.project_fllow_ReTips));
                                this.img.setImageResource(R.drawable.follow_off);
                                // Updating the shared entry lets the next getView draw the new
                                // state without a refetch.
                                lists.get(position).setIsfoller(false);
                                this.txt.setTextColor(Color.GRAY);
                            }
                        }
                    } else {
                        // The push tag (for area id 12 it is "Area_12") is set before the server
                        // call, so it is set whatever the call returns.
                        XGPushManager.setTag(v.getContext(), "Area_" + lists.get(position).getAreaId());
                        result = ser.setUserArea(this.username, lists.get(position).getAreaId(), 1);
                        if (result == true) {
                            // Mirrors getView: the disable wording when cancelling is allowed,
                            // otherwise the already-followed wording.
                            if (IsCancel) {
                                this.txt.setText(context.getString(R.string.project_fllow_DisableTips));
                            } else {
                                this.txt.setText(context.getString(R.string.project_fllow_AlreadyTips));
                            }
                            this.img.setImageResource(R.drawable.follow_on);
                            lists.get(position).setIsfoller(true);
                            this.txt.setTextColor(Color.RED);
                        }
                    }
                } catch (Exception ex) {
                    Log.d("dd123","关注区间操作：7"+ ex.getMessage());
                    ex.printStackTrace();
                }
            }
            // Runs on every tap, including taps where the views were not set.
            Log.d("dd123", "关注区间操作："+lists.get(position).getAreaName());
        }
    }
}

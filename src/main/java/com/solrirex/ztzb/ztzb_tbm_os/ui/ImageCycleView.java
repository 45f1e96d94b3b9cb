/*
 * Builds a vertical layout with a ViewPager filling the remaining height and a one-line
 * description below it. setImageResources creates one ImageView per url, leaves loading each image
 * to the listener, and rebinds the pager and the description. A main-thread Handler then steps the
 * pager forward every CYCLE_DELAY milliseconds, wrapping from the last page to the first. Stepping
 * runs only after startImageCycle and only while there is more than one image; scheduleNext always
 * removes the pending step before posting, so a page change, new data or reattachment restarts the
 * wait instead of stacking steps.
 */
package com.solrirex.ztzb.ztzb_tbm_os.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: a self-advancing ViewPager of images above the current image's description.
 */
public class ImageCycleView extends LinearLayout {

    /**
     * Milliseconds between automatic page steps.
     */
    private static final long CYCLE_DELAY = 3000;

    private final ViewPager pager;
    private final TextView descView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ImageView> imageViews = new ArrayList<ImageView>();
    private final List<String> descs = new ArrayList<String>();
    /**
     * Set only by startImageCycle, and nothing here sets it back to false; until then scheduleNext
     * posts nothing.
     */
    private boolean cycling = false;

    private final Runnable cycleTask = new Runnable() {
        @Override
        public void run() {
            // Example: with 3 images on page 2, (2 + 1) % 3 moves to page 0. With one image or
            // none the pager is left alone.
            int count = imageViews.size();
            if (count > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
            }
            // When setCurrentItem changes the page, onPageSelected also reschedules; because
            // scheduleNext removes the earlier post, only one step stays pending.
            scheduleNext();
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pager = new ViewPager(context);
        // Height 0 with weight 1 lets the pager take whatever height the description line leaves.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        descView = new TextView(context);
        descView.setSingleLine(true);
        descView.setEllipsize(TextUtils.TruncateAt.END);
        // 4dp converted to pixels, which gives the description 8dp on each side and 4dp above and
        // below.
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        descView.setPadding(2 * pad, pad, 2 * pad, pad);
        addView(descView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDesc(position);
                // A swipe by hand restarts the wait before the next automatic step.
                scheduleNext();
            }
        });
    }

    /**
     * Shows one image per url; idList is kept by the caller, which maps click positions to ids.
     */
    public void setImageResources(ArrayList<String> imageDescList, ArrayList<String> urlList,
            ArrayList<String> idList, final ImageCycleViewListener listener) {
        imageViews.clear();
        descs.clear();
        if (imageDescList != null) {
            descs.addAll(imageDescList);
        }
        if (urlList != null) {
            for (int i = 0; i < urlList.size(); i++) {
                // Copied into a final local so that each click listener reports its own index.
                final int position = i;
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onImageClick(position, v);
                        }
                    }
                });
                imageViews.add(imageView);
                // Without a listener the ImageViews stay empty, because loading the image is left
                // entirely to displayImage.
                if (listener != null) {
                    listener.displayImage(urlList.get(i), imageView);
                }
            }
        }
        // The adapter gets its own copy of the list, so a later clear of imageViews does not
        // change the pages it already reports.
        pager.setAdapter(new CycleAdapter(new ArrayList<ImageView>(imageViews)));
        // Descriptions are matched to pages by index, so a page with no description at that index
        // shows empty text.
        showDesc(pager.getCurrentItem());
        scheduleNext();
    }

    public void startImageCycle() {
        cycling = true;
        scheduleNext();
    }

    private void scheduleNext() {
        handler.removeCallbacks(cycleTask);
        if (cycling && imageViews.size() > 1) {
            handler.postDelayed(cycleTask, CYCLE_DELAY);
        }
    }

    private void showDesc(int position) {
        // Handles both an index past the end (fewer descriptions than images) and a null entry.
        String desc = position >= 0 && position < descs.size() ? descs.get(position) : null;
        descView.setText(desc == null ? "" : desc);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleNext();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending step while the view is detached; onAttachedToWindow schedules it
        // again.
        handler.removeCallbacks(cycleTask);
        super.onDetachedFromWindow();
    }

    private static class CycleAdapter extends PagerAdapter {

        private final List<ImageView> views;

        CycleAdapter(List<ImageView> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The pages are the ImageViews themselves, because instantiateItem returns the view as
            // its key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = views.get(position);
            // A view still held by an earlier container is detached first, because addView throws
            // if the child already has a parent.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface ImageCycleViewListener {

        void onImageClick(int position, View imageView);

        void displayImage(String imageURL, ImageView imageView);
    }
}

/*
 * Shows a swipeable full-screen gallery of photos and videos passed in through the launching
 * Intent, with a position label, a folder-name label, and share and delete actions. launch packs
 * the list and start index into extras, parseIntent reads them back, initView attaches
 * ImagePagerAdapter over the same list object, and initData fills the labels. currentPosition and
 * currentPath are the shared state: showPage rewrites both whenever a page is selected or an item
 * is deleted, and the share and delete handlers read them. A confirmed delete removes the file,
 * drops the item from the list, posts MediaRemovedEvent with its index and refreshes the pager.
 */
package com.dalvimex.application.activity;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.chrisbanes.photoview.PhotoView;
import com.pvmslib.pvmsplay.Pvms506MultiMediaBean;
import com.pvmslib.pvmswidget.Pvms506MediaViewPager;
import com.dalvimex.R;
import com.dalvimex.application.activity.playActivity.Pvms506VideoPlayActivity;

import com.bumptech.glide.Glide;
import core.base.dialog.listener.ConfirmDialogListener;
import lib.core.dialog.ConfirmDialog;
import lib.core.util.FileUtils;
import lib.core.util.Logger;
import lib.media.bus.event.MediaRemovedEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Pvms506MediaDetailsActivity extends Pvms506WithBackActivity {
    /**
     * Same list instance that the adapter wraps, so a removal here changes the pager's data once
     * notifyDataSetChanged runs.
     */
    private ArrayList<Pvms506MultiMediaBean> mediaBeans;
    /**
     * Index of the page shown; -1 until parseIntent sets it, then kept in step with currentPath by
     * showPage.
     */
    private int currentPosition = -1;
    /**
     * File path of the shown item, read by share, delete and the folder label.
     */
    private String currentPath;
    private ImagePagerAdapter adapter;
    /**
     * Built on the first delete tap and reused afterwards; its listener is replaced on each tap.
     */
    private ConfirmDialog dialog;

    @BindView(R.id.a3i)
    public Pvms506MediaViewPager pvms506viewPager;

    @BindView(R.id.a2d)
    public TextView pvms506index;

    @BindView(R.id.a2m)
    public TextView pvms506tv_name;

    /**
     * list must be an ArrayList at runtime, since it is cast for putParcelableArrayListExtra; pos
     * becomes the first page shown.
     */
    public static void launch(Context context, List<Pvms506MultiMediaBean> list, int pos) {
        Intent intent = new Intent(context, Pvms506MediaDetailsActivity.class);
        intent.putParcelableArrayListExtra("multiMediaBeans", (ArrayList<? extends Parcelable>) list);
        intent.putExtra("POS", pos);
        context.startActivity(intent);
    }

    @OnClick({R.id.vc, R.id.v3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.vc:
                //分享图片
                File file = new File(currentPath);
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //适配安卓7.0 需要通过provider获取uri
                    uri = FileProvider.getUriForFile(getActivity(), getPackageName() + ".FileProvider", file);
                } else {
                    uri = Uri.fromFile(file);
                }
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpeg");
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                // The chooser makes the user pick the receiving app each time.
                startActivity(Intent.createChooser(shareIntent, getString(R.string.v8)));
                break;
            case R.id.v3:
                Logger.debug(currentPath);
                if (null==dialog){
                    // Not cancelable, so the dialog closes only through its confirm or cancel
                    // button.
                    dialog= new ConfirmDialog.ConfirmDialogBuilder().setMessage(getString(R.string.sb))
                            .setCancelable(false)
                            .setShowCancel(true)
                            .build();
                }
                dialog.setListener(new ConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        // If the file cannot be deleted nothing else happens: list, pager and
                        // labels stay as they are and no toast is shown.
                        boolean result = FileUtils.deleteFile(currentPath);
                        if (result) {
                            // The event is posted before notifyDataSetChanged, because a page change
                            // can rewrite currentPosition. For example, deleting index 3 of 5 posts
                            // 3 and then shows index 2.
                            if (currentPosition>0){
                                // Deleting the last page moves the pager by itself, so the target
                                // is taken first and the labels are set here.
                                int previous = currentPosition - 1;
                                // Any page after the first falls back to the page before it.
                                // Example: with 5 items at index 4, previous is 3; the list
                                // shrinks to 4, the pager moves to 3 and the label reads "4/4".
                                mediaBeans.remove(currentPosition);
                                EventBus.getDefault().post(new MediaRemovedEvent(currentPosition));
                                adapter.notifyDataSetChanged();
                                pvms506viewPager.setCurrentItem(previous);
                                showPage(previous);
                            }else if (currentPosition==0){
                                // With only one item left the screen closes; the bean is not
                                // removed from the list here, only the event is posted before
                                // finish.
                                if (mediaBeans.size()<=1){
                                    EventBus.getDefault().post(new MediaRemovedEvent(currentPosition));
                                    finish();
                                }else{
                                    // The next item moves to index 0, so the page index does not
                                    // change and the labels are refreshed here.
                                    mediaBeans.remove(currentPosition);
                                    EventBus.getDefault().post(new MediaRemovedEvent(currentPosition));
                                    adapter.notifyDataSetChanged();
                                    pvms506viewPager.setCurrentItem(0);
                                    showPage(0);
                                }
                            }
                            // Reached after every successful delete, including the branch that
                            // finishes.
                            showToast(R.string.f7);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.show(getSupportFragmentManager(),TAG);


                break;
        }
    }

    @Override
    public boolean parseIntent(Intent intent) {
        // getIntExtra falls back to 0 when POS is missing.
        mediaBeans = intent.getParcelableArrayListExtra("multiMediaBeans");
        currentPosition = intent.getIntExtra("POS", 0);
        // Only a missing list or a negative index is rejected; an index at or past the list size
        // passes here and makes the get in initData throw.
        return mediaBeans != null && currentPosition >= 0;
    }

    @Override
    public void initData() {
        super.initData();
        // The label is 1-based: index 0 of 5 reads "1/5".
        pvms506index.setText((currentPosition + 1) + "/" + mediaBeans.size());
        currentPath = mediaBeans.get(currentPosition).getPath();
        pvms506tv_name.setText(extractParentFolder(currentPath));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The adapter must be set before setCurrentItem, because the pager ignores a move while it
        // has no pages.
        adapter = new ImagePagerAdapter(mediaBeans);
        pvms506viewPager.setAdapter(adapter);
        // The page listener is attached after this jump, so the start page does not trigger
        // showPage; initData sets its labels instead.
        pvms506viewPager.setCurrentItem(currentPosition);
        pvms506viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Zoom on the other held pages is cleared first, so a page swiped back to starts
                // unzoomed, then the labels follow the new index.
                resetPhotoViews();
                showPage(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Called by the page listener and by the delete handler; i must be a valid index of
     * mediaBeans.
     */
    private void showPage(int i) {
        currentPosition = i;
        pvms506index.setText((i + 1) + "/" + mediaBeans.size());
        currentPath = mediaBeans.get(i).getPath();
        pvms506tv_name.setText(extractParentFolder(currentPath));
    }

    /**
     * The PhotoView (y4) inside each pager page is reset to scale 1. An exception on one child
     * is logged, and the loop carries on.
     */
    private void resetPhotoViews() {
        //还原所有 PhotoView 子视图的缩放矩阵
        int childCount = pvms506viewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // getChildAt only reaches pages the pager currently holds; pages already destroyed are
            // not touched.
            View childAt = pvms506viewPager.getChildAt(i);
            if (null != childAt) {
                try {
                    PhotoView photoView = childAt.findViewById(R.id.y4);
                    if (photoView != null) {
                        photoView.setScale(1f);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.cj;
    }

    /**
     * The inflated page view is itself the key object: isViewFromObject compares by identity, and
     * destroyItem removes that same view. Every page is rebuilt after a change, so a deleted page
     * does not stay on screen.
     */
    public class ImagePagerAdapter extends PagerAdapter {
        private List<Pvms506MultiMediaBean> beans;

        public ImagePagerAdapter(List<Pvms506MultiMediaBean> beans) {
            this.beans = beans;
        }

        @Override
        public int getCount() {
            // Returns 0 for a null or empty list, otherwise its size.
            return (null == beans || beans.size() == 0) ? 0 : beans.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Context context = container.getContext();
            // Inflated without a parent and added by hand below. The matching removal happens in
            // destroyItem.
            View view = LayoutInflater.from(context).inflate(R.layout.ds, null);
            PhotoView image = view.findViewById(R.id.y4);
            ImageButton pvms506ibPlay = view.findViewById(R.id.ug);
            final Pvms506MultiMediaBean media = beans.get(position);
            // The play button shows only for video items and opens the player with the parent
            // folder name and the full path.
            pvms506ibPlay.setVisibility(media.isVideo() ? View.VISIBLE : View.GONE);
            pvms506ibPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Pvms506VideoPlayActivity.launch(getActivity(),extractParentFolder(media.getPath()),media.getPath());
                }
            });
            // Glide loads the file path into the PhotoView asynchronously.
            Glide.with(context).load(media.getPath()).into(image);
            container.addView(view);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            return view;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Returns the path segment before the last one. Example: "/sdcard/DCIM/Cam1/a.jpg" splits into
     * ["", "sdcard", "DCIM", "Cam1", "a.jpg"] and gives "Cam1". A path with no "/" asks for index
     * -1 and a null path fails on split; both are caught and give an empty string.
     */
    private String extractParentFolder(String path) {
        try {
            String[] pathArr = path.split("/");
            return pathArr[pathArr.length - 2];
        } catch (Exception e) {
            return "";
        }
    }
}

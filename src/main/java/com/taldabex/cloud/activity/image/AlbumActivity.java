/*
 * Shows every device image in a grid and lets the user check up to PublicWay.minNum of them, then
 * returns the checked items to the caller. initView flattens every bucket from AlbumHelper into
 * dataList, and imageMessageLists holds the checked items in tap order; the adapter receives both
 * lists. Each tap updates that list, the count on the confirm button and, through isShowOkBt,
 * whether the button can be clicked. A broadcast on "data.broadcast.action" only refreshes the
 * grid. Confirming wraps the selection and the image type in an ImageListInfo and finishes with
 * result code 2.
 */
package com.taldabex.cloud.activity.image;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.adapter.AlbumAdapter;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.bean.ImageItem;
import com.taldabex.cloud.bean.ImageListInfo;
import com.taldabex.cloud.utils.LogUtils;
import com.taldabex.cloud.utils.NetUtil;
import com.taldabex.cloud.utils.image.AlbumHelper;
import com.taldabex.cloud.utils.image.ImageBucket;
import com.taldabex.cloud.utils.image.PublicWay;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AlbumActivity extends BaseTitleActivity {
    @BindView(R.id.myText)
    TextView tv;
    @BindView(R.id.myGrid)
    GridView myGlv;
    @BindView(R.id.ok_button)
    Button okBtn;
    private String imageType;
    private int iconNum;
    /**
     * These fields are public and static, so they are shared across instances and reachable from
     * other classes. initView replaces both of them.
     */
    public static List<ImageBucket> contentList;
    public static Bitmap bitmap;

    private AlbumHelper helper;
    private AlbumAdapter gridImageAdapter;
    private ArrayList<ImageItem> dataList;
    /**
     * Checked images in selection order. Its size is the count shown on the confirm button.
     */
    private LinkedList<ImageItem> imageMessageLists;
    private ImageListInfo imageListInfo;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_album);
        MainApplication.getInstance().addActivity(this);
        // Retry only toggles the error state; nothing is reloaded.
        noDataBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!NetUtil.isAccessNetwork(AlbumActivity.this)) {
                    loadError(true);
                } else {
                    loadError(false);
                }
            }
        });
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        super.setTitleText("选择照片");
        helper = AlbumHelper.getHelper();
        helper.init(getApplicationContext());
        // imageType is only assigned when the extra is present. initPhotoNum and every button-text
        // branch switch on it.
        if(getIntent().getStringExtra("imageType")!=null) {
            imageType = getIntent().getStringExtra("imageType");
        }
        // Number of images the caller already holds; defaults to 0.
        iconNum = getIntent().getIntExtra("num",0);
        initPhotoNum();

        LogUtils.e("图片张数" + iconNum + ",minNum=" + PublicWay.minNum + "," + getIntent().getIntExtra("num", 0));
        contentList = helper.getImagesBucketList(false);
        IntentFilter filter = new IntentFilter("data.broadcast.action");
        registerReceiver(broadcastReceiver, filter);
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.background_pic);
        dataList = new ArrayList<ImageItem>();
        imageMessageLists = new LinkedList<ImageItem>();
        // Appends the buckets in order, so a grid position maps directly to a dataList index.
        for (int i = 0; i < contentList.size(); i++) {
            dataList.addAll(contentList.get(i).imageLists);
        }

        gridImageAdapter = new AlbumAdapter(this, dataList, imageMessageLists);
        myGlv.setAdapter(gridImageAdapter);
        myGlv.setEmptyView(tv);
        // For "Tire" the button shows only the finish label. Every other type also shows
        // selected/limit, e.g. "(3/30)".
        if(imageType.equals("Tire")) {
            okBtn.setText(getString(R.string.finish));
        } else {
            okBtn.setText(getString(R.string.finish) + "(" + imageMessageLists.size() + "/" + PublicWay.minNum + ")");
        }
        initListener();
        isShowOkBt();
    }

    /**
     * Sets the shared limit only for "bankPhoto": 30 minus the images already held, e.g. 30 - 12 =
     * 18 more. For other types PublicWay.minNum keeps its previous value.
     */
    private void initPhotoNum() {
        switch (imageType) {
            case "bankPhoto":
                PublicWay.minNum = 30 - iconNum;
                break;
        }
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            gridImageAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters the receiver that initView registered, once the window is detached.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }

    private void initListener() {
        gridImageAdapter.setOnItemClickListener(new AlbumAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ToggleButton toggleButton, int position, boolean isChecked, Button chooseBt) {
                // At the limit, every tap unchecks the toggle. If the item was already selected it
                // is removed; otherwise a toast says no more may be chosen. At the limit an item
                // can therefore be deselected but never added.
                if (imageMessageLists.size() >= PublicWay.minNum) {
                    toggleButton.setChecked(false);
                    if (!removeOneData(dataList.get(position))) {
                        Toast.makeText(AlbumActivity.this, R.string.only_choose_num, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Below the limit, the toggle's new state decides whether the item is added or
                    // removed.
                    if (toggleButton.isChecked()) {
                        imageMessageLists.add(dataList.get(position));
                        if(imageType.equals("Tire")) {
                            okBtn.setText(getString(R.string.finish));
                        } else {
                            okBtn.setText(getString(R.string.finish) + "(" + imageMessageLists.size() + "/" + PublicWay.minNum + ")");
                        }
                    } else if (!toggleButton.isChecked()) {
                        imageMessageLists.remove(dataList.get(position));
                        if(imageType.equals("Tire")) {
                            okBtn.setText(getString(R.string.finish));
                        } else {
                            okBtn.setText(getString(R.string.finish) + "(" + imageMessageLists.size() + "/" + PublicWay.minNum + ")");
                        }
                    }
                    isShowOkBt();
                }

            }
        });

        okBtn.setOnClickListener(new AlbumSendListener());
    }

    /**
     * Returns true only when the item was selected; it removes the item and refreshes the count.
     * On false nothing changes.
     */
    private boolean removeOneData(ImageItem imageMessage) {

        if (imageMessageLists.contains(imageMessage)) {

            imageMessageLists.remove(imageMessage);

            if(imageType.equals("Tire")) {
                okBtn.setText(getString(R.string.finish));
            } else {
                okBtn.setText(getString(R.string.finish) + "(" + imageMessageLists.size() + "/" + PublicWay.minNum + ")");
            }

            return true;
        }

        return false;
    }

    /**
     * With at least one image selected, the confirm button is white and clickable. With none it is
     * grey and unclickable, so an empty selection cannot be sent.
     */
    public void isShowOkBt() {
        if (imageMessageLists.size() > 0) {
            if(imageType.equals("Tire")) {
                okBtn.setText(getString(R.string.finish));
            } else {
                okBtn.setText(getString(R.string.finish) + "(" + imageMessageLists.size() + "/" + PublicWay.minNum + ")");
            }
            okBtn.setPressed(true);
            okBtn.setClickable(true);
            okBtn.setTextColor(Color.WHITE);
        } else {
            if(imageType.equals("Tire")) {
                okBtn.setText(getString(R.string.finish));
            } else {
                okBtn.setText(getString(R.string.finish) + "(" + imageMessageLists.size() + "/" + PublicWay.minNum + ")");
            }
            okBtn.setPressed(false);
            okBtn.setClickable(false);
            okBtn.setTextColor(Color.parseColor("#E1E0DE"));
        }
    }

    /**
     * Refreshes the confirm button from the current selection each time the screen returns.
     */
    @Override
    protected void onRestart() {
        isShowOkBt();
        super.onRestart();
    }
    private class AlbumSendListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // Sets the transition animation for the finish call below.
            overridePendingTransition(R.anim.activity_translate_in,R.anim.activity_translate_out);

            imageListInfo = new ImageListInfo();
            imageListInfo.setList(imageMessageLists);
            imageListInfo.setImageType(imageType);
            LogUtils.e("imageListInfo = " + imageListInfo.getList().toString());
            Intent intent = new Intent();
            // The extra "imageMessageInfos" carries the selected items and the image type back
            // with result code 2.
            intent.putExtra("imageMessageInfos", imageListInfo);
            setResult(2, intent);
            finish();
        }

    }
}

/*
 * Crop screen: shows the image from the intent's data Uri in a ClipImageLayout, optionally with a
 * proportion named in the extra keyed by PROPORTION. On confirm it saves the cropped bitmap to the
 * media store. When requestCode equals PRODECTED, the new entry's Uri is returned as intent data.
 * Otherwise the Uri is resolved to a file path, which is returned together with the request code.
 * Cancel asks for confirmation in a bottom dialog before finishing.
 */
package com.taldabex.cloud.activity.image;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseTitleActivity;

/**
 * 剪切图片
 */
public class MyClipImageActivity extends BaseTitleActivity implements View.OnClickListener {

    private ClipImageLayout clipImageLayout;
    /**
     * Used as an intent extra key, not parsed as a ratio.
     */
    public static final String PROPORTION = "5:4";
    /**
     * Default for the "requestCode" extra. While requestCode keeps this value, the result carries
     * the Uri instead of a path.
     */
    public static final int PRODECTED = 0x000a;
    public static final int CLIPIMAGE = 0x0005;//裁剪图片
    private TextView tv_sure;
    private TextView tv_cancel;
    private int requestCode;
    /**
     * File path filled in by doPhoto; null until confirm.
     */
    String path;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_mycutphoto);
        MainApplication.getInstance().addActivity(this);

        clipImageLayout = (ClipImageLayout) findViewById(R.id.cil_cut_img);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);

        tv_sure.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    /**
     * 为要裁剪的图片设置比例
     */
    private void setProportion() {
        String pro = getIntent().getStringExtra(PROPORTION);
        // instanceof is false for null, so a missing extra keeps the layout's default proportion.
        // The value must match a Proportion constant name, or valueOf throws
        // IllegalArgumentException.
        if (pro instanceof String) {
            clipImageLayout.setmProportion(Proportion.valueOf(pro));
        }
    }

    @Override
    protected void initView() {
        // Hides the base title bar.
        title_layout.setVisibility(View.GONE);
        Uri uriImg = getIntent().getData();
        clipImageLayout.setImg(this, uriImg);
        requestCode = getIntent().getIntExtra("requestCode", PRODECTED);

        setProportion();//为图片设置比例

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                showDialogCancel();
                break;
            case R.id.tv_sure:
                Bitmap bitmap = clipImageLayout.clip();
                //保存到系统相册
                String saved = MediaStore.Images.Media.insertImage(this.getContentResolver(), bitmap, null, null);
                if (saved == null) {
                    Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();
                    break;
                }
                Uri uri = Uri.parse(saved);
                // Fills path from the new entry; this has to run before the result extras are
                // built below.
                doPhoto(uri);
                Log.e("路径", path + "");
                Intent intent = new Intent();
                // PRODECTED callers get the Uri as intent data. Other callers get "path" and their
                // own request code; both cases use RESULT_OK.
                if (requestCode == PRODECTED) {
                    intent.setData(uri);
                } else {
                    intent.putExtra("path", path);
                    intent.putExtra("requestCode", requestCode);
                }
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    private void showDialogCancel() {

        View layout = getLayoutInflater().inflate(R.layout.dialog_cancel_img,null);
        TextView SaveInfo = (TextView)layout.findViewById(R.id.contant);
        TextView noSaveInfo = (TextView)layout.findViewById(R.id.cancel);

        final Dialog dialog = new AlertDialog.Builder(context).create();

        dialog.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setContentView(layout);

        // Confirming closes the dialog and the screen without setting a result, discarding the
        // crop. The other option only closes the dialog.
        SaveInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                dialog.dismiss();
            }
        });

        noSaveInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void doPhoto(Uri uri) {

        if (uri == null) {
            Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();
            return;
        }
        if (uri == null) {
            Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();
            return;
        }

        // A Uri ending in one of the listed image extensions is taken as a path directly: its text
        // after the first 8 characters.
        if (uri.toString().endsWith(".png") || uri.toString().endsWith(".PNG") || uri.toString().endsWith(".jpg") || uri.toString().endsWith(".JPG") || uri.toString().endsWith(".jpeg")) {
            path = uri.toString().substring(8);
        } else {
            // Otherwise reads the DATA column of the first row; a null cursor leaves path unset. A
            // path that is null or lacks a listed extension shows a toast, but path keeps that
            // value.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = this.getContentResolver().query(uri,
                    filePathColumn, null, null, null);
            if (cursor == null) {
                return;
            }
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            path = cursor.getString(columnIndex);
            cursor.close();
            if (path == null || (!path.endsWith(".png") && !path.endsWith(".PNG")
                    && !path.endsWith(".jpg") && !path.endsWith(".JPG")
                    && !path.endsWith(".jpeg") && !path.endsWith(".JPEG"))) {
                Toast.makeText(this, "选择图片文件不正确", Toast.LENGTH_LONG).show();
                return;
            }
        }
    }


}

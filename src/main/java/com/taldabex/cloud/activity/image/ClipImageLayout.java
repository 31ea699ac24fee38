/*
 * Image-cropping layout that stacks a zoomable image view under a crop-frame view, both filling
 * the layout. Both views get the same horizontal padding and the same crop proportion. setImg
 * decodes the picture at half size, turns it upright from its EXIF orientation and hands it to the
 * zoom view. clip asks the zoom view for the framed part.
 */
package com.taldabex.cloud.activity.image;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.taldabex.cloud.utils.NmsCommonUtils;

/**
 * 图片裁剪布局
 *
 */
public class ClipImageLayout extends RelativeLayout {
    /**
     * Bottom layer: it holds the image and produces the cropped bitmap.
     */
    private ClipZoomImageView mZoomImageView;
    /**
     * Top layer, drawn over the image.
     */
    private ClipImageBorderView mClipImageView;

    /**
     * Path of the most recently decoded file; each getBitmap call overwrites it.
     */
    private String picPath = null;
    private Bitmap bitmap;

    /**
     * 默认横向padding
     */
    private int mHorizontalPadding = 20;

    /**
     * 默认图片裁剪比例
     */
    private Proportion mProportion = Proportion.WIDTH_HEIGHT_DEFAULT;


    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        mZoomImageView = new ClipZoomImageView(context);
        mClipImageView = new ClipImageBorderView(context);

        android.view.ViewGroup.LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        /**
         * 这里注意，两者都是match_parent, mZoomImageView在底层
         */
        this.addView(mZoomImageView, lp);
        // Added second, so it is drawn above the image view.
        this.addView(mClipImageView, lp);

        // 计算padding的px
        mHorizontalPadding = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, mHorizontalPadding,
                        getResources().getDisplayMetrics());

        mZoomImageView.setHorizontalPadding(mHorizontalPadding);
        mClipImageView.setHorizontalPadding(mHorizontalPadding);

    }


    /**
     * 设置需要裁剪的图片的裁剪比例
     *
     * @param mProportion
     */
    public void setmProportion(Proportion mProportion) {
        this.mProportion = mProportion;
        // instanceof is false for null, so the children are only updated for a non-null
        // proportion; the field is set either way.
        if (mProportion instanceof Proportion) {
            mZoomImageView.setProportion(mProportion);
            mClipImageView.setmProportion(mProportion);
        }
    }

    /**
     * 获得需要裁剪的图片的裁剪比例
     *
     * @return mProportion
     */
    public Proportion getmProportion() {
        return mProportion;
    }

    /**
     * 设置水平padding
     *
     * @param mHorizontalPadding
     */
    public void setHorizontalPadding(int mHorizontalPadding) {
        // Only stores the value; the children keep the padding set in the constructor.
        this.mHorizontalPadding = mHorizontalPadding;
    }

    /**
     * 获取需要裁剪的图片
     *
     * @param context
     * @param imgUri
     */
    public void setImg(Context context, Uri imgUri) {
        // The decoded bitmap goes straight to the zoom view.
        Bitmap bitmap = getBitmap(context, imgUri);
        mZoomImageView.setImageBitmap(bitmap);
    }

    /**
     * 裁剪图片
     *
     * @return 返回裁剪后的bitmap对象
     */
    public Bitmap clip() {
        return mZoomImageView.clip();
    }

    public Bitmap getBitmap(Context context, Uri imgUri) {

        int mDegree;

        // Resolves the Uri to a file path, then reads the EXIF rotation from that file.
        picPath = NmsCommonUtils.getPath(context, imgUri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at half width and half height, a quarter of the pixels; e.g. 4000x3000 becomes
        // 2000x1500.
        options.inSampleSize = 2;
        mDegree = NmsCommonUtils.getExifOrientation(picPath);
        // Rotates only for 90, 180 or 270 degrees; any other value is decoded without rotation. In
        // the rotated case the file is decoded once for the pixels and once each for the width and
        // the height.
        if (mDegree == 90 || mDegree == 180 || mDegree == 270) {
            Matrix matrix = new Matrix();
            matrix.postRotate(mDegree);
            bitmap = Bitmap.createBitmap(BitmapFactory.decodeFile(picPath, options), 0, 0, BitmapFactory.decodeFile(picPath, options).getWidth(), BitmapFactory.decodeFile(picPath, options).getHeight(), matrix, true);
        } else {
            bitmap = BitmapFactory.decodeFile(picPath, options);
        }
        return bitmap;
    }

    private void doPhoto(Context context, Uri photoUri) {
        if (photoUri.toString().endsWith(".png") || photoUri.toString().endsWith(".PNG") || photoUri.toString().endsWith(".jpg") || photoUri.toString().endsWith(".JPG") || photoUri.toString().endsWith(".jpeg")) {
            picPath = photoUri.toString().substring(8);
        } else {
            Log.i("photoUri", "photoUri =-- " + String.valueOf(photoUri.toString()));
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(photoUri, filePathColumn, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                picPath = cursor.getString(columnIndex);
                cursor.close();

                Log.i("imagePath", "imagePath = " + picPath);
                if (picPath == null || (!picPath.endsWith(".png") && !picPath.endsWith(".PNG") && !picPath.endsWith(".jpg") && !picPath.endsWith(".JPG") && !picPath.endsWith(".jpeg")
                )) {
                    Toast.makeText(context, "选择图片文件不正确", Toast.LENGTH_LONG).show();
                    return;
                }
            }
        }
    }
}

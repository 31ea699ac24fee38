/*
 * A quantity stepper that inflates a layout with a decrease button, an amount text and an increase
 * button, sized from styled attributes. Clicks move the amount between 1 and the lower of the
 * stock and the purchase limit, and a toast is shown when an increase is refused. Each accepted
 * change is posted to a Handler as a message whose what field is the new amount. The handler then
 * recolors the buttons and shows the number. After a click the registered listener gets the
 * current amount; setGoods_storage and setMax_amount only grey the increase button when either
 * bound is 1.
 */
package com.taldabex.cloud.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldabex.cloud.R;
import com.taldabex.cloud.utils.ToastUtil;

/**
 * 购物车数量加减控键
 *
 *
 */
public class AmountView extends LinearLayout implements View.OnClickListener {
    private static final String TAG = "AmountView";
    private TextView btnDecrease;
    private TextView btnIncrease;
    private TextView etAmount;
    /**
     * Starts at 1 and cannot be decreased below 1; stock and limit both default to 20 until the
     * setters change them.
     */
    private int amount = 1;
    private int goods_storage = 20;
    private int max_amount = 20;
    private OnAmountChangeListener mListener;
    private Context context;
    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        etAmount = (TextView) findViewById(R.id.etAmount);
        btnDecrease = (TextView) findViewById(R.id.btnDecrease);
        btnIncrease = (TextView) findViewById(R.id.btnIncrease);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        //获取自定义属性，并且设置到Button和EditText上，这里设置了宽度和字体大小
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AmountView);
        // Attributes are read by index in the AmountView styleable array: 1 is the button width
        // (default WRAP_CONTENT) and 3 the amount width (default 80 px). Indexes 2 and 0 are the
        // amount and button text sizes, where 0 keeps the layout's size.
        int btnWidth = typedArray.getDimensionPixelSize(1, ViewGroup.LayoutParams.WRAP_CONTENT);
        int tvWidth = typedArray.getDimensionPixelSize(3, 80);
        int tvTextSize = typedArray.getDimensionPixelSize(2, 0);
        int btnTextSize = typedArray.getDimensionPixelSize(0, 0);
        typedArray.recycle();
        LayoutParams layoutParamsButton = new LayoutParams(btnWidth, LayoutParams.MATCH_PARENT);
        btnDecrease.setLayoutParams(layoutParamsButton);
        btnIncrease.setLayoutParams(layoutParamsButton);
        // Only the decrease button gets centered gravity here.
        if (btnTextSize != 0) {
            btnDecrease.setGravity(Gravity.CENTER);
            btnDecrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
            btnIncrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
        }
        LayoutParams layoutParamsAmount = new LayoutParams(tvWidth, LayoutParams.MATCH_PARENT);
        etAmount.setLayoutParams(layoutParamsAmount);
        if (tvTextSize != 0) {
            // The amount text size is set in px, like the buttons above.
            etAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvTextSize);
        }

        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        mListener = onAmountChangeListener;
    }

    /**
     * Only greys the increase button and never restores its active color; that happens only
     * through the handler after a click.
     */
    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
        if(goods_storage == 1 || max_amount == 1){
            btnIncrease.setTextColor(Color.parseColor("#cbcbcb"));
        }
    }

    public void setMax_amount(int max_amount) {
        this.max_amount = max_amount;
        if(goods_storage == 1 || max_amount == 1){
            btnIncrease.setTextColor(Color.parseColor("#cbcbcb"));
        }
    }

    /**
     * Created on the thread that builds the view, normally the main thread, so text and color
     * updates run there. msg.what carries the amount, and the decrease color is set for any amount
     * of 1 or more. The increase button turns grey when the amount equals the stock or the limit,
     * and blue otherwise. For stock 20 and limit 5, going from 4 to 5 sends what = 5, which greys
     * the increase button and shows "5".
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(android.os.Message msg) {
            if(msg.what == 1){
                btnDecrease.setTextColor(Color.parseColor("#a0a0a0"));
            }
            if(msg.what >1){
                btnDecrease.setTextColor(Color.parseColor("#a0a0a0"));
            }
            if(msg.what == goods_storage || msg.what == max_amount){
                btnIncrease.setTextColor(Color.parseColor("#c2c2c2"));
            } else {
                btnIncrease.setTextColor(Color.parseColor("#008be8"));
            }
            etAmount.setText(msg.what+"");
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDecrease:
                // At 1 the method returns before the listener call, so no change is reported.
                if(amount == 1){
                    return;
                }
                amount--;
                // The message's what is the amount itself, so the handler needs no extra payload.
                handler.sendEmptyMessage(amount);
                break;
            case R.id.btnIncrease:
                // The amount is not raised once it has reached or passed the stock or the limit.
                // Stock is checked first, so its toast wins when both match.
                if (amount >= goods_storage) {
                    ToastUtil.showCenter(context, "超出库存数量");
                    break;
                }
                if (amount >= max_amount) {
                    ToastUtil.showCenter(context, "限购"+max_amount+"辆");
                    break;
                }
                amount++;
                handler.sendEmptyMessage(amount);
                break;
        }
        // Also reached after a refused increase, so the listener can get an unchanged amount; for
        // stock 20 and limit 3 at amount 3, a tap shows the limit toast and reports 3.
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }
}

/*
 * Shows the payment-timeout screen with two buttons, both of which close the host activity; the
 * cancel button also calls CarDetailActivity.PopwindowDismiss.
 */
package com.taldabex.cloud.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldabex.cloud.R;
import com.taldabex.cloud.activity.CarDetailActivity;

public class PayTimeOutFragment extends Fragment {

    @BindView(R.id.cancel_btn)
    TextView cancel_btn;
    @BindView(R.id.repay_btn)
    TextView repay_btn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_time_out, container, false);
        initView(view);
        return view;
    }

    void initView(View view) {
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.cancel_btn)
    void cancelOrder() {
        // PopwindowDismiss is static, so it is reached through the class rather than through the
        // host, which is already finishing.
        getActivity().finish();
        CarDetailActivity.PopwindowDismiss();
    }

    @OnClick(R.id.repay_btn)
    void rePay() {
        getActivity().finish();
    }
}

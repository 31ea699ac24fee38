/*
 * Shows the out-of-stock result page when an order cannot be placed. Its single button closes the
 * hosting activity, which returns the user to the previous screen.
 */
package com.taldabex.cloud.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taldabex.cloud.R;

/**
 * 下单时库存不足；按钮关闭结果页，回到车辆详情
 */
public class PayNoCarFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, because the fragment manager adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_pay_no_car, container, false);
        view.findViewById(R.id.go_carSource).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
        return view;
    }
}

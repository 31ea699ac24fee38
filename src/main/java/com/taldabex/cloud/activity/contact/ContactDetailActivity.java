/*
 * Shows the shop name, contact name, phone and address from the ShopDealerListItem passed in the
 * "contactInfo" extra, under a fixed title.
 */
package com.taldabex.cloud.activity.contact;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.resultbean.ShopDealerListItem;

public class ContactDetailActivity extends BaseTitleActivity {

    @BindView(R.id.shop_name) TextView shop_name;
    @BindView(R.id.contact_name) TextView contact_name;
    @BindView(R.id.contact_phone) TextView contact_phone;
    @BindView(R.id.shop_address) TextView shop_address;

    ShopDealerListItem contactInfo;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_contact_detail);
        // Adds this screen to the application's activity list, as WeekStatisticsActivity does.
        MainApplication.getInstance().addActivity(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setTitleText("店铺账号详情");
        // The caller must put a ShopDealerListItem under "contactInfo". A missing extra gives null
        // and the next line throws NullPointerException; a value of another type fails the cast.
        contactInfo = (ShopDealerListItem) getIntent().getSerializableExtra("contactInfo");
        shop_name.setText(contactInfo.getData_dealer_name());
        contact_name.setText(contactInfo.getData_contact_name());
        contact_phone.setText(contactInfo.getData_contact_phone());
        shop_address.setText(contactInfo.getData_dealer_address());

    }
}

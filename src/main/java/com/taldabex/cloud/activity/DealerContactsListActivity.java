/*
 * Shows a contact list in a RecyclerView, choosing by the userType intent extra between a shop
 * dealer list (DEALER) and a dealer contacts list, both fetched through ClientService. initView
 * binds the views, sets the title and add button, registers with EventBus and starts the first
 * load. initData runs again when the no-data retry button is pressed with a network or a
 * refreshContactList event arrives. Each load shows a progress dialog, and its callback either
 * reveals no_contact_layout for an empty result or builds a fresh adapter.
 */
package com.taldabex.cloud.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.adapter.ContactsListAdapter;
import com.taldabex.cloud.adapter.contact.ShopContactsListAdapter;
import com.taldabex.cloud.backend.CallbackSupport;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.backend.MessageEvent;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.resultbean.DealerContactBean;
import com.taldabex.cloud.resultbean.ShopDealerListItem;
import com.taldabex.cloud.view.ProgressHUD;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class DealerContactsListActivity extends BaseTitleActivity {

    @BindView(R.id.contact_list)
    RecyclerView contact_list;

    /**
     * Only one of the two adapters is used per screen, chosen by userType; each successful load
     * replaces it with a new instance.
     */
    ContactsListAdapter contactsListAdapter;
    ShopContactsListAdapter shopContactsListAdapter;
    @BindView(R.id.no_contact_layout)
    RelativeLayout no_contact_layout;
    ProgressHUD progressHUD;
    /**
     * Set only by the non-DEALER branch of initData.
     */
    List<DealerContactBean> data;
    /**
     * Created once with the activity and reused by every load.
     */
    ClientService service = RTHttpClient.create(ClientService.class);
    String userType;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_dealer_contacts_list);
        MainApplication.getInstance().addActivity(this);

        // Without a network the retry calls loadError(true) and stops; with one it calls
        // loadError(false) and reloads through initData.
        noDataBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!RTHttpClient.isNetworkConnected(context)) {
                    loadError(true);
                } else {
                    loadError(false);
                    initData();
                }
            }
        });
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The caller must pass userType; a missing extra makes the equals call below throw
        // NullPointerException.
        userType = getIntent().getStringExtra("userType");

        // DEALER hides the add button; any other value shows it, and intiView gives it a click
        // that opens AddContactActivity.
        if (userType.equals("DEALER")) {
            //隐藏按钮
            title_next.setVisibility(View.GONE);
            setTitleText("店铺账号管理");
        } else {
            title_next.setVisibility(View.VISIBLE);
            title_next.setText("添加");
            setTitleText("子账号管理");
        }

        // Paired with the unregister in onDestroy; while registered, onEvent can trigger reloads.
        EventBus.getDefault().register(this);
        intiView();
        initData();
    }

    void intiView() {
        contact_list.setLayoutManager(new LinearLayoutManager(this));
        title_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DealerContactsListActivity.this,
                        AddContactActivity.class);
                // The list is not reloaded on return by itself; it refreshes only when a
                // refreshContactList event is later posted.
                intent.putExtra("editContactType", "addContact");

                startActivity(intent);
            }
        });
    }

    void initData() {
        // A new dialog is shown on every call; it is handed to CallbackSupport and each callback
        // here also dismisses it.
        progressHUD = ProgressHUD.show(this, "读取中", true, null);
        if (userType.equals("DEALER")) {
            service.getShopDealerList(new CallbackSupport<List<ShopDealerListItem>>(progressHUD, this) {
                @Override
                public void success(List<ShopDealerListItem> listBean, Response response) {
                    super.success(listBean, response);
                    if (progressHUD != null) {
                        progressHUD.dismiss();
                    }
                    // A non-null empty list shows no_contact_layout and hides the list; any other
                    // result shows the list with a new adapter over listBean.
                    if (listBean != null && listBean.size() == 0) {
                        no_contact_layout.setVisibility(View.VISIBLE);
                        contact_list.setVisibility(View.GONE);
                    } else {
                        no_contact_layout.setVisibility(View.GONE);
                        contact_list.setVisibility(View.VISIBLE);
                        shopContactsListAdapter = new ShopContactsListAdapter(DealerContactsListActivity.this, listBean);
                        contact_list.setAdapter(shopContactsListAdapter);
                    }

                }

                @Override
                public void failure(RetrofitError error) {
                    super.failure(error);
                    if (progressHUD != null) {
                        progressHUD.dismiss();
                    }
                }
            });
        } else {
            service.getDealerContactsList(new CallbackSupport<List<DealerContactBean>>(progressHUD, this) {
                @Override
                public void success(List<DealerContactBean> listBean, Response response) {
                    DealerContactsListActivity.this.data = listBean;
                    if (listBean != null && listBean.size() == 0) {
                        no_contact_layout.setVisibility(View.VISIBLE);
                        contact_list.setVisibility(View.GONE);
                    } else {
                        no_contact_layout.setVisibility(View.GONE);
                        contact_list.setVisibility(View.VISIBLE);
                        contactsListAdapter = new ContactsListAdapter(DealerContactsListActivity.this, listBean);
                        contact_list.setAdapter(contactsListAdapter);
                    }

                    if (progressHUD != null) {
                        progressHUD.dismiss();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    super.failure(error);
                    if (progressHUD != null) {
                        progressHUD.dismiss();
                    }
                }
            });
        }

    }




    /**
     * ThreadMode.MAIN delivers on the main thread, so initData can show the dialog and the
     * callbacks can change views; any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        if (messageEvent.getMessage().equals("refreshContactList")) {

            initData();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering releases EventBus's reference to this activity so no refresh reaches it
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }


}

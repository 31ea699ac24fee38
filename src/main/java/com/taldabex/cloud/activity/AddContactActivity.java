/*
 * Runs a form screen that either adds a new dealer contact or edits and deletes an existing one,
 * depending on the "editContactType" intent extra read in initView. In edit mode, initView fills
 * the three fields from the serialized contact bean. That bean later supplies the id for the
 * update and delete requests and serves as the baseline for change detection. Submit runs
 * postCheck and then sends an add or update request, while delete goes through a confirmation
 * dialog first. Each successful request posts a "refreshContactList" event on EventBus and closes
 * the screen. The two title back buttons and the hardware back key all go through dataChangeCheck.
 */
package com.taldabex.cloud.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.backend.CallbackSupport;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.backend.MessageEvent;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.bean.DealerContactPostInfo;
import com.taldabex.cloud.resultbean.DealerContactBean;
import com.taldabex.cloud.utils.LogUtils;
import com.taldabex.cloud.utils.ToastUtil;
import com.taldabex.cloud.view.ProgressHUD;
import com.taldabex.cloud.view.dialog.DeleteDialog;
import com.taldabex.cloud.view.dialog.ReminderDialog;

import org.greenrobot.eventbus.EventBus;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class AddContactActivity extends BaseTitleActivity {

    @BindView(R.id.ed_contact_name)
    EditText ed_contact_name;
    @BindView(R.id.ed_contact_phone)
    EditText ed_contact_phone;
    @BindView(R.id.ed_contact_title)
    EditText ed_contact_title;
    @BindView(R.id.submit_btn)
    Button submit_btn;
    ProgressHUD progressHUD;
    /**
     * A single service proxy is created when the activity is constructed and reused by the add,
     * update and delete requests.
     */
    ClientService service = RTHttpClient.create(ClientService.class);
    /**
     * initView replaces this default with the intent extra, so later comparisons see whatever
     * value the caller passed.
     */
    private String type = "addContact";// 判断该页面类型是编辑还是添加

    @Override protected void setContentView() {
        setContentView(R.layout.activity_add_contact);
        MainApplication.getInstance().addActivity(this);
    }

    @Override protected void initView() {
        ButterKnife.bind(this);

        // Only the exact string "editContact" selects edit mode; any other value takes the add
        // path here, on submit and in dataChangeCheck.
        type = getIntent().getStringExtra("editContactType");
        LogUtils.e("编辑的类型" + type);
        if (type.equals("editContact")) {

            // In edit mode the extras must carry a DealerContactBean under "contactInfo", because
            // its getters are called right below.
            conactInfo = (DealerContactBean) getIntent().getExtras().getSerializable("contactInfo");
            setTitleText("编辑子账号");

            // Edit mode swaps the back icon for the text back button and relabels title_next as
            // delete, whose click leads to deleteAccount.
            title_back.setVisibility(View.GONE);
            title_back_text.setVisibility(View.VISIBLE);
            title_next.setText("删除");

            LogUtils.e("用户的id：" + conactInfo.getData_id());

            ed_contact_name.setText(conactInfo.getData_name());
            // Puts the cursor after the last character of the name; for a 4-character name the
            // selection index is 4.
            ed_contact_name.setSelection(conactInfo.getData_name().length());
            ed_contact_phone.setText(conactInfo.getData_mobile());
            ed_contact_title.setText(conactInfo.getData_title());
        } else {
            setTitleText("添加子账号");
        }
    }

    /**
     * Both branches build the same DealerContactPostInfo from the raw field texts. The edit branch
     * also sets the contact id and calls udateDealerContact, while the add branch calls
     * addDealerContact.
     */
    @OnClick(R.id.submit_btn) void editContact() {
        if (postCheck()) {
            if (type.equals("editContact")) {
                // The HUD is kept in a field and also handed to CallbackSupport; both success and
                // failure dismiss it.
                progressHUD = ProgressHUD.show(this, "请稍后", true, null);

                DealerContactPostInfo dealerContactPostInfo = new DealerContactPostInfo();
                dealerContactPostInfo.setName(ed_contact_name.getText().toString());
                dealerContactPostInfo.setMobile(ed_contact_phone.getText().toString());
                dealerContactPostInfo.setTitle(ed_contact_title.getText().toString());
                // The server needs this id to know which contact to change; it comes from the bean
                // loaded in initView.
                dealerContactPostInfo.setId(conactInfo.getData_id());

                service.udateDealerContact(dealerContactPostInfo,
                    new CallbackSupport<String>(progressHUD, this) {
                        @Override public void success(String s, Response response) {
                            ToastUtil.showCenter(AddContactActivity.this, "修改成功");
                            if (progressHUD != null) {
                                progressHUD.dismiss();
                            }
                            // The event is posted before finish so that EventBus subscribers can
                            // reload the contact list.
                            EventBus.getDefault().post(new MessageEvent("refreshContactList"));
                            finish();
                        }

                        @Override public void failure(RetrofitError error) {
                            // CallbackSupport handles the error first; this override then only
                            // removes the HUD, and the screen stays open for another try.
                            super.failure(error);
                            if (progressHUD != null) {
                                progressHUD.dismiss();
                            }
                        }
                    });
            } else {

                progressHUD = ProgressHUD.show(this, "请稍后", true, null);

                DealerContactPostInfo dealerContactPostInfo = new DealerContactPostInfo();
                dealerContactPostInfo.setName(ed_contact_name.getText().toString());
                dealerContactPostInfo.setMobile(ed_contact_phone.getText().toString());
                dealerContactPostInfo.setTitle(ed_contact_title.getText().toString());

                service.addDealerContact(dealerContactPostInfo,
                    new CallbackSupport<String>(progressHUD, this) {
                        @Override public void success(String s, Response response) {
                            if (progressHUD != null) progressHUD.dismiss();
                            ToastUtil.showCenter(AddContactActivity.this, "保存成功");
                            EventBus.getDefault().post(new MessageEvent("refreshContactList"));
                            finish();
                        }

                        @Override public void failure(RetrofitError error) {
                            super.failure(error);
                            if (progressHUD != null) {
                                progressHUD.dismiss();
                            }
                        }
                    });
            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows one toast; the method
     * returns true only when all checks pass. For example, a 12-character name fails at the
     * name-length check. A 7-character phone fails at the length check, while a phone of 11 or
     * more characters passes. The title may be empty.
     */
    boolean postCheck() {
        boolean valid = false;
        if (ed_contact_name.getText().toString().isEmpty()) {
            ToastUtil.showCenter(this, "请输入姓名");
        } else if (ed_contact_name.getText().toString().length() > 10) {
            ToastUtil.showCenter(this, "姓名字数不可超出10字");
        } else if (ed_contact_phone.getText().toString().isEmpty()) {
            ToastUtil.showCenter(this, "请输入手机号");
        } else if (ed_contact_phone.getText().toString().length() < 11) {
            ToastUtil.showCenter(this, "手机号应为11位数");
        } else if (ed_contact_title.getText().toString().length() > 10) {
            ToastUtil.showCenter(this, "职位字数不可超出10字");
        } else {
            valid = true;
        }
        return valid;
    }

    @OnClick(R.id.title_back_text) void closePage() {
        dataChangeCheck();
    }

    @OnClick(R.id.title_back) void addClosePage() {
        dataChangeCheck();
    }

    /**
     * Set only in edit mode; it supplies the id for update and delete and the original values
     * compared in dataChangeCheck.
     */
    DealerContactBean conactInfo;
    DealerContactBean conactPostInfo;

    //判断用户是否编辑过信息，如果有则提醒用户是否放弃编辑
    void dataChangeCheck() {
        // In edit mode the screen closes silently only when all three texts equal the original
        // bean values; any difference, or a missing bean, asks first. In add mode it closes
        // silently only when all three fields are empty.
        if (type.equals("editContact")) {
            if (conactInfo != null) {
                if (ed_contact_name.getText().toString().equals(conactInfo.getData_name())
                    && ed_contact_phone.getText().toString().equals(conactInfo.getData_mobile())
                    && ed_contact_title.getText().toString().equals(conactInfo.getData_title())) {
                    finish();
                } else {
                    showReminderDialog();
                }
            } else {
                showReminderDialog();
            }
        } else {
            if (ed_contact_name.getText().toString().isEmpty()
                && ed_contact_phone.getText().toString().isEmpty()
                && ed_contact_title.getText().toString().isEmpty()) {
                finish();
            } else {
                showReminderDialog();
            }
        }
    }

    //放弃编辑提醒弹窗
    void showReminderDialog() {
        // The "yes" choice is wired to the negative button and leaves the screen; "no" on the
        // positive button only closes the dialog.
        final DeleteDialog.Builder dialog = new DeleteDialog.Builder(this);
        dialog.setMessage("是否放弃编辑？");
        dialog.setNegativeButton("是", new DialogInterface.OnClickListener() {

            @Override public void onClick(DialogInterface dialogs, int which) {
                dialogs.dismiss();
                finish();
            }
        });

        dialog.setPositiveButton("否", new DialogInterface.OnClickListener() {

            @Override public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        DeleteDialog createDeleteDialog = dialog.createChangePrice();
        createDeleteDialog.show();
    }

    /**
     * title_next reads as delete only in edit mode, where conactInfo is available for
     * deleteContact.
     */
    @OnClick(R.id.title_next) void deleteAccount() {
        showDeleteDialog();
    }

    void showDeleteDialog() {
        // The delete confirmation uses the same button layout: "yes" sits on the negative button
        // and starts the request after the dialog closes.
        final ReminderDialog.Builder dialog = new ReminderDialog.Builder(this);
        dialog.setTitle("是否删除");
        dialog.setMessage("删除后，该账号不能继续登陆示例平台");
        dialog.setNegativeButton("是", new DialogInterface.OnClickListener() {

            @Override public void onClick(DialogInterface dialogs, int which) {
                dialogs.dismiss();
                deleteContact();
            }
        });

        dialog.setPositiveButton("否", new DialogInterface.OnClickListener() {

            @Override public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        ReminderDialog createDialog = dialog.createChangePrice();
        createDialog.show();
    }

    /**
     * Uses conactInfo's id, so this runs only after edit mode has loaded the bean.
     */
    void deleteContact() {
        progressHUD = ProgressHUD.show(this, "请稍后", true, null);

        service.deleteDealerContact(conactInfo.getData_id(),
            new CallbackSupport<String>(progressHUD, this) {
                @Override public void success(String s, Response response) {
                    if (progressHUD != null) {
                        progressHUD.dismiss();
                    }
                    ToastUtil.showCenter(AddContactActivity.this, "删除成功");
                    EventBus.getDefault().post(new MessageEvent("refreshContactList"));
                    finish();
                }

                @Override public void failure(RetrofitError error) {
                    super.failure(error);
                    if (progressHUD != null) {
                        progressHUD.dismiss();
                    }

                    // Unlike add and update failures, a failed delete also shows its own toast
                    // after CallbackSupport's handling.
                    ToastUtil.showCenter(AddContactActivity.this, "删除失败");
                }
            });
    }

    /**
     * The back key is reported as handled so the default back action never runs; dataChangeCheck
     * decides whether to close. Other keys go to the superclass.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                dataChangeCheck();
                handled = true;
                break;
            }

            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }
        return handled;
    }
}

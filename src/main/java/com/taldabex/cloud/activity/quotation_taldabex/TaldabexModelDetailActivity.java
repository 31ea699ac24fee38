/*
 * Detail screen for one car, chosen by the "modelId" extra: it loads a ModelDetailInfo, fills the
 * fields, hides rows whose value is empty, and lists the shop quotations and photos. Users can
 * change the guide price (the edit button shows only when the server flag is "1"), add a shop
 * quotation (the entry shows only for DEALER or SHOP_MANAGER users) and delete a quotation from
 * the price list. On success, each of those three requests dismisses the HUD, reloads the detail
 * through initData and posts "refreshTaldabexModelList" on EventBus. pageData is the shared state:
 * initData sets it, and setData, the dialogs and the list callback read it.
 */
package com.taldabex.cloud.activity.quotation_taldabex;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.adapter.quotation.ModelImageGridAdapter;
import com.taldabex.cloud.adapter.quotation.ModelImageListAdapter;
import com.taldabex.cloud.adapter.quotation.ModelPriceListAdapter;
import com.taldabex.cloud.backend.CallbackSupport;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.backend.MessageEvent;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.bean.ModelImageListBean;
import com.taldabex.cloud.bean.QuotationPricePostInfo;
import com.taldabex.cloud.resultbean.ModelDetailInfo;
import com.taldabex.cloud.resultbean.ModelListPriceItemInfo;
import com.taldabex.cloud.utils.LogUtils;
import com.taldabex.cloud.utils.ToastUtil;
import com.taldabex.cloud.utils.VerifitionUtil;
import com.taldabex.cloud.view.MyGridView;
import com.taldabex.cloud.view.MyListView;
import com.taldabex.cloud.view.ProgressHUD;
import com.taldabex.cloud.view.dialog.AddQuotationPrice;
import com.taldabex.cloud.view.dialog.ChangeCarPriceDialog;
import com.taldabex.cloud.view.popwindow.LocationPopwindow;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit.client.Response;

/**
 * 滚雷车辆详情页
 */
public class TaldabexModelDetailActivity extends BaseTitleActivity {

    /**
     * Backend proxy used for the detail load and for the guide-price, save-quotation and delete
     * requests.
     */
    ClientService service = RTHttpClient.create(ClientService.class);
    @BindView(R.id.car_name)
    TextView car_name;//车名称
    @BindView(R.id.time_tv)
    TextView time_tv;//车更新时间
    @BindView(R.id.region)
    TextView region;//车源地
    @BindView(R.id.region_layout)
    RelativeLayout region_layout;//车源地
    @BindView(R.id.color)
    TextView color;//车颜色
    @BindView(R.id.color_layout)
    RelativeLayout color_layout;//车颜色
    @BindView(R.id.location)
    TextView location;//所在地
    @BindView(R.id.location_layout)
    RelativeLayout location_layout;//所在地
    @BindView(R.id.arrival_time)
    TextView arrival_time;//到货时间
    @BindView(R.id.arrival_time_layout)
    RelativeLayout arrival_time_layout;//到货时间
    @BindView(R.id.formality)
    TextView formality;//手续
    @BindView(R.id.formality_layout)
    RelativeLayout formality_layout;//手续
    @BindView(R.id.environmnet_tv)
    TextView environmnet_tv;//环保
    @BindView(R.id.environmnet_layout)
    RelativeLayout environmnet_layout;//环保
    @BindView(R.id.vin_tv)
    TextView vin_tv;//车架号
    @BindView(R.id.vin_layout)
    RelativeLayout vin_layout;//车架号
    @BindView(R.id.params_tv)
    TextView params_tv;//配置项
    @BindView(R.id.params_layout)
    RelativeLayout params_layout;//配置项
    @BindView(R.id.comment_tv)
    TextView comment_tv;//全息概述
    @BindView(R.id.comment_layout)
    RelativeLayout comment_layout;//全息概述
    @BindView(R.id.guide_price)
    TextView guide_price;//官方指导价
    @BindView(R.id.taldabex_price_tip)
    TextView taldabex_price_tip;//官方指导价提示
    @BindView(R.id.new_price)
    TextView new_price;//新车零售价
    @BindView(R.id.price_list)
    MyListView price_list;//报价列表
    /**
     * 添加报价弹窗
     **/
    AddQuotationPrice.Builder dialog;
    @BindView(R.id.image_layout)
    LinearLayout image_layout;//车辆图片
    @BindView(R.id.img_gridview)
    MyGridView img_gridview;
    ArrayList<ModelImageListBean> data_image_list;
    ModelImageListAdapter modelImageListAdapter;
    ModelPriceListAdapter modelPriceListAdapter;
    /**
     * Read from the intent in initView; sent with the detail request and as the model id of a new
     * quotation.
     */
    String modelId;
    @BindView(R.id.add_quotation_price_layout)
    RelativeLayout add_quotation_price_layout;
    /**
     * Loaded from preferences in initView; only decides whether the add-quotation entry is shown.
     */
    String userType;//用户类型
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_taldabex_model_detail);
        MainApplication.getInstance().addActivity(this);
        // Retry: with no network the error state stays on and nothing is requested; otherwise the
        // error state is cleared and the detail reloads.
        noDataBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!RTHttpClient.isNetworkConnected(context)) {
                    loadError(true);
                    return;
                } else {
                    loadError(false);
                }
                initData();
            }
        });
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        super.setTitleText("滚雷车辆详情");
        modelId = getIntent().getStringExtra("modelId");
        // When no user type is stored the default "DEALER" applies, so the add-quotation entry is
        // shown.
        sharedPreferences = getSharedPreferences("userInfo", MODE_PRIVATE);
        userType = sharedPreferences.getString("user_type", "DEALER");
        if (userType.equals("DEALER") || userType.equals("SHOP_MANAGER")) {
            add_quotation_price_layout.setVisibility(View.VISIBLE);
        } else {
            add_quotation_price_layout.setVisibility(View.GONE);
        }
        initData();

    }

    ProgressHUD progressHUD;
    /**
     * Null until the first detail request succeeds, which is why addQuotationPrice checks it.
     */
    ModelDetailInfo pageData;

    void initData() {
        // Called on first show, on retry and after each successful write, so the screen always
        // reflects the server.
        progressHUD = ProgressHUD.show(this, "读取中", true, null);
        service.getModelTaldabexDetail(modelId, new CallbackSupport<ModelDetailInfo>(progressHUD, this) {
            @Override
            public void success(ModelDetailInfo modelDetailInfo, Response response) {
                super.success(modelDetailInfo, response);
                if (progressHUD != null) {
                    progressHUD.dismiss();
                }
                pageData = modelDetailInfo;
                // A flag of "1" shows title_share with the edit icon and title_next, whose click
                // runs editPrice; any other value hides both.
                if (modelDetailInfo.getData_is_update_guide_price().equals("1")) {
                    title_share.setVisibility(View.VISIBLE);//修改可见
                    title_next.setVisibility(View.VISIBLE);
                    title_share.setImageResource(R.mipmap.edit_btn);//设置修改按钮
                } else {
                    title_share.setVisibility(View.GONE);
                    title_next.setVisibility(View.GONE);
                }
                // Must run after pageData is assigned, because setData reads only pageData.
                setData();
            }
        });
    }

    /**
     * 填充数据
     */
    void setData() {
        // Each optional field below follows one rule: an empty string hides its row, e.g. an empty
        // source region sets region_layout to GONE.
        car_name.setText(pageData.getData_name_cn());
        time_tv.setText(pageData.getData_updated_time());
        //车源地
        if (pageData.getData_source_region().isEmpty()) {
            region_layout.setVisibility(View.GONE);
        } else {
            region_layout.setVisibility(View.VISIBLE);
            region.setText(pageData.getData_source_region());
        }
        //车颜色
        if (pageData.getData_color_name_cn().isEmpty()) {
            color_layout.setVisibility(View.GONE);
        } else {
            color_layout.setVisibility(View.VISIBLE);
            color.setText(pageData.getData_color_name_cn());
        }
        //所在地
        if (pageData.getData_source_location().isEmpty()) {
            location_layout.setVisibility(View.GONE);
        } else {
            location_layout.setVisibility(View.VISIBLE);
            location.setText(pageData.getData_source_location());
        }
        //到货时间
        if (pageData.getData_arrival_time().isEmpty()) {
            arrival_time_layout.setVisibility(View.GONE);
        } else {
            arrival_time_layout.setVisibility(View.VISIBLE);
            arrival_time.setText(pageData.getData_arrival_time());
        }
        //手续
        if (pageData.getData_formalities().isEmpty()) {
            formality_layout.setVisibility(View.GONE);
        } else {
            formality_layout.setVisibility(View.VISIBLE);
            formality.setText(pageData.getData_formalities());
        }
        //环保
        if (pageData.getData_is_public_environmental().isEmpty()) {
            environmnet_layout.setVisibility(View.GONE);
        } else {
            environmnet_layout.setVisibility(View.VISIBLE);
            environmnet_tv.setText(pageData.getData_is_public_environmental());
        }
        //车架号
        if (pageData.getData_vin_number().isEmpty()) {
            vin_layout.setVisibility(View.GONE);
        } else {
            vin_layout.setVisibility(View.VISIBLE);
            vin_tv.setText(pageData.getData_vin_number());
        }
        //配置项
        if (pageData.getData_items().isEmpty()) {
            params_layout.setVisibility(View.GONE);
        } else {
            params_layout.setVisibility(View.VISIBLE);
            // Builds "配置:" in style1, two spaces, then the item text in style2. For items "A,B"
            // the result is "配置:  A,B", with the styles covering the first 3 and last 3
            // characters.
            SpannableStringBuilder spBuilder = new SpannableStringBuilder();
            SpannableString one = new SpannableString("配置:");
            one.setSpan(new TextAppearanceSpan(this, R.style.style1), 0, one.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spBuilder.append(one);
            spBuilder.append("  ");
            SpannableString two = new SpannableString(pageData.getData_items());
            two.setSpan(new TextAppearanceSpan(this, R.style.style2), 0, pageData.getData_items().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spBuilder.append(two);
            params_tv.setText(spBuilder);
        }
        //全息概述
        if (pageData.getData_comment().isEmpty()) {
            comment_layout.setVisibility(View.GONE);
        } else {
            comment_layout.setVisibility(View.VISIBLE);
            comment_tv.setText(pageData.getData_comment());
        }
        //官方指导价
        if (pageData.getData_guide_price().isEmpty()) {
            guide_price.setVisibility(View.GONE);
            taldabex_price_tip.setVisibility(View.GONE);
        } else {
            guide_price.setVisibility(View.VISIBLE);
            taldabex_price_tip.setVisibility(View.VISIBLE);
            // Shows the guide price and the retail price side by side, e.g. "25.8" and "22.5" give
            // "25.8/22.5"; the tip is shown only together with it.
            guide_price.setText(pageData.getData_guide_price() + "/" + pageData.getData_price());
        }
        // Set unconditionally, even when the guide-price row is hidden.
        new_price.setText(pageData.getData_price());
        //报价列表
        ModelPriceListAdapter.OnItemClickListener mOnItemClickListener = new ModelPriceListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //删除本店报价
                deleteQuotationPrice(((ModelListPriceItemInfo) pageData.getData_price_list().get(position)).getData_id(), position);
            }
        };
        // The adapter is rebuilt on every load, so a deletion shows after initData's reload.
        modelPriceListAdapter = new ModelPriceListAdapter(this, pageData.getData_price_list(), mOnItemClickListener, "ModelDetail");
        price_list.setAdapter(modelPriceListAdapter);
        //车源图片
        if (pageData.getData_image_list().size() == 0) {
            image_layout.setVisibility(View.GONE);
        } else {
            image_layout.setVisibility(View.VISIBLE);
            ModelImageGridAdapter modelImageGridAdapter = new ModelImageGridAdapter(context, pageData.getData_image_list());
            img_gridview.setAdapter(modelImageGridAdapter);
        }
    }

    /**
     * 修改指导价
     */
    @OnClick(R.id.title_next)
    void editPrice() {
        // Runs from the title_next button, which is visible only when the detail's update flag is
        // "1".
        final ChangeCarPriceDialog.Builder dialog = new ChangeCarPriceDialog.Builder(context);
        dialog.setTitle("请输入车辆最终价格");
        //设置你的操作事项
        dialog.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogs, int which) {
                LogUtils.e("点击确定:" + dialog.getCarPrice());
                // Only a price above 0 is posted; zero or a negative value shows a toast, and this
                // handler does not dismiss the dialog.
                if (Double.parseDouble(dialog.getCarPrice()) <= 0) {
                    ToastUtil.show(context, "价格应大于0");
                } else {
                    // The request object carries only the car id and the new guide price.
                    ModelDetailInfo info = new ModelDetailInfo();
                    info.setData_id(pageData.getData_id());
                    info.setData_guide_price(dialog.getCarPrice());
                    postGuidePrice(info);
                    dialogs.dismiss();
                }
            }
        });
        dialog.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogs, int which) {
                dialogs.dismiss();
            }
        });
        dialog.createChangePrice().show();
    }

    //修改指导价
    void postGuidePrice(ModelDetailInfo info) {
        // On success the detail is reloaded and "refreshTaldabexModelList" is posted on EventBus so
        // list screens can refresh too.
        progressHUD = ProgressHUD.show(this, "读取中", true, null);
        // On success the HUD is dismissed, the detail reloads, list screens are told to refresh
        // through EventBus, and a toast confirms the change.
        service.postGuidePrice(info, new CallbackSupport<String>(progressHUD, this) {
            @Override
            public void success(String s, Response response) {
                super.success(s, response);
                if (progressHUD != null) {
                    progressHUD.dismiss();
                }
                initData();
                EventBus.getDefault().post(new MessageEvent("refreshTaldabexModelList"));
                ToastUtil.showCenter(TaldabexModelDetailActivity.this, "修改成功!");
            }
        });
    }

    /**
     * 添加报价弹窗
     */
    @OnClick(R.id.add_quotation_price_layout)
    void addQuotationPrice() {
        // Before the first successful load there is no reference price, so no dialog opens.
        if (pageData == null) {
            return;
        }
        /**
         * 创建弹窗
         */
        dialog = new AddQuotationPrice.Builder(this);
        // The dialog's reference price is the guide price, or the retail price when the guide
        // price is empty.
        if (pageData.getData_guide_price().isEmpty()) {
            dialog.setGuidePrice(pageData.getData_price());
        } else {
            dialog.setGuidePrice(pageData.getData_guide_price());
        }

        dialog.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogs, int which) {
                QuotationPricePostInfo info = new QuotationPricePostInfo();
                info.setData_id("");
                info.setData_model_id(modelId);
                info.setData_province(dialog.getLocation());
                //判断不能为空
                if (dialog.getPriceOrPoint().isEmpty()) {
                    ToastUtil.showCenter(TaldabexModelDetailActivity.this, "信息不能为空");
                    return;
                }
                //如果指导价为空，那么就与新车零售价比较
                if (pageData.getData_guide_price().isEmpty()) {
                    // The quote must be strictly below the reference price with "万" removed. For
                    // example, "25.8万" becomes 25.8, so 25.8 is rejected and 25.0 passes. A
                    // rejected quote returns early and keeps the dialog open.
                    if (Double.parseDouble(dialog.getChangeValue()) >= Double.parseDouble(pageData.getData_price().replace("万", ""))) {
                        ToastUtil.showCenter(TaldabexModelDetailActivity.this, "本店报价不能高于指导价");
                        return;
                    }
                } else {
                    if (Double.parseDouble(dialog.getChangeValue()) >= Double.parseDouble(pageData.getData_guide_price().replace("万", ""))) {
                        ToastUtil.showCenter(TaldabexModelDetailActivity.this, "本店报价不能高于指导价");
                        return;
                    }
                }
                // The value that passed the check is the one sent as the price.
                info.setData_price(dialog.getChangeValue());
                postQuotationPricePost(info);
                //成功点击完后关闭键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is closed through the dialog's edit view window token before the
                // dialog is dismissed.
                imm.hideSoftInputFromWindow(dialog.getEditView().getWindowToken(), 0);
                dialogs.dismiss();
            }
        });
        dialog.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogs, int which) {
                //关闭键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Same keyboard close as the positive button, so cancelling does not leave the
                // keyboard up.
                imm.hideSoftInputFromWindow(dialog.getEditView().getWindowToken(), 0);
                dialogs.dismiss();
            }
        });
        // Opens a city picker under the dialog's location view. The chosen city is written back
        // with setLocation, and getLocation later supplies the province field of the quotation.
        dialog.setLocationButton(new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogs, int which) {
                LocationPopwindow window = new LocationPopwindow(TaldabexModelDetailActivity.this) {
                    @Override
                    protected void callBackChange(String city) {
                        dialog.setLocation(city);
                        dismiss();
                    }
                };
                window.setOutsideTouchable(true);
                // A background drawable is set along with outside-touchable and focusable so that
                // taps outside close the popup.
                window.setBackgroundDrawable(new BitmapDrawable());
                window.setFocusable(true);
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                window.showAsDropDown(dialog.getLocationView());
            }
        });
        dialog.createQuotationPrice().show();
    }

    /**
     * 保存所的报价
     */
    void postQuotationPricePost(QuotationPricePostInfo info) {
        // With no network only a toast is shown and no request is made.
        if (!VerifitionUtil.isNetworkAvailable(this)) {
            ToastUtil.showCenter(this, getResources().getString(R.string.network_error));
        } else {
            progressHUD = ProgressHUD.show(this, "修改中", true, null);
            // On success the HUD is dismissed, the detail reloads, the refresh event is posted,
            // and a toast confirms the save.
            service.postSaveQuotationPrice(info, new CallbackSupport<String>(progressHUD, this) {
                @Override
                public void success(String s, Response response) {
                    super.success(s, response);
                    if (progressHUD != null) {
                        progressHUD.dismiss();
                    }
                    initData();
                    EventBus.getDefault().post(new MessageEvent("refreshTaldabexModelList"));
                    ToastUtil.showCenter(TaldabexModelDetailActivity.this, "修改成功!");
                }
            });
        }
    }

    /**
     * 删除本店报价
     */
    void deleteQuotationPrice(String id, final int position) {
        progressHUD = ProgressHUD.show(this, "修改中", true, null);
        // Deletes the quotation by its server id; the new price list comes from the reload in
        // success.
        service.deleteQuotationPrice(id, new CallbackSupport<String>(progressHUD, this) {
            @Override
            public void success(String s, Response response) {
                super.success(s, response);
                if (progressHUD != null) {
                    progressHUD.dismiss();
                }
                initData();
                // Posted only on success, so list screens refresh only after a real deletion.
                EventBus.getDefault().post(new MessageEvent("refreshTaldabexModelList"));
                ToastUtil.showCenter(TaldabexModelDetailActivity.this, "删除成功!");
            }
        });
    }
}

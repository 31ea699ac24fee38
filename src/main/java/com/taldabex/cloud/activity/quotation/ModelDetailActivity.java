/*
 * Loads one vehicle model's details from the backend by the "modelId" intent extra and shows them,
 * lets the user add or delete the shop's quotations for that model, picks start and end dates, and
 * draws a price line chart. initView binds the views and calls initData. initData fetches the
 * details into pageData and then calls setData, which fills every section. Saving or deleting a
 * quotation goes through the backend; on success the page reloads through initData and a
 * "refreshModelList" MessageEvent is posted on EventBus. pageData stays null until the first load
 * succeeds, and addQuotationPrice does nothing until then.
 */
package com.taldabex.cloud.activity.quotation;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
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
import com.taldabex.cloud.utils.DeviceUtil;
import com.taldabex.cloud.utils.ToastUtil;
import com.taldabex.cloud.utils.VerifitionUtil;
import com.taldabex.cloud.view.MyGridView;
import com.taldabex.cloud.view.MyListView;
import com.taldabex.cloud.view.ProgressHUD;
import com.taldabex.cloud.view.dialog.AddQuotationPrice;
import com.taldabex.cloud.view.popwindow.DatePickerPopWindow;
import com.taldabex.cloud.view.popwindow.LocationPopwindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit.client.Response;

/**
 * 车型详情
 */
public class ModelDetailActivity extends BaseTitleActivity {
    /**
     * Each BindView field stays null until ButterKnife.bind runs in initView, so nothing may touch
     * these views before that call.
     */
    @BindView(R.id.car_name)
    TextView car_name;
    @BindView(R.id.time_tv)
    TextView time_tv;

    //产地信息
    @BindView(R.id.region_layout)
    RelativeLayout region_layout;
    @BindView(R.id.region)
    TextView region;
    @BindView(R.id.location_layout)
    RelativeLayout location_layout;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.arrival_time_layout)
    RelativeLayout arrival_time_layout;
    @BindView(R.id.arrival_time)
    TextView arrival_time;
    @BindView(R.id.formality_layout)
    RelativeLayout formality_layout;
    @BindView(R.id.formality)
    TextView formality;

    @BindView(R.id.vin_layout)
    RelativeLayout vin_layout;
    @BindView(R.id.vin_tv)
    TextView vin_tv;

    //参数
    @BindView(R.id.params_layout)
    RelativeLayout params_layout;
    @BindView(R.id.params_tv)
    TextView params_tv;

    //外观/车内
    @BindView(R.id.image_layout)
    LinearLayout image_layout;
    @BindView(R.id.img_gridview)
    MyGridView img_gridview;

    //评论信息
    @BindView(R.id.comment_layout)
    RelativeLayout comment_layout;
    @BindView(R.id.comment_tv)
    TextView comment_tv;

    //本店报价表
    @BindView(R.id.guide_price)
    TextView guide_price;
    @BindView(R.id.new_price)
    TextView new_price;
    @BindView(R.id.price_list)
    MyListView price_list;
    @BindView(R.id.taldabex_price_tip)
    TextView taldabex_price_tip;

    @BindView(R.id.color)
    TextView color;
    @BindView(R.id.color_layout)
    RelativeLayout color_layout;

    /**
     * Holds the HUD of the latest request; each new request replaces it, and the success callbacks
     * dismiss whichever HUD the field holds when they run.
     */
    ProgressHUD progressHUD;

    /**
     * Replaced on every successful reload. setData, addQuotationPrice and the price-list click
     * listener all read this field.
     */
    ModelDetailInfo pageData;

    /**
     * Used both to fetch the details and as data_model_id on every quotation this screen posts.
     */
    String modelId;

    @BindView(R.id.start_time)
    TextView start_time;
    @BindView(R.id.end_time)
    TextView end_time;
    @BindView(R.id.lineChart)
    LineChart lineChart;

    /**
     * Rebuilt on each setData, so after a save or delete the list shows the reloaded price list.
     */
    ModelPriceListAdapter modelPriceListAdapter;
    ModelImageListAdapter modelImageListAdapter;

    ArrayList<ModelImageListBean> data_image_list;

    /**
     * The listeners inside the add dialog read the entered price, location and edit view through
     * this field, not through the DialogInterface they receive.
     */
    AddQuotationPrice.Builder dialog;

    //retrofit 接口引用
    ClientService service = RTHttpClient.create(ClientService.class);

    /**
     * Inflates the layout, registers this activity with MainApplication and wires the retry
     * button. When offline, retry calls loadError(true) and sends no request; otherwise it calls
     * loadError(false) and reloads through initData.
     */
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_model_detail);
        MainApplication.getInstance().addActivity(this);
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
        // Binding must come before initData, because setData writes into the bound views.
        ButterKnife.bind(this);
        super.setTitleText("车辆详情");
        modelId = this.getIntent().getStringExtra("modelId");
        initData();
    }

    void initData() {
        // Runs on first show, on retry, and after each successful save or delete; each run shows a
        // fresh "读取中" HUD.
        progressHUD = ProgressHUD.show(this, "读取中", true, null);
        // The HUD is also handed to CallbackSupport; only the success path is overridden here.
        service.getModelDetail(modelId, new CallbackSupport<ModelDetailInfo>(progressHUD, this) {
            @Override
            public void success(ModelDetailInfo modelDetailInfo, Response response) {
                super.success(modelDetailInfo, response);
                if (progressHUD != null)
                    progressHUD.dismiss();
                // The result is stored before setData, because setData reads pageData and never
                // the callback argument.
                pageData = modelDetailInfo;
                setData();
            }
        });
    }

    /**
     * Each optional section follows one pattern: an empty string hides its layout, and any other
     * value shows the layout and sets the text. Both branches set visibility, because setData runs
     * again on every reload and must undo the state a previous load left.
     */
    void setData() {
        car_name.setText(pageData.getData_name_cn());
        time_tv.setText(pageData.getData_updated_time());
        if (pageData.getData_source_region().isEmpty()) {
            region_layout.setVisibility(View.GONE);

        } else {
            region_layout.setVisibility(View.VISIBLE);
            region.setText(pageData.getData_source_region());
        }
        if (pageData.getData_source_location().isEmpty()) {
            location_layout.setVisibility(View.GONE);

        } else {
            location_layout.setVisibility(View.VISIBLE);
            location.setText(pageData.getData_source_location());
        }
        if (pageData.getData_arrival_time().isEmpty()) {
            arrival_time_layout.setVisibility(View.GONE);

        } else {
            arrival_time_layout.setVisibility(View.VISIBLE);
            arrival_time.setText(pageData.getData_arrival_time());
        }
        if (pageData.getData_formalities().isEmpty()) {
            formality_layout.setVisibility(View.GONE);

        } else {
            formality_layout.setVisibility(View.VISIBLE);
            formality.setText(pageData.getData_formalities());
        }
        if (pageData.getData_vin_number().isEmpty()) {
            vin_layout.setVisibility(View.GONE);

        } else {
            vin_layout.setVisibility(View.VISIBLE);
            vin_tv.setText(pageData.getData_vin_number());
        }

        if (pageData.getData_items().isEmpty()) {
            params_layout.setVisibility(View.GONE);
        } else {
            params_layout.setVisibility(View.VISIBLE);
            //设置配置信息
            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString disconnectText = new SpannableString("配置:");
            disconnectText.setSpan(new TextAppearanceSpan(this, R.style.style1), 0, disconnectText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            builder.append(disconnectText);
            builder.append("  ");
            SpannableString descText = new SpannableString(pageData.getData_items());
            descText.setSpan(new TextAppearanceSpan(this, R.style.style2), 0, pageData.getData_items().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            builder.append(descText);
            params_tv.setText(builder);
        }

        if (pageData.getData_comment().isEmpty()) {
            comment_layout.setVisibility(View.GONE);
        } else {
            comment_layout.setVisibility(View.VISIBLE);
            comment_tv.setText(pageData.getData_comment());
        }


        // The guide price line and the tip are shown or hidden together.
        if (pageData.getData_guide_price().isEmpty()) {
            guide_price.setVisibility(View.GONE);
            taldabex_price_tip.setVisibility(View.GONE);
        } else {
            guide_price.setVisibility(View.VISIBLE);
            taldabex_price_tip.setVisibility(View.VISIBLE);
            // Shows the guide price and then the shop price, joined by a slash: guide "30" and
            // price "25.9" give "30/25.9".
            guide_price.setText(pageData.getData_guide_price() + "/" + pageData.getData_price());
        }

        // Set without an emptiness check, unlike the sections above.
        new_price.setText(pageData.getData_price());


        //价格表
        ModelPriceListAdapter.OnItemClickListener mOnItemClickListener = new ModelPriceListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                deleteQuotationPrice(pageData.getData_price_list().get(position).getData_id(), position);

            }
        };

        modelPriceListAdapter = new ModelPriceListAdapter(this, pageData.getData_price_list(), mOnItemClickListener, "ModelDetail");
        price_list.setAdapter(modelPriceListAdapter);

        //图片表
        if (pageData.getData_image_list().size() == 0) {
            image_layout.setVisibility(View.GONE);
        } else {
            image_layout.setVisibility(View.VISIBLE);
            ModelImageGridAdapter modelImageGridAdapter = new ModelImageGridAdapter(context, pageData.getData_image_list());
            img_gridview.setAdapter(modelImageGridAdapter);
        }

        // The chart gets a fixed list of seven values on each setData. Its length matches the
        // seven labels in dataArray, which the x-axis formatter indexes by entry position.
        lineChart = (LineChart) findViewById(R.id.lineChart);
        List<Float> list_chart = new ArrayList<>();
        list_chart.add(Float.parseFloat("10.3"));
        list_chart.add(Float.parseFloat("30.5"));
        list_chart.add(Float.parseFloat("14.6"));
        list_chart.add(Float.parseFloat("18.6"));
        list_chart.add(Float.parseFloat("25.9"));
        list_chart.add(Float.parseFloat("25.9"));
        list_chart.add(Float.parseFloat("25.9"));
        initLineChart(list_chart);
    }


    /**
     * 添加报价
     */
    @OnClick(R.id.add)
    void addQuotationPrice() {
        // Without loaded details there is no reference price to check against, so the tap is
        // ignored.
        if (pageData == null) {
            return;
        }
        // A new builder is made on each tap. The reference price shown is the guide price, or the
        // shop's data_price when the guide price is empty.
        dialog = new AddQuotationPrice.Builder(this);
        //指导价
        if (pageData.getData_guide_price().isEmpty()) {
            dialog.setGuidePrice(pageData.getData_price());
        } else {
            dialog.setGuidePrice(pageData.getData_guide_price());
        }
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogs, int which) {
                //执行点击确定按钮
                QuotationPricePostInfo quotationPricePostInfo = new QuotationPricePostInfo();
                // A new quotation carries an empty data_id. Deletion, by contrast, sends the
                // data_id of an existing row.
                quotationPricePostInfo.setData_id("");
                quotationPricePostInfo.setData_model_id(modelId);
                // The province comes from the dialog's location field, which the location popup
                // below fills in.
                quotationPricePostInfo.setData_province(dialog.getLocation());
                // On an empty value, only a toast is shown and dismiss is not called on this path.
                // The same holds for the two price-check returns and the number-format return.
                if (dialog.getPriceOrPoint().isEmpty()) {
                    ToastUtil.showCenter(ModelDetailActivity.this, "信息不能为空");
                } else {
                    try {
                    if (!pageData.getData_guide_price().isEmpty()) {
                        // The entered quotation must be strictly lower than the reference price. A
                        // trailing "万" is stripped before parsing, so "25.9万" becomes 25.9, and an
                        // entry of 25.9 is rejected while 25.8 passes. A string that does not parse
                        // as a number ends in the "报价格式不正确" toast.
                        if (Double.parseDouble(dialog.getChangeValue()) >= Double.parseDouble(pageData.getData_guide_price().replace("万", ""))) {
                            ToastUtil.showCenter(ModelDetailActivity.this, "本店报价不能高于指导价");
                            return;
                        }
                    } else {
                        // With no guide price, the entry is checked against data_price with the
                        // same strict rule. For a price of "20万", an entry of 20 is rejected and
                        // 19.9 passes.
                        if (Double.parseDouble(dialog.getChangeValue()) >= Double.parseDouble(pageData.getData_price().replace("万", ""))) {
                            ToastUtil.showCenter(ModelDetailActivity.this, "本店报价不能高于指导价");
                            return;
                        }
                    }
                    } catch (NumberFormatException e) {
                        ToastUtil.showCenter(ModelDetailActivity.this, "报价格式不正确");
                        return;
                    }
                    // Reached only after every check passes. The raw entered text is sent as the
                    // price, then the keyboard is hidden using the edit view's window token, and
                    // the dialog is dismissed.
                    quotationPricePostInfo.setData_price(dialog.getChangeValue());
                    postQuotationPricePost(quotationPricePostInfo);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(dialog.getEditView().getWindowToken(), 0);
                    dialogs.dismiss();
                }
            }
        });
        // Cancel posts nothing; it only hides the keyboard and closes the dialog.
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogs, int which) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(dialog.getEditView().getWindowToken(), 0);
                dialogs.dismiss();
            }
        });
        //点击获取地址
        dialog.setLocationButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogs, int which) {
                // The popup drops down under the dialog's location field. Picking an address
                // writes it into the dialog and closes only the popup, so the quotation dialog
                // stays open.
                LocationPopwindow popupWindow = new LocationPopwindow(ModelDetailActivity.this) {
                    @Override
                    protected void callBackChange(String data) {
                        //取地址成功后调用并把地址传过来
                        //给地址编辑框设置地址
                        dialog.setLocation(data);
                        dismiss();
                    }
                };
                // Outside touch, a background drawable and focusability are set together so that a
                // touch outside can close the popup and its input fields can take focus. The
                // resize mode lets the popup resize when the keyboard opens.
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setFocusable(true);
                popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                popupWindow.showAsDropDown(dialog.getLocationView());
            }
        });
        // All buttons must be set on the builder before createQuotationPrice, because the dialog
        // is built from the builder's state at this call.
        dialog.createQuotationPrice().show();

    }

    /**
     * When no network is available, only a toast is shown and no request is sent. On success the
     * HUD is dismissed, the whole page reloads, other subscribers get "refreshModelList", and a
     * success toast follows.
     */
    void postQuotationPricePost(QuotationPricePostInfo quotationPricePostInfo) {
        if (!VerifitionUtil.isNetworkAvailable(ModelDetailActivity.this)) {
            ToastUtil.showCenter(ModelDetailActivity.this, getResources().getString(R.string.network_error));
        } else {
            progressHUD = ProgressHUD.show(this, "修改中", true, null);
            service.postSaveQuotationPrice(quotationPricePostInfo, new CallbackSupport<String>(progressHUD, this) {
                @Override
                public void success(String info, Response response) {
                    super.success(info, response);
                    if (progressHUD != null) {
                        progressHUD.dismiss();
                    }
                    initData();
                    // The event goes to EventBus subscribers elsewhere in the app, so the string
                    // must stay as it is.
                    EventBus.getDefault().post(new MessageEvent("refreshModelList"));
                    ToastUtil.showCenter(ModelDetailActivity.this, "修改成功!");
                }
            });
        }
    }

    /**
     * Unlike saving, this sends the request without a network check first. On success the page
     * reloads from the backend instead of removing the row locally.
     */
    void deleteQuotationPrice(String price_id, final int position) {
        progressHUD = ProgressHUD.show(this, "修改中", true, null);
        service.deleteQuotationPrice(price_id, new CallbackSupport<String>(progressHUD, this) {
            @Override
            public void success(String info, Response response) {
                super.success(info, response);
                if (progressHUD != null) {
                    progressHUD.dismiss();
                }
                initData();
                EventBus.getDefault().post(new MessageEvent("refreshModelList"));
                ToastUtil.showCenter(ModelDetailActivity.this, "删除成功!");
            }
        });
    }

    /**
     * Shared by the start and end pickers. Opening either one replaces it, and both click
     * listeners read the date from whichever picker is current.
     */
    DatePickerPopWindow datePickerPopWindow;

    @OnClick(R.id.start_time)
    void selectStartDate() {
        // Passing clickListener means this picker's confirm writes into start_time.
        datePickerPopWindow = new DatePickerPopWindow(this, clickListener);
        datePickerPopWindow.setTitle("选择开始时间");
        // Shown centered in the window; the start_time view only supplies the window to attach to.
        datePickerPopWindow.showAtLocation((View) findViewById(R.id.start_time), Gravity.CENTER, 0, 0);
    }

    @OnClick(R.id.end_time)
    void selectEndDate() {
        // Same as the start picker, but clickListenerEnd routes the chosen date into end_time.
        datePickerPopWindow = new DatePickerPopWindow(this, clickListenerEnd);
        datePickerPopWindow.setTitle("选择结束时间");
        datePickerPopWindow.showAtLocation((View) findViewById(R.id.end_time), Gravity.CENTER, 0, 0);
    }


    /**
     * "picker_no" just closes the picker. "picker_yes" copies the picked date into start_time
     * before closing. Any other id is ignored.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.picker_no:
                    datePickerPopWindow.dismiss();
                    break;
                case R.id.picker_yes:
                    start_time.setText(datePickerPopWindow.getDate());
                    datePickerPopWindow.dismiss();
                    break;
            }
        }
    };
    /**
     * Mirrors clickListener, but writes the confirmed date into end_time.
     */
    View.OnClickListener clickListenerEnd = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.picker_no:
                    datePickerPopWindow.dismiss();
                    break;
                case R.id.picker_yes:
                    end_time.setText(datePickerPopWindow.getDate());
                    datePickerPopWindow.dismiss();
                    break;
            }
        }
    };

    /**
     * X-axis labels indexed by entry position. With seven labels, the chart data may hold at most
     * seven values, since index 7 would run past the array.
     */
    String[] dataArray = {"08/02", "08/03", "08/04", "08/05", "08/06", "08/07", "08/08"};

    /*创建XY轴表单
  定义数据：
  @data 数据集合
  数据要求：
  集合格式要求与dataArray 一致
  */
    private void initLineChart(List<Float> data) {
        // Converts 13dp to pixels and then to sp. The result sizes both the point value labels and
        // the x-axis labels.
        int textSize = DeviceUtil.px2sp(ModelDetailActivity.this, DeviceUtil.dp2px(ModelDetailActivity.this, 13));

        //取消表边宽
        lineChart.setDrawBorders(false);
        //表放大设置
        lineChart.setScaleEnabled(false);//默认true
        //x轴末尾空余位置大小
        lineChart.setExtraBottomOffset(10);
        lineChart.setExtraRightOffset(10);

        // Each value's list index becomes its x position. The third value, 14.6, becomes Entry(2,
        // 14.6), and the formatter labels it "08/04".
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            entries.add(new Entry(i, (float) data.get(i)));
        }
        //一个LineDataSet就是一条线
        LineDataSet lineDataSet = new LineDataSet(entries, "");
        lineDataSet.setColor(Color.parseColor("#008BE8"));
        lineDataSet.setLineWidth(2.2f);
        lineDataSet.setDrawCircles(true);//绘制点
        lineDataSet.setCircleHoleRadius(2.2f);
        lineDataSet.setCircleColor(Color.parseColor("#008BE8"));
        //是否高亮显示表
        lineDataSet.setHighlightEnabled(false);//默认true true的情况下 显示出按高亮的形式

        lineDataSet.setMode(LineDataSet.Mode.LINEAR);//直线连接点
        lineDataSet.setDrawFilled(false);
        LineData data_show = new LineData(lineDataSet);
        lineChart.setNoDataText("暂无数据");
        data_show.setDrawValues(true);
        //数值文字的颜色、大小和字体
        data_show.setValueTextColor(Color.parseColor("#008BE8"));
        data_show.setValueTextSize(textSize);
        data_show.setValueTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        /**
         * 描述，X轴的对象
         */
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置x轴在下面
        // A granularity of 1 keeps axis labels on whole indices, so each label the formatter turns
        // into text lines up with one entry and one dataArray slot.
        xAxis.setGranularity(1f);//设置x轴间隔
        xAxis.setLabelCount(data.size(), false);
        //隐藏x轴上的网格线
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(Color.parseColor("#8F9BB2"));
        xAxis.setAxisLineWidth(0.5f);
        //按索引顺序显示表文dataArray必须与data的数据对应
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The cast truncates, so an axis value of 3.0 gives index 3 and the label "08/05".
                int IValue = (int) value;
                return dataArray[IValue];

            }
        });

        // Keeps the first and last labels inside the chart instead of clipping them at the edges.
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setTextSize(textSize);
        xAxis.setTextColor(Color.parseColor("#8F9BB2"));
        //左右Y轴都不显示
        YAxis leftAxis = lineChart.getAxisLeft();
        YAxis rightAxis = lineChart.getAxisRight();
        // Both y axes are hidden; the values are still readable because drawValues is on for each
        // point.
        leftAxis.setEnabled(false);
        rightAxis.setEnabled(false);
        //控制右下角图例

        lineChart.getLegend().setEnabled(false);
        //不显示右下角描述
        Description description = new Description();
        description.setEnabled(false);
        lineChart.setDescription(description);
        //绑定数据源并开始绘制
        lineChart.setData(data_show);
        lineChart.invalidate();
    }




}

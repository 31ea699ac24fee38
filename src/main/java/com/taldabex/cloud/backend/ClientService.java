/*
 * Describes the HTTP API that the dealer app talks to, as a Retrofit 1 service interface covering
 * car sources and inventory, the quotation price library, orders and payments, group-buy (拼团)
 * orders, share statistics, contacts, store dynamics and mini-app shop pages. Requests carry beans
 * from the bean package as bodies, or plain values as query strings and path segments. Responses
 * are converted into resultbean types or read back as a raw String. Some calls share one type for
 * reading and writing, such as WarterMarkBean and FrontPictureInfo, so fetched data can be posted
 * back. The interface holds no state, and each call answers only through its callback.
 */
package com.taldabex.cloud.backend;

import com.taldabex.cloud.bean.AuditInfo;
import com.taldabex.cloud.bean.CarDetailBean;
import com.taldabex.cloud.bean.CarSourceData;
import com.taldabex.cloud.bean.CopyCarPostInfo;
import com.taldabex.cloud.bean.CreateOrder;
import com.taldabex.cloud.bean.CreateOrderBean;
import com.taldabex.cloud.bean.CreatePinTuanOrder;
import com.taldabex.cloud.bean.DayShareViewsFather;
import com.taldabex.cloud.bean.DealerContactPostInfo;
import com.taldabex.cloud.bean.DealerDynamicPostInfo;
import com.taldabex.cloud.bean.DealerTrafficPicturePostInfo;
import com.taldabex.cloud.bean.DeleteCarPostInfo;
import com.taldabex.cloud.bean.DomesticOrderListInfo;
import com.taldabex.cloud.bean.FeedbackInfo;
import com.taldabex.cloud.bean.FrontPictureInfo;
import com.taldabex.cloud.bean.LoginForm;
import com.taldabex.cloud.bean.ModifyCarPrice;
import com.taldabex.cloud.bean.OperationInfo;
import com.taldabex.cloud.bean.OperationRecordInfo;
import com.taldabex.cloud.bean.OrderLogisticsInfo;
import com.taldabex.cloud.bean.PlaceOrderListinfo;
import com.taldabex.cloud.bean.PriceUpRatePostInfo;
import com.taldabex.cloud.bean.QuotationBean;
import com.taldabex.cloud.bean.QuotationPricePostInfo;
import com.taldabex.cloud.bean.RatioChange;
import com.taldabex.cloud.bean.ReserveCarPostBean;
import com.taldabex.cloud.bean.SaveCarInfo;
import com.taldabex.cloud.bean.ShareSettingPostInfo;
import com.taldabex.cloud.bean.SyncToCarSouecePostInfo;
import com.taldabex.cloud.bean.Token;
import com.taldabex.cloud.bean.UpdatePricePostInfo;
import com.taldabex.cloud.bean.UpdateShowPricePostInfo;
import com.taldabex.cloud.bean.WarterMarkBean;
import com.taldabex.cloud.resultbean.AddCarInfoResult;
import com.taldabex.cloud.resultbean.AuthCodeResult;
import com.taldabex.cloud.resultbean.BdPushInfo;
import com.taldabex.cloud.resultbean.CarModelListItemInfo;
import com.taldabex.cloud.resultbean.CarSourceList;
import com.taldabex.cloud.resultbean.CreateOrderResult;
import com.taldabex.cloud.resultbean.CreateWXOrderResult;
import com.taldabex.cloud.resultbean.DayViewItemInfo;
import com.taldabex.cloud.resultbean.DealerContactBean;
import com.taldabex.cloud.resultbean.DealerDynamicInfoResult;
import com.taldabex.cloud.resultbean.DealerDynamicListItem;
import com.taldabex.cloud.resultbean.DealerInactiveCarListItemInfo;
import com.taldabex.cloud.resultbean.DeliverListBean;
import com.taldabex.cloud.resultbean.DocumentData;
import com.taldabex.cloud.resultbean.DocumentTypeListResult;
import com.taldabex.cloud.resultbean.TaldabexBrandItem;
import com.taldabex.cloud.resultbean.MeResult;
import com.taldabex.cloud.resultbean.MessageAmountBean;
import com.taldabex.cloud.resultbean.ModelDetailInfo;
import com.taldabex.cloud.resultbean.OrderDetailResult;
import com.taldabex.cloud.resultbean.OrderListInfo;
import com.taldabex.cloud.resultbean.OrderListItem;
import com.taldabex.cloud.resultbean.OrderListItemInfo;
import com.taldabex.cloud.resultbean.OrderStatusResult;
import com.taldabex.cloud.resultbean.ParallelSeriesListItemInfo;
import com.taldabex.cloud.resultbean.PinTuanDetailResult;
import com.taldabex.cloud.resultbean.PinTuanListItem;
import com.taldabex.cloud.resultbean.PinTuanOrderListItem;
import com.taldabex.cloud.resultbean.PinTuanOrderStatusResult;
import com.taldabex.cloud.resultbean.QiniuToken;
import com.taldabex.cloud.resultbean.QuotationBrandItem;
import com.taldabex.cloud.resultbean.QuotationResultData;
import com.taldabex.cloud.resultbean.SeriesListCompareItemInfo;
import com.taldabex.cloud.resultbean.SeriesListItemInfo;
import com.taldabex.cloud.resultbean.ShareSettingInfoResult;
import com.taldabex.cloud.resultbean.ShopDealerListItem;
import com.taldabex.cloud.resultbean.SpecialCarSourceData;
import com.taldabex.cloud.resultbean.VersionResult;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Retrofit builds the implementation at runtime from these annotations. Every method is void with
 * a Callback as its last argument, so each call runs asynchronously and reports either success
 * with the converted body or failure with a RetrofitError. Paths begin with a slash, so they
 * resolve against the root of the adapter's endpoint.
 */
public interface ClientService {
    //建议反馈
    @POST("/cloud/commons/addFeedback")
    void postFeedBack(@Body FeedbackInfo feedbackInfo, Callback<String> cb);
    //添加日志
    @POST("/cloud/commons/addLogOperation")
    void addLogOperation(@Body OperationInfo operationInfo, Callback<String> cb);
    //add car
    @GET("/cloud/inventory/addCarGet")
    void getAddCarInfo(Callback<AddCarInfoResult> addCarInfoResult);
    //messageAmount
    @GET("/cloud/commons/message")
    void getMessageAmount(Callback<MessageAmountBean> messageAmountBeanCallback);
    //message carSource detail
    @GET("/cloud/inventory/messageCarSourceDetail")
    void getMessageCarSourceDetail(@Query("orderId") String orderId,
                                   @Query("carId") String carId,
                                   @Query("messageDataId") String messageDataId,
                                   Callback<CarDetailBean> carDetailBeanCallback);
    //单个车源详情
    @GET("/cloud/carSource/info")
    void getCarInfo(@Query("data_id")String data_id,Callback<CarDetailBean> carDetailBeanCallback);
    //保存更改后的车源
    @POST("/cloud/carSource/save")
    void saveCar(@Body SaveCarInfo saveCarInfo,Callback<String> strCallback);
    //图片列表
    @GET("/cloud/inventory/list")
    void getCarSourceList(@Query("page")String page,@Query("size")String size,Callback<CarSourceList> carSourceListCallback);
    //车系图片列表
    @GET("/cloud/carSource/list")
    void getCarSourceData(@Query("page")int page, @Query("size")int size,@Query("vin_number")String vinNumber,
                          @Query("external_color")String externalColor,@Query("interior_color")String interiorColor,
                          @Query("comment")String carTitle,@Query("sales_status")String status,@Query("model_name")String modelName,
                          Callback<CarSourceData> carSourceDataCallback);
    /**
     * Logs in with the form posted as the JSON body. The reply is converted into a Token rather
     * than read as a String, unlike most write calls in this interface.
     */
    @POST("/cloud/commons/msgValidateLogin")
    void login(@Body LoginForm loginForm, Callback<Token> tokenCallback);

    /**
     * The String argument is the entire request body rather than a field inside one, so the value
     * the caller passes is sent as the whole payload.
     */
    @POST("/cloud/commons/logout")
    void logout(@Body String str,Callback<String> stringCallback);
//批量删除与下架、
    @POST("/cloud/carSource/soldOutCars")
    void postSoldOutCars(@Body DeleteCarPostInfo deleteCarPostInfo,Callback<String> cb);

    /**
     * Posts the same DeleteCarPostInfo type as postSoldOutCars and deleteDealerCar. The three
     * differ only by endpoint (updateStatus here, soldOutCars and status there), so the server
     * action is chosen by which method is called.
     */
    @POST("/cloud/carSource/updateStatus")
    void deleteCar(@Body DeleteCarPostInfo deleteCarPostInfo,Callback<String> cb);
    //单个删除与下架、
    @POST("/cloud/carSource/status")
    void deleteDealerCar(@Body DeleteCarPostInfo deleteCarPostInfo,Callback<String> cb);

    //open、
    @POST("/cloud/carSource/audit")
    void postAudit(@Body AuditInfo auditInfo,Callback<String> cb);
    //待审批
    @GET("/cloud/carSource/dealerAuditList")
    void getDealerAuditList(Callback<SpecialCarSourceData> carSourceDataCallback);
    //audit_to、
    @POST("/cloud/carSource/toQuotation")
    void postToQuotation(@Body AuditInfo auditInfo,Callback<String> cb);
    //图片水印
    @GET("/cloud/commons/imageWatermark")
    void getImageWatermark(Callback<WarterMarkBean> warterMarkBeanCallback);
    //更新水印图片
    @POST("/cloud/commons/imageWatermark")
    void postImageWatermark(@Body WarterMarkBean warterMarkBean,Callback<String> strCallback);

    //上传日志
    @POST("/cloud/commons/saveOnlineOperationRecord")
    void saveOnlineOperationRecord(@Body OperationRecordInfo operationRecordInfo,Callback<String> cb);
//我卖出的车辆详情
    @GET("/cloud/carSource/auditInfo")
    void getAuditInfo(@Query("data_id") String dataId,@Query("type") String type,Callback<CarDetailBean> callbackl);
//   我卖出的车辆列表
    @GET("/cloud/carSource/auditList")
    void getAuditList(@Query("type") String type,Callback<SpecialCarSourceData> carSourceDataCallback);
//    修改显示价格
    @POST("/cloud/carSource/updatePrice")
    void postUpdatePrice(@Body UpdatePricePostInfo updatePricePostInfo,Callback<String> cb);
    //    重新增定车源
    @POST("/cloud/carSource/reserveCar")
    void postReserveCar(@Body ReserveCarPostBean reserveCarPostBean,Callback<String> cb);
    //七牛token
    @GET("/commons/qiniuToken2")
    void getQiniuToken(Callback<QiniuToken> qiniuTokenCallback);
    //获取供应商合同列表
    @GET("/cloud/order/getMaterial")
    void getMaterial(Callback<List<DocumentTypeListResult>> cb);
    //通过id获取合同
    @GET("/cloud/order/getMaterialInfo")
    void getMaterialInfo(@Query("materialType") String materialType,Callback<DocumentData> cb);
    //获取往来联系人列表
    @GET("/cloud/commons/dealerContactsList")
    void getDealerContactsList(Callback<List<DealerContactBean>> cb);
    //保存联系人
    @POST("/cloud/commons/addDealerContact")
    void addDealerContact(@Body DealerContactPostInfo cb,Callback<String> cc);

    //修改联系人
    @POST("/cloud/commons/updateDealerContact")
    void udateDealerContact(@Body DealerContactPostInfo dealerContactPostInfo,Callback<String> stringCallback);
    //删除联系人
    @DELETE("/cloud/commons/deleteDealerContact/{id}")
    void deleteDealerContact(@Path("id")String id,Callback<String> cb);
    /**
     * Takes no parameters, so nothing passed here decides which account's profile comes back as
     * MeResult.
     */
    @GET("/cloud/commons/me")
    void getMe(Callback<MeResult> meResultCallback);

    //待发布
    @GET("/cloud/inventory/inactiveList")
    void getInactiveList(@Query("page")int page,@Query("size") int size,Callback<ArrayList<DealerInactiveCarListItemInfo>> cb);

    //设为高价
    @POST("/cloud/inventory/priceIncrement")
    void modifyCarPrice(@Body ModifyCarPrice modifyCarPrice,Callback<String> cb);
    //删除报价列表
    @DELETE("/cloud/quotation/deleteQuotationPrice")
    void deleteQuotationPrice(@Query("data_id") String data_id,Callback<String> cb);
    /**
     * Sends data_id as a query parameter rather than as a path segment, unlike
     * deleteDealerContact. Retrofit leaves a null query value out of the URL, so a null id
     * produces a request with no id at all.
     */
    @DELETE("/cloud/inventory/deleteTaldabexCar")
    void deleteTaldabexCar(@Query("data_id") String data_id,Callback<String> cb);
    /**
     * This sends a ModelDetailInfo, the same type that getModelDetail and getModelTaldabexDetail
     * return, so a fetched detail can be edited and posted back.
     */
    @POST("/cloud/quotation/updateGuidePrice")
    void postGuidePrice(@Body ModelDetailInfo modelDetailInfo,Callback<String> cb);

    //高价超拟价费列表
    @GET("/cloud/order/dealerAllowanceOrderInfo")
    void getDomesticOrderList(@Query("page") int page, @Query("size") int size, Callback<DomesticOrderListInfo> cb);

    //新版的高价超拟价费列表
    @GET("/cloud/order/dealerAllowanceOrderInfoVar2")
    void getDomesticOrderList2(@Query("page") int page, @Query("size") int size, Callback<DomesticOrderListInfo> cb);

    //物流列表
    @GET("/cloud/order/orderLogistics")
    void getOrderLogistics(@Query("logistics_stage") String logistics_stage, @Query("dealer_id") String dealer_id, @Query("page") int page, @Query("size") int size,Callback<OrderLogisticsInfo> cb);

    //更新收款信息
    @POST("/cloud/commons/updateShowPrice")
    void postUpdateShowPrice(@Body UpdateShowPricePostInfo updateShowPricePostInfo,Callback<String> cb);

    //增加上涨比例
    @POST("/cloud/inventory/saveOrUpdateIncreaseRatio")
    void saveOrUpdateIncreaseRatio(@Body RatioChange ratioChange, Callback<String> cb);
    //车商发布库的列表
    @GET("/cloud/quotation/brandList")
    void getQuotationBrandList(Callback<QuotationBean> cb);

    /**
     * Lists the series of a brand. isCommonSeries is sent as a string query value, and passing
     * null omits the key entirely instead of sending an empty value.
     */
    @GET("/cloud/quotation/seriesList")
    void getSeriesList(@Query("brandId") String brandId, @Query("isCommonSeries") String isCommonSeries,Callback<ArrayList<SeriesListItemInfo>> cb);

    /**
     * Works like getSeriesList but reads from the Taldabex series endpoint and takes only brandId.
     * Both return SeriesListItemInfo, so the same list code can show either result.
     */
    @GET("/cloud/quotation/seriesTaldabexList")
    void getSeriesTaldabexList(@Query("brandId") String brandId, Callback<ArrayList<SeriesListItemInfo>> cb);

    /**
     * Brand list returned as TaldabexBrandItem entries.
     */
    @GET("/cloud/quotation/brandTaldabexList")
    void getBrandTaldabexList(Callback<ArrayList<TaldabexBrandItem>> cb);

    /**
     * Lists the models of a series, paged by int page and size. Unlike getModelList, it has no
     * name or title filters and returns a plain list instead of a QuotationResultData wrapper.
     */
    @GET("/cloud/quotation/modelTaldabexList")
    void getModelTaldabexList(@Query("seriesId")String seriesId,@Query("page") int page,@Query("size") int size,Callback<ArrayList<CarModelListItemInfo>> cb);

    /**
     * Has the same response type as getModelDetail but reads from the Taldabex model endpoint.
     * Both send the id under the modelId query key.
     */
    @GET("/cloud/quotation/modelTaldabexDetail")
    void getModelTaldabexDetail(@Query("modelId") String modelId, Callback<ModelDetailInfo> cb);

    /**
     * Runs a paged model search within a series. Each filter (modelNameCn, modelTitle,
     * modelFilterId) can be skipped by passing null, because null values are left out of the query
     * string. The Java parameter named modelId fills the modelFilterId key, not the modelId key
     * that getModelDetail uses.
     */
    @GET("/cloud/quotation/modelList")
    void getModelList(@Query("seriesId")String seriesId,@Query("modelNameCn") String modelNameCn,@Query("page") int page,@Query("size") int size,@Query("modelTitle") String _title,@Query("modelFilterId")String modelId,Callback<QuotationResultData> cb);

    /**
     * Is the quotation-library counterpart of getModelTaldabexDetail, returning one
     * ModelDetailInfo for the given modelId.
     */
    @GET("/cloud/quotation/modelDetail")
    void getModelDetail(@Query("modelId") String modelId, Callback<ModelDetailInfo> cb);
    /**
     * Saves a quotation price from a QuotationPricePostInfo body. The reply is handed over as a
     * raw String, so any status inside it is left for the caller to read.
     */
    @POST("/cloud/quotation/saveQuotationPrice")
    void postSaveQuotationPrice(@Body QuotationPricePostInfo quotationPricePostInfo, Callback<String> cb);

    /**
     * Copies a car to the dealer through the inventory service, while the neighbouring quotation
     * writes use the quotation service.
     */
    @POST("/cloud/inventory/saveToDealer")
    void postSaveToDealer(@Body CopyCarPostInfo copyCarPostInfo, Callback<String> cb);

    /**
     * Sends a SyncToCarSouecePostInfo body to the quotation service's synToCarSource path. The
     * answer is a raw String.
     */
    @POST("/cloud/quotation/synToCarSource")
    void postSynToCarSource(@Body SyncToCarSouecePostInfo syncToCarSouecePostInfo,Callback<String> cb);

    /**
     * Gives the callback the JSON array converted into an ArrayList of String. No query values are
     * sent.
     */
    @GET("/cloud/commons/advertising")
    void getAdvertising(Callback<ArrayList<String>> cb);

    /**
     * The day, week and month statistics calls all return lists of DayShareViewsFather, so one
     * view can render any period. Within each period, three calls differ only by metric: shares,
     * share views and visit time.
     */
    @GET("/cloud/statistics/dayShare")
    void getDayShare(Callback<ArrayList<DayShareViewsFather>> cb);
    /**
     * Returns daily share views. With no query parameters, the period and scope are fixed by the
     * endpoint alone.
     */
    @GET("/cloud/statistics/dayShareViews")
    void getDayShareViews(Callback<ArrayList<DayShareViewsFather>> cb);
    /**
     * Returns daily visit time, the third call of the day group.
     */
    @GET("/cloud/statistics/dayVisitTime")
    void getDayVisitTime(Callback<ArrayList<DayShareViewsFather>> cb);


    //周
    @GET("/cloud/statistics/weekShare")
    void getWeekShare(Callback<ArrayList<DayShareViewsFather>> cb);
    /**
     * Is the weekly counterpart of getDayShareViews and uses the same result type.
     */
    @GET("/cloud/statistics/weekShareViews")
    void getWeekShareViews(Callback<ArrayList<DayShareViewsFather>> cb);
    /**
     * Returns weekly visit time. Per-week detail rows come from getWeekVisitTimeAllYear.
     */
    @GET("/cloud/statistics/weekVisitTime")
    void getWeekVisitTime(Callback<ArrayList<DayShareViewsFather>> cb);

    //年
    @GET("/cloud/statistics/monthShare")
    void getMonthShare(Callback<ArrayList<DayShareViewsFather>> cb);
    /**
     * Returns monthly share views. Per-month detail rows come from getMonthShareViewsAllYear.
     */
    @GET("/cloud/statistics/monthShareViews")
    void getMonthShareViews(Callback<ArrayList<DayShareViewsFather>> cb);
    /**
     * Returns monthly visit time, with no filters.
     */
    @GET("/cloud/statistics/monthVisitTime")
    void getMonthVisitTime(Callback<ArrayList<DayShareViewsFather>> cb);

    //前往日期详情
    @GET("/cloud/statistics/dayShareAllMonth")
    void getDayShareAllMonth(@Query("data_dealer_ids") String data_dealer_ids,
                             @Query("data_dealer_contact_ids") String data_dealer_contact_ids,
                             @Query("data_date") String data_date,
                             @Query("data_is_total") String data_is_total,
                             Callback<ArrayList<DayViewItemInfo>> cb);
    /**
     * Every detail call in this block takes the same four query strings (dealer ids, contact ids,
     * date and a total flag) and returns DayViewItemInfo rows. A null argument drops that key from
     * the URL. The id values are plain strings, so several ids must already be joined by the
     * caller.
     */
    @GET("/cloud/statistics/dayShareViewsAllMonth")
    void getDayShareViewsAllMonth(@Query("data_dealer_ids") String data_dealer_ids,
                                  @Query("data_dealer_contact_ids") String data_dealer_contact_ids,
                                  @Query("data_date") String data_date,
                                  @Query("data_is_total") String data_is_total,
                                  Callback<ArrayList<DayViewItemInfo>> cb);
    /**
     * Returns visit-time detail rows from dayVisitTimeAllMonth, using the same four filters as the
     * other detail calls.
     */
    @GET("/cloud/statistics/dayVisitTimeAllMonth")
    void getDayVisitTimeAllMonth(@Query("data_dealer_ids") String data_dealer_ids,
                                 @Query("data_dealer_contact_ids") String data_dealer_contact_ids,
                                 @Query("data_date") String data_date,
                                 @Query("data_is_total") String data_is_total,
                                 Callback<ArrayList<DayViewItemInfo>> cb);
    /**
     * Returns week-level share detail rows from weekShareAllYear. data_date is passed through
     * unchanged, so its format is whatever the caller builds.
     */
    @GET("/cloud/statistics/weekShareAllYear")
    void getWeekShareAllYear(@Query("data_dealer_ids") String data_dealer_ids,
                             @Query("data_dealer_contact_ids") String data_dealer_contact_ids,
                             @Query("data_date") String data_date,
                             @Query("data_is_total") String data_is_total,
                             Callback<ArrayList<DayViewItemInfo>> cb);
    /**
     * Returns week-level share-view detail rows, using the same filter set.
     */
    @GET("/cloud/statistics/weekShareViewsAllYear")
    void getWeekShareViewsAllYear(@Query("data_dealer_ids") String data_dealer_ids,
                                  @Query("data_dealer_contact_ids") String data_dealer_contact_ids,
                                  @Query("data_date") String data_date,
                                  @Query("data_is_total") String data_is_total,
                                  Callback<ArrayList<DayViewItemInfo>> cb);
    /**
     * Returns week-level visit-time detail rows, using the same filter set.
     */
    @GET("/cloud/statistics/weekVisitTimeAllYear")
    void getWeekVisitTimeAllYear(@Query("data_dealer_ids") String data_dealer_ids,
                                 @Query("data_dealer_contact_ids") String data_dealer_contact_ids,
                                 @Query("data_date") String data_date,
                                 @Query("data_is_total") String data_is_total,
                                 Callback<ArrayList<DayViewItemInfo>> cb);
    /**
     * Returns month-level share detail rows. Together with the next two calls it completes the
     * month detail set.
     */
    @GET("/cloud/statistics/MonthShareAllYear")
    void getMonthShareAllYear(@Query("data_dealer_ids") String data_dealer_ids,
                              @Query("data_dealer_contact_ids") String data_dealer_contact_ids,
                              @Query("data_date") String data_date,
                              @Query("data_is_total") String data_is_total,
                              Callback<ArrayList<DayViewItemInfo>> cb);

    /**
     * Returns month-level share-view detail rows for the given data_date.
     */
    @GET("/cloud/statistics/monthShareViewsAllYear")
    void getMonthShareViewsAllYear(@Query("data_dealer_ids") String data_dealer_ids,
                                   @Query("data_dealer_contact_ids") String data_dealer_contact_ids,
                                   @Query("data_date") String data_date,
                                   @Query("data_is_total") String data_is_total,
                                   Callback<ArrayList<DayViewItemInfo>> cb);

    /**
     * Returns month-level visit-time detail rows, read from monthVisitTimeAllMonth with the same
     * four filters.
     */
    @GET("/cloud/statistics/monthVisitTimeAllMonth")
    void getMonthVisitTimeAllMonth(@Query("data_dealer_ids") String data_dealer_ids,
                                   @Query("data_dealer_contact_ids") String data_dealer_contact_ids,
                                   @Query("data_date") String data_date,
                                   @Query("data_is_total") String data_is_total,
                                   Callback<ArrayList<DayViewItemInfo>> cb);


    //文书管理
    @GET("/cloud/material/getAllFiles")
    void getAllFiles(Callback<DocumentData> cb);


    //车商发布库系列列表【包括进口组】
    @GET("/cloud/commons/seriesListV1")
    void getCommonSeriesList(@Query("brandId") String brandId,Callback<ArrayList<SeriesListCompareItemInfo>> listCallback);

    /**
     * Lists the models of a series from the commons service. It returns the same
     * CarModelListItemInfo type as getModelTaldabexList but has no paging.
     */
    @GET("/cloud/commons/modelList")
    void getCommonModelList(@Query("seriesId") String seriesId,Callback<ArrayList<CarModelListItemInfo>> listCallback);

    /**
     * Lists brands from the commons service as QuotationBrandItem entries. getQuotationBrandList,
     * by contrast, returns a single QuotationBean.
     */
    @GET("/cloud/commons/brandList")
    void getCommonBrandList(Callback<ArrayList<QuotationBrandItem>> listCallback);

    //    进口组别
    @GET("/cloud/quotation/importSeriesList")
    void getImportSeriesList(Callback<ArrayList<ParallelSeriesListItemInfo>> listCallback);

//    分享设置
    @POST("/cloud/commons/share")
    void postShareSetting(@Body ShareSettingPostInfo postInfo,Callback<String> cb);

    /**
     * Reads the share settings as ShareSettingInfoResult. Writes go to the same path by POST but
     * with the ShareSettingPostInfo type.
     */
    @GET("/cloud/commons/share")
    void getShareSetting(Callback<ShareSettingInfoResult> cb);

//    版本更新
    @GET("/cloud/commons/version")
    void getVersion(@Query("platform") String platform,Callback<VersionResult> versionResultCallback);
//    订单
    @GET("/cloud/payment/list")
    void getOrderList(Callback<ArrayList<OrderListItemInfo>> orderListItemInfoArrayList);

    /**
     * Returns orders from the order service as one OrderListInfo object, while the no-argument
     * getOrderList calls the payment service and returns a bare list.
     */
    @GET("/cloud/order/list")
    void getNewOrderList(Callback<OrderListInfo> orderListCallback);

    /**
     * Returns placed orders as PlaceOrderListinfo, with no paging parameters.
     */
    @GET("/cloud/order/placeOrderList")
    void getPlaceOrderList(Callback<PlaceOrderListinfo> orderListinfoCallback);

    /**
     * Overloads getOrderList. Retrofit keys each call by its Java method, so the no-argument form
     * goes to payment/list and this form, with page and size passed as strings, goes to
     * order/getOrderList.
     */
    @GET("/cloud/order/getOrderList")
    void getOrderList(@Query("page") String page, @Query("size") String size, Callback<ArrayList<OrderListItem>> orderListCallback);

    /**
     * Returns special-car payments as the same OrderListItemInfo rows that payment/list uses.
     */
    @GET("/cloud/payment/specialCarList")
    void getSpecialCarList(Callback<ArrayList<OrderListItemInfo>> orderListItemInfoArrayList);

    /**
     * Looks up one payment by its trade number, sent under the data_out_trade_no key.
     * queryOrderStatus sends the same kind of value under out_trade_no.
     */
    @GET("/cloud/payment/info")
    void getOrderDetail(@Query("data_out_trade_no") String data_out_trade_no,Callback<OrderDetailResult> orderDetailResultCallback);

    /**
     * Queries the payment status for a trade number. The group-buy version is
     * queryPinTuanOrderStatus, which has its own result type.
     */
    @GET("/cloud/payment/query")
    void queryOrderStatus(@Query("out_trade_no")String out_trade_no,Callback<OrderStatusResult> orderStatusResultCallback);

    /**
     * Creates an app payment from a CreateOrder body and returns CreateOrderResult, the same
     * result type as the Alipay calls.
     */
    @POST("/cloud/payment/appPay")
    void createOrder(@Body CreateOrder createOrder, Callback<CreateOrderResult> createOrderResultCallback);
//创建支付宝订单
    @POST("/cloud/payment/aliPay")
    void createAliOrder(@Body CreateOrderBean createOrderBean, Callback<CreateOrderResult> createOrderResultCallback);

    /**
     * createWXOrder and createWeiXInOrder post to the same wxAppPay path and return the same type.
     * They differ only in the request bean, CreateOrder here and CreateOrderBean there, so the
     * JSON sent depends on which method is called.
     */
    @POST("/cloud/payment/wxAppPay")
    void createWXOrder(@Body CreateOrder createOrder,Callback<CreateWXOrderResult> createWXOrderResultCallback);
    //创建微信订单
    @POST("/cloud/payment/wxAppPay")
    void createWeiXInOrder(@Body CreateOrderBean createOrderBean,Callback<CreateWXOrderResult> createWXOrderResultCallback);

    /**
     * Creates a group-buy Alipay order from a CreatePinTuanOrder body and replies with
     * CreateOrderResult, like createAliOrder.
     */
    @POST("/cloud/payment/spellAliPay")
    void createAliPinTuanOrder(@Body CreatePinTuanOrder createPinTuanOrder,Callback<CreateOrderResult> createOrderResultCallback);

    /**
     * Creates a group-buy WeChat order on spellWxAppPay and replies with CreateWXOrderResult, like
     * the wxAppPay calls.
     */
    @POST("/cloud/payment/spellWxAppPay")
    void createWXPinTuanOrder(@Body CreatePinTuanOrder createPinTuanOrder,Callback<CreateWXOrderResult> createWXOrderResultCallback);

    /**
     * Closes a payment. The trade number string is the whole request body, not a named field.
     */
    @POST("/cloud/payment/close")
    void cancelOrder(@Body String out_trade_no,Callback<String> cb);
//车商拼团车源【首页拼团列表】
    @GET("/cloud/spell/spellCarList")
    void getSpellCarList(@Query("page") int page, @Query("size") int size,Callback<ArrayList<PinTuanListItem>> pinTuanListItemArrayList);

    /**
     * Returns the detail of one group-buy car looked up by carId. The callback receives a single
     * PinTuanDetailResult.
     */
    @GET("/cloud/spell/spellCarInfo")
    void getspellCarInfo(@Query("carId") String carId,Callback<PinTuanDetailResult> pinTuanListItemArrayList);

//    用户拼团订单列表
    @GET("/cloud/spell/spellOrderList")
    void getSpellOrderList(@Query("page") int page, @Query("size") int size,Callback<ArrayList<PinTuanOrderListItem>> pinTuanOrderListItemArrayList);
//拼团支付状态
    @GET("/cloud/payment/spellQuery")
    void queryPinTuanOrderStatus(@Query("out_trade_no")String out_trade_no,Callback<PinTuanOrderStatusResult> pinTuanOrderStatusResult);


//    门店动态s
@POST("/cloud/dealer/saveDealerDynamic")
void postSaveDealerDynamic(@Body DealerDynamicPostInfo dealerDynamicPostInfo, Callback<String> cb);

    /**
     * Returns store dynamics paged by int page and size, as a list of DealerDynamicListItem.
     */
    @GET("/cloud/dealer/dealerDynamicList")
    void getDealerDynamicList(@Query("page") int page, @Query("size") int size,Callback<ArrayList<DealerDynamicListItem>> dealerDynamicListItemCallback);

    /**
     * Deletes a dynamic whose id is sent under the dynamicId query key, the same key that
     * getDealerDynamicInfo uses.
     */
    @DELETE("/cloud/dealer/deleteDealerDynamic")
    void deleteDynamic(@Query("dynamicId")String dynamicId, Callback<String> cb);

    /**
     * Returns the full detail of one dynamic, looked up by dynamicId.
     */
    @GET("/cloud/dealer/dealerDynamicInfo")
    void getDealerDynamicInfo(@Query("dynamicId")String dynamicId, Callback<DealerDynamicInfoResult> cb);
    /**
     * Saves the mini-app traffic pictures. getDealerTrafficPicture reads them back as
     * DeliverListBean, which is a different type from the one posted here.
     */
    @POST("/cloud/cloudMiniAppManage/saveDealerTrafficPicture")
    void postSaveDealerTrafficPicture(@Body DealerTrafficPicturePostInfo dealerTrafficPicturePostInfo, Callback<String>cb);

    /**
     * Reads the mini-app traffic pictures back as DeliverListBean. No query values are sent.
     */
    @GET("/cloud/cloudMiniAppManage/getDealerTrafficPicture")
    void getDealerTrafficPicture(Callback<DeliverListBean> bdDeliverInfoCallback);

    /**
     * Is sent as a GET with type as its only query value, and the reply is read as a raw String.
     */
    @GET("/cloud/commons/shopShareStatistics")
    void postShopShareStatistics(@Query("type") String type,Callback<String> cb);

    /**
     * Posts a FrontPictureInfo and receives a FrontPictureInfo back, so one type carries both the
     * request and the server's answer for the shop front page URL.
     */
    @POST("/cloud/cloudMiniAppManage/getAndSaveMiniAppShopFrontPageUrl")
    void getAndSaveMiniAppShopFrontPageUrl(@Body FrontPictureInfo frontPictureInfo,Callback<FrontPictureInfo> frontPictureInfoCallback);

    /**
     * Uses the same FrontPictureInfo type for both request and reply as the URL call above, but on
     * the page-info endpoint.
     */
    @POST("/cloud/cloudMiniAppManage/getAndSaveMiniAppShopFrontPageInfo")
    void postGetAndSaveMiniAppShopFrontPageInfo(@Body FrontPictureInfo frontPictureInfo,Callback<FrontPictureInfo> frontPictureInfoCallback);


    /**
     * Requests a code for the mobile number passed in the query string. The reply is parsed into
     * AuthCodeResult.
     */
    @GET("/cloud/commons/getAuthCode")
    void getAuthCode(@Query("mobile")String mobile,Callback<AuthCodeResult> authCodeResult);

    /**
     * Posts a BdPushInfo as the body, even though the type comes from the resultbean package. The
     * reply is read as a raw String.
     */
    @POST("/cloud/commons/push")
    void pushBaiduChannelID(@Body BdPushInfo bdPushInfo,Callback<String> cb);

    /**
     * Returns the shop's dealers as a java.util.List rather than an ArrayList, as getMaterial and
     * getDealerContactsList also do.
     */
    @GET("/cloud/commons/shopDealerList")
    void getShopDealerList(Callback<List<ShopDealerListItem>> cb);

    /**
     * The raw String is the entire request body, with no bean wrapping it.
     */
    @POST("/cloud/carSource/deleteTaldabexCarSourcePrice")
    void postDeleteTaldabexCarSourcePrice(@Body String string,Callback<String> cb);

    /**
     * Posts a PriceUpRatePostInfo to the quotation service's allPriceUpRate path. The reply is
     * read as a raw String.
     */
    @POST("/cloud/quotation/allPriceUpRate")
    void postAllPriceUpRate(@Body PriceUpRatePostInfo priceUpRatePostInfo,Callback<String> cb);
}

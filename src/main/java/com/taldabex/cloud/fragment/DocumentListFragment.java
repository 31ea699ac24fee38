/*
 * Shows a three-column grid of document types, filled first from a locally cached list and then
 * from a network request whose result replaces the list, rebuilds the adapter and is saved back to
 * the cache. onCreateView hands the inflated layout to initView(View), which binds views, opens
 * the cache, reads any cached list into dataList, wires the retry button and then calls initView()
 * to pick between the list and the no-network layout. Pull-to-refresh and becoming visible again
 * both rerun the fetch, and dataList decides whether anything can be shown while offline.
 */
package com.taldabex.cloud.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldabex.cloud.R;
import com.taldabex.cloud.adapter.DocumentTypeListAdapter;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.bean.DocumentTypeListBean;
import com.taldabex.cloud.dbcache.GLCacheProxy;
import com.taldabex.cloud.dbcache.ICache;
import com.taldabex.cloud.dbcache.bean.TimeType;
import com.taldabex.cloud.dbcache.impl.ICacheImpl;
import com.taldabex.cloud.resultbean.DocumentTypeListResult;
import com.taldabex.cloud.view.ProgressHUD;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

@Deprecated
public class DocumentListFragment extends Fragment {

    /**
     * Used only as the cache key for the fetched list; the request itself goes through
     * service.getMaterial.
     */
    public final static String url = String.format("%s/cloud/order/getMaterial", "https://api.service.example/cloud_api");

    @BindView(R.id.document_type_list) RecyclerView document_type_list;
    @BindView(R.id.doc_list_refresh_layout) SwipeRefreshLayout doc_list_refresh_layout;
    DocumentTypeListAdapter adapter;
    //数据集
    List<DocumentTypeListResult> dataList;
    LinearLayout no_wifi_layout;
    Button noDataBtn;
    ClientService service = RTHttpClient.create(ClientService.class);
    ProgressHUD progressHUD;
    /**
     * Created in initView(View); initData writes to it, so initView(View) must run before any
     * fetch.
     */
    private ICache cache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_document_list, container,false);
        initView(v);
        return v;
    }

    public void initView(View v){
        ButterKnife.bind(this, v);
        // The proxy's interface is used in place of the implementation, and entries are then kept
        // for 365 days.
        cache = (ICache) new GLCacheProxy(new ICacheImpl(getActivity())).getProxy();
        cache.setCacheTime(365, TimeType.day);
        //有本地缓存初始化本地缓存
        try {
            // Any exception while reading or converting the cached entry is caught below, so on a
            // first run with nothing usable dataList stays null and the offline path shows the
            // no-network layout.
            DocumentTypeListBean docCache = cache.getObject(cache.getData(url).getData(), DocumentTypeListBean.class);
            if(cache.getData(url) != null && docCache != null){
                dataList = docCache.getDataList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        no_wifi_layout = (LinearLayout) v.findViewById(R.id.no_wifi_layout);
        noDataBtn = (Button) v.findViewById(R.id.btn_suibian);
        // Unlike initView(), the retry path never shows cached data: it only refetches when
        // online, otherwise it keeps the no-network layout.
        noDataBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(RTHttpClient.isNetworkConnected(getActivity())) {
                    doc_list_refresh_layout.setVisibility(View.VISIBLE);
                    no_wifi_layout.setVisibility(View.GONE);
                    initData();
                }else {
                    no_wifi_layout.setVisibility(View.VISIBLE);
                    doc_list_refresh_layout.setVisibility(View.GONE);
                }
            }
        });
        initView();
    }

    /**
     * Online, any cached list is shown at once and then replaced by the fetch; offline, a cached
     * list of, say, 5 types is shown, and with nothing cached the list area is hidden.
     */
    public void initView(){
        //判断下网络状态 如果当前情况下 没有网络，而当前确只有空布局的情况，则显示空布局
        if(RTHttpClient.isNetworkConnected(getActivity())){
            doc_list_refresh_layout.setVisibility(View.VISIBLE);
            no_wifi_layout.setVisibility(View.GONE);
            usingLocalDataInit();//刚开始显示的是本地数据 load数据完成显示服务器数据
            initData();
        }else {
            if(dataList != null) {
                doc_list_refresh_layout.setVisibility(View.VISIBLE);
                no_wifi_layout.setVisibility(View.GONE);
                usingLocalDataInit();
            }else {
                no_wifi_layout.setVisibility(View.VISIBLE);
                doc_list_refresh_layout.setVisibility(View.GONE);
            }
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        document_type_list.setLayoutManager(gridLayoutManager);
        document_type_list.setHasFixedSize(true);
        initRefreshLayout();
    }

    /**
     * Does nothing when no list is loaded, leaving any earlier adapter attached.
     */
    void usingLocalDataInit(){
        if(dataList != null){
            adapter = new DocumentTypeListAdapter(getActivity(), dataList);
            document_type_list.setAdapter(adapter);
        }
    }


    /**
     * Asynchronous: on success the response becomes dataList, gets a new adapter and is cached
     * under url for the next offline start; on failure the current list and cache are left as they
     * were.
     */
    void initData(){
        service.getMaterial(new Callback<List<DocumentTypeListResult>>() {
            @Override
            public void success(List<DocumentTypeListResult> documentTypeListResults, Response response) {
                dataList = documentTypeListResults;//获取到最新数据

                adapter = new DocumentTypeListAdapter(getActivity(), documentTypeListResults);
                document_type_list.setAdapter(adapter);

                DocumentTypeListBean documentTypeListBean = new DocumentTypeListBean();
                documentTypeListBean.setDataList(documentTypeListResults);
                cache.saveData(url, documentTypeListBean);
                if(progressHUD != null){
                    progressHUD.dismiss();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if(progressHUD != null){
                    progressHUD.dismiss();
                }
            }
        });
    }

    void initRefreshLayout(){
        doc_list_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped immediately instead of when the response arrives.
                doc_list_refresh_layout.setRefreshing(false);
                //进行网络请求
                initData();
            }
        });
    }

    /**
     * 显示的时候请求数据
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only reacts on becoming visible, repeating initView()'s choice so a network change while
        // hidden is reflected on return.
        if(!hidden){
            if(RTHttpClient.isNetworkConnected(getActivity())) {
                doc_list_refresh_layout.setVisibility(View.VISIBLE);
                no_wifi_layout.setVisibility(View.GONE);
                usingLocalDataInit();
                initData();
            }else {
                if(dataList != null) {
                    doc_list_refresh_layout.setVisibility(View.VISIBLE);
                    no_wifi_layout.setVisibility(View.GONE);
                    usingLocalDataInit();
                }else {
                    no_wifi_layout.setVisibility(View.VISIBLE);
                    doc_list_refresh_layout.setVisibility(View.GONE);
                }
            }
        }
    }
}

/*
 * Shows the documents of one type, fetched from the backend, in a RecyclerView with
 * pull-to-refresh and an offline placeholder. newInstance stores the type and its display name as
 * arguments, and onCreate reads them back. onCreateView inflates the layout and runs initView,
 * which binds views and wires the retry button. Through the no-argument initView it then sets the
 * title, starts a fetch when online, and sets up the list and refresh listener. initData is the
 * single fetch path: it shows a progress HUD and calls getMaterialInfo asynchronously; success
 * replaces the list's adapter, and failure shows the offline placeholder.
 */
package com.taldabex.cloud.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldabex.cloud.R;
import com.taldabex.cloud.adapter.DocumentAdapter;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.resultbean.DocumentData;
import com.taldabex.cloud.view.ProgressHUD;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

@Deprecated
public class DocumentFragment extends Fragment {

    @BindView(R.id.document_list)
    RecyclerView document_list;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.doc_refresh_layout)
    SwipeRefreshLayout doc_refresh_layout;
    @BindView(R.id.title_back)
    ImageButton title_back;

    /**
     * doc_type is sent to the backend; doc_type_name only becomes the title.
     */
    String doc_type;
    String doc_type_name;
    ProgressHUD progressHUD;
    Button noDataBtn;
    LinearLayout no_wifi_layout;

    /**
     * One service per fragment instance, created when the field initialises.
     */
    ClientService service = RTHttpClient.create(ClientService.class);
    DocumentAdapter documentAdapter;

    /**
     * Arguments survive fragment re-creation, so the values are kept where constructor parameters
     * would be lost.
     */
    public static final DocumentFragment newInstance(String doc_type,String doc_type_name){
        DocumentFragment fragment=new DocumentFragment();
        Bundle bundle=new Bundle();
        bundle.putString("doc_type",doc_type);
        bundle.putString("doc_type_name",doc_type_name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes creation through newInstance; without arguments, getArguments returns null here.
        doc_type=getArguments().getString("doc_type");
        doc_type_name=getArguments().getString("doc_type_name");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_document,container,false);
        initView(view);
        return view;
    }

    public void initView(View view){
        // Must run first, because the no-argument initView uses the bound title_tv and
        // doc_refresh_layout; no_wifi_layout and noDataBtn have no @BindView, so they are looked
        // up by hand.
        ButterKnife.bind(this,view);
        no_wifi_layout=(LinearLayout)view.findViewById(R.id.no_wifi_layout);
        noDataBtn=(Button)view.findViewById(R.id.btn_suibian);
        noDataBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(RTHttpClient.isNetworkConnected(getActivity())){
                    doc_refresh_layout.setVisibility(View.VISIBLE);
                    no_wifi_layout.setVisibility(View.GONE);
                    initData();
                }else{
                    no_wifi_layout.setVisibility(View.VISIBLE);
                    doc_refresh_layout.setVisibility(View.GONE);
                }
            }
        });
        initView();
    }

    public void initView(){
        title_tv.setText(doc_type_name);

        if(RTHttpClient.isNetworkConnected(getActivity())){
            doc_refresh_layout.setVisibility(View.VISIBLE);
            no_wifi_layout.setVisibility(View.GONE);
            // The request is asynchronous, so the layout manager set below is in place before
            // success attaches the adapter.
            initData();
        }else{
            no_wifi_layout.setVisibility(View.VISIBLE);
            doc_refresh_layout.setVisibility(View.GONE);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        document_list.setLayoutManager(linearLayoutManager);

        document_list.setHasFixedSize(true);

        initRefreshLayout();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refetches every time the fragment is shown again, without a network check.
        if(!hidden){
            initData();
        }
    }

    public void initData() {
        // Each call opens a new HUD, and the callback dismisses the one captured here; progressHUD
        // only remembers the latest.
        final ProgressHUD hud = ProgressHUD.show(getActivity(), "读取中", true, null);
        progressHUD = hud;
        service.getMaterialInfo(doc_type,new Callback<DocumentData>() {
            @Override
            public void success(DocumentData documentDatas, Response response) {
                // A new adapter is built on every success, replacing the previous list wholesale.
                documentAdapter=new DocumentAdapter(getActivity(),documentDatas);
                document_list.setAdapter(documentAdapter);
                hud.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                // Any request failure is shown as the offline placeholder.
                hud.dismiss();
                no_wifi_layout.setVisibility(View.VISIBLE);
                doc_refresh_layout.setVisibility(View.GONE);
            }
        });
    }

    @OnClick(R.id.title_back)
    void closePage(){
        // Back closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    void initRefreshLayout(){
        doc_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh spinner stops at once; the HUD from initData shows progress instead.
                doc_refresh_layout.setRefreshing(false);
                initData();
            }
        });
    }

}

/*
 * Offers a multi-select grid of China's provincial-level regions, pre-selecting the names found in
 * a comma-separated string. The constructor fills a fixed list and seeds selectHashSet. Binding
 * and clicks then keep that set and each row's selected state in step, and getCitys turns the set
 * back into a comma-separated string.
 */
package com.taldabex.cloud.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldabex.cloud.R;

import java.util.ArrayList;
import java.util.HashSet;

public class RegionAdapter extends RecyclerView.Adapter {

    ArrayList<String> data;
    Context context;
    String initDatas ;
    HashSet<String> selectHashSet;

    public RegionAdapter(Context context,String initDatas ) {
        this.context = context;
        this.initDatas =  initDatas;
        // The fixed list has 34 entries. Its order is the display order, and it never changes
        // after construction.
        data = new ArrayList<>();
        data.add("北京市");
        data.add("天津市");
        data.add("上海市");
        data.add("重庆市");
        data.add("河北省");
        data.add("山西省");
        data.add("辽宁省");
        data.add("吉林省");
        data.add("黑龙江省");
        data.add("江苏省");
        data.add("浙江省");
        data.add("安徽省");
        data.add("福建省");
        data.add("江西省");
        data.add("山东省");
        data.add("河南省");
        data.add("湖北省");
        data.add("湖南省");
        data.add("广东省");
        data.add("海南省");
        data.add("四川省");
        data.add("贵州省");
        data.add("云南省");
        data.add("陕西省");
        data.add("甘肃省");
        data.add("青海省");
        data.add("台湾省");
        data.add("内蒙古自治区");
        data.add("广西壮族自治区");
        data.add("西藏自治区");
        data.add("宁夏回族自治区");
        data.add("新疆维吾尔自治区");
        data.add("香港特别行政区");
        data.add("澳门特别行政区");
        selectHashSet = new HashSet<>();
        initCarSelect();
    }

    /**
     * Each comma-separated token goes into the set as is. A token that matches no list entry is
     * never highlighted, but it stays in the set and is returned by getCitys.
     */
    public void initCarSelect(){
        if(initDatas == null || initDatas.isEmpty()){
            return;
        }
        String[] templist = initDatas.split(",");
        for(String x:templist){
            selectHashSet.add(x);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_city_list, parent,false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.city_check.setText(data.get(position));
        // A recycled view keeps its old selected flag, so every bind resets it from the set; the
        // else branch is what clears stale highlights.
        if(selectHashSet.contains(data.get(position))){
            myViewHolder.city_check.setSelected(true);
        }else{
            myViewHolder.city_check.setSelected(false);
        }

        myViewHolder.city_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle reads the view's own text and selected flag rather than the position,
                // so it matches whatever the view currently shows.
                if(myViewHolder.city_check.isSelected()){
                    selectHashSet.remove(myViewHolder.city_check.getText().toString());
                    myViewHolder.city_check.setSelected(false);
                }else{
                    selectHashSet.add(myViewHolder.city_check.getText().toString());
                    myViewHolder.city_check.setSelected(true);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView city_check ;

        public MyViewHolder(View view) {
            super(view);
            city_check = (TextView)view.findViewById(R.id.city_check);
        }
    }

    /**
     * This relies on the set's toString format. For example, {北京市, 上海市} prints as "[北京市, 上海市]" and
     * becomes "北京市,上海市". The order follows HashSet iteration, not the display order, and an empty
     * set gives "".
     */
    public String getCitys(){
        String s = selectHashSet.toString().replace("[","").replace("]","").replace(" ","");
        return s;
    }

}

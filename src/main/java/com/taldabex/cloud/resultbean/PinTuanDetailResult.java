/*
 * Holds group-buy car details as deserialized text. The amounts, prices and countdown arrive as
 * strings, so callers must parse them before doing arithmetic. The image list is kept apart from
 * the single first and share image URLs.
 */
package com.taldabex.cloud.resultbean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 拼团车详情，数量、价格和倒计时（秒）都是文本
 */
public class PinTuanDetailResult implements Serializable {
    String id;
    String brandName;
    String modelName;
    String modelParamItem;
    String externalColor;
    String interiorColor;
    String price;
    String spellPrice;
    String spellEarnestRmb;
    String carAmount;
    String chaAmount;
    String countDown;
    String sourceRegion;
    String comment;
    String dealerName;
    String firstImageUrl;
    String shareImageUrl;
    /**
     * A full gallery list, kept separate from firstImageUrl and shareImageUrl.
     */
    ArrayList<String> imageUrl;

    public String getId() {
        return id;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModelParamItem() {
        return modelParamItem;
    }

    public String getExternalColor() {
        return externalColor;
    }

    public String getInteriorColor() {
        return interiorColor;
    }

    public String getPrice() {
        return price;
    }

    public String getSpellPrice() {
        return spellPrice;
    }

    public String getSpellEarnestRmb() {
        return spellEarnestRmb;
    }

    public String getCarAmount() {
        return carAmount;
    }

    public String getChaAmount() {
        return chaAmount;
    }

    public String getCountDown() {
        return countDown;
    }

    /**
     * The only setter in the class, so countDown is the only field callers can overwrite after
     * loading, for example with a decremented seconds value.
     */
    public void setCountDown(String countDown) {
        this.countDown = countDown;
    }

    public String getSourceRegion() {
        return sourceRegion;
    }

    public String getComment() {
        return comment;
    }

    public String getDealerName() {
        return dealerName;
    }

    public String getFirstImageUrl() {
        return firstImageUrl;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public ArrayList<String> getImageUrl() {
        return imageUrl;
    }
}

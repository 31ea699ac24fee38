/*
 * Static helper holder with one method that receives a Retrofit RestAdapter.
 */
package com.taldabex.cloud.base.retrofit;

import retrofit.RestAdapter;

public class RestAdapterCancelUtil {

    public static final void cancelAllRequest(RestAdapter restAdapter){
    }
}

/*
 * Declares two Retrofit calls against the server: a GET listing categories and a form-encoded POST
 * fetching dresses for one category.
 */
package com.drasalor.dressesdesigns.latestdesigns.server;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface myapi {
    //for category
    @GET("category.php")
    Call<ResponseCategory> getCategory();

    //for dress list
    @FormUrlEncoded
    @POST("dresses.php")
    Call<ResponseDress> getDresses(
      @Field("category") String category
    );
}

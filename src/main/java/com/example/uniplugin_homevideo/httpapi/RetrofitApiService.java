/*
 * Declares the HTTP endpoints as Retrofit methods, and ApiHelper.getApiService turns this
 * interface into a live implementation. Each method returns an Observable that sends no request
 * until it is subscribed. The fastjson converter parses each reply into BaseResponse, which is the
 * type BaseObserver consumes. Paths have no leading slash, so they resolve under baseUrl,
 * including its path.
 */
package com.example.uniplugin_homevideo.httpapi;

import com.example.uniplugin_homevideo.module.Video;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface RetrofitApiService {

    /**
     * Form-encoded POSTs send each map entry as a form field, with keys and values taken from the
     * caller's map.
     */
    @FormUrlEncoded
    @POST("appDevice/accreditTimeUpdate")
    Observable<BaseResponse<DevRes>> accreditTimeUpdate(@FieldMap Map<String, Object> map);

 @FormUrlEncoded
    @POST("device/editDeviceByDid")
    Observable<BaseResponse<DevRes>> editDeviceByDid(@FieldMap Map<String, Object> map);

    /**
     * Multipart: the map entries travel as URL query parameters, and the single part carries the
     * upload body.
     */
    @Multipart
    @POST("app/feedback")
    Observable<BaseResponse<DevRes>> feedback(@QueryMap Map<String, Object> parameters, @Part MultipartBody.Part part);

    @FormUrlEncoded
    @POST("app/feedbackNoImg")
    Observable<BaseResponse<DevRes>>  feedbackNoImg(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("appDevice/updateDevicePwd")
    Observable<BaseResponse<DevRes>>  updateDevicePwd(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("device/updateMobileAlert")
    Observable<BaseResponse<DevRes>>  updateMobileAlert(@FieldMap Map<String, Object> map);


    /**
     * Sends exactly three form fields, module_type, resource_id and token, in place of a map.
     */
    @POST("giveZan")
    @FormUrlEncoded
    Observable<BaseResponse<DevRes>> giveZan(@Field("module_type") Integer fromType, @Field("resource_id") Integer  fromId, @Field("token") String  token);

    @POST("removeZan")
    @FormUrlEncoded
    Observable<BaseResponse<DevRes>> removeZan(@Field("module_type") Integer fromType, @Field("resource_id") Integer  fromId, @Field("token") String  token);

    /**
     * GET with both values as query parameters; the data is a list of Video items.
     */
    @GET("getNextMovie")

    Observable<BaseResponse<List<Video>>> getNextMovie(@Query("from_type") int fromType, @Query("page") int page);
}

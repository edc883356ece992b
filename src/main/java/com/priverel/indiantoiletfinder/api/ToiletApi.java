/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, which ApiClient turns into the
 * shared proxy. Each method returns a Call that the caller must execute or enqueue before anything
 * is sent. Bodies and results are converted to and from JSON by the Gson converter registered
 * there, and its interceptor adds the common headers to each call.
 */
package com.priverel.indiantoiletfinder.api;

import com.priverel.indiantoiletfinder.models.fcm.FCMToken;
import com.priverel.indiantoiletfinder.models.feedback.Feedback;
import com.priverel.indiantoiletfinder.models.filters.FiltersData;
import com.priverel.indiantoiletfinder.models.news.Feed;
import com.priverel.indiantoiletfinder.models.requestToilet.RequestToilet;
import com.priverel.indiantoiletfinder.models.reviews.Review;
import com.priverel.indiantoiletfinder.models.toilet.Toilet;
import com.priverel.indiantoiletfinder.models.user.User;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ToiletApi {
    /**
     * Retrofit drops a query parameter whose value is null, so passing null for isPaid, toiletType
     * or locationType leaves that filter out of the URL.
     */
    @GET("toilets")
    Call<ArrayList<Toilet>> getToilets(@Query("lat") double latitude, @Query("lng") double longitude, @Query("radius") int radius, @Query("paid") Boolean isPaid, @Query("toiletType") String toiletType, @Query("locationType") String locationType);

    @POST("user")
    Call<User> createUser(@Body User user);

    @POST("requestToilet")
    Call<RequestToilet> submitToiletRequest(@Body RequestToilet requestToilet);

    @POST("toilets")
    Call<Toilet> addToilet(@Body Toilet toilet);

    @PUT("toilets")
    Call<Toilet> updateToilet(@Body Toilet toilet);

    @POST("feedback")
    Call<Feedback> submitFeedback(@Header("userId") String userId, @Body Feedback feedback);

    @POST("toilets/{toiletId}/deactivate")
    Call<Toilet> deactivateToilet(@Path("toiletId") String toiletId);

    @GET("toilets/{toiletId}/reviews")
    Call<ArrayList<Review>> getToiletReviews(@Path("toiletId") String toiletId, @Query("limit") int limit, @Query("offset") int offset);

    @POST("/toilets/{toiletId}/review")
    Call<Review> addToiletReview(@Path("toiletId") String toiletId, @Body Review review);

    @POST("/toilets/{toiletId}/nonExistent")
    Call<Toilet> reportNonExistentToilet(@Path("toiletId") String toiletId);

    @POST("/toilets/{toiletId}/requestCleaning")
    Call<Toilet> requestCleaning(@Path("toiletId") String toiletId);

    @POST("/fcm")
    Call<FCMToken> registerFcmToken(@Body FCMToken fcmToken);

    @GET("/news")
    Call<List<Feed>> getNews(@Query("locale") String locale);

    @GET("/toiletfilter")
    Call<FiltersData> getFilters(@Query("locale") String locale);
}

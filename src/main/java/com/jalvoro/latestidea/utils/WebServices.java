/*
 * Declares the app's HTTP API as a Retrofit interface: each method maps one server endpoint, and
 * all are sent as POST to a path resolved against the base URL of the Retrofit instance that
 * builds the implementation. Most methods send form-url-encoded bodies built from a map of field
 * names to values, two send a single named field, and one uploads files as multipart. Each returns
 * an unstarted Call whose body the configured converter turns into a model class; several
 * endpoints share a model, such as login and registration, or the international and domestic
 * voucher, transfer-request and history pairs.
 */
package com.jalvoro.latestidea.utils;

import com.jalvoro.latestidea.models.Example_Video_History;
import com.jalvoro.latestidea.models.Location_Example;
import com.jalvoro.latestidea.models.MmofExampleInfolist;
import com.jalvoro.latestidea.models.MmofForgotExample;
import com.jalvoro.latestidea.models.MmofImageExample;
import com.jalvoro.latestidea.models.MmofRegistrationExample;
import com.jalvoro.latestidea.models.MmofVideoExample;
import com.jalvoro.latestidea.models.Mmof_FAQ_Example;
import com.jalvoro.latestidea.models.Mmof_FriendList_Example;
import com.jalvoro.latestidea.models.Mmof_GoogleApp_Example;
import com.jalvoro.latestidea.models.Mmof_RedeemHistory_Example;
import com.jalvoro.latestidea.models.Mmof_Redeem_Example;
import com.jalvoro.latestidea.models.Mmof_ResetPass_Example;
import com.jalvoro.latestidea.models.Mmof_SendFile;
import com.jalvoro.latestidea.models.Mmof_SupportHistory_Example;
import com.jalvoro.latestidea.models.Mmof_Support_Example;
import com.jalvoro.latestidea.models.Mmof_Tnc_Example;
import com.jalvoro.latestidea.models.Mmof_Updatenumber_Example;
import com.jalvoro.latestidea.models.Mmof_Voucherlist_Example;
import com.jalvoro.latestidea.models.Mmof_Wallet;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

public interface WebServices {

    //login
    @FormUrlEncoded
    @POST("login")
    Call<MmofRegistrationExample> Login(@FieldMap Map<String, String> stringStringMap);


    //forgot password
    @FormUrlEncoded
    @POST("forgot_password")
    Call<MmofForgotExample> FORGOT_PASSWORD_CALL(@FieldMap Map<String, String> stringStringMap);


    //reset password
    @FormUrlEncoded
    @POST("reset_password")
    Call<Mmof_ResetPass_Example> RESET_PASSWORD_CALL(@FieldMap Map<String, String> stringStringMap);

    //registration
    @FormUrlEncoded
    @POST("registration")
    Call<MmofRegistrationExample> Registration(@FieldMap Map<String, String> stringStringMap);

    // registration help
    @FormUrlEncoded
    @POST("faq")
    Call<Mmof_FAQ_Example> RegistrationHelp(
            @Field("user_id") String user_id);

    // T AND C
    @FormUrlEncoded
    @POST("generalsetting")
    Call<Mmof_Tnc_Example> TandC(
            @Field("first_name") String first_name);

    @Multipart
    @POST("addInfo")
    Call<Mmof_SendFile> uploadFile(@QueryMap Map<String, String> stringStringMap, @Part List<MultipartBody.Part> attachments);

    // Qustion Answers   List Image
    @FormUrlEncoded
    @POST("getCategoryList")
    Call<MmofImageExample> GetImageCategory(
            @Field("user_id") String user_id);


    // Qustion Answers   Info list
    @FormUrlEncoded
    @POST("getInfoList")
    Call<MmofExampleInfolist> GetInfolist(@FieldMap Map<String, String> stringStringMap);

    // single List Image question answers
    @FormUrlEncoded
    @POST("getSingleInfo")
    Call<MmofExampleInfolist> getSingleInfo(@FieldMap Map<String, String> stringStringMap);


    // send support
    @FormUrlEncoded
    @POST("support_request")
    Call<Mmof_Support_Example> SendSupport(@FieldMap Map<String, String> stringStringMap);


    // get support list
    @FormUrlEncoded
    @POST("support_history")
    Call<Mmof_SupportHistory_Example> getSupport(@FieldMap Map<String, String> stringStringMap);

    // send location upadte
    @FormUrlEncoded
    @POST("update_location")
    Call<Location_Example> sendlocation(@FieldMap Map<String, String> stringStringMap);


    // get network of user
    @FormUrlEncoded
    @POST("network")
    Call<Mmof_FriendList_Example> GetFriendList(@FieldMap Map<String, String> stringStringMap);


    // update phone Number
    @FormUrlEncoded
    @POST("update_number")
    Call<Mmof_Updatenumber_Example> UpdateNumber(@FieldMap Map<String, String> stringStringMap);

    // for send ads point
    @FormUrlEncoded
    @POST("impression")
    Call<MmofVideoExample> getVideoPoint(@FieldMap Map<String, String> stringStringMap);


    // for get wallet
    @FormUrlEncoded
    @POST("wallet")
    Call<Mmof_Wallet> GetWallet(@FieldMap Map<String, String> stringStringMap);

    // for get get voucherlist iternational
    @FormUrlEncoded
    @POST("exchanges")
    Call<Mmof_Voucherlist_Example> GetVoucherlistinter(@FieldMap Map<String, String> stringStringMap);


    // for get get voucherlist domestic
    @FormUrlEncoded
    @POST("domestic_exchanges")
    Call<Mmof_Voucherlist_Example> GetVoucherlistdomestic(@FieldMap Map<String, String> stringStringMap);


    // for send request iternational
    @FormUrlEncoded
    @POST("inter_transfer_request")
    Call<Mmof_Redeem_Example> SendRedeemRequestInter(@FieldMap Map<String, String> stringStringMap);


    // for send request domestic
    @FormUrlEncoded
    @POST("domestic_transfer_request")
    Call<Mmof_Redeem_Example> SendRedeemRequestDomestic(@FieldMap Map<String, String> stringStringMap);

    // for get success iternational history
    @FormUrlEncoded
    @POST("transfer_history")
    Call<Mmof_RedeemHistory_Example> GetRedeemHistoryInter(@FieldMap Map<String, String> stringStringMap);


    // for get success domestic history
    @FormUrlEncoded
    @POST("domestic_transfer_history")
    Call<Mmof_RedeemHistory_Example> GetRedeemHistoryDomestic(@FieldMap Map<String, String> stringStringMap);


    // app install ads
    @FormUrlEncoded
    @POST("ads_app_install")
    Call<Mmof_GoogleApp_Example> getAppinstall(@FieldMap Map<String, String> stringStringMap);


    // get uploaded history
    @FormUrlEncoded
    @POST("get_user_video")
    Call<Example_Video_History> GetUploadHistory(@FieldMap Map<String, String> stringStringMap);
}

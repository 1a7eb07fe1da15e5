/*
 * Retrofit service interface: each method only builds a Call, which sends nothing until the caller
 * runs execute() or enqueue(), and the configured converter then turns the JSON reply into the
 * declared model type. Most endpoints POST a form-encoded field map to mapi_v3.php with the same
 * four query parameters: lib_v_code, langID, v_code and app_via. masters.php serves master value
 * lists, astrology.php the jathagam rows and appfeedback.php feedback, and two GET calls take
 * their whole address from the caller. The methods share no state, so they can be called in any
 * order.
 */
package brinoria.matrimony_lib.Interface

import brinoria.matrimony_lib.Model.GetFiled
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Option
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.Model.Mat_Delete_Request_Option
import brinoria.matrimony_lib.Model.Mat_Get_Blocked_Profiles
import brinoria.matrimony_lib.Model.Mat_Get_Customer_Care
import brinoria.matrimony_lib.Model.Mat_Get_Filed_Values
import brinoria.matrimony_lib.Model.Mat_Get_Filter_Profiles
import brinoria.matrimony_lib.Model.Mat_Get_Fragments
import brinoria.matrimony_lib.Model.Mat_Get_Fullview_Profile
import brinoria.matrimony_lib.Model.Mat_Get_Match_Profiles
import brinoria.matrimony_lib.Model.Mat_Get_Mobile_Number
import brinoria.matrimony_lib.Model.Mat_Get_My_Profile
import brinoria.matrimony_lib.Model.Mat_Get_Other_Service
import brinoria.matrimony_lib.Model.Mat_Get_Payment_Details
import brinoria.matrimony_lib.Model.Mat_Get_Payment_Inisiat
import brinoria.matrimony_lib.Model.Mat_Get_Register_Count
import brinoria.matrimony_lib.Model.Mat_Get_Share_Content
import brinoria.matrimony_lib.Model.Mat_Get_Sortlist_Master
import brinoria.matrimony_lib.Model.Mat_Get_jathagam
import brinoria.matrimony_lib.Model.Mat_Payment_Verify
import brinoria.matrimony_lib.Model.Mat_Verify_Email
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

@JvmSuppressWildcards
interface Get_Details_Api {

    /**
     * Values in the field map must be non-null: Retrofit throws while building the request if it
     * meets a null value, even though the type allows one. The reply list and each row in it may
     * be null, so callers check both.
     */
    @FormUrlEncoded
    @POST("mapi_v3.php?")
    fun getProfiles(
        @Query("lib_v_code") lib_v_code: Int, @Query("langID") langID: String,
        @Query("v_code") vCode: String, @Query("app_via") appVia: String, @FieldMap fields: Map<String, Any?>
    ): Call<List<Mat_Delete_Report_Option?>?>

    /**
     * Same request shape as getProfiles; the reply may be null as a whole and may contain null
     * Mat_Get_Share_Content rows.
     */
    @FormUrlEncoded
    @POST("mapi_v3.php?")
    fun getShare_Content(
        @Query("lib_v_code") lib_v_code: Int, @Query("langID") langID: String,
        @Query("v_code") vCode: String, @Query("app_via") appVia: String, @FieldMap fields: Map<String, Any?>
    ): Call<List<Mat_Get_Share_Content?>?>

    /**
     * The list type here is non-null, but Retrofit's Response.body() is nullable regardless, for
     * example on a non-2xx reply.
     */
    @FormUrlEncoded
    @POST("mapi_v3.php?")
    fun verify_email(
        @Query("lib_v_code") lib_v_code: Int, @Query("langID") langID: String,
        @Query("v_code") vCode: String, @Query("app_via") appVia: String, @FieldMap fields: Map<String, Any?>
    ): Call<List<Mat_Verify_Email>>

    @FormUrlEncoded
    @POST("mapi_v3.php?")
    fun getCustomer_Care(
        @Query("lib_v_code") lib_v_code: Int, @Query("langID") langID: String,
        @Query("v_code") vCode: String, @Query("app_via") appVia: String, @FieldMap fields: Map<String, Any?>
    ): Call<List<Mat_Get_Customer_Care>>

    /**
     * Posts only the field map to appfeedback.php, without any of the four shared query
     * parameters.
     */
    @FormUrlEncoded
    @POST("appfeedback.php")
    fun getFeedback(@FieldMap fields: Map<String, Any?>): Call<List<Mat_Delete_Report_Verify>?>

    /**
     * Shares the Mat_Delete_Report_Verify result with getFeedback and getClaimOffer, here nullable
     * at both list and row level.
     */
    @FormUrlEncoded
    @POST("mapi_v3.php?")
    fun getVerify(
        @Query("lib_v_code") lib_v_code: Int, @Query("langID") langID: String,
        @Query("v_code") vCode: String, @Query("app_via") appVia: String, @FieldMap fields: Map<String, Any?>
    ): Call<List<Mat_Delete_Report_Verify?>?>

    @GET
    fun getClaimOffer(@Url params: String): Call<List<Mat_Delete_Report_Verify>>

    @GET
    fun get_payment_inisiat(@Url params: String?): Call<List<Mat_Get_Payment_Inisiat>>

    /**
     * Parses into Mat_Get_Match_Profiles, the same model getMatched_Profile uses, but this variant
     * allows a null list.
     */
    @FormUrlEncoded
    @POST("mapi_v3.php?")
    fun getDash_Child(
        @Query("lib_v_code") lib_v_code: Int, @Query("langID") langID: String,
        @Query("v_code") vCode: String, @Query("app_via") appVia: String, @FieldMap fields: Map<String, Any?>
    ): Call<List<Mat_Get_Match_Profiles>?>

    @FormUrlEncoded
    @POST("mapi_v3.php?")
    fun getOthers(
        @Query("lib_v_code") lib_v_code: Int, @Query("langID") langID: String,
        @Query("v_code") vCode: String, @Query("app_via") appVia: String, @FieldMap fields: Map<String, Any?>
    ): Call<List<Mat_Get_Other_Service>?>

    @FormUrlEncoded
    @POST("mapi_v3.php?")
    fun getDeleteRequest(
        @Query("lib_v_code") lib_v_code: Int, @Query("langID") langID: String,
        @Query("v_code") vCode: String, @Query("app_via") appVia: String, @FieldMap fields: Map<String, Any?>
    ): Call<List<Mat_Delete_Request_Option>?>

    /**
     * First of two getPayment overloads; Kotlin picks this one when all five arguments are given,
     * and it yields Mat_Get_Payment_Details rows.
     */
    @FormUrlEncoded
    @POST("mapi_v3.php?")
    fun getPayment(
        @Query("lib_v_code") lib_v_code: Int, @Query("langID") langID: String,
        @Query("v_code") vCode: String, @Query("app_via") appVia: String, @FieldMap fields: Map<String, Any?>
    ): Call<List<Mat_Get_Payment_Details?>?>

    /**
     * This overload takes only a field map: it posts to mapi_v3.php with no query parameters and
     * parses Mat_Payment_Verify rows.
     */
    @FormUrlEncoded
    @POST("mapi_v3.php?")
    fun getPayment(@FieldMap fields: Map<String, Any?>): Call<List<Mat_Payment_Verify>?>

    @FormUrlEncoded
    @POST("mapi_v3.php?")
    fun get_Register_Count(
        @Query("lib_v_code") lib_v_code: Int, @Query("langID") langID: String,
        @Query("v_code") vCode: String, @Query("app_via") appVia: String, @FieldMap fields: Map<String, Any?>
    ): Call<List<Mat_Get_Register_Count>?>

    /**
     * masters.php takes only lib_v_code and langID as query parameters, with no v_code or app_via,
     * and answers with Mat_Get_Filed_Values rows.
     */
    @FormUrlEncoded
    @POST("masters.php?")
    fun getFiled(
        @Query("lib_v_code") lib_v_code: Int,
        @Query("langID") langID: String,
        @FieldMap fields: Map<String, Any?>
    ): Call<List<Mat_Get_Filed_Values>>

    /**
     * getFiled for Mat_Partnerprefrence (lib_v_code 10), whose masters.php reply is one GetFiled object.
     */
    @FormUrlEncoded
    @POST("masters.php?")
    fun getFiled_Prefrence(
        @Query("lib_v_code") lib_v_code: Int,
        @Query("langID") langID: String,
        @FieldMap fields: Map<String, Any?>
    ): Call<GetFiled>

    /**
     * Adds ref_name and android_id to the four shared query parameters; the list may hold null
     * Mat_Get_Fragments rows.
     */
    @FormUrlEncoded
    @POST("mapi_v3.php?")
    fun getFragments(
        @Query("lib_v_code") lib_v_code: Int,
        @Query("langID") langID: String,
        @Query("v_code") vCode: String,
        @Query("app_via") appVia: String,
        @Query("ref_name") refName: String,
        @Query("android_id") androidId: String,
        @FieldMap fields: Map<String, Any?>
    ): Call<List<Mat_Get_Fragments?>>

    /**
     * Sends the same six query parameters as getFragments and expects a non-null list type.
     */
    @FormUrlEncoded
    @POST("mapi_v3.php?")
    fun getMobile_Number(
        @Query("lib_v_code") lib_v_code: Int, @Query("langID") langID: String,
        @Query("v_code") vCode: String, @Query("app_via") appVia: String, @Query("ref_name") refName: String, @Query(
            "android_id"
        ) androidId: String, @FieldMap fields: Map<String, Any?>
    ): Call<List<Mat_Get_Mobile_Number>>


    @FormUrlEncoded
    @POST("mapi_v3.php?")
    fun getMatched_Profile(
        @Query("lib_v_code") lib_v_code: Int, @Query("langID") langID: String,
        @Query("v_code") vCode: String, @Query("app_via") appVia: String, @FieldMap fields: Map<String, Any?>
    ): Call<List<Mat_Get_Match_Profiles>>

    @FormUrlEncoded
    @POST("mapi_v3.php?")
    fun getFilter_Profile(
        @Query("lib_v_code") lib_v_code: Int, @Query("langID") langID: String,
        @Query("v_code") vCode: String, @Query("app_via") appVia: String, @FieldMap fields: Map<String, Any?>
    ): Call<List<Mat_Get_Filter_Profiles>>

    @FormUrlEncoded
    @POST("mapi_v3.php?")
    fun getBlocked_Profile(
        @Query("lib_v_code") lib_v_code: Int, @Query("langID") langID: String,
        @Query("v_code") vCode: String, @Query("app_via") appVia: String, @FieldMap fields: Map<String, Any?>
    ): Call<List<Mat_Get_Blocked_Profiles>>

    @FormUrlEncoded
    @POST("mapi_v3.php?")
    fun get_Fullview_Profiles(
        @Query("lib_v_code") lib_v_code: Int, @Query("langID") langID: String,
        @Query("v_code") vCode: String, @Query("app_via") appVia: String, @FieldMap fields: Map<String, Any?>
    ): Call<List<Mat_Get_Fullview_Profile>>

    @FormUrlEncoded
    @POST("mapi_v3.php?")
    fun getMy_Profile(
        @Query("lib_v_code") lib_v_code: Int, @Query("langID") langID: String,
        @Query("v_code") vCode: String, @Query("app_via") appVia: String, @FieldMap fields: Map<String, Any?>
    ): Call<List<Mat_Get_My_Profile>?>

    /**
     * Second masters.php call besides getFiled, with the same two query parameters.
     */
    @FormUrlEncoded
    @POST("masters.php?")
    fun getSortlist(
        @Query("lib_v_code") lib_v_code: Int,
        @Query("langID") langID: String,
        @FieldMap fields: Map<String, Any?>,
    ): Call<List<Mat_Get_Sortlist_Master>>

    /**
     * Goes to astrology.php rather than mapi_v3.php, still with the four shared query parameters,
     * and allows a null list.
     */
    @FormUrlEncoded
    @POST("astrology.php")
    fun getjathagam(
        @Query("lib_v_code") lib_v_code: Int, @Query("langID") langID: String,
        @Query("v_code") vCode: String, @Query("app_via") appVia: String, @FieldMap fields: Map<String, Any?>
    ): Call<List<Mat_Get_jathagam>?>
}

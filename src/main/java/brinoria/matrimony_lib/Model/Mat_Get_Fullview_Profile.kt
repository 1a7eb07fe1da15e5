/*
 * Holds one profile object decoded by Gson. Each property is bound to the JSON key named in its
 * @SerializedName, so the Kotlin name may differ from the key. Data moves one way, from a Gson
 * fromJson call into these mutable nullable properties, and the object under filter_details goes
 * into a FilterDetails instance. A key absent from the JSON leaves its property null and keys not
 * listed here are dropped, so readers must null-check every value. The only function returns
 * is_photo_request unchanged and runs no other logic.
 */
package brinoria.matrimony_lib.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Mat_Get_Fullview_Profile {

    /**
     * Typed String although it holds a count. Gson's string adapter also accepts a JSON number, so
     * 5 arrives as "5". Callers doing arithmetic must convert the text and handle null and
     * non-numeric values themselves.
     */
    @SerializedName("available_count")
    @Expose
    var available_count: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("email")
    @Expose
    var email: String? = null

    @SerializedName("msg")
    @Expose
    var msg: String? = null

    @SerializedName("coid")
    @Expose
    var coid: String? = null

    @SerializedName("wcoid")
    @Expose
    var wcoid: String? = null

    @SerializedName("is_premium")
    @Expose
    var isPremium: String? = null

    @SerializedName("aboutus")
    @Expose
    var aboutus: String? = null

    @SerializedName("address")
    @Expose
    var address: String? = null

    @SerializedName("verified_photo")
    @Expose
    var verifiedPhoto: String? = null

    @SerializedName("own_photo")
    @Expose
    var own_photo: String? = null

    @SerializedName("own_photo_verified")
    @Expose
    var own_photo_verified: String? = null

    @SerializedName("photo_show")
    @Expose
    var photoShow: String? = null

    @SerializedName("annual_income")
    @Expose
    var annualIncome: String? = null

    @SerializedName("assets_info")
    @Expose
    var assetsInfo: String? = null

    /**
     * The property name drops the underscores that the key keeps. Renaming the Kotlin property
     * leaves parsing unchanged, but editing the quoted key stops the value from binding.
     */
    @SerializedName("assets_net_worth")
    @Expose
    var assetsnetworth: String? = null

    @SerializedName("blurred_photo")
    @Expose
    var blurred_photo: String? = null

    @SerializedName("body_type")
    @Expose
    var bodyType: String? = null

    @SerializedName("call_timing")
    @Expose
    var call_timing: String? = null

    @SerializedName("caste")
    @Expose
    var caste: String? = null

    @SerializedName("child_info")
    @Expose
    var childInfo: String? = null

    @SerializedName("city")
    @Expose
    var city: String? = null

    @SerializedName("cityother")
    @Expose
    var cityother: String? = null

    @SerializedName("complexion")
    @Expose
    var complexion: String? = null

    @SerializedName("country")
    @Expose
    var country: String? = null

    @SerializedName("disability")
    @Expose
    var disability: String? = null

    @SerializedName("district")
    @Expose
    var district: String? = null

    @SerializedName("districtother")
    @Expose
    var districtother: String? = null

    @SerializedName("district_preference")
    @Expose
    var districtpreference: String? = null

    @SerializedName("division")
    @Expose
    var division: String? = null

    @SerializedName("dob")
    @Expose
    var dob: String? = null

    @SerializedName("dosham")
    @Expose
    var dosham: String? = null

    @SerializedName("dosham_remark")
    @Expose
    var dosham_remark:String? = null

    /**
     * This is one of only two Int? properties. Gson's int reader turns both 3 and "3" into 3. A
     * value such as "abc" or 2.5 throws JsonSyntaxException, and the whole profile fails to parse
     * rather than this field alone.
     */
    @SerializedName("drinking_habits_id")
    @Expose
    var drinkingHabitsId: Int? = null

    @SerializedName("eating_habits")
    @Expose
    var eatingHabits: String? = null

    @SerializedName("education_group_id")
    @Expose
    var educationGroupId: String? = null

    @SerializedName("employed_in")
    @Expose
    var employedIn: String? = null

    @SerializedName("expectations_info")
    @Expose
    var expectationsInfo: String? = null

    @SerializedName("family_status")
    @Expose
    var familyStatus: String? = null

    @SerializedName("family_type")
    @Expose
    var familyType: String? = null

    @SerializedName("family_value")
    @Expose
    var familyValue: String? = null

    @SerializedName("father_name")
    @Expose
    var fatherName: String? = null

    @SerializedName("father_status")
    @Expose
    var fatherStatus: String? = null

    @SerializedName("fremark")
    @Expose
    var fremark: String? = null

    @SerializedName("gender")
    @Expose
    var gender: String? = null

    @SerializedName("gid")
    @Expose
    var gid: String? = null

    @SerializedName("gothram")
    @Expose
    var gothram: String? = null

    /**
     * dosham, dosham_id, having_dosham and having_dosham_id are four separate keys. None is
     * derived from another, so a text value and its id can disagree, or one can be null while the
     * other is set.
     */
    @SerializedName("dosham_id")
    @Expose
    var doshamId: String? = null

    @SerializedName("having_dosham")
    @Expose
    var havingDosham: String? = null

    @SerializedName("having_dosham_id")
    @Expose
    var havingDoshamId: String? = null

    @SerializedName("employed_in_id")
    @Expose
    var employedInId: String? = null

    @SerializedName("height")
    @Expose
    var height: String? = null

    @SerializedName("weight")
    @Expose
    var weight: String? = null

    @SerializedName("hobby")
    @Expose
    var hobby: String? = null

    @SerializedName("is_child")
    @Expose
    var isChild: String? = null

    @SerializedName("is_photo_request")
    @Expose
    @JvmField
    var is_photo_request: String? = null
    /**
     * Returns the field exactly as parsed, null included, so Java and Kotlin callers can read it
     * with call syntax.
     */
    fun is_photo_request() = is_photo_request

    @SerializedName("isfavorite")
    @Expose
    var isfavorite: String? = null

    @SerializedName("isrequest")
    @Expose
    var isrequest: String? = null

    @SerializedName("last_login_time")
    @Expose
    var lastLoginTime: String? = null

    /**
     * The quoted key must match the server's spelling character for character. Altering it leaves
     * this property null.
     */
    @SerializedName("marraige_urgency")
    @Expose
    var marraigeUrgency: String? = null

    @SerializedName("marital_status")
    @Expose
    var maritalStatus: String? = null

    @SerializedName("mobile1")
    @Expose
    var mobile1: String? = null

    @SerializedName("mobile2")
    @Expose
    var mobile2: String? = null

    @SerializedName("mother_name")
    @Expose
    var motherName: String? = null

    @SerializedName("mother_status")
    @Expose
    var motherStatus: String? = null

    @SerializedName("mother_tongue")
    @Expose
    var motherTongue: String? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("occupation")
    @Expose
    var occupation: String? = null

    @SerializedName("profile_for")
    @Expose
    var profileFor: String? = null

    @SerializedName("qualification")
    @Expose
    var qualification: String? = null

    @SerializedName("qualification_group_id")
    @Expose
    var qualificationGroupId: String? = null

    @SerializedName("rasi")
    @Expose
    var rasi: String? = null

    @SerializedName("religion")
    @Expose
    var religion: String? = null

    @SerializedName("religion_name")
    @Expose
    var religion_name: String? = null

    /**
     * Parsed by the same int rules as drinkingHabitsId: a numeric string converts, and non-integer
     * text fails the whole parse.
     */
    @SerializedName("smoking_habits_id")
    @Expose
    var smokingHabitsId: Int? = null

    @SerializedName("star")
    @Expose
    var star: String? = null

    @SerializedName("state")
    @Expose
    var state: String? = null

    @SerializedName("stateother")
    @Expose
    var stateother: String? = null

    @SerializedName("country_id")
    @Expose
    var countryId: String? = null

    @SerializedName("state_id")
    @Expose
    var stateId: String? = null

    @SerializedName("district_id")
    @Expose
    var districtId: String? = null

    @SerializedName("sub_caste")
    @Expose
    var subCaste: String? = null

    @SerializedName("unmarried_brothers")
    @Expose
    var unmarriedBrothers: String? = null

    @SerializedName("unmarried_sisters")
    @Expose
    var unmarriedSisters: String? = null

    @SerializedName("married_brothers")
    @Expose
    var marriedBrothers: String? = null

    @SerializedName("married_sisters")
    @Expose
    var marriedSisters: String? = null

    /**
     * Stays null when filter_details is missing or JSON null. If that key holds a string or an
     * array instead of an object, Gson throws and the parent profile is not produced.
     */
    @SerializedName("filter_details")
    @Expose
    var filterDetails: FilterDetails? = null

    @SerializedName("user_photo_request")
    @Expose
    var user_photo_request: String? = null

    /**
     * This key is matched exactly as written. Its value is independent of is_photo_request and
     * isrequest, since each comes from its own key.
     */
    @SerializedName("user_intrest_request")
    @Expose
    var user_intrest_request: String? = null

    @SerializedName("occupation_id")
    @Expose
    var occupationId: String? = null

    @SerializedName("creator_name")
    @Expose
    var creatorName: String? = null

    @SerializedName("is_v_address")
    @Expose
    var isvaddress: String? = null

    @SerializedName("temmobile")
    @Expose
    var temmobile: String? = null

    @SerializedName("tememail")
    @Expose
    var tememail: String? = null

    @SerializedName("work_country")
    @Expose
    var workCountry: String? = null

    @SerializedName("work_state")
    @Expose
    var workState: String? = null

    @SerializedName("work_state_other")
    @Expose
    var workStateOther: String? = null

    @SerializedName("work_city_other")
    @Expose
    var workCityOther: String? = null

    @SerializedName("work_city")
    @Expose
    var workCity: String? = null

    @SerializedName("occupation_remark")
    @Expose
    var occupationRemark: String? = null

    /**
     * Shares its subject with the Int drinking_habits_id but is read from a different key into a
     * String. The two are never reconciled, so either can be null alone.
     */
    @SerializedName("drinking_habits")
    @Expose
    var drinkingHabits: String? = null

    @SerializedName("smoking_habits")
    @Expose
    var smokingHabits: String? = null

    @SerializedName("jathakam_proof")
    @Expose
    var jathakamProof: String? = null

    @SerializedName("verify_date")
    @Expose
    var verify_date: String? = null

    @SerializedName("marital_status_id")
    @Expose
    var marital_status_id: String? = null

    @SerializedName("viewtext")
    @Expose
    var viewtext: String? = null

    @SerializedName("call_timing_msg")
    @Expose
    var call_timing_msg: String? = null

    @SerializedName("mobile_number_second")
    @Expose
    var mobileNumberSecond: String? = null

    /**
     * A nested class, not inner, so it compiles to a static class with its own no-arg constructor.
     * Gson can therefore build it without an enclosing profile instance.
     */
    class FilterDetails {

        /**
         * Gson resolves keys per JSON object. This marital_status inside filter_details therefore
         * fills maritalstatusPartner and never touches the outer maritalStatus, even though the
         * key text is the same.
         */
        @SerializedName("marital_status")
        @Expose
        var maritalstatusPartner: String? = null

        @SerializedName("marital_status_id")
        @Expose
        var maritalstatusIdPartner: String? = null

        @SerializedName("employed_in")
        @Expose
        var employedInPartner: String? = null

        @SerializedName("employed_in_id")
        @Expose
        var employedInIdPartner: String? = null

        @SerializedName("having_dosham")
        @Expose
        var havingDoshamPartner: String? = null

        @SerializedName("having_dosham_id")
        @Expose
        var havingDoshamIdPartner: String? = null

        /**
         * The age bounds arrive as text. Nothing here parses them or checks that age_from is at
         * most age_to; they are stored exactly as sent.
         */
        @SerializedName("age_from")
        @Expose
        var ageFromPartner: String? = null

        @SerializedName("age_to")
        @Expose
        var ageToPartner: String? = null

        /**
         * The id-form bounds come from their own keys beside age_from and age_to. The server can
         * send one pair without the other.
         */
        @SerializedName("age_id_from")
        @Expose
        var ageIdFromPartner: String? = null

        @SerializedName("age_id_to")
        @Expose
        var ageIdToPartner: String? = null

        @SerializedName("disability")
        @Expose
        var disabilityPartner: String? = null

        @SerializedName("disability_id")
        @Expose
        var disabilityIdPartner: String? = null

        /**
         * The place keys mirror the outer country, state and district keys. Each text value and
         * its *_id are still separate keys, filled independently.
         */
        @SerializedName("country")
        @Expose
        var countryPartner: String? = null

        @SerializedName("country_id")
        @Expose
        var countryIdPartner: String? = null

        @SerializedName("state")
        @Expose
        var statePartner: String? = null

        @SerializedName("state_id")
        @Expose
        var stateIdPartner: String? = null

        @SerializedName("district")
        @Expose
        var districtPartner: String? = null

        @SerializedName("district_id")
        @Expose
        var districtIdPartner: String? = null

        /**
         * This key is qualification_grouping_id, which differs from the outer
         * qualification_group_id. Code that copies between the two objects must map the names
         * explicitly.
         */
        @SerializedName("qualification_grouping_id")
        @Expose
        var qualificationGroupingIdPartner: String? = null

        @SerializedName("qualification_grouping")
        @Expose
        var qualificationGroupingPartner: String? = null

        @SerializedName("dosham")
        @Expose
        var doshamPartner: String? = null

        /**
         * Like every other property, this is left null when its key is absent. A profile with an
         * empty filter_details object yields a FilterDetails whose properties are all null.
         */
        @SerializedName("dosham_id")
        @Expose
        var doshamIdPartner: String? = null

    }
}
